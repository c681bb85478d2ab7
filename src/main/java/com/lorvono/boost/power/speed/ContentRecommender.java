package com.lorvono.boost.power.speed;

/**
 * Recommends content; a creator answers through the callback whether its content is valid now.
 */
public interface ContentRecommender {
    interface ValidationCallback {
        void onResult(boolean valid);
    }
}
