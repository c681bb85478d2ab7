package com.lorvono.boost.power.speed;

import android.content.Context;

/**
 * Opens the app lock; the value tells whether it is on.
 */
public final class LockSettingItem extends SettingRowItem {
    public LockSettingItem() {
        super(R.string.a5a, AppLockMainActivity.class);
    }

    @Override
    String getValue(Context context) {
        return context.getString(AppLockManager.getInstance().lockEnabled.get() ? R.string.a4z : R.string.a53);
    }
}
