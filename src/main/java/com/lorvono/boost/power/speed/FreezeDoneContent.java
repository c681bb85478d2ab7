/*
 * Recommendation content of type "AppLock" that opens the app-lock main screen under its label.
 */
package com.lorvono.boost.power.speed;

/**
 * Recommends the app lock.
 */
public final class FreezeDoneContent extends FunctionRecommend {
    public FreezeDoneContent() {
        super("AppLock", AppLockMainActivity.class, R.string.a5a);
    }
}
