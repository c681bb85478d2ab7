package com.bridazo.test.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The memory pipe of the main page. The safe band's colours go from the first entry to the second.
 */
public class PipeView extends View {
    public static final int[] SAFE_COLORS = {0xFF2DC6FF, 0xFF1E88E5};

    public PipeView(Context context) {
        super(context);
    }

    public PipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PipeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
