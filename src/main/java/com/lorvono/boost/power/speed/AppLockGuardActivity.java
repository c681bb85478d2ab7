/*
 * Base activity that asks for the app-lock unlock screen whenever it comes to the foreground in a
 * task that has not been unlocked. onStart launches AppLockUnlockActivity for a result.
 * onActivityResult records the current task id as unlocked on success, or finishes this activity
 * on cancel. The static lastUnlockedId is shared by every subclass instance, so one unlock covers
 * all guarded activities in the same task.
 */
package com.lorvono.boost.power.speed;

import android.annotation.SuppressLint;
import android.content.Intent;

@SuppressLint("Registered")
public class AppLockGuardActivity extends ThemedActivity {
    private static final int REQUEST_CODE_UNLOCK_SECURITY_VERIFICATION = 6635;

    /**
     * -1 means no task is unlocked yet; setLastUnlockedId lets other code mark a task as unlocked.
     */
    private static int lastUnlockedId = -1;

    /**
     * Lets a subclass skip the unlock prompt once: the next onStart clears it and marks the
     * current task as unlocked instead.
     */
    protected boolean skipNextCheck;
    protected boolean waitingForUnlock;
    protected boolean isForeground;
    protected boolean lockEnabled = true;

    public static void setLastUnlockedId(int id) {
        lastUnlockedId = id;
    }

    @Override
    public void onStart() {
        super.onStart();
        isForeground = true;
        if (lockEnabled && (CurrentTaskProvider.getCurrentTaskId() != lastUnlockedId) && AppLockUtil.isLockAvailable() && !AccessStateChecker.isSettingPassword()) {
            if (skipNextCheck) {
                skipNextCheck = false;
                lastUnlockedId = CurrentTaskProvider.getCurrentTaskId();
            } else {
                Intent intent = new Intent(AppLockGuardActivity.this, AppLockUnlockActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Copies the two launch-context flags onto the unlock intent, so the unlock screen
                // knows how this activity was opened.
                if (getIntent().getBooleanExtra("INTENT_EXTRA_LAUNCH_FROM_FLOAT_WINDOW", false)) {
                    intent.putExtra("INTENT_EXTRA_LAUNCH_FROM_FLOAT_WINDOW", true);
                }
                if (getIntent().getBooleanExtra("INTENT_EXTRA_POP_FORGET_PASSWORD_HINT_DIALOG", false)) {
                    intent.putExtra("INTENT_EXTRA_POP_FORGET_PASSWORD_HINT_DIALOG", true);
                }
                startActivityForResult(intent, REQUEST_CODE_UNLOCK_SECURITY_VERIFICATION);
                waitingForUnlock = true;
                Analytics.logEvent("AppLock_PageUnlock_OnMAX_Viewed");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_UNLOCK_SECURITY_VERIFICATION) {
            if (resultCode == RESULT_OK) {
                lastUnlockedId = CurrentTaskProvider.getCurrentTaskId();
                waitingForUnlock = false;
            } else if (resultCode == RESULT_CANCELED) {
                // Backing out of the unlock screen closes this guarded activity rather than
                // leaving it shown without an unlock.
                finish();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isForeground = false;
        waitingForUnlock = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
