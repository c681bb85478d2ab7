/*
 * Draws a white arc around the view whose sweep follows a 1.2-second animator from 0 to 360
 * degrees. When that animator ends, it refreshes the list of running apps from MemoryScanner,
 * passes a copy to the scanner's scan call, and then tells the listener. getCleanAnimator returns
 * the animator unstarted, so the caller decides when it runs.
 */
package com.bridazo.test.module.gameboost.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ihs.device.clean.memory.HSAppMemory;
import com.lorvono.boost.power.speed.MemoryScanner;

import java.util.ArrayList;
import java.util.List;

/**
 * The game boost's ball: its clean animation sweeps a ring around it, closes the apps that run in
 * the background at the end of each sweep, and then tells its listener.
 */
public class GameBoostCleanView extends View {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<HSAppMemory> apps = new ArrayList<>();
    private CleanAnimationListener listener;
    private float sweep;

    public interface CleanAnimationListener {
        void onCleanAnimationEnd();
    }

    public GameBoostCleanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        // The stroke is 8 dp converted by screen density, for example 24 px at density 3.
        ring.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
        ring.setColor(Color.WHITE);
    }

    public void setHsAppMemories(List<HSAppMemory> memories) {
        apps.clear();
        apps.addAll(memories);
    }

    public void setCleanAnimationListener(CleanAnimationListener listener) {
        this.listener = listener;
    }

    public Animator getCleanAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f).setDuration(1200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweep = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Replaces any list given earlier through setHsAppMemories with the apps found
                // running now.
                setHsAppMemories(MemoryScanner.instance.get().findRunningApps());
                // scan gets its own copy of the list, and all four callbacks are empty, so nothing
                // here waits for or reacts to the scan's result.
                MemoryScanner.instance.get().scan(new ArrayList<>(apps), new MemoryScanner.ScanListener() {
                    public void onStarted() {
                    }

                    public void onProgress(int progress, int total, HSAppMemory appMemory) {
                    }

                    public void onScanned(List<HSAppMemory> list, long memorySize) {
                    }

                    public void onError(int errorCode, String message) {
                    }
                }, null);
                // The listener is called right after scan is started, not after it reports back;
                // with no listener set, the end passes silently.
                if (listener != null) {
                    listener.onCleanAnimationEnd();
                }
            }
        });
        return animator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = ring.getStrokeWidth();
        // The oval is inset by the stroke width so the centred stroke stays inside the view, and
        // starting at -90 degrees puts the arc's start at the top, growing clockwise by sweep.
        canvas.drawArc(new RectF(inset, inset, getWidth() - inset, getHeight() - inset), -90, sweep, false, ring);
    }
}
