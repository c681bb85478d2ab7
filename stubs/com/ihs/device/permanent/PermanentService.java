package com.ihs.device.permanent;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the device library's keep-alive service, which is not served here: started, it
 * tells the app's callback, and runs in the foreground with the callback's notification when
 * there is one.
 */
public class PermanentService extends Service {
    /** The app's side: a() the foreground notification or null, b() its id, c() the start. */
    public interface a {
        Notification a();

        int b();

        void c();
    }

    public static a callback;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (callback != null) {
            callback.c();
            Notification notification = callback.a();
            if (notification != null) {
                startForeground(callback.b(), notification);
            }
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
