/*
 * Shows three dots that pulse in turn while the monitor's scan runs. The constructor inflates the
 * layout and adds it to the given frame at once. startAnimation starts an endless 880 ms loop
 * whose update listener sets each dot's alpha, and stopAnimation cancels that loop.
 */
package com.lorvono.boost.power.speed;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

final class WifiScanAnimator {

  private View rootView;
  private ValueAnimator pulseAnimator;

  WifiScanAnimator(Context context, FrameLayout wifiAnim) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    rootView = inflater.inflate(R.layout.lp, null);
    wifiAnim.addView(rootView);
  }

  @SuppressLint("WrongConstant")
  final void startAnimation() {

    final ImageView dotOne = (ImageView) rootView.findViewById(R.id.yk);
    final ImageView dotTwo = (ImageView) rootView.findViewById(R.id.yl);
    final ImageView dotThree = (ImageView) rootView.findViewById(R.id.ym);

    // The range 0 to 22 over 880 ms gives 40 ms per unit, and the loop restarts from 0 until
    // stopAnimation is called.
    pulseAnimator = ValueAnimator.ofFloat(0.0f, 22.0f);
    pulseAnimator.setInterpolator(new LinearInterpolator());
    pulseAnimator.setDuration(880);
    pulseAnimator.setRepeatMode(ValueAnimator.RESTART);
    pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);

    // Fades the three dots in and out one after another.
    pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (Float) valueAnimator.getAnimatedValue();

        // Each dot rises from alpha 0.2 to 0.7 over three units and falls back over three more.
        // Dot two starts five units after dot one, and dot three ten units after. For example,
        // value 1.5 gives dot one (1.5 × 0.5 / 3) + 0.2 = 0.45. From 16 to 22 no dot changes,
        // which leaves a 240 ms pause before the loop restarts.
        if (value > 0.0f && value <= 3.0f) {
          dotOne.setAlpha((value - 0.0f) * 0.5f / 3.0f + 0.2f);
        } else if (value > 3.0f && value <= 6.0f) {
          dotOne.setAlpha((6.0f - value) * 0.5f / 3.0f + 0.2f);
        }
        if (value > 5.0f && value <= 8.0f) {
          dotTwo.setAlpha((value - 5.0f) * 0.5f / 3.0f + 0.2f);
        } else if (value > 8.0f && value <= 11.0f) {
          dotTwo.setAlpha((11.0f - value) * 0.5f / 3.0f + 0.2f);
        }
        if (value > 10.0f && value <= 13.0f) {
          dotThree.setAlpha((value - 10.0f) * 0.5f / 3.0f + 0.2f);
        } else if (value > 13.0f && value <= 16.0f) {
          dotThree.setAlpha((16.0f - value) * 0.5f / 3.0f + 0.2f);
        }
      }
    } );


    pulseAnimator.start();
  }

  final void stopAnimation() {
    // The null check lets stopAnimation run before startAnimation without effect.
    if (pulseAnimator != null) {
      pulseAnimator.cancel();
      pulseAnimator.removeAllUpdateListeners();
    }
  }
}
