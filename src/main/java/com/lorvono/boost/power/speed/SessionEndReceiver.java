/*
 * On a broadcast whose action is the session-start string, clears the scan-pending and
 * prompt-shown flags in the scan record; any other action only logs.
 */
package com.lorvono.boost.power.speed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SessionEndReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log("SessionEndReceiver", "onReceive");
        // The action is compared against a fixed string, so the receiver reacts only to session
        // start and ignores other broadcasts it may receive.
        if (intent.getAction().equals("hs.app.session.SESSION_START")) {
            ScanRecord.setScanPending(AppContext.getContext(), false);
            ScanRecord.setPromptShown(AppContext.getContext(), false);
        }
    }
}
