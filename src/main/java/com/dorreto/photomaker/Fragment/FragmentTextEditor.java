/*
 * Builds the text-styling panel for a sticker being edited and forwards every user change to the
 * host ActivityImageEditor1, which must be the hosting activity because each handler casts
 * getActivity() to it. onCreateView binds the views with ButterKnife and then calls setupViews,
 * which wires the click listeners, four seekbars, a font grid and a colour strip. onClick closes
 * whatever panel is open, opens the one that was tapped and, for the colour panels, stores in the
 * activity's currentAction which property later colour changes apply to. The alpha and shadow
 * seekbars then reapply the activity's currentColor to that currentAction, so the activity's
 * currentColor, currentAction and shadow offsets are state shared between this fragment and the
 * activity.
 */
package com.dorreto.photomaker.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.dorreto.photomaker.ActivityImageEditor1;
import com.dorreto.photomaker.ActivityLifofCategory;
import com.dorreto.photomaker.ColorListAdapter;
import com.dorreto.photomaker.DottedSeekbar;
import com.dorreto.photomaker.FontListAdapter;
import com.dorreto.photomaker.R;
import com.dorreto.photomaker.ads.IntAdDorreToManager;
import com.dorreto.photomaker.view.AssetCatalog;

public class FragmentTextEditor extends Fragment implements View.OnClickListener, TextWatcher {
    /**
     * Read from the AssetCatalog singleton when the fragment is constructed, which is before
     * setupViews calls loadFonts.
     */
    public String[] fontNames = AssetCatalog.getInstance().fontNames;
    /**
     * These view fields are null until ButterKnife.bind in onCreateView fills them, so nothing may
     * touch them before setupViews runs.
     */
    LinearLayout llTextColor;
    LinearLayout llTextstyle;
    LinearLayout llTextalign;
    LinearLayout llTextshadow;
    LinearLayout llTextbackground;
    LinearLayout llCahngeText;
    LinearLayout llborder;
    LinearLayout llAddText;
    LinearLayout llback;
    LinearLayout Llcolor;
    LinearLayout txtscrollView;
    RecyclerView RvFontlist;
    RelativeLayout Rltextview;
    CardView Cardtext;
    AutoCompleteTextView edttext;
    RecyclerView Rvcolorlist;
    SeekBar seekBarColorPicker;
    DottedSeekbar seekBarshadowcolor;
    SeekBar borderSeekbar;
    SeekBar seekbartextsize;
    SeekBar seekbarletterpadding;
    ImageView imgdown;

    /**
     * Keeps the RGB of currentColor and swaps in alpha (0 to 255), then reapplies the colour to
     * whichever property currentAction names.
     */
    private void applyTextAlpha(int alpha) {
        ((ActivityImageEditor1) getActivity()).applyStickerStyle(Color.argb(alpha, Color.red(((ActivityImageEditor1) getActivity()).currentColor), Color.green(((ActivityImageEditor1) getActivity()).currentColor), Color.blue(((ActivityImageEditor1) getActivity()).currentColor)), ((ActivityImageEditor1) getActivity()).currentAction);
    }

    /**
     * The view stays VISIBLE until the animation ends, so a visibility check made right after this
     * call still sees it as visible.
     */
    public void slideDownAndHide(final View view) {
        // The collapse button is hidden at once and shown again only when a slide-up finishes.
        imgdown.setVisibility(View.GONE);
        Animation loadAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_down);
        view.startAnimation(loadAnimation);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
    }

    public void afterTextChanged(Editable editable) {
    }

    /**
     * Any failure, such as a detached activity, is printed and ignored, so closing the keyboard
     * never stops the click that asked for it.
     */
    public void hideKeyboard() {
        try {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edttext.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The view is made visible before the animation starts so the slide-up can be seen.
     */
    public void slideUpAndShow(final View view) {
        view.setVisibility(View.VISIBLE);
        Animation loadAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);
        view.startAnimation(loadAnimation);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                FragmentTextEditor.this.imgdown.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * Called once from onCreateView after binding, and needs an arguments bundle holding the
     * starting sticker text under the key "text".
     */
    void setupViews() {
        imgdown.setOnClickListener(this);
        llTextColor.setOnClickListener(this);
        llTextstyle.setOnClickListener(this);
        llTextalign.setOnClickListener(this);
        llTextshadow.setOnClickListener(this);
        llTextbackground.setOnClickListener(this);
        llAddText.setOnClickListener(this);
        llback.setOnClickListener(this);
        llCahngeText.setOnClickListener(this);
        llborder.setOnClickListener(this);
        // Dots sit at progress 9, 19 and 29, matching the bands used by the shadow listener below.
        seekBarshadowcolor.setDots(new int[]{9, 19, 29});
        seekBarshadowcolor.setDotsDrawable(R.drawable.seekbar_line);
        seekbarletterpadding.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Each change sends the raw progress as a float letter spacing, with no scaling.
            public void onProgressChanged(SeekBar seekBar, int letter, boolean changed) {
                ((ActivityImageEditor1) FragmentTextEditor.this.getActivity()).applyTextStyle((float) letter, "letterspace");
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        seekbartextsize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int size, boolean changed) {
                ((ActivityImageEditor1) FragmentTextEditor.this.getActivity()).applyTextStyle((float) size, "textsize");
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Progress is split into bands, and each band moves the shadow a different way; 10, 20 and
        // 30 reset it to no offset.
        seekBarshadowcolor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Below 10 both offsets are progress minus 10, so 3 gives (-7, -7). From 11 to 19
                // it is (10 - p, p - 10), so 15 gives (-5, 5). From 21 to 29 it is (p - 20, 20 -
                // p), so 25 gives (5, -5). Above 30 both are p - 30, so 35 gives (5, 5).
                if (progress < 10) {
                    ((ActivityImageEditor1) FragmentTextEditor.this.getActivity()).shadowDx = progress - 10;
                    ((ActivityImageEditor1) FragmentTextEditor.this.getActivity()).shadowDy = progress - 10;
                } else if (progress == 10 || progress == 20 || progress == 30) {
                    ((ActivityImageEditor1) FragmentTextEditor.this.getActivity()).shadowDx = 0;
                    ((ActivityImageEditor1) FragmentTextEditor.this.getActivity()).shadowDy = 0;
                } else if (progress < 20 && progress > 10) {
                    ((ActivityImageEditor1) FragmentTextEditor.this.getActivity()).shadowDx = 10 - progress;
                    ((ActivityImageEditor1) FragmentTextEditor.this.getActivity()).shadowDy = progress - 10;
                } else if (progress < 30 && progress > 20) {
                    ((ActivityImageEditor1) FragmentTextEditor.this.getActivity()).shadowDx = progress - 20;
                    ((ActivityImageEditor1) FragmentTextEditor.this.getActivity()).shadowDy = 20 - progress;
                } else {
                    ((ActivityImageEditor1) FragmentTextEditor.this.getActivity()).shadowDx = progress - 30;
                    ((ActivityImageEditor1) FragmentTextEditor.this.getActivity()).shadowDy = progress - 30;
                }
                // The offsets only take effect once the current colour is reapplied to the current
                // action.
                ActivityImageEditor1 activityImageEditor = (ActivityImageEditor1) FragmentTextEditor.this.getActivity();
                activityImageEditor.applyStickerStyle(activityImageEditor.currentColor, activityImageEditor.currentAction);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        borderSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean changed) {
                ((ActivityImageEditor1) FragmentTextEditor.this.getActivity()).applyTextStyle((float) progress, "border");
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        seekBarColorPicker.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Higher progress means more transparent: 0 gives alpha 255, 100 gives 0, and 40
                // gives 255 - (int) 102.0 = 153.
                FragmentTextEditor.this.applyTextAlpha(progress == 100 ? 0 : progress == 0 ? 255 : 255 - (int) ((((float) progress) / 100.0f) * 255.0f));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // If loading fonts fails, the error is printed and the font grid is left without an
        // adapter, while the colour strip below is still set up.
        try {
            AssetCatalog.getInstance().loadFonts(getActivity());
            RvFontlist.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            RvFontlist.setHasFixedSize(true);
            RvFontlist.setAdapter(new FontListAdapter(getActivity(), fontNames));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A single horizontal row of swatches from AssetCatalog.colors.
        Rvcolorlist.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        Rvcolorlist.setHasFixedSize(true);
        Rvcolorlist.setAdapter(new ColorListAdapter(getActivity(), AssetCatalog.colors));
        // The text is set before the watcher is added, so the starting text is not sent back to
        // setStickerText.
        edttext.setText(getArguments().getString("text"));
        edttext.addTextChangedListener(this);
        edttext.setFocusable(true);
        Cardtext.setVisibility(View.VISIBLE);
    }

    /**
     * The text-size and letter-spacing seekbars are left as they are; only the three seekbars tied
     * to the colour panel are hidden.
     */
    public void hideSeekBars() {
        seekBarColorPicker.setVisibility(View.GONE);
        seekBarshadowcolor.setVisibility(View.GONE);
        borderSeekbar.setVisibility(View.GONE);
    }

    /**
     * Every click first resets the shared panels, then the switch opens the panel for the tapped
     * control.
     */
    public void onClick(View view) {
        hideSeekBars();
        ActivityImageEditor1 activityImageEditor;
        String action;
        // For the colour-panel controls Llcolor is hidden at once with no animation, so the switch
        // can slide it up again cleanly; any other control slides it down.
        if (!(view.getId() == R.id.llTextColor || view.getId() == R.id.llTextbackground || view.getId() == R.id.llTextshadow || view.getId() == R.id.llborder || view.getId() == R.id.lltextureshader)) {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                slideDownAndHide(Llcolor);
            }
        } else if (Llcolor.getVisibility() == View.VISIBLE) {
            Llcolor.setVisibility(View.GONE);
        }
        if (RvFontlist.getVisibility() == View.VISIBLE) {
            slideDownAndHide(RvFontlist);
        }
        if (Cardtext.getVisibility() == View.VISIBLE) {
            slideDownAndHide(Cardtext);
        }
        switch (view.getId()) {
            // The panels may still be VISIBLE mid-animation from the calls above, so they are
            // forced GONE here along with the keyboard.
            case R.id.imgdown:
                hideKeyboard();
                if (Llcolor.getVisibility() == View.VISIBLE || RvFontlist.getVisibility() == View.VISIBLE || Cardtext.getVisibility() == View.VISIBLE) {
                    Llcolor.setVisibility(View.GONE);
                    RvFontlist.setVisibility(View.GONE);
                    Cardtext.setVisibility(View.GONE);
                    return;
                }
                return;
            // Cardtext was slid down above if it was open, but it still reads as VISIBLE here, so
            // an open card is slid down again and a closed one slides up.
            case R.id.llAddText:
                edttext.setFocusable(true);
                if (Cardtext.getVisibility() != View.VISIBLE) {
                    slideUpAndShow(Cardtext);
                    return;
                } else {
                    slideDownAndHide(Cardtext);
                    return;
                }
            case R.id.llCahngeText:
                // The category screen is opened only after the interstitial is dismissed; it is
                // started from the activity with request code 33, so the result goes to the
                // activity and not to this fragment.
                IntAdDorreToManager.getInstance().showInterstitialAds(getActivity(), new IntAdDorreToManager.AdCallBack() {
                    @Override
                    public void onAdDismiss() {
                        getActivity().startActivityForResult(new Intent(getActivity(), ActivityLifofCategory.class), 33);
                    }
                });
                return;
            // Each colour case shows its own seekbar, opens Llcolor and breaks out to record its
            // action code, while all other cases return.
            case R.id.llTextColor:
                seekBarColorPicker.setVisibility(View.VISIBLE);
                // The block above already set Llcolor to GONE, so this branch always slides it up.
                if (Llcolor.getVisibility() != View.VISIBLE) {
                    slideUpAndShow(Llcolor);
                } else {
                    slideDownAndHide(Llcolor);
                }
                activityImageEditor = (ActivityImageEditor1) getActivity();
                action = "T_color";
                break;
            // Alignment switching is handled wholly by the activity, with no panel here.
            case R.id.llTextalign:
                ((ActivityImageEditor1) getActivity()).cycleTextAlignment();
                return;
            case R.id.llTextbackground:
                seekBarColorPicker.setVisibility(View.VISIBLE);
                if (Llcolor.getVisibility() != View.VISIBLE) {
                    slideUpAndShow(Llcolor);
                } else {
                    slideDownAndHide(Llcolor);
                }
                activityImageEditor = (ActivityImageEditor1) getActivity();
                action = "T_bgcolor";
                break;
            case R.id.llTextshadow:
                seekBarshadowcolor.setVisibility(View.VISIBLE);
                if (Llcolor.getVisibility() != View.VISIBLE) {
                    slideUpAndShow(Llcolor);
                } else {
                    slideDownAndHide(Llcolor);
                }
                activityImageEditor = (ActivityImageEditor1) getActivity();
                action = "T_shadowcolor";
                break;
            case R.id.llTextstyle:
                if (RvFontlist.getVisibility() != View.VISIBLE) {
                    slideUpAndShow(RvFontlist);
                    return;
                } else {
                    slideDownAndHide(RvFontlist);
                    return;
                }
            // Back is delegated to the activity's own back handling.
            case R.id.llback:
                ((ActivityImageEditor1) getActivity()).onBackPressed();
                return;
            case R.id.llborder:
                borderSeekbar.setVisibility(View.VISIBLE);
                if (Llcolor.getVisibility() != View.VISIBLE) {
                    slideUpAndShow(Llcolor);
                } else {
                    slideDownAndHide(Llcolor);
                }
                activityImageEditor = (ActivityImageEditor1) getActivity();
                action = "T_bcolor";
                break;
            // Unknown ids return, so currentAction changes only for the four colour cases.
            default:
                return;
        }
        // The colour list and the alpha and shadow seekbars later apply colours to this action
        // code.
        activityImageEditor.currentAction = action;
    }

    /**
     * The layout is inflated without being attached; the fragment manager adds it to the
     * container.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragmenttexteditor, viewGroup, false);
        ButterKnife.bind(this, inflate);
        setupViews();
        return inflate;
    }

    /**
     * Every edit sends the whole current text to the activity, not just the changed range.
     */
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        ((ActivityImageEditor1) getActivity()).setStickerText(charSequence.toString());
    }
}
