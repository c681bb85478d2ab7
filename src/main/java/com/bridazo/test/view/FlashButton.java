/*
 * Button that, once startFlash is called, repeatedly sweeps a flash image from left to right
 * across itself, clipped to the button's rectangle. onSizeChanged scales the image to the button
 * height and builds a full-size opaque alpha mask. The animator moves flashOffset, and onDraw
 * composites image and mask in an offscreen layer. Touch state picks the blend mode for each new
 * sweep, and clearing running stops the animator at its next repeat.
 */
package com.bridazo.test.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Handler;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import com.lorvono.boost.power.speed.BitmapUtils;
import com.lorvono.boost.power.speed.R;

public class FlashButton extends AppCompatButton {

    private Paint maskPaint;
    private Bitmap maskBitmap;
    private Bitmap flashBitmap;
    /**
     * Horizontal draw position of the flash image; it starts one image width left of the view so
     * the sweep begins fully off-screen.
     */
    private float flashOffset;
    /**
     * Total horizontal travel, the image width twice plus the view width; it stays zero until a
     * valid onSizeChanged has run.
     */
    private float flashRange;
    /**
     * -1 equals ValueAnimator.INFINITE, so by default the sweep repeats forever.
     */
    private int repeatCount = -1;
    /**
     * Public so callers can clear it: onDraw stops drawing the flash at once, and the animator
     * notices only at its next repeat.
     */
    public boolean running;
    private boolean pressed;
    private PorterDuffXfermode xfermode;

    public FlashButton(Context context) {
        super(context);
        initView(context);
    }

    public FlashButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FlashButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        flashBitmap = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.a0c));
        flashOffset = -flashBitmap.getWidth();

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(0xffffffff);
    }

    public final void startFlash() {
        // Keeps a second animator from being stacked on one that is already running.
        if (!running) {
            running = true;
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = animation.getAnimatedFraction();
                    // Only the first part of each 1450 ms cycle moves the flash. Since 0.310344828
                    // × 3.222222222 ≈ 1, the offset goes from -imageWidth to -imageWidth +
                    // flashRange in about 450 ms, and the image then stays off to the right for
                    // the rest of the cycle.
                    if (fraction < 0.310344828F) {
                        flashOffset = -flashBitmap.getWidth() +
                                (fraction * flashRange * 3.222222222F);
                        invalidate();
                    }
                }
            });

            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationRepeat(final Animator animation) {
                    if (!running) {
                        // The cancel is posted through a Handler bound to the calling thread's
                        // looper, so it runs after this repeat callback has returned.
                        new Handler().post(new Runnable() {
                            @Override
                            public final void run() {
                                animation.cancel();
                            }
                        });
                    } else {
                        // The blend mode is chosen once per cycle. CLEAR while pressed wipes the
                        // layer so no flash shows; SRC_IN draws the white mask only where the
                        // flash image has alpha.
                        xfermode = new PorterDuffXfermode(pressed ? PorterDuff.Mode.CLEAR : PorterDuff.Mode.SRC_IN);
                    }
                }
            });
            valueAnimator.setRepeatCount(repeatCount);
            valueAnimator.setRepeatMode(ValueAnimator.RESTART);
            valueAnimator.setDuration(1450).setInterpolator(new LinearInterpolator());
            valueAnimator.start();
        }
    }

    public void setRepeatCount(int count) {
        this.repeatCount = count;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Out-of-range sizes (over screen width, or over 100 dp tall) are ignored and keep the
        // previous bitmaps. If no valid size was ever seen, maskBitmap stays null and onDraw draws
        // no flash.
        if (w <= 0 || h <= 0 || w > BitmapUtils.getScreenWidth(getContext())
                || h > BitmapUtils.dpToPx(getContext(), 100)) {
            return;
        }

        // A 40 px tall image on a 120 px button gives ratio 3, so the image is scaled to three
        // times its width; ratios above 5 are rejected.
        float ratio = (float) h / flashBitmap.getHeight();
        if (ratio > 5F) {
            return;
        }
        flashBitmap = BitmapUtils.scaleBitmap(flashBitmap, (int) (ratio * flashBitmap.getWidth()), h);
        // A 60 px wide scaled image on a 300 px button gives a travel of 420 px.
        flashRange = flashBitmap.getWidth() * 2 + w;

        // ALPHA_8 stores only alpha; the white fill below makes every pixel fully opaque.
        maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8);

        Canvas bitmapCanvas = new Canvas(maskBitmap);
        bitmapCanvas.drawRect(new RectF(0, 0, w, h), maskPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                pressed = false;
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (maskBitmap != null && running) {
            // The offscreen layer limits the blend mode to the flash image drawn into it, leaving
            // the button already drawn by super.onDraw untouched.
            int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), maskPaint, Canvas.ALL_SAVE_FLAG);

            canvas.drawBitmap(flashBitmap, flashOffset, 0, maskPaint);
            maskPaint.setXfermode(xfermode);
            canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
            // The shared paint is reset so the next frame's first bitmap is drawn with plain
            // source-over.
            maskPaint.setXfermode(null);

            canvas.restoreToCount(saveCount);
        }
    }
}
