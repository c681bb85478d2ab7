package com.lorvono.boost.power.speed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.bridazo.test.view.WifiAnimatedView;

/**
 * Starts the next icon step each time the wave animation ends, chosen by SpeedAnimator.state.
 */
final class SpeedAnimator$1 implements WifiAnimatedView.OnWaveAnimationListener {
    final SpeedAnimator speedAnimator;

    SpeedAnimator$1(SpeedAnimator speedAnimator) {
        this.speedAnimator = speedAnimator;
    }

    @Override
    public final void onWaveAnimationFinish() {
        if (speedAnimator.state == 1) {
            SpeedAnimator target = speedAnimator;
            target.wifiIconOne.setVisibility(View.INVISIBLE);

            // Each ValueAnimator here runs from 0 to 7 over 280 ms, so one unit is 40 ms. The
            // update listeners turn sub-ranges of that into alphas.
            target.firstAnimator = ValueAnimator.ofFloat(0.0f, 7.0f);
            target.firstAnimator.setDuration(280);
            target.firstAnimator.setInterpolator(new LinearInterpolator());
            target.firstAnimator.addUpdateListener(new SpeedAnimator$2(target));
            target.firstAnimator.start();
        } else if (speedAnimator.state == 2) {
            SpeedAnimator target = speedAnimator;
            // wifiIconFour is looked up here because the colorAnimator listener tints it, and it
            // must be set before that animator starts.
            target.wifiIconFour = (ImageView) target.rootView.findViewById(R.id.aog);

            target.colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), -11681429, -246981);
            target.colorAnimator.setDuration(280);

            target.wifiIconOne.setVisibility(View.INVISIBLE);
            target.wifiIconTwo.setVisibility(View.INVISIBLE);
            target.colorAnimator.addUpdateListener(new SpeedAnimator$3(target));

            target.waveAnimator = ValueAnimator.ofFloat(0.0f, 7.0f);
            target.waveAnimator.setDuration(280);
            target.waveAnimator.setInterpolator(new LinearInterpolator());
            target.waveAnimator.addUpdateListener(new SpeedAnimator$4(target));

            // Both start in the same frame with equal durations, so the tint and the fades stay in
            // step.
            target.colorAnimator.start();
            target.waveAnimator.start();
        }

    }
}
