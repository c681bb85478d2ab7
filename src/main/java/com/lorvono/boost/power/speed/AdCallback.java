package com.lorvono.boost.power.speed;

/**
 * Told what happens to the content of a placement. Each host listens to what concerns it.
 */
public interface AdCallback {
    /** The user acted on the content, for example tapped the ad. */
    default void onAction(String moduleName) {
    }

    /** The content closed itself. */
    default void onClosed(String moduleName) {
    }
}
