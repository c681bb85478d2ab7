package com.bridazo.test.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Lets the pipe animate again once its fill animation has ended.
 */
public final class PipeView$2 extends AnimatorListenerAdapter {
    private final PipeView pipe;

    public PipeView$2(PipeView pipe) {
        this.pipe = pipe;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        pipe.isAnimating = false;
    }
}
