/*
 * Counts incoming calls. Holder creates the single instance lazily under its lock, and the
 * constructor registers it for phone-state broadcasts. Each broadcast that reports ringing while
 * the call assistant is enabled adds one to a stored count.
 */
package com.lorvono.boost.power.speed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

/**
 * The call assistant in the work process: it follows the phone's calls while the assistant is on
 * and counts the incoming ones.
 */
public final class AssistantManager extends BroadcastReceiver {
    public static final class Holder {
        private static AssistantManager instance;

        public static synchronized AssistantManager getInstance() {
            if (instance == null) {
                instance = new AssistantManager(AppContext.getContext());
            }
            return instance;
        }
    }

    private AssistantManager(Context context) {
        context.registerReceiver(this, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Off-hook or idle states, and every broadcast while the assistant is off, leave the count
        // unchanged.
        if (ChargingProtectionHelper.isCallAssistantEnabled(context)
                && TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
            PreferenceStore store = PreferenceStore.getInstance(context, "optimizer_call_assistant");
            // The count reads as 0 when none is stored yet, so the first ringing call stores 1.
            store.putInt("PREF_KEY_INCOMING_CALLS", store.getInt("PREF_KEY_INCOMING_CALLS", 0) + 1);
        }
    }
}
