package net.vallara.autopilot.core;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the Autopilot library's assist service, which is not served here: a() starts it
 * and b() stops it; it does no work of its own while it runs.
 */
public class AutopilotAssistService extends Service {
    public static void a(Context context) {
        context.startService(new Intent(context, AutopilotAssistService.class));
    }

    public static void b(Context context) {
        context.stopService(new Intent(context, AutopilotAssistService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
