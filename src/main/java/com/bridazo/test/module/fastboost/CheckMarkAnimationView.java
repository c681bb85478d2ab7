/*
 * Draws a two-stroke check mark scaled to the view's size and shows only the leading share of its
 * length given by setProgress, so stepping progress from 0 to 1 makes the mark appear to be drawn.
 * Each setProgress call stores the share and forces a redraw, and onDraw rebuilds the path from
 * the current width and height every time.
 */
package com.bridazo.test.module.fastboost;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

/**
 * A check mark that draws itself stroke by stroke.
 */
public class CheckMarkAnimationView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Path drawn = new Path();
    private float progress;

    public CheckMarkAnimationView(Context context) {
        this(context, null);
    }

    public CheckMarkAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFFFFFFFF);
    }

    /** Draws the mark up to the given share of its length, 0 to 1. */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // The stroke is a tenth of the width, so a 100-pixel view draws 10-pixel lines.
        paint.setStrokeWidth(w / 10f);
        path.reset();
        path.moveTo(w * 0.2f, h * 0.52f);
        path.lineTo(w * 0.42f, h * 0.72f);
        path.lineTo(w * 0.8f, h * 0.3f);
        PathMeasure measure = new PathMeasure(path, false);
        drawn.reset();
        // getSegment copies the first length times progress of the path into drawn; a progress of
        // 0.5 on a path 80 px long draws the first 40 px, and a progress of 0 leaves drawn empty.
        measure.getSegment(0, measure.getLength() * progress, drawn, true);
        canvas.drawPath(drawn, paint);
    }
}
