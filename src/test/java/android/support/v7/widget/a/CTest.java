/*
 * Checks two ways of drawing a dragged row in a real laid-out list. One lifts the row by elevation
 * and moves it with translations; the other hides the row and paints it onto the canvas at the
 * offset. Each test calls the drawing methods in drag-helper order on a fresh list, then reads
 * view properties or rendered pixels.
 */
package android.support.v7.widget.a;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CTest {

    private RecyclerView recyclerView;
    private View dragged;

    /** A 100x100 list of three red rows, 10 high; the first is dragged. */
    @Before
    public void layOutList() {
        recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(100, 10));
                row.setBackgroundColor(Color.RED);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // Rows are 10 high, so the three rows sit at y 0, 10 and 20, and the dragged first row
        // spans y 0 to 10.
        recyclerView.layout(0, 0, 100, 100);
        dragged = recyclerView.getChildAt(0);
    }

    @Test
    public void elevationDragLiftsOnceAboveSiblingsAndRestoresOnClear() {
        dragged.setElevation(1);
        recyclerView.getChildAt(1).setElevation(2);
        recyclerView.getChildAt(2).setElevation(4);
        c.Lollipop ui = new c.Lollipop();
        Canvas canvas = new Canvas();
        // Drawing twice checks the lift happens only once: the highest sibling is 4, so the
        // expected elevation is 4 + 1 = 5, with no further rise on the second call.
        ui.onDraw(canvas, recyclerView, dragged, 10, 20, ItemTouchHelper.ACTION_STATE_DRAG, true);
        ui.onDraw(canvas, recyclerView, dragged, 10, 20, ItemTouchHelper.ACTION_STATE_DRAG, true);
        assertEquals(5f, dragged.getElevation(), 0f);
        assertEquals(10f, dragged.getTranslationX(), 0f);
        assertEquals(20f, dragged.getTranslationY(), 0f);

        ui.clearView(dragged);
        // Clearing brings back the elevation the row had before the drag (1) and drops the offset.
        assertEquals(1f, dragged.getElevation(), 0f);
        assertEquals(0f, dragged.getTranslationY(), 0f);
    }

    @Test
    public void canvasDragHidesTheViewAndDrawsItTranslatedOnce() {
        c.Gingerbread ui = new c.Gingerbread();
        ui.onSelected(dragged);
        assertEquals(View.INVISIBLE, dragged.getVisibility());

        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // In the drag state onDraw paints nothing; the row moved down by 50 would cover y 50 to
        // 60, and pixel (5, 55) is still transparent.
        ui.onDraw(canvas, recyclerView, dragged, 0, 50, ItemTouchHelper.ACTION_STATE_DRAG, true);
        assertEquals(0, bitmap.getPixel(5, 55));
        // onDrawOver is where the dragged row gets painted, so the same pixel turns red.
        ui.onDrawOver(canvas, recyclerView, dragged, 0, 50, ItemTouchHelper.ACTION_STATE_DRAG, true);
        assertEquals(Color.RED, bitmap.getPixel(5, 55));
        // In the swipe state onDraw paints the row itself, at y 30 to 40. Its laid-out place at y
        // 5 stays empty because the row is invisible. translationY stays 0 because the offset is
        // applied on the canvas, not on the view.
        ui.onDraw(canvas, recyclerView, dragged, 0, 30, ItemTouchHelper.ACTION_STATE_SWIPE, true);
        assertEquals(Color.RED, bitmap.getPixel(5, 35));
        assertEquals(0, bitmap.getPixel(5, 5));
        assertEquals(0f, dragged.getTranslationY(), 0f);

        ui.clearView(dragged);
        assertEquals(View.VISIBLE, dragged.getVisibility());
    }
}
