/*
 * Draws a filled grey disc with a colored stroked arc on top that starts at twelve o'clock and
 * sweeps counter-clockwise by an amount set through setProgress. initPaints sets density-scaled
 * sizes, onSizeChanged places the shared arc bounds inside the view, and onDraw paints both layers
 * into those bounds.
 */
package com.bridazo.test.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorvono.boost.power.speed.R;
import android.support.v4.content.ContextCompat;

public class CircleProgressView extends View {

    private RectF arcBounds = new RectF();
    private Paint backgroundPaint;
    private Paint progressPaint;
    private int inset;
    private float progressSweep;
    private float bgStrokeWidth;

    public CircleProgressView(Context context) {
        super(context);
        initPaints(context);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    public void setProgress(float progress) {
        // A negative sweep runs counter-clockwise: 0.25 gives -90 degrees, a quarter circle from
        // the top round to the left. Values below 0 or above 1 are not clamped.
        progressSweep = -360F * progress;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each side is pulled in by the inset plus half the background stroke; at density 2 that
        // is 8 + 1.2 = 9.2 px.
        float left = bgStrokeWidth / 2F;
        float right = left;
        arcBounds.set(inset + left, inset + left, w - inset - right, h - inset - right);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With useCenter true and a FILL paint this draws a solid disc, not a ring.
        canvas.drawArc(arcBounds, 0, 360, true, backgroundPaint);
        // -90 degrees is the top of the circle in Canvas arc angles.
        canvas.drawArc(arcBounds, -90, progressSweep, false, progressPaint);
    }

    private void initPaints(Context context) {
        float density = getResources().getDisplayMetrics().density;
        bgStrokeWidth = density * 1.2F;
        inset = (int) (density * 4F);
        progressSweep = 0F;
        arcBounds = new RectF();
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setStrokeWidth(bgStrokeWidth);
        backgroundPaint.setColor(0xFFD0D0D0);
        backgroundPaint.setAntiAlias(true);
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(density * 3F);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.x));
        progressPaint.setAntiAlias(true);
    }
}
