/*
 * Acts as a recommendation entry that, when bound or recommended, opens SecurityRecommendActivity
 * and records one more display. Its availability comes from SecurityPromoteRule, which reads back
 * the count and time written here to enforce the display limit and the interval.
 */
package com.lorvono.boost.power.speed;

import android.content.Intent;

public final class SecurityPromoteAlert implements RecommendContentCallback, DoneBackContent {

    /**
     * These keys are shared with SecurityPromoteRecommend and SecurityPromoteRule in the
     * optimizer_security_promote_alert store.
     */
    static final String PREF_KEY_ALERT_SHOWN_COUNT = "PREF_KEY_ALERT_SHOWN_COUNT";
    static final String PREF_KEY_ALERT_LAST_SHOWN_TIME = "PREF_KEY_ALERT_LAST_SHOWN_TIME";

    @Override
    public String getContentType() {
        return "SecurityPromote";
    }

    @Override
    public boolean isValidForPlacement(String message) {
        return SecurityPromoteRule.isPromoteValid();
    }

    @Override
    public boolean isAvailable() {
        return SecurityPromoteRule.isPromoteValid();
    }

    @Override
    public void onBind(final ThemedActivity activity) {
        Intent intent = new Intent(activity, SecurityRecommendActivity.class);
        activity.startActivity(intent);

        PreferenceStore alertStore = PreferenceStore.getInstance(activity, "optimizer_security_promote_alert");
        // The count starts from 0 when absent, and the time is stamped right after launching, so
        // the next isPromoteValid check sees this display.
        alertStore.putInt(PREF_KEY_ALERT_SHOWN_COUNT, alertStore.getInt(PREF_KEY_ALERT_SHOWN_COUNT, 0) + 1);
        alertStore.putLong(PREF_KEY_ALERT_LAST_SHOWN_TIME, System.currentTimeMillis());
    }

    @Override
    public void onRecommend(final ThemedActivity activity) {
        Intent intent = new Intent(activity, SecurityRecommendActivity.class);
        activity.startActivity(intent);

        PreferenceStore alertStore = PreferenceStore.getInstance(activity, "optimizer_security_promote_alert");
        alertStore.putInt(PREF_KEY_ALERT_SHOWN_COUNT, alertStore.getInt(PREF_KEY_ALERT_SHOWN_COUNT, 0) + 1);
        alertStore.putLong(PREF_KEY_ALERT_LAST_SHOWN_TIME, System.currentTimeMillis());
    }

}
