/*
 * Draws one stroked circle centered in the view. On start() the circle shrinks from half the view
 * width to 31.25% of that, its stroke thins from 6 to 3 px and its alpha rises from 0 to full, all
 * over 480 ms. onMeasure fixes the radius range, the three animators write the radius, strokeWidth
 * and alphaFraction fields, and onDraw reads them. start() must come after a measure pass, because
 * the radius range is captured when the animators are first built.
 */
package com.bridazo.test.ratealert.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.lorvono.boost.power.speed.R;
import android.support.v4.content.ContextCompat;

public class FocusCircleView extends View {

    private Paint paint;
    /**
     * Built lazily on the first start() and reused afterwards, so later size changes do not change
     * the animated radius range.
     */
    private ValueAnimator radiusAnimator, strokeAnimator, alphaAnimator;
    private int viewWidth, viewHeight;
    private float minRadius, maxRadius;

    /**
     * Read by onDraw and all start at zero, so nothing visible is drawn until an animator has
     * pushed an update.
     */
    float radius;
    float strokeWidth;
    float alphaFraction;

    public FocusCircleView(Context context) {
        this(context, null);
    }

    public FocusCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ContextCompat.getColor(context, R.color.l4));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        maxRadius = viewWidth / 2F;
        // The cast truncates to whole pixels: a 160 px wide view gives maxRadius 80 and minRadius
        // 25.
        minRadius = (int) (0.3125F * maxRadius);

        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStrokeWidth(strokeWidth);
        // Paint alpha runs 0-255, so the fraction is scaled back up; 0.47 gives 119.
        paint.setAlpha((int) (alphaFraction * 255));
        // Integer division puts the center on a whole pixel; a width of 161 centers at x 80.
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, paint);
    }

    public final void start() {
        if (radiusAnimator == null) {
            radiusAnimator = ValueAnimator.ofFloat(maxRadius, minRadius);
            radiusAnimator.setDuration(480);
            radiusAnimator.setInterpolator(new DecelerateInterpolator());
            radiusAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    radius = (float) valueAnimator.getAnimatedValue();
                    invalidate();
                }
            });

            strokeAnimator = ValueAnimator.ofFloat(6, 3);
            strokeAnimator.setDuration(480);
            strokeAnimator.setInterpolator(new LinearInterpolator());
            strokeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    strokeWidth = (float) valueAnimator.getAnimatedValue();
                    invalidate();
                }
            });

            // Three evenly spaced keyframes under a linear interpolator: alpha reaches 120 at 240
            // ms and 255 at 480 ms.
            alphaAnimator = ValueAnimator.ofFloat(0, 120, 255);
            alphaAnimator.setDuration(480);
            alphaAnimator.setInterpolator(new LinearInterpolator());
            alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    alphaFraction = ((float) valueAnimator.getAnimatedValue()) / 255F;
                    invalidate();
                }
            });
        }
        // Each call restarts all three animators from their first values, so calling start()
        // mid-run snaps back to the large, invisible circle.
        radiusAnimator.start();
        strokeAnimator.start();
        alphaAnimator.start();
    }

    public final void stop() {
        if (radiusAnimator != null) {
            // end() jumps each animator to its final value and fires a last update, leaving the
            // minimum radius, a 3 px stroke and full alpha.
            radiusAnimator.end();
        }

        if (strokeAnimator != null) {
            strokeAnimator.end();
        }

        if (radiusAnimator != null) {
            alphaAnimator.end();
        }
    }
}
