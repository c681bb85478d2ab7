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

    private String moduleName = "";

    @Override
    public void bindViewHolder(Context context, BindParams params, CardViewHolder holder) {
        moduleName = params == null || params.moduleName == null ? "" : params.moduleName;
        super.bindViewHolder(context, params, holder);
    }

    @Override
    CharSequence getSummary(Context context) {
        return context.getString(R.string.card_feature_summary, moduleName);
    }

    @Override
    CharSequence getHighlight(Context context) {
        return moduleName;
    }
}
