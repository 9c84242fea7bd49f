/*
 * Robolectric tests of the My files screen and the output screen. Each test writes small real PNG
 * files into the app's picture folder, then opens MyFileActivity from the home screen or builds it
 * directly, and checks the listing order, opening, deleting and banners through clicks and the
 * dialogs they raise. The output tests build ActivityOutput with a cached file or a source bitmap
 * already set in the StickerRepository singleton, and check its save, share and home buttons.
 * setUp resets those singleton fields before every test, and the helpers idle the main looper so
 * that posted layout and click work finishes before a test asserts on it.
 */
package com.dorreto.photomaker;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.dorreto.photomaker.ads.Splashscreen;
import com.dorreto.photomaker.n.ImageItem;
import com.dorreto.photomaker.o.StickerRepository;
import com.dorreto.photomaker.view.AssetCatalog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My files (list, open, delete, ads page) and the output screen (show, save, share, leave). */
@RunWith(RobolectricTestRunner.class)
public class MyFilesTest {
    /**
     * The app's picture folder, under getExternalFilesDir(""). Tests fill it with picture() and
     * assert on what it holds after saving or deleting.
     */
    File folder;

    @Before
    public void setUp() throws Exception {
        // Runs before anything else in each test, so every screen built below starts from the same
        // prepared app.
        AppHost.prepare();
        // Cleared so each test starts with no cached file, no source bitmap and no popup flag.
        // Tests that need cacheFile or sourceBitmap set them themselves before building a screen.
        StickerRepository.getInstance().cacheFile = null;
        StickerRepository.getInstance().sourceBitmap = null;
        AssetCatalog.getInstance().isPopup = false;
        // Saving tests list this same directory and expect the saved picture there, so the name
        // must match the folder the app writes to.
        folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "Text on photo");
    }

    /**
     * Creates the directory if needed and writes an 8x8 PNG under any name. It then sets the
     * last-modified time in milliseconds, and that time decides the newest-first order the list
     * screen shows.
     */
    File picture(File dir, String name, long time) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bytes are a PNG whatever the name, including .jpg and .txt names. So a file's
            // name and folder are the only things that differ between files a test expects to see
            // listed and files it expects left out.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // For example, 2000000 is later than 1000000, so a file stamped 2000000 is expected above
        // one stamped 1000000.
        file.setLastModified(time);
        return file;
    }

    /**
     * The cast throws ClassCastException if the My files button started anything other than
     * MyFileActivity, which fails the test at this point.
     */
    MyFileActivity openFromHome() {
        Activity home = Robolectric.buildActivity(ActivityHomescreen.class).setup().get();
        home.findViewById(R.id.btnMyFiles).performClick();
        return (MyFileActivity) AppHost.next(home);
    }

    /**
     * Reads the screen's own list in its order, so the assertions check the data behind the rows
     * and not only the views on screen.
     */
    List<String> listed(MyFileActivity screen) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < screen.files.size(); i++)
            names.add(screen.files.get(i).getCacheFile().getName());
        return names;
    }

    View row(MyFileActivity screen, int position, int id) {
        // Idling first lets pending layout run. findViewHolderForAdapterPosition returns null for
        // a position that is not laid out, and that null turns into a NullPointerException here.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.Rvfilelist.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Checks the latest dialog's message word for word before pressing the given button. The idle
     * afterwards lets work the button posts finish before the caller asserts.
     */
    void answer(String message, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Glide decodes on its own threads, in real time. */
    Drawable shown(ImageView view) throws InterruptedException {
        // Polls at most 300 times with 50 ms sleeps, about 15 seconds, and idles each time so
        // Glide's result reaches the view. If nothing arrives it returns null, and the callers'
        // assertNotNull reports that.
        for (int i = 0; i < 300 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getDrawable();
    }

    ActivityOutput output(Intent intent) {
        // Grants storage permission before the screen is created, so saving is not stopped by a
        // permission request. The permission test below builds the screen without this grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(ActivityOutput.class, intent).setup().get();
    }

    @Test
    public void homeOpensMyFilesListingThePictures() throws Exception {
        // Stamps 1000000 and 2000000 make Dorreto2.jpg the newer file, so it is expected first.
        picture(folder, "Dorreto1.jpg", 1000000);
        picture(folder, "Dorreto2.jpg", 2000000);

        MyFileActivity screen = openFromHome();

        assertEquals(Arrays.asList("Dorreto2.jpg", "Dorreto1.jpg"), listed(screen));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, screen.Rvfilelist.getChildCount());
        // Row 1 is Dorreto1.jpg, the older file; its thumbnail must load.
        assertNotNull(shown((ImageView) row(screen, 1, R.id.imgShape)));
        assertEquals(View.GONE, screen.noListText.getVisibility());
    }

    @Test
    public void onlyPicturesOfTheAppFolderAreListedNewestFirst() throws Exception {
        // The newest file of the test (5000000) sits in a "Text on photo" folder at the external
        // storage root, not in the app folder. It never appears in either listing.
        picture(new File(Environment.getExternalStorageDirectory(), "Text on photo"), "old.jpg", 5000000);
        picture(folder, "a.jpg", 4000000);
        picture(folder, "upper.JPG", 4000000);
        picture(folder, "note.txt", 4000000);
        // With only old.jpg, a.jpg, upper.JPG and note.txt present, the screen must show its empty
        // text and hide the list.
        MyFileActivity empty = Robolectric.buildActivity(MyFileActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.noListText.getVisibility());
        assertEquals(View.GONE, empty.Rvfilelist.getVisibility());

        picture(folder, "b.png", 1000000);
        picture(folder, "c.jpeg", 3000000);
        picture(folder, "d.jpg", 2000000);
        MyFileActivity screen = Robolectric.buildActivity(MyFileActivity.class).setup().get();
        // Stamps c 3000000, d 2000000 and b 1000000 give c, d, b. a.jpg, upper.JPG and note.txt
        // are still absent, although a.jpg and upper.JPG are stamped 4000000, later than all
        // three.
        assertEquals(Arrays.asList("c.jpeg", "d.jpg", "b.png"), listed(screen));
    }

    @Test
    public void openingAPictureShowsItInOutput() throws Exception {
        File file = picture(folder, "Dorreto1.jpg", 1000000);
        MyFileActivity screen = openFromHome();

        // Tapping row 0's thumbnail must start ActivityOutput, which is taken as the next started
        // activity.
        row(screen, 0, R.id.imgShape).performClick();
        ActivityOutput output = (ActivityOutput) AppHost.next(screen);

        // The tapped file is handed over through the StickerRepository singleton, not through the
        // intent.
        assertEquals(file, StickerRepository.getInstance().cacheFile);
        assertNotNull(shown(output.Imgoutput));
        // When a saved picture is opened, the download button is hidden.
        assertEquals(View.GONE, output.findViewById(R.id.Sldownload).getVisibility());
        output.findViewById(R.id.Imgback).performClick();
        assertTrue(output.isFinishing());
    }

    @Test
    public void shareStartsTheChooserWithThePicture() throws Exception {
        File file = picture(folder, "Dorreto1.jpg", 1000000);
        // The cached file is set before the screen is built, because the screen reads it when it
        // is created.
        StickerRepository.getInstance().cacheFile = file;
        ActivityOutput output = output(new Intent(RuntimeEnvironment.getApplication(), ActivityOutput.class).putExtra("back", 1).putExtra("send", 1));

        output.findViewById(R.id.Slshare).performClick();

        Intent chooser = shadowOf(output).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // The stream must be a content URI from FileProvider with the package name plus
        // ".provider" as its authority, not the file's own path.
        Uri expected = FileProvider.getUriForFile(output, output.getPackageName() + ".provider", file);
        assertEquals(expected, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void savingTheEditedPictureWritesItUnderTextOnPhotoOnce() {
        // A source bitmap with no cached file makes the output screen treat the picture as a new
        // edit that can be saved.
        StickerRepository.getInstance().sourceBitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        ActivityOutput output = output(new Intent(RuntimeEnvironment.getApplication(), ActivityOutput.class));

        output.findViewById(R.id.Sldownload).performClick();

        // After sorting, the timestamped name comes first: "Dorreto" begins with an upper-case D,
        // which orders before the lower-case a of "a.jpg".
        String[] saved = folder.list();
        Arrays.sort(saved);
        assertEquals(2, saved.length);
        // The pattern is Dorreto, eight digits, an underscore, six digits and .jpg.
        assertTrue(saved[0], saved[0].matches("Dorreto\\d{8}_\\d{6}\\.jpg"));
        assertEquals("a.jpg", saved[1]);
        assertTrue(new File(folder, saved[0]).length() > 0);
        // The toast text is compared exactly, including its odd capitals.
        assertEquals("Download Completed aT Internal Storage/Text on Photo", ShadowToast.getTextOfLatestToast());
        // the rating prompt comes once, and the splash's preference remembers it
        assertEquals("Rate us", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The rating prompt sets "ispopup" in the "popupview" preferences. The same preference is
        // what the splash screen reads.
        assertTrue(output.getSharedPreferences("popupview", 0).getBoolean("ispopup", false));

        // A second tap must not write another file, so the folder still holds two.
        output.findViewById(R.id.Sldownload).performClick();
        assertEquals(2, folder.list().length);
    }

    @Test
    public void withoutStoragePermissionNothingIsSavedAndTheUserIsAsked() {
        StickerRepository.getInstance().sourceBitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // Built without the grant, so the save tap has to ask for storage permission.
        ActivityOutput output = Robolectric.buildActivity(ActivityOutput.class).setup().get();

        output.findViewById(R.id.Sldownload).performClick();
        // The denial is delivered by hand, with request code 1 and -1, which is
        // PackageManager.PERMISSION_DENIED.
        output.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});

        // File.list returns null when the directory does not exist, so null proves nothing was
        // created.
        assertNull(folder.list());
        assertEquals("Permission alert", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void homeFromTheEditedPictureSavesItAndGoesHome() {
        StickerRepository.getInstance().sourceBitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        ActivityOutput output = output(new Intent(RuntimeEnvironment.getApplication(), ActivityOutput.class));

        // Home on an unsaved edit must both save (two files, as in the saving test) and start the
        // home screen while finishing this one.
        output.findViewById(R.id.home).performClick();

        assertTrue(AppHost.next(output) instanceof ActivityHomescreen);
        assertTrue(output.isFinishing());
        assertEquals(2, folder.list().length);
    }

    @Test
    public void deleteRemovesThePictureOnlyWhenConfirmed() throws Exception {
        File older = picture(folder, "Dorreto1.jpg", 1000000);
        File newer = picture(folder, "Dorreto2.jpg", 2000000);
        MyFileActivity screen = openFromHome();

        // Row 0 is Dorreto2.jpg, the newer file. Answering No must keep it, and Yes must delete
        // only it.
        row(screen, 0, R.id.imgdelete).performClick();
        answer("Are you sure to delete image ?", DialogInterface.BUTTON_NEGATIVE);
        assertTrue(newer.exists());

        row(screen, 0, R.id.imgdelete).performClick();
        answer("Are you sure to delete image ?", DialogInterface.BUTTON_POSITIVE);
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals(Arrays.asList("Dorreto1.jpg"), listed(screen));
    }

    @Test
    public void deleteSeveralRemovesTheCheckedPictures() throws Exception {
        File first = picture(folder, "Dorreto1.jpg", 1000000);
        File second = picture(folder, "Dorreto2.jpg", 2000000);
        File third = picture(folder, "Dorreto3.jpg", 3000000);
        MyFileActivity screen = openFromHome();

        // A long press enters selection mode and shows the delete icon. Checking rows 0 and 2 in
        // newest-first order selects Dorreto3.jpg and Dorreto1.jpg.
        row(screen, 0, R.id.imgShape).performLongClick();
        assertEquals(View.VISIBLE, screen.imgdelete.getVisibility());
        ((CheckBox) row(screen, 0, R.id.checkbox)).setChecked(true);
        ((CheckBox) row(screen, 2, R.id.checkbox)).setChecked(true);
        screen.imgdelete.performClick();
        answer("Are you sure to delete selected image ?", DialogInterface.BUTTON_NEGATIVE);
        assertTrue(third.exists());

        screen.imgdelete.performClick();
        answer("Are you sure to delete selected image ?", DialogInterface.BUTTON_POSITIVE);
        assertFalse(third.exists());
        assertFalse(first.exists());
        assertTrue(second.exists());
        assertEquals(Arrays.asList("Dorreto2.jpg"), listed(screen));
        // After a confirmed multiple delete, selection mode ends and the delete icon hides again.
        assertFalse(screen.selectionMode);
        assertEquals(View.GONE, screen.imgdelete.getVisibility());
    }

    @Test
    public void checkedPictureStaysCheckedWhenItsRowIsReusedWhileScrolling() throws Exception {
        List<File> pictures = new ArrayList<>();
        // File i is stamped 1000000*(16-i), so Dorreto10.jpg (16000000) is newest and sits in row
        // 0, and Dorreto25.jpg (1000000) is last.
        for (int i = 0; i < 16; i++)
            pictures.add(picture(folder, "Dorreto" + (10 + i) + ".jpg", 1000000 * (16 - i)));
        MyFileActivity screen = openFromHome();

        row(screen, 0, R.id.imgShape).performLongClick();
        ((CheckBox) row(screen, 0, R.id.checkbox)).setChecked(true);
        // Scrolling to the last row and back lets row 0's view be recycled and bound again. The
        // checked state must survive that rebinding for the delete below to remove
        // pictures.get(0).
        screen.Rvfilelist.scrollToPosition(15);
        shadowOf(Looper.getMainLooper()).idle();
        screen.Rvfilelist.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        screen.imgdelete.performClick();
        answer("Are you sure to delete selected image ?", DialogInterface.BUTTON_POSITIVE);

        assertFalse(pictures.get(0).exists());
        assertEquals(15, listed(screen).size());
    }

    @Test
    public void deletingAPictureKeepsOneBanner() throws Exception {
        picture(folder, "Dorreto1.jpg", 1000000);
        picture(folder, "Dorreto2.jpg", 2000000);
        // Starts from the splash and runs until the home screen shows, for at most 12000 ms, so
        // ads are set up as in a normal launch.
        Activity home = AppHost.runUntil(Robolectric.buildActivity(Splashscreen.class).setup().get(), ActivityHomescreen.class, 12000);
        home.findViewById(R.id.btnMyFiles).performClick();
        MyFileActivity screen = (MyFileActivity) AppHost.next(home);
        // One banner before the delete and one after it: the refresh after deleting must not add a
        // second banner.
        assertEquals(1, screen.llbanner.getChildCount());

        row(screen, 0, R.id.imgdelete).performClick();
        answer("Are you sure to delete image ?", DialogInterface.BUTTON_POSITIVE);

        assertEquals(Arrays.asList("Dorreto1.jpg"), listed(screen));
        assertEquals(1, screen.llbanner.getChildCount());
    }

    @Test
    public void appListShowsTheIconOfAnAppBoundToARowThatHidItsIcon() {
        ImageItem hidden = new ImageItem();
        hidden.thumbUrl = "https://play.google.com/store/apps/details?id=com.example.otherapp";
        ImageItem other = new ImageItem();
        other.thumbUrl = "https://play.google.com/store/apps/details?id=com.example.photo";
        // Both items go to one adapter, and one holder is bound to each in turn below.
        AppListAdapter adapter = new AppListAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(hidden, other)), 1);
        AppListAdapter.AppViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);

        // The same holder is bound to position 0 and then to position 1. The icon hidden for the
        // first item must be visible again for the second, so each bind has to set the icon's
        // visibility itself.
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.icon.getVisibility());
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.icon.getVisibility());
    }

    @Test
    public void adsPageShowsOneNativeAdContainer() {
        // Started from the splash: the shipped settings turn both ad networks on.
        Activity home = AppHost.runUntil(Robolectric.buildActivity(Splashscreen.class).setup().get(), ActivityHomescreen.class, 12000);
        home.findViewById(R.id.btnMyFiles).performClick();
        MyFileActivity screen = (MyFileActivity) AppHost.next(home);

        // The ads button on My files must start ActivityAds.
        screen.findViewById(R.id.imgads).performClick();
        Activity ads = AppHost.next(screen);

        assertTrue(ads instanceof ActivityAds);
        boolean fb = ads.findViewById(R.id.native_ad_container).getVisibility() == View.VISIBLE;
        // Exactly one of the two ad containers is visible: the != works as an exclusive or.
        assertTrue(fb != (ads.findViewById(R.id.framelayout).getVisibility() == View.VISIBLE));
    }
}
