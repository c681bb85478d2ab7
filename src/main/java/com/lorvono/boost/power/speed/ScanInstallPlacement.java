package com.lorvono.boost.power.speed;

/**
 * Recommends the security scan of the new app.
 */
public final class ScanInstallPlacement extends FunctionRecommend {
    public ScanInstallPlacement() {
        super("Scan", SecurityDetailActivity.class, R.string.function_security);
    }
}
