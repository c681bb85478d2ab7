/*
 * Drives the main-page pipe gauge that shows memory usage. initViews hides the default content,
 * shows the item background and wires the percent, state, button and background views into the
 * PipeView. refreshPercent sets the gauge value directly, while startAnimation fills it with an
 * animator after a short delay. Both of those read pipeView, so initViews must run first.
 */
package com.lorvono.boost.power.speed;

import android.animation.ValueAnimator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridazo.test.main.function.MainFunctionGenerator;
import com.bridazo.test.view.MainItemBGView;
import com.bridazo.test.view.PipeView;

public final class PipeFunctionGenerator implements MainFunctionGenerator.Generator {
    private MainPageHost host;
    private MainItemBGView itemBgView;
    /**
     * Null until initViews runs; the delayed runnable in startAnimation reads it through the outer
     * instance.
     */
    PipeView pipeView;

    public PipeFunctionGenerator(MainPageHost host) {
        this.host = host;
    }

    @Override
    public final void initViews() {
        // The item background replaces the default content.
        host.findViewById(R.id.main_default_content).setVisibility(View.GONE);
        host.findViewById(R.id.main_default_bg).setVisibility(View.GONE);
        host.findViewById(R.id.main_item_bg).setVisibility(View.VISIBLE);
        ((RelativeLayout) host.findViewById(R.id.main_buttons_container)).setBackgroundColor(-1);
        TextView percentTextView = (TextView) host.findViewById(R.id.pipe_percent_text);
        TextView stateTextView = (TextView) host.findViewById(R.id.pipe_state_text);
        // The state label is chosen once here and is not updated by refreshPercent.
        if (MemoryBoostSession.isBoosted()) {
            stateTextView.setText(R.string.pipe_state_boosted);
        } else {
            stateTextView.setText(R.string.pipe_state_normal);
        }

        ImageView buttonImageView = (ImageView) host.findViewById(R.id.pipe_button_image);
        ImageView buttonBgImageView = (ImageView) host.findViewById(R.id.pipe_button_bg_image);
        itemBgView = (MainItemBGView) host.findViewById(R.id.main_item_bg);
        pipeView = (PipeView) host.findViewById(R.id.pipe_view);
        pipeView.setPercentTextView(percentTextView);
        pipeView.setStateTextView(stateTextView);
        pipeView.setButtonAndPipeImageView(buttonImageView);
        pipeView.setButtonBgImageView(buttonBgImageView);
        pipeView.setItemBgView(itemBgView);
    }

    @Override
    public final void refreshPercent() {
        // Used percent is 100 minus the truncated free share. Example: 1.2 GB free of 4 GB gives
        // 30, so the level is 70.
        int memoryLevel = 100 - (int) ((float) MemoryInfo.getAvailableMemory() * 100.0F / (float) MemoryInfo.getTotalMemory());
        pipeView.setPercent(memoryLevel);
    }

    @Override
    public final void startAnimation() {
        // Runs after 200 ms on the view's message queue, and reads memory again at that time
        // instead of reusing refreshPercent's value.
        pipeView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int percent = 100 - (int) ((float) MemoryInfo.getAvailableMemory() * 100.0F / (float) MemoryInfo.getTotalMemory());
                PipeView pipe = PipeFunctionGenerator.this.pipeView;
                // A fill already marked as running makes this run do nothing.
                if (!pipe.isAnimating) {
                    pipe.isAnimating = true;
                    int safePercent = pipe.getSafePercent();
                    int dangerPercent = pipe.getDangerPercent();
                    int pipeImageRes;
                    ValueAnimator animator;
                    // The pipe image and keyframes depend on the band the usage falls in. Example:
                    // with safe 40 and danger 80, a value of 30 gets the safe image and a single
                    // target value. A value of 60 steps through 0, 40 and 80, and 90 steps through
                    // 0, 40, 80 and 100.
                    if (percent <= safePercent) {
                        pipeImageRes = R.drawable.pipe_safe;
                        animator = ValueAnimator.ofInt(percent);
                    } else if (percent <= dangerPercent) {
                        pipeImageRes = R.drawable.pipe_warning;
                        animator = ValueAnimator.ofInt(0, safePercent, dangerPercent);
                    } else {
                        pipeImageRes = R.drawable.pipe_danger;
                        animator = ValueAnimator.ofInt(0, safePercent, dangerPercent, 100);
                    }
                    pipe.buttonAndPipeImageView.setImageResource(pipeImageRes);
                    animator.addUpdateListener(new PipeView.FillUpdateListener(pipe, percent));
                    animator.addListener(new PipeView.FillEndListener(pipe));
                    // The duration scales with usage: 70 percent gives 70 * 1600 / 100 = 1120 ms,
                    // so a full gauge takes 1600 ms.
                    animator.setDuration((long) (percent * 1600L / 100.0F));
                    animator.setInterpolator(new LinearOutSlowInInterpolator());
                    animator.start();
                }
            }
        }, 200L);
    }
}
