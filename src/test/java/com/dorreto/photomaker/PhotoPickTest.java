/*
 * Robolectric tests of the photo pick screen and the routes it takes. pickScreen opens
 * MainActivity from one of the home screen's mode buttons and grants its permissions.
 * pickFromGallery answers the gallery chooser with a real PNG written to the cache directory, and
 * the camera test feeds the capture output through the shadow content resolver. After
 * AppHost.answerCrop, the next started activity shows where each mode leads. Other tests load the
 * backgrounds list from the server, tap an image, and check the failure paths: storage that cannot
 * be listed, a cancelled pick, and a download through an unreachable proxy.
 */
package com.dorreto.photomaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreto.photomaker.o.StickerRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickTest {
    @Before
    public void setUp() throws Exception {
        AppHost.prepare();
        // Emptied so each test starts with no wallpaper categories from an earlier test.
        StickerRepository.wallpaperCategories.clear();
    }

    @After
    public void tearDown() {
        // The backgrounds route leaves the editor's source as a download; a new start begins without it.
        StickerRepository.getInstance().loading = false;
    }

    /** From home, the entry of the given mode, with the permissions granted. */
    private static MainActivity pickScreen(int entry) {
        // The entry id chooses the mode the pick screen opens in: text on photo, pip or name art.
        Activity home = Robolectric.buildActivity(ActivityHomescreen.class).setup().get();
        home.findViewById(entry).performClick();
        MainActivity main = (MainActivity) AppHost.next(home);
        AppHost.answerPermissions(main, true);
        return main;
    }

    private static byte[] photo() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A 40x30 PNG, large enough for the crop step to have a real image to decode.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }

    /** Picks a photo in the gallery chooser, as the user would, and lets the crop screen answer. */
    private static Activity pickFromGallery(MainActivity main) throws Exception {
        main.btnGallery.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The picked photo is a real file in the cache directory, returned as a file URI in the
        // chooser's result.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(photo());
        }
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        AppHost.answerCrop(main);
        return AppHost.next(main);
    }

    @Test
    public void textOnPhotoGalleryPickAndCropOpenTheEditor() throws Exception {
        MainActivity main = pickScreen(R.id.btnTextOnPhoto);
        Activity editor = pickFromGallery(main);
        assertTrue(editor instanceof ActivityImageEditor);
        // Text-on-photo mode sends valuecall 1, and the cropped image's path must point at a file
        // that is not empty.
        assertEquals(1, editor.getIntent().getIntExtra("valuecall", 0));
        Uri cropped = Uri.parse(editor.getIntent().getStringExtra("imageUri"));
        assertTrue(new File(cropped.getPath()).length() > 0);
        assertTrue(main.isFinishing());
    }

    @Test
    public void cameraPhotoIsCroppedIntoTheEditorToo() throws Exception {
        MainActivity main = pickScreen(R.id.btnTextOnPhoto);
        main.btnCamera.performClick();
        Activity picker = AppHost.next(main);
        Intent capture = shadowOf(picker).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture intent names the URI the camera should write to. Registering the PNG bytes
        // on that URI lets the app read a photo back as if the camera had written one.
        Uri shot = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(picker.getContentResolver()).registerInputStream(shot, new ByteArrayInputStream(photo()));
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, new Intent());
        // Lets the captured photo be handled before the crop screen is answered.
        AppHost.run(100);
        AppHost.answerCrop(main);
        assertTrue(AppHost.next(main) instanceof ActivityImageEditor);
    }

    @Test
    public void cropRoutesByModePipAndNameArt() throws Exception {
        MainActivity pip = pickScreen(R.id.btnPip);
        assertTrue(pickFromGallery(pip) instanceof Activitypipimage);
        assertTrue(pip.isFinishing());

        MainActivity nameArt = pickScreen(R.id.btnNameArt);
        assertTrue(pickFromGallery(nameArt) instanceof ActivityLifofSmokeEffect);
        // Unlike text on photo and pip, name-art mode keeps the pick screen open after the crop.
        assertFalse(nameArt.isFinishing());
    }

    @Test
    public void backgroundsButtonRoutesByMode() {
        MainActivity nameArt = pickScreen(R.id.btnNameArt);
        nameArt.btnpic.performClick();
        assertTrue(AppHost.next(nameArt) instanceof ActivityLifofSmokeEffect);

        MainActivity text = pickScreen(R.id.btnTextOnPhoto);
        text.btnpic.performClick();
        assertTrue(AppHost.next(text) instanceof ActivityListofImages);
        assertTrue(text.isFinishing());
    }

    /** Taps the first image of the backgrounds list's third category; returns that category's images once the crop screen is asked for. */
    private static RecyclerView tapFirstBackground(Activity list) {
        RecyclerView categories = list.findViewById(R.id.Rvcategory);
        StickerPickerTest.waitFor(() -> categories.getAdapter() != null);
        // The lists are measured and laid out by hand so that view holders exist. Position 2, the
        // third category, must fall inside 1920 pixels, and its first image inside a
        // 400-pixel-high row.
        categories.measure(0, 0);
        categories.layout(0, 0, 1080, 1920);
        RecyclerView images = categories.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.Rvimg);
        images.measure(0, 0);
        images.layout(0, 0, 1080, 400);
        images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgShape).performClick();
        // The tap starts a download first, so the helper waits until a started activity, the crop
        // screen, is queued.
        StickerPickerTest.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        return images;
    }

    @Test
    public void backgroundsListShowsTheServersCategoriesAndATappedImageReachesTheEditor() throws Exception {
        Activity list = Robolectric.buildActivity(ActivityListofImages.class).setup().get();
        tapFirstBackground(list);
        // The server's data must give four categories.
        assertEquals(4, ((RecyclerView) list.findViewById(R.id.Rvcategory)).getAdapter().getItemCount());
        AppHost.answerCrop(list);
        Activity editor = AppHost.next(list);
        assertTrue(editor instanceof ActivityImageEditor);
        // After this route the repository's loading flag is left true; tearDown resets it for the
        // next test.
        assertTrue(StickerRepository.getInstance().loading);
    }

    /** The camera result of the capture below API 30 (request 5) while the storage cannot be listed. */
    @Test
    public void cameraResultWithoutListableStorageLeavesThePickScreenOpen() {
        MainActivity main = pickScreen(R.id.btnTextOnPhoto);
        // The delete must succeed, so the directory is empty. After it the storage cannot be
        // listed when the result arrives.
        assertTrue(Environment.getExternalStorageDirectory().delete());
        // The result is delivered directly, with the request code the method comment names, and
        // must start nothing and keep the screen open.
        main.onActivityResult(5, Activity.RESULT_OK, new Intent());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void cancelledGalleryPickStaysOnThePickScreen() {
        MainActivity main = pickScreen(R.id.btnTextOnPhoto);
        main.btnGallery.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // A cancelled chooser carries no data. The screen must start nothing and stay open.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aFailedDownloadOpensNoCropScreen() throws Exception {
        Activity list = Robolectric.buildActivity(ActivityListofImages.class).setup().get();
        RecyclerView images = tapFirstBackground(list);
        // The user backs out of the crop screen, then taps another picture while the server cannot be reached.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // A port is bound and closed at once, so it is very likely unused. HTTP through a proxy on
        // that port then fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        try {
            images.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgShape).performClick();
            // The progress dialog shows while the download is tried and must close after it fails,
            // with no crop screen started.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            StickerPickerTest.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            AppHost.run(500);
            assertNull(shadowOf(list).getNextStartedActivity());
        } finally {
            // The proxy properties are JVM-wide, so they are cleared even when an assertion fails,
            // and later tests can reach the server.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }
}
