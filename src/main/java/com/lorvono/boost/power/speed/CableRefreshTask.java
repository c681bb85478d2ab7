package com.lorvono.boost.power.speed;

/**
 * Loads the Cable express ad anew when its policy allows it.
 */
final class CableRefreshTask implements Runnable {
    @Override
    public void run() {
        if (CableAdPolicy.shouldRefresh()) {
            ExpressAdManager.getInstance().load(new String[]{"Cable"});
        }
    }
}
