/*
 * AppBarLayout behavior that, on a nested fling, flips the velocity sign when it disagrees with
 * the direction of the last nested pre-scroll. For a RecyclerView, when the corrected velocity is
 * negative, the fling is reported as consumed once the list's first visible item is past position
 * 3. onNestedPreScroll records the direction that onNestedFling reads later.
 */
package com.bridazo.test.view;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public final class FlingBehavior extends AppBarLayout.Behavior {

    public FlingBehavior() {
        super();
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onNestedPreScroll(CoordinatorLayout parent, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(parent, child, target, dx, dy, consumed, type);
        // Positive dy is a scroll toward the end of the content; the result is kept for the next
        // fling.
        scrollingDown = dy > 0;
    }

    private boolean scrollingDown;

    @Override
    public final boolean onNestedFling(CoordinatorLayout parent, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        // A velocity whose sign disagrees with the last scroll is negated: 800 after a scroll with
        // dy < 0 becomes -800.
        if ((velocityY > 0 && !scrollingDown) || (velocityY < 0 && scrollingDown)) {
            velocityY = velocityY * -1;
        }
        if ((target instanceof RecyclerView) && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstChild = recyclerView.getChildAt(0);
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            // Uses the adapter position of the first visible child: position 5 gives consumed
            // true, position 2 gives false.
            consumed = childAdapterPosition > 3;
        }

        return super.onNestedFling(parent, child, target, velocityX, velocityY, consumed);
    }
}
