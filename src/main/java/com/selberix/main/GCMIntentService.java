package com.selberix.main;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.selberix.util.PushNotificationUtils;

/**
 * Receives the push registration and the clinic's push messages (named by GCMBroadcastReceiver).
 */
public class GCMIntentService extends GCMBaseIntentService {

	/** Reminders from AlarmReceiver use id 1, so a push message does not replace one. */
	private static final int NOTIFICATION_ID = 2;

	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.d("GCMIntentService", "Registered: " + registrationId);
		// MyPushRegister sends this id to the server on the next dashboard visit.
		PushNotificationUtils.registrationId = registrationId;
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.d("GCMIntentService", "Unregistered: " + registrationId);
		// Cleared so the old id is no longer held.
		PushNotificationUtils.registrationId = "";
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		// The dashboard registers again on every visit, so the settings switch ("1" = off) is
		// honoured here.
		if (PreferenceManager.getDefaultSharedPreferences(context).getString("tgpref", "nothing").equals("1")) {
			return;
		}
		String message = intent.getStringExtra("message");
		// A push without "message" shows an empty text rather than failing.
		if (message == null) {
			message = "";
		}
		Intent openIntent = new Intent(context, SplashActivity.class);
		// Needed to start an activity from a service context.
		openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent for every push.
		PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, openIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
		Notification notification = mBuilder.setSmallIcon(R.drawable.app_icon_client).setTicker(message)
				.setWhen(System.currentTimeMillis()).setAutoCancel(true).setContentTitle("Sample Clinic")
				.setContentText(message).setStyle(new NotificationCompat.BigTextStyle().bigText(message))
				.setContentIntent(resultPendingIntent)
				.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).build();

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id means a newer push replaces the one still shown.
		notificationManager.notify(NOTIFICATION_ID, notification);
		PushNotificationUtils.notificationReceived = true;
	}

	@Override
	protected void onError(Context context, String errorId) {
		Log.e("GCMIntentService", "Error: " + errorId);
	}
}
