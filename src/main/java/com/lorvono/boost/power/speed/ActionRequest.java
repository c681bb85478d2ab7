package com.lorvono.boost.power.speed;

/**
 * What a placement of package events holds: the content of that name, asked to act on a package.
 * The callback hears whether it acted.
 */
public interface ActionRequest {
    interface ActionCallback {
        void onResult(boolean handled);
    }

    String getName();

    void handleRequest(String packageName, ActionCallback callback);
}
