/*
 * Handler asked through a callback whether to act on a package being left, then told to act.
 */
package com.lorvono.boost.power.speed;

public interface AppExitHandler extends AdViewBase {

    public interface ExitCallback {
        void onResult(boolean shouldExit);
    }

    void exit();

    void checkAndExit(String packageName, ExitCallback callback);
}
