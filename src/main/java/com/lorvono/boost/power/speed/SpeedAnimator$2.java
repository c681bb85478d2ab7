package com.lorvono.boost.power.speed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Animatable;
import android.view.View;
import android.widget.ImageView;

final class SpeedAnimator$2 implements ValueAnimator.AnimatorUpdateListener {
    final SpeedAnimator speedAnimator;

    SpeedAnimator$2(SpeedAnimator speedAnimator) {
        this.speedAnimator = speedAnimator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        ImageView icon;
        // From value 1 to 3 (40 to 120 ms), icon three fades from 0 to 1. For example, a value of
        // 2 gives alpha 0.5.
        if (value > 1.0f && value <= 3.0f) {
            icon = this.speedAnimator.wifiIconThree;
            icon.setAlpha((value - 1.0f) / 2.0f);

            ImageView view = (ImageView) speedAnimator.rootView.findViewById(R.id.aof);
            // The visibility check makes the drawable animation start only once, not on every
            // frame in this range.
            if (view.getVisibility() == View.INVISIBLE) {
                view.setVisibility(View.VISIBLE);
                ((Animatable) view.getDrawable()).start();
            }
        }
        // Icon two fades in from 4 to 6. Values outside both ranges leave the last alpha in place.
        if (value > 4.0f && value <= 6.0f) {
            icon = this.speedAnimator.wifiIconTwo;
            icon.setAlpha((value - 4.0f) / 2.0f);
        }
    }
}
