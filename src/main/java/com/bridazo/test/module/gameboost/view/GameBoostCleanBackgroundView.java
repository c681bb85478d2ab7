/*
 * Fades a view in over 300 ms and out over 500 ms. It starts fully transparent, and each getter
 * builds a new animator that the caller must start.
 */
package com.bridazo.test.module.gameboost.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The shadow behind the game boost's ball, which shows while it cleans.
 */
public class GameBoostCleanBackgroundView extends View {
    public GameBoostCleanBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stays hidden until the visible animator runs.
        setAlpha(0f);
    }

    public Animator getShadowVisibleAnimator() {
        return ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f).setDuration(300);
    }

    public Animator getShadowInvisibleAnimator() {
        return ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f).setDuration(500);
    }
}
