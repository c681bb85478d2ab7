package com.bridazo.test.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The main page's ad window, which slides in over the function buttons and out again.
 */
public class MainAdContainerView extends FrameLayout {
    public MainAdContainerView(Context context) {
        super(context);
    }

    public MainAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
