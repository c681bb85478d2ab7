package com.lorvono.boost.power.speed;

/**
 * After an install, while real-time protection is on: the security scan of the apps, the new one
 * among them ("AppSecurityInspection").
 */
public final class ScanInstallPlacement extends FunctionRecommend {
    public ScanInstallPlacement() {
        super("AppSecurityInspection", SecurityDetailActivity.class, R.string.function_security);
    }

    @Override
    boolean isNeeded() {
        return ScanRecord.isRealTimeProtectionEnabled(AppContext.getContext());
    }
}
