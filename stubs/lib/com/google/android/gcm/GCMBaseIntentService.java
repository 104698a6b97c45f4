/*
 * Stand-in for the old GCM client library's GCMBaseIntentService (push service not rebuilt). The
 * app's subclass gets the registration id, the unregistration and any pushed message through the
 * callbacks below. runIntentInService runs the subclass in this process at once, on the caller's
 * thread, instead of starting it as a service.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public abstract class GCMBaseIntentService extends IntentService {
	private static final String TAG = "GCMBaseIntentService";
	private static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

	protected GCMBaseIntentService(String... senderIds) {
		super("GCMIntentService");
	}

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);

	protected abstract void onMessage(Context context, Intent intent);

	protected abstract void onError(Context context, String errorId);

	@Override
	protected void onHandleIntent(Intent intent) {
		Context context = getApplicationContext();
		if (ACTION_RECEIVE.equals(intent.getAction())) {
			onMessage(context, intent);
		} else if (intent.getStringExtra(GCMRegistrar.EXTRA_REGISTRATION_ID) != null) {
			onRegistered(context, intent.getStringExtra(GCMRegistrar.EXTRA_REGISTRATION_ID));
		} else if (intent.getStringExtra(GCMRegistrar.EXTRA_UNREGISTERED) != null) {
			onUnregistered(context, intent.getStringExtra(GCMRegistrar.EXTRA_UNREGISTERED));
		} else {
			onError(context, intent.getStringExtra("error"));
		}
	}

	static void runIntentInService(Context context, Intent intent, String className) {
		try {
			GCMBaseIntentService service = (GCMBaseIntentService) Class.forName(className, true,
					context.getClassLoader()).newInstance();
			service.attachBaseContext(context.getApplicationContext());
			service.onHandleIntent(intent);
		} catch (ReflectiveOperationException e) {
			Log.e(TAG, "no intent service " + className + ": " + e);
		}
	}
}
