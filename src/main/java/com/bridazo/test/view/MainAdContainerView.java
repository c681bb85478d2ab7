package com.bridazo.test.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The main page's ad window, which slides in over the function buttons and out again. Its touch
 * listener sees every touch on the window, also those that the ad inside it takes, so that a
 * swipe anywhere on the ad is noticed.
 */
public class MainAdContainerView extends FrameLayout {
    private OnTouchListener touchListener;
    public MainAdContainerView(Context context) {
        super(context);
    }

    public MainAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        touchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(this, event);
        }
        return super.dispatchTouchEvent(event);
    }
}
