/*
 * Security entry on the main page: default icon, security title, and a click that launches the
 * scan without logging any events.
 */
package com.lorvono.boost.power.speed;

import android.app.Activity;

public final class SecurityFunctionItem implements BaseFunctionItem {
    @Override
    public final String getName() {
        return "Security";
    }

    @Override
    public final int getIconRes() {
        return R.drawable.ic_function_default;
    }

    @Override
    public final int getTitleRes() {
        return R.string.function_security;
    }

    /**
     * Clicking starts the security scan.
     */
    @Override
    public final void onFunctionClick(Activity activity) {
        ActivityLauncher.launchScan(activity);
    }
}
