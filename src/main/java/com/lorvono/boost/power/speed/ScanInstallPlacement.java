package com.lorvono.boost.power.speed;

/**
 * After an install: the security scan of the apps, the new one among them ("AppSecurityInspection").
 */
public final class ScanInstallPlacement extends FunctionRecommend {
    public ScanInstallPlacement() {
        super("AppSecurityInspection", SecurityDetailActivity.class, R.string.function_security);
    }
}
