package android.support.v7.widget.a;

import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class c {

    // Raises the dragged view above its siblings by elevation before translating it
    static class c_2 extends b {
        c_2() {
        }

        // Highest elevation among the other children of the RecyclerView
        private float a(RecyclerView recyclerView, View view) {
            int childCount = recyclerView.getChildCount();
            float f = 0.0f;
            for (int i = 0; i < childCount; i++) {
                View childAt = recyclerView.getChildAt(i);
                if (childAt != view) {
                    float s = ViewCompat.getElevation(childAt);
                    if (s > f) {
                        f = s;
                    }
                }
            }
            return f;
        }

        public void a(Canvas canvas, RecyclerView recyclerView, View view, float f, float f2, int i, boolean z) {
            // Only the first call with z true saves the original value under the tag. Later frames
            // find the tag and keep the raised level instead of adding 1 again each frame.
            if (z && view.getTag(android.support.v7.recyclerview.R.id.item_touch_helper_previous_elevation) == null) {
                Float valueOf = Float.valueOf(ViewCompat.getElevation(view));
                // Sits one above the highest sibling. For example, siblings at 2 and 4 give 5.
                ViewCompat.setElevation(view, 1.0f + a(recyclerView, view));
                view.setTag(android.support.v7.recyclerview.R.id.item_touch_helper_previous_elevation, valueOf);
            }
            super.a(canvas, recyclerView, view, f, f2, i, z);
        }

        public void a(View view) {
            Object tag = view.getTag(android.support.v7.recyclerview.R.id.item_touch_helper_previous_elevation);
            if (tag != null && (tag instanceof Float)) {
                ViewCompat.setElevation(view, ((Float) tag).floatValue());
            }
            // The tag is cleared even when it held no Float, so the next drag starts by saving a
            // fresh value.
            view.setTag(android.support.v7.recyclerview.R.id.item_touch_helper_previous_elevation, null);
            super.a(view);
        }
    }

    // Moves the view itself by setting its translation
    static class b implements android.support.v7.widget.a.b {
        b() {
        }

        public void a(Canvas canvas, RecyclerView recyclerView, View view, float f, float f2, int i, boolean z) {
            ViewCompat.setTranslationX(view, f);
            ViewCompat.setTranslationY(view, f2);
        }

        public void a(View view) {
            ViewCompat.setTranslationX(view, 0.0f);
            ViewCompat.setTranslationY(view, 0.0f);
        }

        public void b(Canvas canvas, RecyclerView recyclerView, View view, float f, float f2, int i, boolean z) {
        }

        public void b(View view) {
        }
    }

    // Draws the child translated on the canvas instead of moving the view
    static class a implements android.support.v7.widget.a.b {
        public void a(Canvas canvas, RecyclerView recyclerView, View view, float f, float f2, int i, boolean z) {
            // State 2 is drawn by the b(...) overload and every other state is drawn here, so each
            // frame draws the child once.
            if (i != 2) {
                a(canvas, recyclerView, view, f, f2);
            }
        }

        public void a(View view) {
            view.setVisibility(0);
        }

        private void a(Canvas canvas, RecyclerView recyclerView, View view, float f, float f2) {
            canvas.save();
            canvas.translate(f, f2);
            // Only the drawing is shifted by the canvas translation; the view's layout position
            // and translation stay untouched.
            recyclerView.drawChild(canvas, view, 0);
            canvas.restore();
        }

        public void b(Canvas canvas, RecyclerView recyclerView, View view, float f, float f2, int i, boolean z) {
            if (i == 2) {
                a(canvas, recyclerView, view, f, f2);
            }
        }

        public void b(View view) {
            // Hidden while the canvas copy is drawn, and made visible again by a(View).
            view.setVisibility(4);
        }
    }
}
