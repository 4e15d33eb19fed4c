// Stand-in for YCNotification (com.ycbjie.notificationlib.NotificationUtils): builds and posts a notification on the
// app's default channel with the options set.
package com.ycbjie.notificationlib;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

public class NotificationUtils {
    private static final String CHANNEL_ID = "default";
    private final Context context;
    private final NotificationManager manager;
    private boolean ongoing;
    private PendingIntent contentIntent;
    private String ticker;
    private RemoteViews content;
    private Uri sound;
    private int priority;
    private long[] vibrate;

    public NotificationUtils(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT));
    }

    public NotificationManager getManager() {
        return manager;
    }

    public NotificationUtils setOngoing(boolean ongoing) {
        this.ongoing = ongoing;
        return this;
    }

    public NotificationUtils setContentIntent(PendingIntent intent) {
        contentIntent = intent;
        return this;
    }

    public NotificationUtils setTicker(String ticker) {
        this.ticker = ticker;
        return this;
    }

    public NotificationUtils setContent(RemoteViews content) {
        this.content = content;
        return this;
    }

    public NotificationUtils setSound(Uri sound) {
        this.sound = sound;
        return this;
    }

    public NotificationUtils setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public NotificationUtils setVibrate(long[] pattern) {
        vibrate = pattern;
        return this;
    }

    public void sendNotification(int notifyId, String title, String content, int icon) {
        NotificationCompat.Builder b = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon).setContentTitle(title).setContentText(content).setOngoing(ongoing)
                .setContentIntent(contentIntent).setTicker(ticker).setSound(sound).setPriority(priority)
                .setVibrate(vibrate).setAutoCancel(!ongoing);
        if (this.content != null) b.setCustomContentView(this.content);
        manager.notify(notifyId, b.build());
    }
}
