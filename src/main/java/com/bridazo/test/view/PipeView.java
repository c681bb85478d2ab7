package com.bridazo.test.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The memory pipe of the main page: a tube filled to the share of memory in use, coloured by its
 * band (safe up to 60 %, warning up to 80 %, danger above). The texts and the item background
 * beside it follow the level shown.
 */
public class PipeView extends View {
    public static final int[] SAFE_COLORS = {0xFF2DC6FF, 0xFF1E88E5};
    public static final int[] WARNING_COLORS = {0xFFFFC94D, 0xFFFB8C00};
    public static final int[] DANGER_COLORS = {0xFFFF7A6E, 0xFFE53935};
    public boolean isAnimating;
    public ImageView buttonAndPipeImageView;
    private ImageView buttonBgImageView;
    private TextView percentTextView;
    private TextView stateTextView;
    private MainItemBGView itemBgView;
    private int level;
    private final Paint tubePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public PipeView(Context context) {
        super(context);
        tubePaint.setColor(0xFFE0E0E0);
    }

    public PipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tubePaint.setColor(0xFFE0E0E0);
    }

    public int getSafePercent() {
        return 60;
    }

    public int getDangerPercent() {
        return 80;
    }

    /** The two colours of the band that the level falls in. */
    public int[] colorsOf(int percent) {
        return percent <= getSafePercent() ? SAFE_COLORS : percent <= getDangerPercent() ? WARNING_COLORS : DANGER_COLORS;
    }

    public void setPercentTextView(TextView view) {
        percentTextView = view;
    }

    public void setStateTextView(TextView view) {
        stateTextView = view;
    }

    public void setButtonAndPipeImageView(ImageView view) {
        buttonAndPipeImageView = view;
    }

    public void setButtonBgImageView(ImageView view) {
        buttonBgImageView = view;
    }

    public void setItemBgView(MainItemBGView view) {
        itemBgView = view;
    }

    public int getPercent() {
        return level;
    }

    /** Shows the level, 0 to 100, in the tube, the percent text and the item background. */
    public void setPercent(int percent) {
        level = Math.max(0, Math.min(100, percent));
        int[] colors = colorsOf(level);
        fillPaint.setColor(colors[1]);
        if (percentTextView != null) {
            percentTextView.setText(level + "%");
            percentTextView.setTextColor(colors[1]);
        }
        if (itemBgView != null) {
            itemBgView.setGradient(colors[1]);
        }
        if (buttonBgImageView != null) {
            buttonBgImageView.setColorFilter(colors[0]);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getWidth() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, tubePaint);
        rect.top = getHeight() * (100 - level) / 100f;
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
    }

    /**
     * Moves the pipe's level with the fill animation, never past the memory level it fills to.
     */
    public static final class FillUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final PipeView pipe;
        private final int percent;

        public FillUpdateListener(PipeView pipe, int percent) {
            this.pipe = pipe;
            this.percent = percent;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            pipe.setPercent(Math.min((Integer) animation.getAnimatedValue(), percent));
        }
    }

    /**
     * Lets the pipe animate again once its fill animation has ended.
     */
    public static final class FillEndListener extends AnimatorListenerAdapter {
        private final PipeView pipe;

        public FillEndListener(PipeView pipe) {
            this.pipe = pipe;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            pipe.isAnimating = false;
        }
    }
}
