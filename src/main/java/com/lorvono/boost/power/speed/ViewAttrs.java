package com.lorvono.boost.power.speed;

/**
 * The styleable attribute arrays that the custom views read.
 */
public final class ViewAttrs {
    private ViewAttrs() {
    }

    public static final class styleable {
        public static final int[] LineFireworkView = R.styleable.LineFireworkView;
    }
}
