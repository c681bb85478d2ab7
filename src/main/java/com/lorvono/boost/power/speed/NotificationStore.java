/*
 * Process-wide holder of the strings queued for the security-report notification.
 * SecurityReportRule appends to pendingItems and hands the whole list to SecurityNotifier. A
 * broadcast of the cancel action, sent when the notification is dismissed or the report screen
 * opens, empties the list.
 */
package com.lorvono.boost.power.speed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NotificationStore {
    private static volatile NotificationStore instance;

    /**
     * Copy-on-write, so iterating the list handed to the notifier does not fail if the receiver
     * clears it meanwhile.
     */
    List<CharSequence> pendingItems = new CopyOnWriteArrayList<>();

    private BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if ("ACTION_CANCEL_SECURITY_REPORT_NOTIFICATION".equals(intent.getAction())) {
                pendingItems.clear();
            }
        }
    };

    NotificationStore() {
        AppContext.get().registerReceiver(cancelReceiver, new IntentFilter
                ("ACTION_CANCEL_SECURITY_REPORT_NOTIFICATION"));
    }

    /**
     * Double-checked locking on a volatile field. The receiver is registered once, with the
     * application context, when the instance is first built.
     */
    public static NotificationStore getInstance() {
        if (instance == null) {
            synchronized (NotificationStore.class) {
                if (instance == null) {
                    instance = new NotificationStore();
                }
            }
        }
        return instance;
    }
}
