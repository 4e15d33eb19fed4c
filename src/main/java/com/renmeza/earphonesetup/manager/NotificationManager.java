/*
 * Posts three system notifications through NotificationUtils, each under its own id, so a repeat
 * call replaces the earlier notice rather than adding another. Id 4 opens WebviewActivity with a
 * title and url, id 3 is an ongoing notice that opens V2MainActivity, and id 5 is an ongoing
 * notice whose tap sends the "FindPhoneNotification" broadcast. notificationNew first has
 * RemoteViewManager prepare a custom view and builds the notification only in the image-loaded
 * callback, reading the view RemoteViewManager holds at that point. cancelFindNotification removes
 * id 5. Any exception while building a notification is caught and dropped, so the caller gets no
 * notice and no error.
 */
package com.renmeza.earphonesetup.manager;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.activity.WebviewActivity;
import com.renmeza.earphonesetup.v2ui.activity.V2MainActivity;
import com.ycbjie.notificationlib.NotificationUtils;

public class NotificationManager {
    /**
     * msg becomes both the text RemoteViewManager shows and the page title passed to
     * WebviewActivity, and url is the page it loads.
     */
    public static void notificationNew(final Context context,final String msg, final String url, final String content) {
        RemoteViewManager.getInstance().setNewInfo(context,msg,content,new RemoteViewManager.ImageLoadListener() {
            @Override
            public void onImageLoaded() {
                try {
                    Intent intent = new Intent(context, WebviewActivity.class);
                    intent.putExtra("Title",msg );
                    intent.putExtra("url", url);
                    // FLAG_UPDATE_CURRENT makes a later call overwrite the extras of the matching
                    // PendingIntent, so tapping opens the newest title and url. Request code 3 is
                    // also used in notification(), but the target activities differ, so the two
                    // PendingIntents stay separate.
                    PendingIntent pi = PendingIntent.getActivity(context,3,intent,PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    // Title and text are empty because the custom content view supplies what is
                    // shown. The vibrate pattern alternates off and on from time 0: vibrate 500
                    // ms, pause 1000 ms, vibrate 1500 ms.
                    new NotificationUtils(context)
                            .setOngoing(false)
                            .setContentIntent(pi)
                            .setTicker("QCY")
                            .setContent(RemoteViewManager.getInstance().getNewView())
                            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                            .setPriority(0)
                            .setVibrate(new long[]{0,500,1000,1500})
                            .sendNotification(4, "", "", R.mipmap.ic_launcher);
                } catch (Exception e) {}
            }
        });

    }
    public static void notification(Context context, String name, String content) {
        try {
            Intent intent = new Intent(context, V2MainActivity.class);
            // Carries no extras, so FLAG_UPDATE_CURRENT is not needed here.
            PendingIntent pi = PendingIntent.getActivity(context,3,intent,PendingIntent.FLAG_IMMUTABLE);
            Log.e("MainController",name+content);
            // setOngoing(true) keeps this notice from being swiped away, so it stays until id 3 is
            // replaced or cancelled in code.
            new NotificationUtils(context)
                    .setOngoing(true)
                    .setContentIntent(pi)
                    .setTicker("QCY")
                    .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                    .setPriority(0)
                    .setVibrate(new long[]{0,500,1000,1500})
                    .sendNotification(3, name, content, R.mipmap.ic_launcher);
        } catch (Exception e) {}
    }

    public static void cancelFindNotification(Context context){
        // Id 5 is the id watchFindNotification posts under.
        new NotificationUtils(context).getManager().cancel(5);
    }

    public static void watchFindNotification(Context context, String name, String content) {
        try {
            Intent intent = new Intent("FindPhoneNotification");
            // The intent has only an action, so receivers must register for
            // "FindPhoneNotification". The application context is used here rather than the
            // context passed in.
            PendingIntent pi = PendingIntent.getBroadcast(MyApplication.getContext(), 22, intent, PendingIntent.FLAG_IMMUTABLE);
            Log.e("MainController",name+content);
            new NotificationUtils(context)
                    .setOngoing(true)
                    .setContentIntent(pi)
                    .setTicker("QCY")
                    .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                    .setPriority(0)
                    .setVibrate(new long[]{0, 500, 1000, 1500})
                    .sendNotification(5, name, content, R.mipmap.ic_launcher);
        } catch (Exception ignored) {}
    }
}
