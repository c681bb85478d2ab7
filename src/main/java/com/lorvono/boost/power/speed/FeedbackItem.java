/*
 * A settings row whose tap sends the feedback email through AdSupport, under the same label the
 * feedback recommendation uses.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;

/**
 * Sends the feedback email.
 */
public final class FeedbackItem extends SettingRowItem {
    public FeedbackItem() {
        super(R.string.a5e, SettingsActivity.class);
    }

    @Override
    void onClick(Context context) {
        AdSupport.sendFeedback(context);
    }
}
