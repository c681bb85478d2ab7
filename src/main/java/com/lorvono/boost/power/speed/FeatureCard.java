package com.lorvono.boost.power.speed;

import android.content.Context;

/**
 * Done-page card: The function that just finished.
 */
public final class FeatureCard extends InfoCard {
    @Override
    public String getCardName() {
        return "Feature";
    }

    @Override
    int getTitleRes() {
        return R.string.card_feature_title;
    }

    /** The function's label that the done page shows as its title; empty without one. */
    private CharSequence label = "";

    @Override
    public void bindViewHolder(Context context, BindParams params, CardViewHolder holder) {
        label = params == null || params.label == null ? "" : params.label;
        super.bindViewHolder(context, params, holder);
    }

    @Override
    CharSequence getSummary(Context context) {
        return label.length() == 0 ? context.getString(R.string.card_feature_summary_none) : context.getString(R.string.card_feature_summary, label);
    }

    @Override
    CharSequence getHighlight(Context context) {
        return label;
    }
}
