/*
 * Robolectric tests of the name-art flow. smokeGrid builds the smoke grid and waits for its tiles
 * to arrive from the content server. openNameArt taps one tile, then waits until the editor has
 * hidden its loading animation and shows a background image. The tests then drive the text sticker
 * through clicks on the editor's tool views, with short AppHost.run pauses so panels can open.
 * They read the sticker's private style fields by reflection and check where the save step hands
 * the finished picture.
 */
package com.dorreto.photomaker;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreto.photomaker.n.Category;
import com.dorreto.photomaker.o.StickerRepository;
import com.dorreto.photomaker.view.AssetCatalog;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.dorreto.photomaker.StickerPickerTest.BASE;
import static com.dorreto.photomaker.StickerPickerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Name art: the smoke grid, the name-art editor's text sticker and its save. */
@RunWith(RobolectricTestRunner.class)
public class NameArtTest {
    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every grid and editor starts from the same prepared app.
        AppHost.prepare();
    }

    /** The smoke grid loaded from the content server, as MainActivity opens it. */
    static ActivityLifofSmokeEffect smokeGrid() {
        // The grid fills over the network, so the helper waits until at least one tile is a child
        // of the list.
        ActivityLifofSmokeEffect smoke = Robolectric.buildActivity(ActivityLifofSmokeEffect.class).setup().get();
        waitFor(() -> smoke.RvCatlist.getChildCount() > 0);
        return smoke;
    }

    /** A tap on a tile of the grid, then the editor it opens with its images loaded. */
    static ActivityNameArt openNameArt(int tile) {
        ActivityLifofSmokeEffect smoke = smokeGrid();
        // tile indexes the list's children, and each tile's background view is what takes the tap.
        smoke.RvCatlist.getChildAt(tile).findViewById(R.id.background).performClick();
        ActivityNameArt art = (ActivityNameArt) AppHost.next(smoke);
        // Both conditions must hold before the editor is returned: the loading animation gone and
        // the background drawable set.
        waitFor(() -> art.lotti.getVisibility() == View.GONE && art.imgBg.getDrawable() != null);
        return art;
    }

    /** The gradient panel opened and its first swatch tapped. */
    static void tapGradient(ActivityNameArt art) {
        art.findViewById(R.id.gradient).performClick();
        // Gives the gradient panel 500 ms to open and fill before its first swatch is tapped.
        AppHost.run(500);
        tapSwatch(art);
    }

    static void tapSwatch(ActivityNameArt art) {
        ((RecyclerView) art.findViewById(R.id.gradientRecyclerView)).getChildAt(0).findViewById(R.id.imgGradient).performClick();
    }

    /** A style the sticker view stand-in keeps to itself. */
    static Object style(TextSticker sticker, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at TextSticker itself. A renamed field throws
        // NoSuchFieldException here.
        java.lang.reflect.Field field = TextSticker.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(sticker);
    }

    /** Opens the text tools, which add a text sticker and select it. */
    private static TextSticker addTextSticker(ActivityNameArt art) {
        art.lltexteditor.performClick();
        // Waits 1000 ms for the sticker to be added. The cast fails if the current sticker is not
        // a TextSticker.
        AppHost.run(1000);
        return (TextSticker) art.stickerView.getCurrentSticker();
    }

    @Test
    public void aSmokeTileOpensTheNameArtEditorOnThatImageAndItsLayer() {
        ActivityNameArt art = openNameArt(1);
        // Tile 1 passes position 1, and the image lists are indexed from zero but named from one,
        // so index 1 holds the 2.png files.
        assertEquals(1, art.getIntent().getIntExtra("position", -1));
        assertEquals(BASE + "wallpaper/Smokebg/2.png", art.bgUrls.get(1));
        assertEquals(BASE + "wallpaper/Smokelayer/2.png", art.layerUrls.get(1));
        assertNotNull(art.imgBgblur.getDrawable());
        assertEquals(View.VISIBLE, art.llframelist.getVisibility());
        assertEquals(3, art.RvFramlist.getAdapter().getItemCount());
    }

    @Test
    public void aStyledTextStickerIsSavedToTheBlackAndWhiteScreen() throws Exception {
        ActivityNameArt art = openNameArt(0);
        TextSticker sticker = addTextSticker(art);
        // A new sticker starts as "Hello!", and edits in the text box reach it at once.
        assertEquals("Hello!", sticker.getText());
        art.edttext.setText("Ravi");
        assertEquals("Ravi", sticker.getText());
        art.llTextColor.performClick();
        AppHost.run(500);
        // Colour tile 3 must set the sticker's colour to AssetCatalog.colors[3].
        art.Rvcolorlist.getChildAt(3).findViewById(R.id.cardfont).performClick();
        assertEquals(AssetCatalog.colors[3], style(sticker, "textColor"));
        tapGradient(art);
        assertNotNull(style(sticker, "textShader"));

        // Done opens a save dialog. Its positive button must start the black-and-white screen and
        // finish the editor.
        art.imgdone.performClick();
        AlertDialog save = (AlertDialog) ShadowDialog.getLatestDialog();
        save.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.run(100);
        Activity blackWhite = AppHost.next(art);
        assertTrue(blackWhite instanceof Activityblackandwhite);
        assertEquals(1, blackWhite.getIntent().getIntExtra("blackwhite", 0));
        // The result travels as a bitmap in StickerRepository, with no cached file. It is the same
        // object the next screen shows, and it is as wide as cardScreen.
        assertNull(StickerRepository.getInstance().cacheFile);
        Bitmap picture = StickerRepository.getInstance().sourceBitmap;
        assertEquals(art.cardScreen.getWidth(), picture.getWidth());
        assertSame(picture, ((BitmapDrawable) ((Activityblackandwhite) blackWhite).imgBg.getDrawable()).getBitmap());
        assertTrue(art.isFinishing());
    }

    @Test
    public void aGradientTakesOnlyTextUnderTwentyFiveCharacters() throws Exception {
        ActivityNameArt art = openNameArt(0);
        TextSticker sticker = addTextSticker(art);
        // These are 25 letters, a to y, which is too many, so the gradient is refused and a toast
        // explains why.
        art.edttext.setText("abcdefghijklmnopqrstuvwxy");
        tapGradient(art);
        assertNull(style(sticker, "textShader"));
        assertEquals("Please Select Small Text Size", ShadowToast.getTextOfLatestToast());

        int toasts = ShadowToast.shownToastCount();
        // This is 28 characters with spaces but 24 after trimming. It is accepted without a new
        // toast, so the limit counts the trimmed text.
        art.edttext.setText("  abcdefghijklmnopqrstuvwx  ");
        tapSwatch(art);
        assertNotNull(style(sticker, "textShader"));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void theSmokeGridShowsOnlyTheCategoryNamedSmokebg() {
        ActivityLifofSmokeEffect smoke = smokeGrid();
        // The loading dialog must be gone once the grid has filled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Replaces the categories with four hand-made ones and reloads the grid from them, with no
        // server call.
        StickerRepository.wallpaperCategories.clear();
        String[][] categories = {{"Smokebg", "[{\"url\":\"a\"},{\"url\":\"b\"}]"}, {"smokebg", "[{\"url\":\"c\"}]"},
                {"Smokelayer", "[{\"url\":\"d\"},{\"url\":\"e\"},{\"url\":\"f\"}]"}, {"Smokebg", "[{\"link\":\"g\"}]"}};
        for (String[] c : categories) {
            Category category = new Category();
            category.setCategory(c[0]);
            category.setItemsJson(c[1]);
            StickerRepository.wallpaperCategories.add(category);
        }
        smoke.loadSmokeEffects();
        // Only the two items of the first "Smokebg" entry count. The lower-case name, the layer
        // category and the fourth entry, whose item has "link" instead of "url", add none.
        assertEquals(2, smoke.RvCatlist.getAdapter().getItemCount());
    }

    @Test
    public void alignTurnsTheTextLeftThenRightThenCentre() throws Exception {
        ActivityNameArt art = openNameArt(0);
        TextSticker sticker = addTextSticker(art);
        // Each tap moves the alignment one step, from the sticker's starting state: normal, then
        // opposite, then centre.
        for (Layout.Alignment alignment : new Layout.Alignment[]{Layout.Alignment.ALIGN_NORMAL,
                Layout.Alignment.ALIGN_OPPOSITE, Layout.Alignment.ALIGN_CENTER}) {
            art.llTextalign.performClick();
            assertEquals(alignment, style(sticker, "alignment"));
        }
    }

    @Test
    public void aFailedStickerDownloadIsReportedAndAddsNothing() {
        ActivityNameArt art = openNameArt(0);
        art.llsticker.performClick();
        StickerPickerTest.pickMissingSticker(art);
        // After a sticker that cannot be downloaded, no sticker is selected on the editor.
        assertNull(art.stickerView.getCurrentSticker());
    }
}
