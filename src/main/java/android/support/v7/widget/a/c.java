package android.support.v7.widget.a;

import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.support.v7.widget.helper.ItemTouchUIUtil;
import android.view.View;

class c {

    // Raises the dragged view above its siblings by elevation before translating it
    static class Lollipop extends Honeycomb {
        Lollipop() {
        }

        // Highest elevation among the other children of the RecyclerView
        private float findMaxElevation(RecyclerView recyclerView, View view) {
            int childCount = recyclerView.getChildCount();
            float max = 0.0f;
            for (int i = 0; i < childCount; i++) {
                View childAt = recyclerView.getChildAt(i);
                if (childAt != view) {
                    float elevation = ViewCompat.getElevation(childAt);
                    if (elevation > max) {
                        max = elevation;
                    }
                }
            }
            return max;
        }

        public void onDraw(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // Only the first call with isCurrentlyActive true saves the original value under the tag. Later frames
            // find the tag and keep the raised level instead of adding 1 again each frame.
            if (isCurrentlyActive && view.getTag(android.support.v7.recyclerview.R.id.item_touch_helper_previous_elevation) == null) {
                Float originalElevation = Float.valueOf(ViewCompat.getElevation(view));
                // Sits one above the highest sibling. For example, siblings at 2 and 4 give 5.
                ViewCompat.setElevation(view, 1.0f + findMaxElevation(recyclerView, view));
                view.setTag(android.support.v7.recyclerview.R.id.item_touch_helper_previous_elevation, originalElevation);
            }
            super.onDraw(canvas, recyclerView, view, dX, dY, actionState, isCurrentlyActive);
        }

        public void clearView(View view) {
            Object tag = view.getTag(android.support.v7.recyclerview.R.id.item_touch_helper_previous_elevation);
            if (tag != null && (tag instanceof Float)) {
                ViewCompat.setElevation(view, ((Float) tag).floatValue());
            }
            // The tag is cleared even when it held no Float, so the next drag starts by saving a
            // fresh value.
            view.setTag(android.support.v7.recyclerview.R.id.item_touch_helper_previous_elevation, null);
            super.clearView(view);
        }
    }

    // Moves the view itself by setting its translation
    static class Honeycomb implements ItemTouchUIUtil {
        Honeycomb() {
        }

        public void onDraw(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            ViewCompat.setTranslationX(view, dX);
            ViewCompat.setTranslationY(view, dY);
        }

        public void clearView(View view) {
            ViewCompat.setTranslationX(view, 0.0f);
            ViewCompat.setTranslationY(view, 0.0f);
        }

        public void onDrawOver(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        }

        public void onSelected(View view) {
        }
    }

    // Draws the child translated on the canvas instead of moving the view
    static class Gingerbread implements ItemTouchUIUtil {
        public void onDraw(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // The drag state is drawn by onDrawOver and every other state is drawn here, so each
            // frame draws the child once.
            if (actionState != ItemTouchHelper.ACTION_STATE_DRAG) {
                draw(canvas, recyclerView, view, dX, dY);
            }
        }

        public void clearView(View view) {
            view.setVisibility(View.VISIBLE);
        }

        private void draw(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY) {
            canvas.save();
            canvas.translate(dX, dY);
            // Only the drawing is shifted by the canvas translation; the view's layout position
            // and translation stay untouched.
            recyclerView.drawChild(canvas, view, 0);
            canvas.restore();
        }

        public void onDrawOver(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                draw(canvas, recyclerView, view, dX, dY);
            }
        }

        public void onSelected(View view) {
            // Hidden while the canvas copy is drawn, and made visible again by clearView.
            view.setVisibility(View.INVISIBLE);
        }
    }
}
