package com.lorvono.boost.power.speed;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.widget.ImageView;

final class SpeedAnimator$3 implements ValueAnimator.AnimatorUpdateListener {
    final SpeedAnimator speedAnimator;

    SpeedAnimator$3(SpeedAnimator speedAnimator) {
        this.speedAnimator = speedAnimator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        Object color = it.getAnimatedValue();
        // ArgbEvaluator produces a packed ARGB int.
        int intColor = ((Integer) color).intValue();

        // Tint both icons with the current animated color.
        Resources resources = this.speedAnimator.activity.getResources();
        // New drawables are built on every update for the whole 280 ms run, and each carries its
        // own color filter.
        Drawable iconThreeDrawable = VectorDrawableCompat.create(resources, R.drawable.wx, null);
        // SRC_ATOP paints the color only where the icon is opaque, so the shape and transparency
        // are kept.
        iconThreeDrawable.setColorFilter(intColor, PorterDuff.Mode.SRC_ATOP);

        Drawable iconFourDrawable = VectorDrawableCompat.create(this.speedAnimator.activity.getResources(), R.drawable.ww, null);
        iconFourDrawable.setColorFilter(intColor, PorterDuff.Mode.SRC_ATOP);

        ImageView imageView = this.speedAnimator.wifiIconThree;
        imageView.setImageDrawable(iconThreeDrawable);

        // This relies on SpeedAnimator$1 assigning wifiIconFour before it starts this animator.
        imageView = this.speedAnimator.wifiIconFour;
        imageView.setImageDrawable(iconFourDrawable);
    }
}
