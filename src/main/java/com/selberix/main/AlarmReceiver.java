/*
 * Turns a broadcast into a reminder notification whose ticker is the intent's "title" extra and
 * whose text is "Reminder " plus that title. The notification vibrates, plays the default
 * notification sound, clears itself when tapped and uses the received intent as the activity
 * started on tap. Every reminder is posted with id 1, so a new one replaces the one still shown.
 * It also sets PushNotificationUtils.notificationReceived to true and wakes the screen.
 */
package com.selberix.main;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.selberix.util.PushNotificationUtils;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Only title is ever assigned; when the extra is absent it keeps its current value, null on a
     * new instance, and the text then reads "Reminder null".
     */
    private String title,date,time,venue,des,StartTime;
    int mNotificationId = 1;

    @Override
    public void onReceive(Context context, Intent intent)
    {


        int icon = R.drawable.app_icon_client;



        if(intent != null) {
            if(intent.getStringExtra("title")!=null){
                title = intent.getStringExtra("title");}
        }

        String EventText = "Reminder "+ title;

        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, intent,PendingIntent.FLAG_CANCEL_CURRENT);

        // Build notification
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);


        Notification notification = mBuilder.setSmallIcon(icon).setTicker(title).setWhen(0).setAutoCancel(true).setContentTitle( "Sample Clinic").setContentText(EventText).setSubText("tomorrow. Hope to see you there.").setStyle(new NotificationCompat.BigTextStyle().bigText(EventText)).setContentIntent(resultPendingIntent).setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).build();

        // Pattern in milliseconds: wait 100, vibrate 100, pause 200, vibrate 500.
        long[] pattern = {100, 100, 200, 500};
        notification.vibrate = pattern;
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(mNotificationId, notification);

        PushNotificationUtils.notificationReceived = true;
            // Acquiring wakes the screen; the lock is let go at once, so the screen then turns
            // off after its usual timeout.
            PowerManager pw = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wl = pw.newWakeLock(PowerManager.FULL_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
            wl.acquire();
            wl.release();
    }
}
