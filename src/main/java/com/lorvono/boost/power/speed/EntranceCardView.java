/*
 * Inflates the entrance layout and keeps the check mark and the labels, which stay hidden until
 * show fades them in. The caller sets the listener, which hears onReady on the next frame, runs
 * startAnimation to grow the check, and then calls show. release drops the listener and cancels
 * the fade.
 */
package com.lorvono.boost.power.speed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The entrance of a report page: a check mark that grows in, then the function's result fading in
 * under it.
 */
public class EntranceCardView extends FrameLayout implements EntranceCard {
    private final View check;
    private final View labels;
    private EntranceListener listener;
    private Animator running;

    public EntranceCardView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.entrance_card, this);
        check = findViewById(R.id.entrance_check);
        labels = findViewById(R.id.entrance_labels);
        // The labels start invisible, so they appear only once show fades them in.
        labels.setAlpha(0f);
    }

    @Override
    public void setLabelTitle(CharSequence title) {
        ((TextView) findViewById(R.id.entrance_title)).setText(title);
    }

    @Override
    public void setLabelSubtitle(CharSequence subtitle) {
        ((TextView) findViewById(R.id.entrance_subtitle)).setText(subtitle);
    }

    /** The card is ready as soon as it is made; the listener hears so on the next frame. */
    @Override
    public void setEntranceListener(final EntranceListener listener) {
        this.listener = listener;
        // The runnable reads the field at run time, not the parameter, so a release before the
        // frame suppresses onReady.
        post(new Runnable() {
            @Override
            public void run() {
                if (EntranceCardView.this.listener != null) {
                    EntranceCardView.this.listener.onReady();
                }
            }
        });
    }

    @Override
    public void show() {
        // Only the fade is kept in running, so release can cancel it; the check's growth is not
        // kept.
        running = ObjectAnimator.ofFloat(labels, View.ALPHA, 0f, 1f).setDuration(300);
        running.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // cancel also fires onAnimationEnd, and release clears the listener first, so a
                // cancelled fade gives no onShown.
                if (listener != null) {
                    listener.onShown();
                }
            }
        });
        running.start();
    }

    @Override
    public void startAnimation() {
        AnimatorSet grow = new AnimatorSet();
        grow.playTogether(ObjectAnimator.ofFloat(check, View.SCALE_X, 0f, 1f), ObjectAnimator.ofFloat(check, View.SCALE_Y, 0f, 1f));
        // Both axes scale from 0 to 1 together over 400 ms.
        grow.setDuration(400).start();
    }

    @Override
    public View getEntranceView() {
        return this;
    }

    @Override
    public void release() {
        listener = null;
        if (running != null) {
            running.cancel();
        }
    }
}
