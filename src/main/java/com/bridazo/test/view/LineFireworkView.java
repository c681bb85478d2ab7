/*
 * Plays a one-shot burst of twelve radial line groups around the view's center. The lines are
 * drawn into an offscreen bitmap and shown only through a thick ring whose paint samples that
 * bitmap. onSizeChanged allocates the bitmap, canvas and shader and sets the starting radii. Each
 * frame clears and redraws the lines farther out, then moves the ring's outer edge out, and in the
 * last quarter its inner edge too, so the visible band widens and then closes. Nothing shows until
 * the view has a size and startAnimation has been called, and animating blocks overlapping runs.
 */
package com.bridazo.test.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.lorvono.boost.power.speed.R;

public class LineFireworkView extends View {

    private Paint linePaint, ringPaint, clearPaint;

    /**
     * Wraps the view-sized offscreen bitmap; once set on ringPaint, the ring shows the line pixels
     * at matching view coordinates.
     */
    private BitmapShader shader;
    private Canvas bitmapCanvas;

    /**
     * How far out the lines start, as a fraction of half the width from the center: 0.5 on a 200
     * px view gives centerX 150 and innerRadius 50.
     */
    private float centerRatio;
    private float innerRadius;
    private float outerRadius;
    private float travelDistance;
    private float dash1Length;
    private float dash2Length;
    private float gapLength;
    private float sinAngle, cosAngle;
    private float centerX;
    /**
     * Set by startAnimation and cleared when the animator ends; onDraw draws only while it is
     * true.
     */
    boolean animating;
    private RectF ringBounds;

    public LineFireworkView(Context context) {
        super(context);
        linePaint = new Paint();
        ringPaint = new Paint();
        clearPaint = new Paint();
        ringBounds = new RectF();
        initFromAttributes(context, null);
    }

    public LineFireworkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint = new Paint();
        ringPaint = new Paint();
        clearPaint = new Paint();
        ringBounds = new RectF();
        initFromAttributes(context, attrs);
    }

    public LineFireworkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint = new Paint();
        ringPaint = new Paint();
        clearPaint = new Paint();
        ringBounds = new RectF();
        initFromAttributes(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (w <= 0 || h <= 0) {
            return;
        }
        centerX = (1F + centerRatio) * w / 2F;
        innerRadius = centerX - w / 2F;
        // With the density-2 defaults the dash pattern is 20 + 10 + 16 = 46 px, so an innerRadius
        // of 50 gives an outerRadius of 96.
        outerRadius = innerRadius + dash1Length + gapLength + dash2Length;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
        // MIRROR tiling applies only outside the bitmap, which already covers the whole view.
        shader = new BitmapShader(bitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animating && bitmapCanvas != null) {
            float avgRadius = (innerRadius + outerRadius) / 2F;
            // Stroking at the mean radius, with a width equal to the band, covers exactly
            // innerRadius to outerRadius.
            ringBounds.set(getWidth() / 2F - avgRadius, getHeight() / 2 - avgRadius, getWidth() / 2F + avgRadius, getHeight() / 2F + avgRadius);
            ringPaint.setStrokeWidth(outerRadius - innerRadius);
            canvas.drawArc(ringBounds, 0, 360, false, ringPaint);
        }
    }

    public final void startAnimation(long delay) {
        if (animating) {
            return;
        }

        animating = true;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1F);
        valueAnimator.setInterpolator(new FastOutSlowInInterpolator());
        valueAnimator.setStartDelay(delay);
        valueAnimator.setDuration(760);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
            private DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                {
                    if (bitmapCanvas != null) {
                        bitmapCanvas.drawPaint(clearPaint);
                        // The dash pair slides outward: at value 0 it starts one full pattern
                        // length before centerX, and at value 1 line1Start is centerX +
                        // travelDistance - 2.
                        float startPadding = centerX - (dash1Length + gapLength + dash2Length) * (1F - value);
                        float line1Start = startPadding + (travelDistance - 2) * value;
                        float line1Stop = line1Start + dash1Length;
                        float line2Start = line1Stop + gapLength;
                        float line2Stop = line2Start + dash2Length;
                        float y = (float) getHeight() / 2;
                        // A third, slanted segment runs from outRadius to outRadius +
                        // travelDistance. Those lengths are measured from x 0, and subtracting
                        // half the width turns them into distances from the center before the
                        // fixed angle is applied.
                        float outRadius = centerX + dash1Length + gapLength + dash2Length;
                        float startX = (outRadius - (float) getWidth() / 2F) * cosAngle + (float) getWidth() / 2F;
                        float startY = (float) getHeight() / 2 - (outRadius - (float) getWidth() / 2F) * sinAngle;
                        float stopX = (outRadius + travelDistance - (float) getWidth() / 2F) * cosAngle + (float) getWidth() / 2F;
                        float stopY = (float) getHeight() / 2 - (outRadius + travelDistance - (float) getWidth() / 2F) * sinAngle;
                        // Twelve copies at 30 degree steps fill the full circle.
                        for (int i = 0; i < 12; i++) {
                            bitmapCanvas.save();
                            bitmapCanvas.rotate(30 * i, (float) getWidth() / 2F, (float) getHeight() / 2);
                            bitmapCanvas.drawLine(line1Start, y, line1Stop, y, linePaint);
                            bitmapCanvas.drawLine(line2Start, y, line2Stop, y, linePaint);
                            bitmapCanvas.drawLine(startX, startY, stopX, stopY, linePaint);
                            bitmapCanvas.restore();
                        }
                        // From here the ring paint samples the bitmap that was just redrawn.
                        ringPaint.setShader(shader);
                    }
                }

                float travelLength = dash1Length + gapLength + dash2Length + travelDistance;
                // innerRadius holds its start value for the first 75% of the run, then accelerates
                // outward by the whole travel length over the last 25%; 4 × (value - 0.75) maps
                // 0.75..1 onto 0..1. outerRadius decelerates outward over the whole run. At value
                // 1 both equal centerX + travelLength - w/2, so the band closes to zero width.
                innerRadius = value < 0.75F ? centerX - (float) getWidth() / 2F :
                        (centerX + travelLength * accelerateInterpolator.getInterpolation(4F * (value - 0.75F))
                                - (float) getWidth() / 2F);

                outerRadius = centerX + travelLength * decelerateInterpolator.getInterpolation(value) - (float) getWidth() / 2F;
                invalidate();
            }
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }
        });
        valueAnimator.start();
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        float density = context.getResources().getDisplayMetrics().density;
        float strokeWidth = 1.2F * density;

        if (attrs == null) {
            centerRatio = 0.5F;
            travelDistance = 10 * density;
            dash1Length = 10 * density;
            dash2Length = 8 * density;
            gapLength = 5 * density;
        } else {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineFireworkView);
            // Indices are positions in the LineFireworkView styleable array. Dimensions read here
            // are whole pixels, unlike the float defaults used when attrs is null.
            strokeWidth = typedArray.getDimensionPixelSize(4, (int) strokeWidth);

            centerRatio = typedArray.getFloat(5, 0.5F);
            travelDistance = typedArray.getDimensionPixelSize(1, (int) (10 * density));
            dash1Length = typedArray.getDimensionPixelSize(2, (int) (10 * density));
            dash2Length = typedArray.getDimensionPixelSize(3, (int) (8 * density));
            gapLength = typedArray.getDimensionPixelSize(0, (int) (5 * density));
            typedArray.recycle();
        }

        // Fixed angle for the slanted segment, shared by all twelve copies.
        sinAngle = (float) Math.sin(0.2617993877991494);
        cosAngle = (float) Math.cos(0.2617993877991494);

        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setColor(0xfffff600);

        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        // Opaque so the shader is drawn at full alpha; with a shader set, the paint's RGB is
        // replaced by the shader's colors.
        ringPaint.setColor(0xff000000);

        clearPaint.setAntiAlias(true);
        // CLEAR wipes the whole bitmap to transparent at the start of each frame's redraw.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public interface FireworkListener {

    }
}
