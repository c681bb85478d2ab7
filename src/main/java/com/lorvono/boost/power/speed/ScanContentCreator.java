package com.lorvono.boost.power.speed;

/**
 * Recommends the security scan when none was made yet, or the last one is more than a day old.
 */
public final class ScanContentCreator extends FunctionRecommend {
    public ScanContentCreator() {
        super("Scan", SecurityDetailActivity.class, R.string.function_security);
    }

    @Override
    boolean isNeeded() {
        return ScanRecord.isScanDue(AppContext.getContext());
    }
}
