/*
 * Follows the quotes flow from the home screen through the category and quote lists to the quote
 * picture screen. It also checks that screen's text sharing and gallery background, and how the
 * quote list chooses its array from the int extra. Results between screens are passed by hand with
 * answer, which replays a finished screen's result code and intent into its caller. tapRow, create
 * and quotes shorten tapping list rows and starting the two quote screens.
 */
package com.dorreto.photomaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreto.photomaker.o.StickerRepository;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuotesTest {
    @Before
    public void setUp() throws Exception {
        AppHost.prepare();
    }

    /** Hands the result the finished screen set back to its caller, as the system would. */
    private static void answer(Activity caller, Activity finished) {
        // The finished screen must already be closing, so a result is replayed only after it has
        // set one and finished.
        assertTrue(finished.isFinishing());
        // receiveResult matches the pending request by the finished screen's own start intent,
        // which is why getIntent is passed.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    private static void tapRow(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.RvCatlist);
        // Only rows already bound after setup can be tapped, because
        // findViewHolderForAdapterPosition returns null for others.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Activitycreatequotes create(String quote) {
        return Robolectric.buildActivity(Activitycreatequotes.class, new Intent().putExtra("quotes", quote)).setup().get();
    }

    private static ActivityLifofquotes quotes(Intent intent) {
        return Robolectric.buildActivity(ActivityLifofquotes.class, intent).setup().get();
    }

    @Test
    public void homeQuotesCategoryAndQuoteMakeAQuotePicture() {
        Activity home = Robolectric.buildActivity(ActivityHomescreen.class).setup().get();
        home.findViewById(R.id.btnQuotes).performClick();
        Activity category = AppHost.next(home);
        // Category row 2 opens the quote list with int extra 2, which theIntExtraPicksTheArray
        // maps to morningQuotes.
        tapRow(category, 2);
        ActivityLifofquotes list = (ActivityLifofquotes) AppHost.next(category);
        assertEquals(2, list.getIntent().getIntExtra("quotes", -1));

        // Tapping row 1 copies that quote into EditText02, and the appended words must reach the
        // picture screen unchanged.
        tapRow(list, 1);
        EditText box = list.findViewById(R.id.EditText02);
        assertEquals(list.morningQuotes[1], box.getText().toString());
        box.append(" Have a good day");
        list.findViewById(R.id.done).performClick();
        // Results are replayed from list to category, then from category to home, and home then
        // starts the picture screen with the edited text.
        answer(category, list);
        answer(home, category);
        Activitycreatequotes picture = (Activitycreatequotes) AppHost.next(home);
        assertEquals(list.morningQuotes[1] + " Have a good day", picture.tvlbl.getText().toString());
    }

    @Test
    public void shareTextSendsTheQuote() {
        Activitycreatequotes screen = create("Be kind");
        screen.btnShareText.performClick();
        // Sharing goes through a chooser, so the ACTION_SEND intent is read from the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Be kind", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aSquareGalleryBackgroundGoesIntoTheSharedPicture() throws Exception {
        Activitycreatequotes screen = create("Be kind");
        // The camera card opens a picker screen that in turn asks for ACTION_GET_CONTENT; the
        // answer is a copy of the app logo as the picked file.
        screen.Cardcamera.performClick();
        Activity picker = AppHost.next(screen);
        Intent pick = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(screen.getCacheDir(), "photo.png");
        Files.copy(new File("src/main/res/drawable/applogo.png").toPath(), photo.toPath());
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // uCrop's own screen cannot run here: answer as it would, with the square crop at its output.
        Intent crop = shadowOf(screen).getNextStartedActivity();
        // The crop request must carry the picked Uri and a 1 to 1 aspect ratio.
        assertEquals(Uri.fromFile(photo), crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        assertEquals(1f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), 0);
        assertEquals(1f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0), 0);
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The uncropped photo is written to the crop output path, which gives the screen a real
        // file to load as its background.
        Files.copy(photo.toPath(), new File(cropped.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // The background is awaited in 100 ms steps, up to 300 steps, which is 30 s of app time.
        for (int i = 0; i < 300 && screen.imgbg.getDrawable() == null; i++)
            AppHost.run(100);
        assertNotNull(screen.imgbg.getDrawable());

        screen.btnShareImage.performClick();
        // Share image hands the rendered screen to ActivityOutput through StickerRepository's
        // sourceBitmap, at the width of the screen view.
        ActivityOutput output = (ActivityOutput) AppHost.next(screen);
        Bitmap shown = ((BitmapDrawable) output.Imgoutput.getDrawable()).getBitmap();
        assertSame(StickerRepository.getInstance().sourceBitmap, shown);
        assertEquals(screen.screen.getWidth(), shown.getWidth());
        // Legacy graphics record each bitmap drawn: the background is in the picture.
        assertTrue(shadowOf(shown).getDescription().contains("Bitmap transformed"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theIntExtraPicksTheArray() {
        ActivityLifofquotes first = quotes(new Intent());
        String[][] arrays = {first.motivationalQuotes, first.hindiQuotes, first.morningQuotes, first.nightQuotes,
                first.loveQuotes, first.friendshipQuotes, first.birthdayQuotes, first.thankQuotes};
        // Index -1 stands for an intent with no extra, which must show motivationalQuotes just
        // like 0, because Math.max maps -1 to row 0 of arrays.
        for (int i = -1; i < arrays.length; i++) {
            ActivityLifofquotes screen = i < 0 ? first : quotes(new Intent().putExtra("quotes", i));
            String[] shown = arrays[Math.max(i, 0)];
            assertEquals(shown.length, ((RecyclerView) screen.findViewById(R.id.RvCatlist)).getAdapter().getItemCount());
            tapRow(screen, 0);
            assertEquals(shown[0], ((EditText) screen.findViewById(R.id.EditText02)).getText().toString());
        }
        // Extra 8 is one past the eight arrays and leaves the list with no adapter at all.
        assertNull(((RecyclerView) quotes(new Intent().putExtra("quotes", 8)).findViewById(R.id.RvCatlist)).getAdapter());
    }

    @Test
    public void aBlankQuoteKeepsTheScreenOpen() {
        ActivityLifofquotes screen = quotes(new Intent().putExtra("quotes", 4));
        ((EditText) screen.findViewById(R.id.EditText02)).setText("  \n ");
        // Text made only of spaces and a newline counts as blank, so done leaves the screen open.
        screen.findViewById(R.id.done).performClick();
        assertFalse(screen.isFinishing());
    }
}
