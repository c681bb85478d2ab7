/*
 * Memory boost entry on the main page: default icon, memory boost title, and a click that starts
 * the boost directly without logging any events.
 */
package com.lorvono.boost.power.speed;

import android.app.Activity;

public final class MemoryBoostFunctionItem implements BaseFunctionItem {
    @Override
    public final String getName() {
        return "MemoryBoost";
    }

    @Override
    public final int getIconRes() {
        return R.drawable.ic_function_default;
    }

    @Override
    public final int getTitleRes() {
        return R.string.function_memory_boost;
    }

    /**
     * Clicking starts the memory boost.
     */
    @Override
    public final void onFunctionClick(Activity activity) {
        FunctionLauncher.startMemoryBoost(activity);
    }
}
