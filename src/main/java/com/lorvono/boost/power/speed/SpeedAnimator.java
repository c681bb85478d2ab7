package com.lorvono.boost.power.speed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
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
     * state picks what happens when a wave animation finishes: 1 and 2 start different icon
     * sequences, and any other value starts none.
     */
    int state = 0;

    ValueAnimator firstAnimator;
    ValueAnimator colorAnimator;
    ValueAnimator waveAnimator;

    SpeedAnimator(Activity activity) {
        this.activity = activity;
        rootView = activity.getLayoutInflater().inflate(R.layout.lq, null);
    }
}
