/*
 * Tests the black-and-white screen, which reads its picture from StickerRepository's sourceBitmap
 * rather than from the intent. Each test opens the screen with a "blackwhite" extra and drives its
 * buttons. The first test follows one side from button to grey drawee, then taps done and checks
 * that a new bitmap replaces sourceBitmap and that ActivityOutput opens with it. The second test
 * checks that the four side drawees show only one at a time, and that the Cardbw choice shows only
 * for name art.
 */
package com.dorreto.photomaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.dorreto.photomaker.o.StickerRepository;
import com.dorreto.photomaker.view.ShapedDraweeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BlackAndWhiteTest {
    private Bitmap picture;

    @Before
    public void setUp() throws Exception {
        // Must run before anything else, so that each test starts on a new application.
        AppHost.prepare();
        // A plain 120x80 red bitmap; the assertSame checks below prove the screen shows this exact
        // object.
        picture = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        StickerRepository.getInstance().sourceBitmap = picture;
    }

    /** The screen as an editor opens it after its save ("blackwhite" 1 from name art, 0 from the others). */
    private static Activityblackandwhite open(int blackwhite) {
        // setup() drives the activity through create, start and resume, so its views are bound and
        // laid out on return.
        return Robolectric.buildActivity(Activityblackandwhite.class, new Intent().putExtra("blackwhite", blackwhite)).setup().get();
    }

    private static void assertGrey(ShapedDraweeView side) {
        // The expected filter is a saturation-0 matrix; the arrays are compared with a tolerance
        // of 0. A side with no color filter fails with an exception rather than an assertion.
        ColorMatrix grey = new ColorMatrix();
        grey.setSaturation(0);
        ColorMatrix shown = new ColorMatrix();
        ((ColorMatrixColorFilter) side.getColorFilter()).getColorMatrix(shown);
        assertArrayEquals(grey.getArray(), shown.getArray(), 0f);
    }

    @Test
    public void showsThePictureWithAGreySideAndOpensOutputWithTheResult() {
        Activityblackandwhite screen = open(1);
        // Without a visible window the Fresco drawee never loads, and the loop below would run out
        // its 100 rounds.
        AppHost.show(screen);
        assertSame(picture, ((BitmapDrawable) screen.imgBg.getDrawable()).getBitmap());

        screen.imgblackleft.performClick();
        // Polls at most 100 times with 100 ms of app clock each, so at most 10 s, and stops as
        // soon as the left drawee has an image.
        for (int t = 0; t < 100 && !screen.imgaddl.getHierarchy().hasImage(); t++)
            AppHost.run(100);
        assertTrue(screen.imgaddl.getHierarchy().hasImage());
        assertGrey(screen.imgaddl);

        // A non-null marker, so that the null check after done proves that done cleared cacheFile.
        StickerRepository.getInstance().cacheFile = new java.io.File("old");
        screen.imgdone.performClick();
        Bitmap result = StickerRepository.getInstance().sourceBitmap;
        assertNotSame(picture, result);
        // The result takes the card's width, so it is rendered from the card and not copied from
        // the picture.
        assertEquals(screen.cardScreen.getWidth(), result.getWidth());
        assertNull(StickerRepository.getInstance().cacheFile);
        ActivityOutput output = (ActivityOutput) AppHost.next(screen);
        assertSame(result, ((BitmapDrawable) output.Imgoutput.getDrawable()).getBitmap());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void eachSideButtonShowsOnlyItsSideAndOnlyNameArtGetsTheChoice() {
        Activityblackandwhite screen = open(1);
        View[] buttons = {screen.imgblackleft, screen.imgblacktop, screen.imgblackright, screen.imgblackbottom};
        ShapedDraweeView[] sides = {screen.imgaddl, screen.imgaddt, screen.imgaddr, screen.imgaddb};
        for (int i = 0; i < 4; i++) {
            buttons[i].performClick();
            AppHost.run(50);
            // Each shown side fills the background image's size.
            assertEquals(screen.imgBg.getWidth(), sides[i].getWidth());
            assertEquals(screen.imgBg.getHeight(), sides[i].getHeight());
            for (int j = 0; j < 4; j++)
                assertEquals(i == j ? View.VISIBLE : View.GONE, sides[j].getVisibility());
            assertGrey(sides[i]);
        }
        screen.imgnon.performClick();
        for (ShapedDraweeView side : sides)
            assertEquals(View.GONE, side.getVisibility());
        assertEquals(View.VISIBLE, screen.Cardbw.getVisibility());

        // Opened with 0, as the other editors open it, the screen hides the choice card.
        assertEquals(View.GONE, open(0).Cardbw.getVisibility());
    }
}
