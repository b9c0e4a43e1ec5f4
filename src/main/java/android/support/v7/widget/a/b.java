package android.support.v7.widget.a;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

// Draws a view while it is dragged or swiped: a(...) under the other children, b(...) over them;
// a(View) clears the view when it is released, b(View) prepares it when it is picked up.
interface b {
    void a(Canvas canvas, RecyclerView recyclerView, View view, float f, float f2, int i, boolean z);

    void a(View view);

    void b(Canvas canvas, RecyclerView recyclerView, View view, float f, float f2, int i, boolean z);

    void b(View view);
}
