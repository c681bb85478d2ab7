package com.lorvono.boost.power.speed;

/**
 * Recommends the security scan again when the last one is more than a day old.
 */
public final class SecurityCardFactoryHelper extends FunctionRecommend {
    public SecurityCardFactoryHelper() {
        super("Security", SecurityDetailActivity.class, R.string.function_security);
    }

    @Override
    boolean isNeeded() {
        return ScanRecord.hasScanned(AppContext.getContext()) && System.currentTimeMillis() - ScanRecord.getLastScanTime(AppContext.getContext()) >= 86400000L;
    }
}
