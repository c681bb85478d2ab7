package com.lorvono.boost.power.speed;

/**
 * Recommends the app lock while it is off.
 */
public final class AppLockAlarm extends FunctionRecommend {
    public AppLockAlarm() {
        super("AppLock", AppLockMainActivity.class, R.string.a5a);
    }

    @Override
    boolean isNeeded() {
        return !AppLockManager.getInstance().lockEnabled.get();
    }
}
