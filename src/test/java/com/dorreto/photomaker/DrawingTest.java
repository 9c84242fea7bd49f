/*
 * Tests the drawing screen through its PaintView, using synthetic touch strokes. The list of
 * strokes is read from PaintView's private "strokes" field. The tests check colours and modes per
 * stroke, undo, redo and clear. They also check what done returns: a bitmap in StickerRepository's
 * resultBitmap with RESULT_OK, or RESULT_CANCELED when nothing is drawn. The last test replays the
 * strokes on PaintView's private drawingCanvas and inspects each stroke's paint.
 */
package com.dorreto.photomaker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreto.photomaker.o.StickerRepository;
import com.dorreto.photomaker.test.PaintView;
import com.dorreto.photomaker.test.StrokeItem;
import com.dorreto.photomaker.test.TestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawingTest {
    private TestActivity screen;
    private PaintView paintView;

    @Before
    public void setUp() throws Exception {
        AppHost.prepare();
        screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The PaintView inside the screen's layout, which receives the touch events sent by
        // stroke().
        paintView = screen.findViewById(R.id.paintview);
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
    }

    private void stroke(float y) {
        // Each call makes one stroke, a press at (10, y) dragged to (60, y + 20) and released. The
        // drawing check below relies on that press point, so y = 50 appears as
        // "Point(10.0,50.0,MOVE_TO)".
        paintView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        paintView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, y + 20, 0));
        paintView.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 60, y + 20, 0));
    }

    private List<StrokeItem> strokes() {
        // Reads a private field by name, so renaming "strokes" in PaintView breaks these tests.
        return ReflectionHelpers.getField(paintView, "strokes");
    }

    @Test
    public void drawsInColoursAndModesAndReturnsTheDrawing() {
        click(R.id.color);
        // Gives the colour panel app time to show and lay out its list; until then the view holder
        // at position 3 is null.
        AppHost.run(500);
        RecyclerView colors = screen.findViewById(R.id.gradientRecyclerView);
        colors.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.cardfont).performClick();
        stroke(10);
        click(R.id.style);
        // The style panel is opened once; blur and emboss are then picked from it, but erase is
        // tapped on its own.
        click(R.id.blur);
        stroke(50);
        click(R.id.emboss);
        stroke(90);
        click(R.id.erase);
        stroke(130);

        List<StrokeItem> strokes = strokes();
        assertEquals(4, strokes.size());
        for (StrokeItem s : strokes)
            assertEquals(TestActivity.COLORS[3], s.color);
        assertTrue(!strokes.get(0).blurMode && !strokes.get(0).embossMode && !strokes.get(0).eraseMode);
        // Each mode holds only for strokes drawn while it is chosen: the first stroke has no mode
        // and each later one has exactly the mode picked before it.
        assertTrue(strokes.get(1).blurMode && strokes.get(2).embossMode && strokes.get(3).eraseMode);

        View canvas = screen.findViewById(R.id.rr);
        click(R.id.imgdone);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        Bitmap drawing = StickerRepository.getInstance().resultBitmap;
        assertEquals(canvas.getWidth(), drawing.getWidth());
        String drawn = shadowOf(drawing).getDescription();
        // Checks y = 10, 50, 90 and 130, one start point for each of the four strokes, the erase
        // stroke included.
        for (int y = 10; y <= 130; y += 40)
            assertTrue(drawn, drawn.contains("Point(10.0," + y + ".0,MOVE_TO)"));
    }

    @Test
    public void undoRedoClearAndNothingDrawnReturnsNothing() {
        stroke(10);
        stroke(50);
        StrokeItem second = strokes().get(1);
        click(R.id.undo);
        assertEquals(1, strokes().size());
        click(R.id.redu);
        // Redo brings back the same StrokeItem object that undo removed, not a copy.
        assertSame(second, strokes().get(1));
        click(R.id.redu);
        // A second redo, with nothing left to redo, leaves the two strokes as they are.
        assertEquals(2, strokes().size());
        click(R.id.clear);
        click(R.id.undo);
        // After clear, an undo brings back no strokes.
        assertEquals(0, strokes().size());

        // Cleared first, so the null check after done shows that done wrote nothing, not that an
        // earlier test left nothing.
        StickerRepository.getInstance().resultBitmap = null;
        click(R.id.imgdone);
        // With nothing drawn, done cancels instead of returning a blank bitmap, yet it still
        // finishes the screen.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        assertNull(StickerRepository.getInstance().resultBitmap);
    }

    @Test
    public void eraseDrawsClearOnlyInItsOwnStroke() {
        stroke(10);
        click(R.id.erase);
        stroke(50);
        click(R.id.style);
        click(R.id.normal);
        stroke(90);
        ShadowCanvas drawing = shadowOf((Canvas) ReflectionHelpers.getField(paintView, "drawingCanvas"));
        // Drops the history of earlier draws, so the counts below cover only the replay made by
        // the draw call that follows.
        drawing.resetCanvasHistory();
        paintView.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));

        // One path per stroke: the draw call replays all three strokes onto drawingCanvas.
        assertEquals(3, drawing.getPathPaintHistoryCount());
        // Index 1 is the erase stroke, drawn with a transparent paint colour.
        assertEquals(Color.TRANSPARENT, drawing.getDrawnPathPaint(1).getColor());
        // The stroke after the erase is drawn in opaque red again, so erasing does not leave its
        // colour on the paint.
        assertEquals(0xFFFF0000, drawing.getDrawnPathPaint(2).getColor());
        // The erase stroke's SRC blend ends with it: the stroke after it blends as usual.
        assertNull(((Paint) ReflectionHelpers.getField(paintView, "strokePaint")).getXfermode());
    }
}
