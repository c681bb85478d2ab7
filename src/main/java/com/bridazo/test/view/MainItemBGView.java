/*
 * Draws a 40 degree wedge of a large gradient-filled circle centered far below the view, then
 * covers it with a white wedge of a slightly smaller circle. What stays visible is a thin curved
 * band near the top edge. onSizeChanged derives both circles from the height and rebuilds the
 * gradient; setGradient swaps the center color and redraws.
 */
package com.bridazo.test.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class MainItemBGView extends View {

    private Paint gradientPaint;
    private Paint arcPaint;
    private float centerX, centerY;
    private RectF outerArcBounds, innerArcBounds;
    /**
     * The default tint is the second entry of PipeView.SAFE_COLORS.
     */
    private int gradientColor = PipeView.SAFE_COLORS[1];

    public MainItemBGView(Context context) {
        super(context);
        initPaints();
    }

    public MainItemBGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public MainItemBGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (outerArcBounds != null && innerArcBounds != null) {
            // 250 to 290 degrees is centered on 270, straight up in Canvas angles, so both wedges
            // point at the top of the view.
            canvas.drawArc(outerArcBounds, 250, 40, true, gradientPaint);
            canvas.drawArc(innerArcBounds, 250, 40, true, arcPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radius is five times the height: a 40 px tall view gets r 200 and an inner radius of
        // 188, so the band is 12 px thick at the top.
        float r = h * 5, innerRadius = 0.94F * r;
        centerX = w / 2;
        // The center sits r + 5 below the top (205 for a 40 px view), so the outer circle's top
        // edge is at y 5.
        centerY = r + 5;

        if (outerArcBounds == null) {
            outerArcBounds = new RectF(centerX - r, 5F, centerX + r, 5F + 2 * r);
        } else {
            outerArcBounds.set(centerX - r, 5F, centerX + r, 5F + 2 * r);
        }

        if (innerArcBounds == null) {
            innerArcBounds = new RectF(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, innerRadius + centerY);
        } else {
            innerArcBounds.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, innerRadius + centerY);
        }

        updateGradient();
    }

    private void initPaints() {
        gradientPaint = new Paint();
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(0xFFFFFFFF);
    }

    public void setGradient(int color) {
        gradientColor = color;
        updateGradient();
        invalidate();
    }

    private void updateGradient() {
        // setGradient can run before the first layout; this returns until the bounds exist, and
        // onSizeChanged applies the stored color later.
        if (gradientPaint == null || outerArcBounds == null) {
            return;
        }
        int centerColor = gradientColor;
        int edgeColor = 0xFFFFFF;

        // The gradient radius equals centerY, slightly more than r. The center color holds to 70%
        // and blends into the edge color from 70% to 100%, and the visible band lies at about
        // 94-98% of that radius, inside the blend.
        RadialGradient gradient = new RadialGradient(centerX, centerY, centerY,
                new int[]{centerColor, edgeColor}, new float[]{0.7F, 1.0F}, Shader.TileMode.CLAMP);
        gradientPaint.setShader(gradient);
    }
}
