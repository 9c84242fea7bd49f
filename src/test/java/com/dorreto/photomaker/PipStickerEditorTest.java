/*
 * Drives the picture-in-picture frame screen and the sticker editor under Robolectric, from a
 * picked picture through to the saved output. Each test starts a screen with start, which writes a
 * 60 by 40 red PNG into the cache dir and passes its file Uri as the imageUri extra. Frame tests
 * then tap thumbnails through tapFrame, and the text tests open the text tools through textTools
 * before tapping colours with tapColour. The checks read the StickerRepository singleton's
 * sourceBitmap, the screens' public fields, and Robolectric shadows of toasts, dialogs and started
 * activities.
 */
package com.dorreto.photomaker;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Layout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.dorreto.photomaker.Fragment.FragmentTextEditor;
import com.dorreto.photomaker.Fragment.PipFrameFragment;
import com.dorreto.photomaker.o.StickerRepository;
import com.dorreto.photomaker.view.AssetCatalog;
import com.xiaopo.flying.sticker.TextSticker;

import io.github.florent37.shapeofview.ShapeOfView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PipStickerEditorTest {
    @Before
    public void setUp() throws Exception {
        AppHost.prepare();
    }

    /** Starts the screen on a small picture in the cache dir, by its file Uri as MainActivity passes it. */
    private static <T extends Activity> T start(Class<T> screen) throws Exception {
        // The same cache file is overwritten on every call, because FileOutputStream truncates it,
        // so screens started by different tests read an identical picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // The editor test later checks that imgBg still holds a 60 by 40 picture, so these sizes
        // must stay in step with those assertions.
        Bitmap picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value, so decoding the file gives back
            // exactly 60 by 40.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The Uri goes in as its string form, and the first test parses the same extra back with
        // Uri.parse.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("imageUri", Uri.fromFile(file).toString());
        // setup() takes the activity through create, start and resume, so its views exist when the
        // caller looks them up.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Taps the frame thumbnail at position and returns the PipFrameFragment then in flPip, once
     * its overlay has a drawable. Scrolling first and running the app for 50 ms lets RecyclerView
     * bind the holder; without that, findViewHolderForAdapterPosition returns null for a far row
     * such as 40. The fragment is looked up again after the click because the tap puts a new one
     * in flPip, as the position argument checks in the first test show.
     */
    private static PipFrameFragment tapFrame(Activitypipimage pip, int position) {
        RecyclerView thumbnails = pip.findViewById(R.id.Rvthumbnails);
        thumbnails.scrollToPosition(position);
        AppHost.run(50);
        thumbnails.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imgShape).performClick();
        AppHost.run(50);
        PipFrameFragment frame = (PipFrameFragment) pip.getSupportFragmentManager().findFragmentById(R.id.flPip);
        ImageView overlay = frame.getView().findViewById(R.id.imgsolid);
        // The overlay image arrives later than the click, so callers only ever get a fragment
        // whose imgsolid is already filled.
        StickerPickerTest.waitFor(() -> overlay.getDrawable() != null);
        return frame;
    }

    @Test
    public void framedPictureIsSavedAndOpensInTheStickerEditor() throws Exception {
        Activitypipimage pip = start(Activitypipimage.class);
        PipFrameFragment frame = (PipFrameFragment) pip.getSupportFragmentManager().findFragmentById(R.id.flPip);
        // Before any tap the screen shows frame 0, read from the fragment's position argument;
        // after tapping 3 the new fragment carries 3.
        assertEquals(0, frame.getArguments().getInt("position"));
        frame = tapFrame(pip, 3);
        assertEquals(3, frame.getArguments().getInt("position"));
        View view = frame.getView();
        ImageView photo = view.findViewById(R.id.imgscale);
        // The photo also loads late, so the test waits for it before waiting on the progress view.
        StickerPickerTest.waitFor(() -> photo.getDrawable() != null);
        // The progress view goes once the blur has replaced the copy behind the frame.
        StickerPickerTest.waitFor(() -> view.findViewById(R.id.rlprogress).getVisibility() == View.GONE);

        // Done saves the framed picture and starts the editor, which AppHost.next returns as the
        // started screen.
        pip.findViewById(R.id.imgDone).performClick();
        ActivityImageEditor1 editor = (ActivityImageEditor1) AppHost.next(pip);
        // The framed bitmap is handed over through the StickerRepository singleton, and its width
        // must match the on-screen width of imgblur.
        Bitmap framed = StickerRepository.getInstance().sourceBitmap;
        assertEquals(view.findViewById(R.id.imgblur).getWidth(), framed.getWidth());
        // The editor also receives the saved file's Uri; decoding it must give the handed-over
        // bitmap's size, and imgBg must show that same size, so all three copies agree.
        Uri saved = Uri.parse(editor.getIntent().getStringExtra("imageUri"));
        Bitmap stored = BitmapFactory.decodeStream(editor.getContentResolver().openInputStream(saved));
        assertEquals(framed.getWidth(), stored.getWidth());
        assertEquals(framed.getHeight(), stored.getHeight());
        Bitmap shown = ((BitmapDrawable) editor.imgBg.getDrawable()).getBitmap();
        assertEquals(stored.getWidth(), shown.getWidth());
        assertEquals(stored.getHeight(), shown.getHeight());
    }

    /** A media store that takes no picture. */
    public static class RefusingStore extends AppHost.MediaStoreHost {
        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            // A null Uri from insert means the store made no row; the next test checks how the
            // screen answers that.
            return null;
        }
    }

    @Test
    public void aRefusedSaveStaysOnTheFramesAndSaysSo() throws Exception {
        // The provider is registered before the screen starts, so the save after Done reaches it
        // under the MediaStore authority.
        Robolectric.setupContentProvider(RefusingStore.class, android.provider.MediaStore.AUTHORITY);
        Activitypipimage pip = start(Activitypipimage.class);
        View view = tapFrame(pip, 0).getView();
        StickerPickerTest.waitFor(() -> view.findViewById(R.id.rlprogress).getVisibility() == View.GONE);
        pip.findViewById(R.id.imgDone).performClick();
        // No editor is started, and the toast text is compared exactly, so changing the message
        // breaks this test.
        assertNull(shadowOf(pip).getNextStartedActivity());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachFrameTakesItsMaskAndOverlay() throws Exception {
        Activitypipimage pip = start(Activitypipimage.class);
        // ShapeOfView keeps its mask in a private field named drawable, read here by reflection; a
        // rename of that field in the library breaks this test.
        Field mask = ShapeOfView.class.getDeclaredField("drawable");
        mask.setAccessible(true);
        // position, mask, overlay: in order up to 33, then the images of 34..40 in another order.
        int[][] frames = {{0, R.mipmap.fm1, R.mipmap.f1}, {33, R.mipmap.fm34, R.mipmap.f34},
                {34, R.mipmap.fm38, R.mipmap.f38}, {37, R.mipmap.fm35, R.mipmap.f35}, {40, R.mipmap.fm41, R.mipmap.f41}};
        // For each row, the mask is identified by the resource id its shadow was created from, and
        // the overlay by its top-left pixel, since the Glide drawable holds only a bitmap. For
        // example, position 34 must give fm38 and f38, and frameIcons[34] must equal f38.
        for (int[] f : frames) {
            View view = tapFrame(pip, f[0]).getView();
            assertEquals(f[1], shadowOf((Drawable) mask.get(view.findViewById(R.id.myShape))).getCreatedFromResId());
            // getCurrent gives the drawable in use when imgsolid holds a container; for a plain
            // drawable it returns the drawable itself.
            Drawable overlay = ((ImageView) view.findViewById(R.id.imgsolid)).getDrawable().getCurrent();
            int corner = BitmapFactory.decodeResource(pip.getResources(), f[2]).getPixel(0, 0);
            assertEquals(corner, ((GlideBitmapDrawable) overlay).getBitmap().getPixel(0, 0));
            assertEquals(f[2], pip.frameIcons[f[0]]);
        }
    }

    /** The editor on a picture with a new text sticker, and the fragment's text tools. */
    private static View textTools(ActivityImageEditor1 editor) {
        // The 2500 ms run comes before the tap, so the text sticker the tests then read as current
        // must exist by that point.
        AppHost.run(2500);
        editor.findViewById(R.id.lltexteditor).performClick();
        AppHost.run(100);
        // The click places the text tools fragment in fltexteditor; its root view is where the
        // tests look up every control.
        return editor.getSupportFragmentManager().findFragmentById(R.id.fltexteditor).getView();
    }

    /**
     * Taps the colour card at position; scrolling and a 50 ms run come first so that the holder is
     * bound and not null.
     */
    private static void tapColour(View tools, int position) {
        RecyclerView colours = tools.findViewById(R.id.Rvcolorlist);
        colours.scrollToPosition(position);
        AppHost.run(50);
        colours.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cardfont).performClick();
    }

    @Test
    public void textStickerStyledThroughTheFragmentIsSavedToOutput() throws Exception {
        ActivityImageEditor1 editor = start(ActivityImageEditor1.class);
        View tools = textTools(editor);
        TextSticker sticker = (TextSticker) editor.stickerView.getCurrentSticker();
        assertEquals("Double tap\nTo add text !", sticker.getText());
        ((EditText) tools.findViewById(R.id.edttext)).setText("Hello");
        // The EditText is wired to the sticker, so setting its text changes the sticker at once,
        // with no confirm step.
        assertEquals("Hello", sticker.getText());
        // With the background tool chosen, tapping colour 3 fills the sticker's GradientDrawable
        // with AssetCatalog.colors[3].
        tools.findViewById(R.id.llTextbackground).performClick();
        tapColour(tools, 3);
        assertEquals(AssetCatalog.colors[3], ((GradientDrawable) sticker.getDrawable()).getColor().getDefaultColor());
        tools.findViewById(R.id.llCahngeText).performClick();
        // Change-text starts ActivityLifofCategory for a result; the test answers directly with a
        // quotes extra, and the sticker takes that text.
        ShadowActivity.IntentForResult quotes = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ActivityLifofCategory.class.getName(), quotes.intent.getComponent().getClassName());
        shadowOf(editor).receiveResult(quotes.intent, Activity.RESULT_OK, new Intent().putExtra("quotes", "Keep going"));
        assertEquals("Keep going", sticker.getText());

        // Back closes the tools, done asks for confirmation, and the dialog's positive button
        // leads on to ActivityOutput.
        tools.findViewById(R.id.llback).performClick();
        editor.findViewById(R.id.imgdone).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.run(50);
        ActivityOutput output = (ActivityOutput) AppHost.next(editor);
        Bitmap shown = ((BitmapDrawable) output.Imgoutput.getDrawable()).getBitmap();
        // Output shows the very bitmap in StickerRepository, not a copy, at cardScreen's width,
        // while imgBg still holds the original 60 by 40 picture.
        assertSame(StickerRepository.getInstance().sourceBitmap, shown);
        assertEquals(editor.cardScreen.getWidth(), shown.getWidth());
        Bitmap picture = ((BitmapDrawable) editor.imgBg.getDrawable()).getBitmap();
        assertEquals(60, picture.getWidth());
        assertEquals(40, picture.getHeight());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void shadowAndOpacitySlidersFollowTheirBands() throws Exception {
        ActivityImageEditor1 editor = start(ActivityImageEditor1.class);
        View tools = textTools(editor);
        SeekBar shadow = tools.findViewById(R.id.seekBarshadowcolor);
        // progress, dx, dy: each band of ten moves the shadow along another diagonal.
        int[][] bands = {{5, -5, -5}, {10, 0, 0}, {15, -5, 5}, {25, 5, -5}, {35, 5, 5}};
        // SeekBar.setProgress calls its listener right away, so shadowDx and shadowDy can be read
        // straight after it; progress 10 sits on a band edge and gives no offset.
        for (int[] b : bands) {
            shadow.setProgress(b[0]);
            assertEquals(b[1], editor.shadowDx);
            assertEquals(b[2], editor.shadowDy);
        }
        tools.findViewById(R.id.llTextbackground).performClick();
        tapColour(tools, 3);
        TextSticker sticker = (TextSticker) editor.stickerView.getCurrentSticker();
        SeekBar opacity = tools.findViewById(R.id.seekBarColorPicker);
        // progress, alpha: opaque at 0, clear at 100.
        int[][] alphas = {{50, 128}, {100, 0}, {0, 255}};
        // Each row sets an absolute progress; ending on 0 after 100 shows that alpha is recomputed
        // from progress each time rather than lowered step by step.
        for (int[] a : alphas) {
            opacity.setProgress(a[0]);
            int colour = ((GradientDrawable) sticker.getDrawable()).getColor().getDefaultColor();
            assertEquals(a[1], Color.alpha(colour));
            // Masking with 0xFFFFFF drops the alpha byte, so opacity must leave colour 3's red,
            // green and blue untouched.
            assertEquals(AssetCatalog.colors[3] & 0xFFFFFF, colour & 0xFFFFFF);
        }
    }

    @Test
    public void alignTurnsTheTextLeftThenRightThenCentre() throws Exception {
        ActivityImageEditor1 editor = start(ActivityImageEditor1.class);
        View tools = textTools(editor);
        TextSticker sticker = (TextSticker) editor.stickerView.getCurrentSticker();
        // Each tap of llTextalign moves one step, and this array's order is the order the taps
        // must produce from the sticker's starting alignment, read with NameArtTest.style under
        // the name alignment.
        for (Layout.Alignment alignment : new Layout.Alignment[]{Layout.Alignment.ALIGN_NORMAL,
                Layout.Alignment.ALIGN_OPPOSITE, Layout.Alignment.ALIGN_CENTER}) {
            tools.findViewById(R.id.llTextalign).performClick();
            assertEquals(alignment, NameArtTest.style(sticker, "alignment"));
        }
    }

    @Test
    public void aFailedStickerDownloadIsReportedAndAddsNothing() throws Exception {
        ActivityImageEditor1 editor = start(ActivityImageEditor1.class);
        // The sticker tool starts the picker for a result; pickMissingSticker answers with a URL
        // the server lacks, and afterwards no sticker is current.
        editor.findViewById(R.id.llsticker).performClick();
        StickerPickerTest.pickMissingSticker(editor);
        assertNull(editor.stickerView.getCurrentSticker());
    }
}
