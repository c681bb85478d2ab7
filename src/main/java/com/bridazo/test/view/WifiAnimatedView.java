/*
 * Draws one white ring that grows from the centre to the edge of the view's shorter side while it
 * fades out. Each startWave call runs a new 600 ms animator, stores its value from 0 to 1 as the
 * radius share, and tells the listener when the animator ends.
 */
package com.bridazo.test.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A wave that spreads out from the centre, as the Wi-Fi signal; its listener hears when a wave has
 * spread out.
 */
public class WifiAnimatedView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private OnWaveAnimationListener listener;

    public interface OnWaveAnimationListener {
        void onWaveAnimationFinish();
    }

    public WifiAnimatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 4 dp, for example 12 px at density 3.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    public void setOnWaveAnimationListener(OnWaveAnimationListener listener) {
        this.listener = listener;
    }

    /** Spreads one wave over 600 ms. */
    public void startWave() {
        ValueAnimator wave = ValueAnimator.ofFloat(0f, 1f).setDuration(600);
        wave.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                radius = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        wave.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    // Runs from onAnimationEnd, which also fires when the animator is cancelled.
                    listener.onWaveAnimationFinish();
                }
            }
        });
        wave.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Alpha falls as the ring grows: at a radius share of 0.25 it is 255 times 0.75, truncated
        // to 191, and at full size it is 0.
        paint.setAlpha((int) (255 * (1 - radius)));
        // A share of 1 reaches half the shorter side, so on a 200 by 100 view the ring ends 50 px
        // from the centre.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
