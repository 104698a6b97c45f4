/*
 * Stand-in for the old GCM client library's GCMBroadcastReceiver (push service not rebuilt). It
 * takes the REGISTRATION/RECEIVE broadcasts (from GCMRegistrar here) and hands each one to the
 * app's intent service, named by getGCMIntentServiceClassName.
 */
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		GCMBaseIntentService.runIntentInService(context, intent, getGCMIntentServiceClassName(context));
	}

	protected String getGCMIntentServiceClassName(Context context) {
		return context.getPackageName() + ".GCMIntentService";
	}
}
