package com.lorvono.boost.power.speed;

/**
 * Content that can tell, through the callback, whether it would show now.
 */
public interface SelfCheckable {
    interface Callback {
        void onResult(boolean shouldShow);
    }

    void reportState(Callback callback);
}
