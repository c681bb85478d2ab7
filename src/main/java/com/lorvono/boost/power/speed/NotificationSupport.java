/*
 * Builds the app's notifications on a channel named after the app. The Builder forwards icon,
 * content views, time and delete intent to a NotificationCompat.Builder straight away. It holds
 * the flags, contentIntent and priority itself and applies them only in build, so those may be set
 * in any order before build is called.
 */
package com.lorvono.boost.power.speed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

/**
 * Builds the app's notifications on its notification channel.
 */
public final class NotificationSupport {
    private NotificationSupport() {
    }

    public static final class Builder {
        private final Context context;
        private final String channelId;
        private final NotificationCompat.Builder builder;
        /**
         * Accumulated by addFlag, then ORed onto the finished notification.
         */
        private int flags;
        public PendingIntent contentIntent;
        /** From -2 (min) to 2 (max). */
        public int priority;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
            this.builder = new NotificationCompat.Builder(context, channelId);
        }

        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setContent(RemoteViews views) {
            builder.setContent(views);
            return this;
        }

        public Builder setWhen(long when) {
            builder.setWhen(when);
            return this;
        }

        /** A Notification.FLAG_* to set on the notification. */
        public Builder addFlag(int flag) {
            // Flags add up. For example, FLAG_ONGOING_EVENT followed by FLAG_NO_CLEAR keeps both.
            flags |= flag;
            return this;
        }

        public Builder setDeleteIntent(PendingIntent intent) {
            builder.setDeleteIntent(intent);
            return this;
        }

        public Notification build() {
            // Channels are required from API 26. Creating one again with an existing id keeps any
            // settings the user changed, so doing this on every build is harmless.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(new NotificationChannel(channelId,
                        context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
            }
            // priority defaults to 0 (default) when never set.
            Notification notification = builder.setContentIntent(contentIntent).setPriority(priority).build();
            // Applied after build so these bits are added to the flags the compat builder set, not
            // replaced by them.
            notification.flags |= flags;
            return notification;
        }
    }
}
