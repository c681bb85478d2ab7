/*
 * Callback asked to show a recommendation in the given ThemedActivity.
 */
package com.lorvono.boost.power.speed;

public interface RecommendContentCallback extends ContentListener {
    void onRecommend(ThemedActivity themedActivity);
}
