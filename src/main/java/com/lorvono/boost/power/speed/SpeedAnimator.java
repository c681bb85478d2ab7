/*
 * Holds the speed icons of the monitor's result animation and drives the two steps that follow
 * each end of a wave. The constructor only inflates the layout. The owner must attach rootView and
 * assign animatedView and the first three icons before the wave starts, because the listeners read
 * these fields. The owner raises state and then calls WaveFinishListener: at state 1 it starts a
 * fade of icons three and two, and at state 2 it starts a colour tween and a second fade together.
 * Each update listener keeps a reference back to this object and reads its fields on every frame.
 */
package com.lorvono.boost.power.speed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.bridazo.test.view.WifiAnimatedView;

final class SpeedAnimator {

    WifiAnimatedView animatedView;
    ImageView wifiIconOne;
    ImageView wifiIconTwo;
    ImageView wifiIconThree;
    ImageView wifiIconFour;
    View rootView;
    Activity activity;
    /**
     * Count of finished waves, raised by the owner before each call into WaveFinishListener. Only
     * 1 and 2 start a step; any other value leaves the icons as they are.
     */
    int state = 0;

    ValueAnimator firstAnimator;
    ValueAnimator colorAnimator;
    ValueAnimator waveAnimator;

    SpeedAnimator(Activity activity) {
        this.activity = activity;
        // Inflated without a parent, so nothing shows until the owner adds rootView to a
        // container.
        rootView = activity.getLayoutInflater().inflate(R.layout.lq, null);
    }

    static final class WaveFinishListener implements WifiAnimatedView.OnWaveAnimationListener {
        final SpeedAnimator speedAnimator;

        WaveFinishListener(SpeedAnimator speedAnimator) {
            this.speedAnimator = speedAnimator;
        }

        @Override
        public final void onWaveAnimationFinish() {
            if (speedAnimator.state == 1) {
                SpeedAnimator target = speedAnimator;
                // Icon one is hidden at once. The fade that follows only raises the alpha of icons
                // three and two.
                target.wifiIconOne.setVisibility(View.INVISIBLE);

                // Runs from 0 to 7 over 280 ms on a linear curve, so each unit is 40 ms.
                // FirstStepUpdateListener maps slices of this range to alphas.
                target.firstAnimator = ValueAnimator.ofFloat(0.0f, 7.0f);
                target.firstAnimator.setDuration(280);
                target.firstAnimator.setInterpolator(new LinearInterpolator());
                target.firstAnimator.addUpdateListener(new FirstStepUpdateListener(target));
                target.firstAnimator.start();
            } else if (speedAnimator.state == 2) {
                SpeedAnimator target = speedAnimator;
                // Icon four is looked up only here, before ColorUpdateListener is attached,
                // because that listener sets its image on every frame.
                target.wifiIconFour = (ImageView) target.rootView.findViewById(R.id.aog);

                // ArgbEvaluator blends the two fixed ARGB colours channel by channel over 280 ms,
                // and each frame hands the blended int to ColorUpdateListener.
                target.colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), -11681429, -246981);
                target.colorAnimator.setDuration(280);

                target.wifiIconOne.setVisibility(View.INVISIBLE);
                target.wifiIconTwo.setVisibility(View.INVISIBLE);
                target.colorAnimator.addUpdateListener(new ColorUpdateListener(target));

                target.waveAnimator = ValueAnimator.ofFloat(0.0f, 7.0f);
                target.waveAnimator.setDuration(280);
                target.waveAnimator.setInterpolator(new LinearInterpolator());
                target.waveAnimator.addUpdateListener(new FadeUpdateListener(target));

                // Both animators have the same duration, so the colour change and the fade start
                // and end together.
                target.colorAnimator.start();
                target.waveAnimator.start();
            }

        }
    }

    static final class FirstStepUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        final SpeedAnimator speedAnimator;

        FirstStepUpdateListener(SpeedAnimator speedAnimator) {
            this.speedAnimator = speedAnimator;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator valueAnimator) {
            // At 40 ms per unit, icon three fades in from 40 to 120 ms and icon two from 160 to
            // 240 ms. Values up to 1, between 3 and 4, and above 6 change nothing. For example,
            // value 2 gives icon three an alpha of 0.5.
            float value = (Float) valueAnimator.getAnimatedValue();
            ImageView icon;
            if (value > 1.0f && value <= 3.0f) {
                icon = this.speedAnimator.wifiIconThree;
                icon.setAlpha((value - 1.0f) / 2.0f);

                ImageView view = (ImageView) speedAnimator.rootView.findViewById(R.id.aof);
                // The visibility check makes the drawable's animation start only on the first
                // frame in the range, not on every frame.
                if (view.getVisibility() == View.INVISIBLE) {
                    view.setVisibility(View.VISIBLE);
                    ((Animatable) view.getDrawable()).start();
                }
            }
            if (value > 4.0f && value <= 6.0f) {
                icon = this.speedAnimator.wifiIconTwo;
                icon.setAlpha((value - 4.0f) / 2.0f);
            }
        }
    }

    static final class ColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        final SpeedAnimator speedAnimator;

        ColorUpdateListener(SpeedAnimator speedAnimator) {
            this.speedAnimator = speedAnimator;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator it) {
            Object color = it.getAnimatedValue();
            // ArgbEvaluator yields an Integer, so the unboxing cast holds.
            int intColor = (Integer) color;

            // Tint both icons with the current animated color.
            Resources resources = this.speedAnimator.activity.getResources();
            // New vector drawables are built from resources on each frame and tinted with
            // SRC_ATOP, which keeps their shape and replaces their colour.
            Drawable iconThreeDrawable = VectorDrawableCompat.create(resources, R.drawable.wx, null);
            iconThreeDrawable.setColorFilter(intColor, PorterDuff.Mode.SRC_ATOP);

            Drawable iconFourDrawable = VectorDrawableCompat.create(this.speedAnimator.activity.getResources(), R.drawable.ww, null);
            iconFourDrawable.setColorFilter(intColor, PorterDuff.Mode.SRC_ATOP);

            ImageView imageView = this.speedAnimator.wifiIconThree;
            imageView.setImageDrawable(iconThreeDrawable);

            // This relies on WaveFinishListener assigning wifiIconFour before it starts this animator.
            imageView = this.speedAnimator.wifiIconFour;
            imageView.setImageDrawable(iconFourDrawable);
        }
    }

    static final class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        final SpeedAnimator speedAnimator;

        FadeUpdateListener(SpeedAnimator speedAnimator) {
            this.speedAnimator = speedAnimator;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator valueAnimator) {
            float value = (Float) valueAnimator.getAnimatedValue();
            // Between 3 and 5, that is from 120 to 200 ms, icon three and the view R.id.ap3 fade
            // together from 0 to 1. For example, value 4 gives both an alpha of 0.5.
            if (value > 3.0f && value <= 5.0f) {
                ImageView imageView = this.speedAnimator.wifiIconThree;
                imageView.setAlpha((value - 3.0f) / 2.0f);

                View view = this.speedAnimator.rootView.findViewById(R.id.ap3);
                view.setAlpha(((Float) valueAnimator.getAnimatedValue() - 3.0f) / 2.0f);
            }
        }
    }
}
