package com.lorvono.boost.power.speed;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

/**
 * Whether the user is using the phone now: its screen is on and unlocked.
 */
public final class UserActivityStatus {
    private UserActivityStatus() {
    }

    public static boolean isActive() {
        Context context = AppContext.getContext();
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return power.isInteractive() && !keyguard.isKeyguardLocked();
    }
}
