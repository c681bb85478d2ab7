/*
 * Posts or refreshes the single security-report notification for a list of package name strings.
 * show fills a custom RemoteViews layout with a count-based title and up to three app icons.
 * buildNotification then wraps it with a tap intent that opens SecurityReportActivity with the
 * list, and a delete intent that broadcasts the cancel action. Any exception while building or
 * posting is printed and swallowed, so callers never see a failure.
 */
package com.lorvono.boost.power.speed;

import android.support.v4.content.ContextCompat;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.List;

public class SecurityNotifier {
    private static final String TAG = SecurityNotifier.class.getName();

    /**
     * Four icon slots: the first three take app icons, and the fourth is only made visible when
     * the list holds more than three entries.
     */
    private static final int[] iconIds = new int[]{R.id.aea, R.id.aeb, R.id.aec, R.id.aed};

    public static void show(List<CharSequence> list) {
        try {
            RemoteViews templateRemoteViews = new RemoteViews(AppContext.get().getPackageName(),
                    R.layout.ks);
            templateRemoteViews.setImageViewBitmap(R.id.aee, BitmapUtils.drawableToBitmap(ContextCompat.getDrawable(AppContext.get(), R.mipmap.ic_launcher)));

            // Both plurals receive the list size as quantity and as format argument, so the title
            // reads correctly for one or many apps.
            String title = AppContext.get().getResources().getQuantityString(R.plurals.u, list.size(), list.size()) +
                    AppContext.get().getResources().getQuantityString(R.plurals.t, list.size(), list.size());
            templateRemoteViews.setTextViewText(R.id.ae3, title);
            templateRemoteViews.setTextViewText(R.id.ae_, AppContext.get().getString(R.string.a07));
            // For example, five entries fill slots 0 to 2 with the first three icons and also show
            // slot 3, while two entries fill slots 0 and 1 only.
            if (list.size() > 3) {
                templateRemoteViews.setViewVisibility(iconIds[3], View.VISIBLE);
            }
            for (int i = 0; i < 3 && i < list.size(); ++i) {
                // Entries are cast to String, so the list must hold Strings rather than other
                // CharSequence types.
                String key = (String) list.get(i);
                templateRemoteViews.setViewVisibility(iconIds[i], View.VISIBLE);
                templateRemoteViews.setImageViewBitmap(iconIds[i], BitmapUtils.iconToBitmap(AppIconLoader.loadIcon(key)));
            }

            Notification notification = buildNotification(list, templateRemoteViews);
            if (notification != null) {
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                NotificationManager notificationManager = (NotificationManager) AppContext.get().getSystemService
                        (Context.NOTIFICATION_SERVICE);
                // A fixed id makes each call replace the previous notification instead of stacking
                // a new one.
                notificationManager.notify(17081, notification);

                Analytics2.logEvent("NotiSystem_Send", "Type", "Install_SafeApp");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Notification buildNotification(List<CharSequence> list, RemoteViews templateRemoteViews) {
        Intent appInstallActivityIntent = new Intent(AppContext.get(), SecurityReportActivity.class);
        appInstallActivityIntent.putCharSequenceArrayListExtra("EXTRA_KEY_APP_LIST", new ArrayList<>(list));
        appInstallActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                .FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with request code 606, so a tap
        // delivers the latest list.
        PendingIntent contentPendingIntent = PendingIntent.getActivity(AppContext.get(), 606,
                appInstallActivityIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationSupport.Builder builder = new NotificationSupport.Builder(AppContext.get(), "cleanJaguarChannelDefaultId");
        builder.setSmallIcon(R.drawable.a0n);
        builder.setContent(templateRemoteViews);
        builder.setWhen(0L);
        builder.addFlag(Notification.FLAG_AUTO_CANCEL);

        // Swiping the notification away broadcasts the cancel action, which NotificationStore uses
        // to clear its pending list.
        PendingIntent deletePendingIntent = PendingIntent.getBroadcast(AppContext.get(), 202,
                new Intent("ACTION_CANCEL_SECURITY_REPORT_NOTIFICATION"), 1);
        builder.setDeleteIntent(deletePendingIntent);
        builder.contentIntent = contentPendingIntent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            try {
                // maximum priority
                builder.priority = 2;
            } catch (Exception e) {
                e.printStackTrace();
                Logger.debug(TAG, "builder.setPriority(NotificationCompat.PRIORITY_MAX) EXCEPTION");
            }
        }

        return builder.build();
    }
}
