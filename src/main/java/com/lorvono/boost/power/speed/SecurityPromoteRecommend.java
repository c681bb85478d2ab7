/*
 * Offers another entry point for the same promotion. Availability comes from SecurityPromoteRule,
 * and each content update launches SecurityRecommendActivity and records a display in the shared
 * alert store.
 */
package com.lorvono.boost.power.speed;

import android.content.Intent;

public final class SecurityPromoteRecommend implements ContentChangeListener {
    @Override
    public boolean isAvailable() {
        return SecurityPromoteRule.isPromoteValid();
    }

    @Override
    public String getContentType() {
        return "SecurityPromote";
    }

    @Override
    public void onContentUpdate(final ThemedActivity activity) {
        // Tags the calling activity's own intent with origin Recommend before the variable is
        // reused for the launch intent.
        Intent intent = activity.getIntent();
        if (intent != null) {
            intent.putExtra("EXTRA_ORIGIN_NAME", "Recommend");
        }

        intent = new Intent(activity, SecurityRecommendActivity.class);
        activity.startActivity(intent);

        PreferenceStore alertStore = PreferenceStore.getInstance(activity, "optimizer_security_promote_alert");
        alertStore.putInt(SecurityPromoteAlert.PREF_KEY_ALERT_SHOWN_COUNT, alertStore.getInt(SecurityPromoteAlert.PREF_KEY_ALERT_SHOWN_COUNT, 0) + 1);
        alertStore.putLong(SecurityPromoteAlert.PREF_KEY_ALERT_LAST_SHOWN_TIME, System.currentTimeMillis());
    }
}
