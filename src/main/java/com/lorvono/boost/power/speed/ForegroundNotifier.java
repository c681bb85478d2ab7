/*
 * Keeps one ongoing notification under a fixed ID, showing memory use and CPU temperature while
 * charging protection is enabled. init posts the refresher on the main looper. Each run either
 * posts a fresh notification and schedules the next run a minute later, or cancels the
 * notification and stops rescheduling. Turning protection on later therefore needs another init
 * call to restart the loop.
 */
package com.lorvono.boost.power.speed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

/**
 * The ongoing notification of the work process while charging protection is on: memory in use
 * and the CPU temperature, refreshed every minute.
 */
public final class ForegroundNotifier {
    static final int NOTIFICATION_ID = 103912;
    private static ForegroundNotifier instance;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable safeRefresher = new Runnable() {
        @Override
        public void run() {
            // Dropping pending runs first keeps repeated init calls from stacking several
            // one-minute loops.
            handler.removeCallbacks(this);
            Context context = AppContext.getContext();
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (ChargingProtectionHelper.isEnabled(context)) {
                manager.notify(NOTIFICATION_ID, buildNotification());
                handler.postDelayed(this, 60000L);
            } else {
                manager.cancel(NOTIFICATION_ID);
            }
        }
    };

    private ForegroundNotifier() {
    }

    public static synchronized ForegroundNotifier getInstance() {
        if (instance == null) {
            instance = new ForegroundNotifier();
        }
        return instance;
    }

    public static void init() {
        getInstance().handler.post(getInstance().safeRefresher);
    }

    public Notification buildNotification() {
        Context context = AppContext.getContext();
        String text = "RAM " + MemoryUsage.getUsedPercent() + "% · CPU " + CpuTemperature.getInstance().getTemperature() + "°C";
        // From Android 8 on, this channel ID must already exist for the notification to appear.
        return new NotificationCompat.Builder(context, "cleanJaguarChannelDefaultId")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setOngoing(true)
                .build();
    }
}
