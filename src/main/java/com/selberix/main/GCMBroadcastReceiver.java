/*
 * Points the GCM library's base receiver at the com.selberix.main.GCMIntentService class for
 * handling incoming messages.
 */
package com.selberix.main;

import android.content.Context;

public class GCMBroadcastReceiver extends com.google.android.gcm.GCMBroadcastReceiver {

	@Override
	protected String getGCMIntentServiceClassName(Context context)
	{
		return "com.selberix.main.GCMIntentService";
	}
}
