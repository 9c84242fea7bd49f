/*
 * Tests the image editor from end to end on a 40x30 picture that setUp writes as a PNG and passes
 * as "imageUri". The helpers tap a view and advance the app clock so the panels finish sliding.
 * List items are tapped by position, and dialogs are answered through ShadowDialog. The first test
 * walks one full edit through filter, text, shape, downloaded sticker and frame, then saves and
 * checks that the black-and-white screen receives the saved bitmap. The others test filter
 * thumbnails built through FilterCache and ThumbnailAdapter, the text style rules, pattern and
 * gradient taps with a shape selected, a failed sticker download, and the back key's order.
 */
package com.dorreto.photomaker;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.text.Layout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreto.photomaker.filters.FilterCache;
import com.dorreto.photomaker.filters.FilterThumbnail;
import com.dorreto.photomaker.filters.ThumbnailAdapter;
import com.dorreto.photomaker.o.StickerRepository;
import com.dorreto.photomaker.view.AssetCatalog;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;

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
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageEditorTest {
    private ActivityImageEditor editor;

    /** Opens the editor on a small picture as MainActivity does after the crop, and lets it lay out its canvas. */
    @Before
    public void setUp() throws Exception {
        // Also starts the content server that the sticker download in the first test fetches from.
        AppHost.prepare();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG is lossless and ignores the quality value, so the decoded picture keeps the
            // exact colour that picture() paints.
            picture().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityImageEditor.class)
                .putExtra("imageUri", Uri.fromFile(photo).toString()).putExtra("valuecall", 1);
        // "valuecall" 1 is the value passed as MainActivity does after the crop, as the method
        // comment says.
        editor = Robolectric.buildActivity(ActivityImageEditor.class, intent).setup().get();
        AppHost.run(2500);
    }

    private static Bitmap picture() {
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(200, 60, 60));
        return picture;
    }

    /** Taps a tool and lets its panel slide. */
    private void tap(View view) {
        view.performClick();
        AppHost.run(500);
    }

    private void tapItem(RecyclerView list, int position) {
        // Taps the clickable child of the item, not the item's root view; the view holder is null
        // if the list has not laid out that position yet.
        tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(itemId(list)));
    }

    private int itemId(RecyclerView list) {
        // Lists not named here, such as the shape, frame and pattern lists, all use R.id.imgShape.
        return list == editor.Rvthumbnails ? R.id.thumbnail : list == editor.Rvcolorlist ? R.id.cardfont
                : list == editor.rvGradients ? R.id.imgGradient : R.id.imgShape;
    }

    /** Taps a button of the dialog showing; its answer runs on the main looper. */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // The button's answer is posted to the main looper, so 100 ms of clock lets it run before
        // the test goes on.
        AppHost.run(100);
    }

    private void back() {
        editor.onBackPressed();
        AppHost.run(500);
    }

    /** The sticker added after the given one, waited for (a download takes real time) for at most 10 s. */
    private Sticker addedAfter(Sticker before) {
        // The deadline uses wall time, not the app clock, because the download runs on real
        // background threads. Each pass still advances the clock by 100 ms so that the result can
        // be delivered on the main thread.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && editor.stickerView.getCurrentSticker() == before; ) {
            AppHost.run(100);
        }
        // Fails if the current sticker is still the one passed in when the 10 s deadline ends.
        assertNotSame(before, editor.stickerView.getCurrentSticker());
        return editor.stickerView.getCurrentSticker();
    }

    @Test
    public void editsThePictureAndSavesItForBlackAndWhite() {
        tap(editor.llFilter); // the first frame after the canvas is sized makes the thumbnails
        Bitmap canvas = editor.bgBitmap;
        // Integer division keeps the 4:3 ratio; for example, a canvas 1080 wide must be 810 high.
        assertEquals(canvas.getWidth() * 30 / 40, canvas.getHeight()); // the picked 40x30 picture, fitted to the screen
        tapItem(editor.Rvthumbnails, 2);
        Bitmap filtered = ((BitmapDrawable) editor.imgBg.getDrawable()).getBitmap();
        // The filtered image covers the whole canvas width, not the 40-pixel source.
        assertEquals(editor.canvasWidth[0], filtered.getWidth());
        assertNotEquals(canvas.getPixel(5, 5), filtered.getPixel(5, 5));
        // Closes the filter panel before the text tool is opened.
        back();

        tap(editor.lltexteditor);
        TextSticker text = (TextSticker) editor.stickerView.getCurrentSticker();
        assertEquals("Hello!", text.getText());
        editor.edttext.setText("Good day");
        // Typing updates the same TextSticker object in place; no new sticker is added.
        assertEquals("Good day", text.getText());
        tap(editor.imgtextdone);

        Sticker textDone = editor.stickerView.getCurrentSticker();
        tap(editor.llTextshape);
        tapItem(editor.Rvshapelist, 5);
        // The shape is checked by the drawable's resource id, so a different shape at position 5
        // fails the test.
        Sticker shape = addedAfter(textDone);
        assertEquals(R.drawable.ic_star, shadowOf(shape.getDrawable()).getCreatedFromResId());

        tap(editor.llsticker);
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ActivityStickerCategory.class.getName(), picker.intent.getComponent().getClassName());
        // The sticker picker is started for a result with request code 99.
        assertEquals(99, picker.requestCode);
        // Kept so the next check can tell that receiving the result opened a new dialog, which the
        // download then closes.
        Dialog loading = ShadowDialog.getLatestDialog();
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("stickerurl", "http://photoapi.example/text-on-photo/sticker/stars/1.png"));
        assertTrue(ShadowDialog.getLatestDialog() != loading && ShadowDialog.getLatestDialog().isShowing());
        Sticker downloaded = addedAfter(shape);
        // The expected width comes from decoding the sticker file in the test data folder
        // directly.
        Bitmap served = BitmapFactory.decodeFile("stubs/data/content/sticker/stars/1.png");
        assertEquals(served.getWidth(), ((BitmapDrawable) downloaded.getDrawable()).getBitmap().getWidth());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        tap(editor.llframe);
        tapItem(editor.RvFramlist, 1);
        // Frame 1 shows the blur layer using the ic_f3 drawable.
        assertEquals(View.VISIBLE, editor.imgBgblur.getVisibility());
        assertEquals(R.drawable.ic_f3, shadowOf(editor.imgBgblur.getDrawable()).getCreatedFromResId());
        back();

        tap(editor.imgdone);
        // Confirms the save dialog; the saved bitmap has the canvas's size, not the source
        // picture's.
        answer(DialogInterface.BUTTON_POSITIVE);
        Bitmap saved = StickerRepository.getInstance().sourceBitmap;
        assertEquals(editor.canvasWidth[0], saved.getWidth());
        assertEquals(editor.canvasHeight[0], saved.getHeight());
        // AppHost.next builds the started activity; the cast fails if saving opened any other
        // screen.
        Activityblackandwhite blackAndWhite = (Activityblackandwhite) AppHost.next(editor);
        assertSame(saved, ((BitmapDrawable) blackAndWhite.imgBg.getDrawable()).getBitmap());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void everyFilterOfThePackMakesAThumbnailOfItsOwnThatATapHandsOn() {
        List<Filter> pack = FilterPack.getFilterPack(editor);
        // Cleared so that only this test's pending thumbnails are filtered; applyFilters then
        // returns one thumbnail per queued filter.
        FilterCache.clear();
        for (Filter filter : pack) {
            FilterThumbnail thumbnail = new FilterThumbnail();
            thumbnail.bitmap = picture();
            thumbnail.filter = filter;
            FilterCache.addPending(thumbnail);
        }
        List<FilterThumbnail> thumbnails = FilterCache.applyFilters(editor);
        assertEquals(pack.size(), thumbnails.size());
        Set<Integer> colours = new HashSet<>();
        for (FilterThumbnail thumbnail : thumbnails) {
            assertNotEquals(picture().getPixel(1, 1), thumbnail.bitmap.getPixel(1, 1));
            colours.add(thumbnail.bitmap.getPixel(1, 1));
        }
        // Each filter gives pixel (1, 1) a colour of its own, so no two filters in the pack
        // produce the same result.
        assertEquals(pack.size(), colours.size());

        List<Object> picked = new ArrayList<>();
        // The listener records what a tap hands on, in order: the filter, then its position.
        ThumbnailAdapter adapter = new ThumbnailAdapter(thumbnails, (filter, position) -> {
            picked.add(filter);
            picked.add(position);
        });
        ThumbnailAdapter.ThumbnailViewHolder holder = (ThumbnailAdapter.ThumbnailViewHolder) adapter.onCreateViewHolder(new FrameLayout(editor), 0);
        adapter.onBindViewHolder(holder, 3);
        // Binding position 3 shows that thumbnail's own bitmap, and a tap hands on pack entry 3
        // together with the position 3.
        assertEquals(thumbnails.get(3).bitmap, ((BitmapDrawable) holder.imageView.getDrawable()).getBitmap());
        holder.imageView.performClick();
        assertEquals(pack.get(3), picked.get(0));
        assertEquals(3, picked.get(1));
    }

    @Test
    public void textStylesFollowTheirRules() throws Exception {
        tap(editor.lltexteditor);
        TextSticker text = (TextSticker) editor.stickerView.getCurrentSticker();
        for (Layout.Alignment alignment : new Layout.Alignment[]{Layout.Alignment.ALIGN_NORMAL,
                Layout.Alignment.ALIGN_OPPOSITE, Layout.Alignment.ALIGN_CENTER}) {
            tap(editor.llTextalign);
            // Each tap on the align tool moves to the next alignment: normal, then opposite, then
            // center.
            assertEquals(alignment, NameArtTest.style(text, "alignment"));
        }
        tap(editor.llTextshadow);
        // Rows are {progress, dx, dy}. For example, progress 3 gives an offset of (-7, -7), 25
        // gives (5, -5), and both 10 and 30 give (0, 0).
        int[][] offsets = {{3, -7, -7}, {10, 0, 0}, {15, -5, 5}, {25, 5, -5}, {30, 0, 0}, {35, 5, 5}};
        for (int[] offset : offsets) {
            editor.seekBarshadowcolor.setProgress(offset[0]);
            assertArrayEquals(new int[]{offset[1], offset[2]}, new int[]{editor.shadowDx, editor.shadowDy});
        }
        tap(editor.llborder);
        editor.borderSeekbar.setProgress(30);
        // A border bar progress of 30 gives a border width of 3.0, compared with a tolerance of 0.
        assertEquals(3.0f, editor.borderWidth, 0f);

        tap(editor.llGradient);
        editor.edttext.setText("A short line");
        tapItem(editor.rvGradients, 0);
        // A 12-character text takes the gradient without any toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        editor.edttext.setText("A line of twenty-five chr");
        tapItem(editor.rvGradients, 0);
        // A 25-character text is refused with a toast, and the gradient is not applied.
        assertEquals("Please Select Small Text Word", ShadowToast.getTextOfLatestToast());

        tap(editor.llstickerlayer);
        tapItem(editor.Rvcolorlist, 2);
        assertEquals(AssetCatalog.colors[2], ((ColorDrawable) editor.imgSticker.getBackground()).getColor());
        GradientDrawable track = (GradientDrawable) ((LayerDrawable) editor.seekBarColorPicker.getProgressDrawable()).getDrawable(0);
        // Picking colour 2 sets both the sticker background and the opacity bar's track, a
        // gradient from that colour to white.
        assertArrayEquals(new int[]{AssetCatalog.colors[2], Color.WHITE}, track.getColors());
        editor.seekBarColorPicker.setProgress(50);
        // The bar at 50 gives the background alpha 128 of 255.
        assertEquals(128, Color.alpha(((ColorDrawable) editor.imgSticker.getBackground()).getColor()));
    }

    @Test
    public void patternsAndGradientsPassOverASelectedShape() {
        // Each panel is opened once so that its list has laid-out items for the tapItem calls
        // below.
        tap(editor.llTextshape);
        tap(editor.lltexteditor);
        tap(editor.llPattern);
        tap(editor.llGradient);
        tapItem(editor.Rvshapelist, 1);
        Sticker shape = editor.stickerView.getCurrentSticker();
        assertFalse(shape instanceof TextSticker);
        tapItem(editor.findViewById(R.id.patternrecycleview), 0);
        // A pattern needs a text sticker: with a shape selected, the tap only shows a toast.
        assertEquals("Please Select Object", ShadowToast.getTextOfLatestToast());
        tapItem(editor.rvGradients, 0);
        // A gradient tap with a shape selected keeps the shape as the current sticker.
        assertSame(shape, editor.stickerView.getCurrentSticker());
    }

    @Test
    public void aFailedStickerDownloadIsReportedAndAddsNothing() {
        Sticker before = editor.stickerView.getCurrentSticker();
        tap(editor.llsticker);
        StickerPickerTest.pickMissingSticker(editor);
        // The current sticker is unchanged, so the failed download added nothing.
        assertSame(before, editor.stickerView.getCurrentSticker());
    }

    @Test
    public void backClosesOnePanelAtATimeThenAsksToLeave() {
        tap(editor.lltexteditor);
        tap(editor.llTextColor);
        assertEquals(View.VISIBLE, editor.Llcolor.getVisibility());
        back();
        // Back closes only the colour panel and leaves the text toolbar showing.
        assertEquals(View.GONE, editor.Llcolor.getVisibility());
        assertEquals(View.VISIBLE, editor.txtscrollView.getVisibility());
        tap(editor.llAddText);
        back();
        // A second back closes the add-text card, and the text toolbar still stays.
        assertEquals(View.GONE, editor.Cardtext.getVisibility());
        assertEquals(View.VISIBLE, editor.txtscrollView.getVisibility());
        back();
        AppHost.run(500); // the text toolbar slides out, then the main one in
        assertEquals(View.GONE, editor.txtscrollView.getVisibility());
        assertEquals(View.VISIBLE, editor.scrollView.getVisibility());

        back();
        // Only with every panel closed does back open the leave dialog.
        AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Leave this page ?", ((TextView) leave.findViewById(android.R.id.message)).getText().toString());
        answer(DialogInterface.BUTTON_NEGATIVE);
        // The negative answer keeps the editor open; a later positive answer finishes it.
        assertFalse(editor.isFinishing());
        back();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());
    }
}
