package com.lorvono.boost.power.speed;

/**
 * Recommends the settings, where the feedback row is.
 */
public final class FeedbackRecommend extends FunctionRecommend {
    public FeedbackRecommend() {
        super("Feedback", SettingsActivity.class, R.string.a5e);
    }
}
