package com.bridazo.test.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A scroll view that tells its listener where it has scrolled to. A touch that goes down above its
 * content, on the top padding through which the views beneath show, is left to those views.
 */
public class DetectScrollView extends ScrollView {
    private ScrollChangedListener listener;

    public interface ScrollChangedListener {
        void onScrollChanged(int y);
    }

    public DetectScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(ScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getChildCount() > 0
                && event.getY() + getScrollY() < getChildAt(0).getTop() + getChildAt(0).getPaddingTop()) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(t);
        }
    }
}
