package com.lorvono.boost.power.speed;

/**
 * A request that a placement hands to its handlers.
 */
public interface ActionRequest {
    interface ActionCallback {
        void onResult(boolean handled);
    }
}
