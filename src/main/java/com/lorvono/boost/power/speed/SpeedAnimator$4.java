package com.lorvono.boost.power.speed;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

final class SpeedAnimator$4 implements ValueAnimator.AnimatorUpdateListener {
    final SpeedAnimator speedAnimator;

    SpeedAnimator$4(SpeedAnimator speedAnimator) {
        this.speedAnimator = speedAnimator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // From value 3 to 5 (120 to 200 ms of 280), icon three and view ap3 fade in together. A
        // value of 4 gives 0.5.
        if (value > 3.0f && value <= 5.0f) {
            ImageView imageView = this.speedAnimator.wifiIconThree;
            imageView.setAlpha((value - 3.0f) / 2.0f);

            View view = this.speedAnimator.rootView.findViewById(R.id.ap3);
            view.setAlpha((((Float) valueAnimator.getAnimatedValue()).floatValue() - 3.0f) / 2.0f);
        }
    }
}
