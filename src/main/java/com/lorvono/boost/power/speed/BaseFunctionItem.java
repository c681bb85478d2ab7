/*
 * Contract for one main-page function: key name, icon, title and click action.
 */
package com.lorvono.boost.power.speed;

import android.app.Activity;

public interface BaseFunctionItem {
    String getName();

    int getIconRes();

    int getTitleRes();

    void onFunctionClick(Activity activity);
}
