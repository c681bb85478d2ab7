/*
 * Listener that is asked to refresh its content for a given ThemedActivity.
 */
package com.lorvono.boost.power.speed;

public interface ContentChangeListener extends ContentListener {

    void onContentUpdate(ThemedActivity activity);
}
