package com.lorvono.boost.power.speed;

import android.app.Activity;

/**
 * Opens a content page in place of the done page when a function finishes.
 */
public interface ContentRouter {
    String getName();

    void route(Activity activity, String moduleName, String origin, String toolbarTitle, CharSequence labelTitle, CharSequence labelSubtitle);
}
