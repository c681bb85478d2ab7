package com.bridazo.test.module.gameboost.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The small ball that floats up from the game boost's ball while it cleans.
 */
public class GameBoostFloatBallView extends View {
    public GameBoostFloatBallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Animator getFloatBallAnimator() {
        ObjectAnimator rise = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0f, -getResources().getDisplayMetrics().density * 24, 0f);
        rise.setDuration(1200);
        return rise;
    }
}
