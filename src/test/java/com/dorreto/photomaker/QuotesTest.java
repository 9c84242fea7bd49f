package com.dorreto.photomaker;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    private static void tapRow(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.RvCatlist);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static ActivityLifofquotes quotes(Intent intent) {
        return Robolectric.buildActivity(ActivityLifofquotes.class, intent).setup().get();
    }

    @Test
    public void categoryAndQuoteReturnTheEditedQuote() {
        Activity category = Robolectric.buildActivity(ActivityLifofCategory.class).setup().get();
        tapRow(category, 2);
        ActivityLifofquotes list = (ActivityLifofquotes) AppHost.next(category);
        assertEquals(2, list.getIntent().getIntExtra("quotes", -1));

        tapRow(list, 1);
        EditText box = list.findViewById(R.id.EditText02);
        assertEquals(list.morningQuotes[1], box.getText().toString());
        box.append(" Have a good day");
        list.findViewById(R.id.done).performClick();
        answer(category, list);
        assertEquals(list.morningQuotes[1] + " Have a good day", shadowOf(category).getResultIntent().getStringExtra("quotes"));
        assertTrue(category.isFinishing());
    }

    @Test
    public void theIntExtraPicksTheArray() {
        ActivityLifofquotes first = quotes(new Intent());
        String[][] arrays = {first.motivationalQuotes, first.hindiQuotes, first.morningQuotes, first.nightQuotes,
                first.loveQuotes, first.friendshipQuotes, first.birthdayQuotes, first.thankQuotes};
        for (int i = -1; i < arrays.length; i++) {
            ActivityLifofquotes screen = i < 0 ? first : quotes(new Intent().putExtra("quotes", i));
            String[] shown = arrays[Math.max(i, 0)];
            assertEquals(shown.length, ((RecyclerView) screen.findViewById(R.id.RvCatlist)).getAdapter().getItemCount());
            tapRow(screen, 0);
            assertEquals(shown[0], ((EditText) screen.findViewById(R.id.EditText02)).getText().toString());
        }
        assertNull(((RecyclerView) quotes(new Intent().putExtra("quotes", 8)).findViewById(R.id.RvCatlist)).getAdapter());
    }

    @Test
    public void aBlankQuoteKeepsTheScreenOpen() {
        ActivityLifofquotes screen = quotes(new Intent().putExtra("quotes", 4));
        ((EditText) screen.findViewById(R.id.EditText02)).setText("  \n ");
        screen.findViewById(R.id.done).performClick();
        assertFalse(screen.isFinishing());
    }
}
