/*
 * Relaunches the splash screen when a connectivity broadcast reports the network up while
 * SplashActivity is on top of a running task. onReceive reads the no-connectivity extra and asks
 * getCurrentTopActivity whether any task's top activity is SplashActivity. Only when both hold
 * does it start SplashActivity again.
 */
package com.selberix.main;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.List;

public class ReceiverNetwork extends BroadcastReceiver {

	public static final String TAG = "NetworkReceiver";
	static boolean finishFlag = false;

	@Override
	public void onReceive(Context context, Intent intent) {
		// The extra defaults to false, so a broadcast without it counts as the network being up.
		boolean isNetworkDown = intent.getBooleanExtra(
				ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
		if (!isNetworkDown) {

			if (getCurrentTopActivity(context) == true) {

				Intent myintent = new Intent(context, SplashActivity.class);
				// Needed because a receiver's context is not an Activity, and starting an activity
				// from it requires a new task.
				myintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(myintent);
				
			}

		}// if(!isNetworkDown)

	}// onReceive

	public boolean getCurrentTopActivity(Context context) {

		boolean isServiceFound = false;

		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE as the limit asks for every running task. Each top activity's
		// component string is compared ignoring case, and one match is enough to return true.
		List<ActivityManager.RunningTaskInfo> services = am
				.getRunningTasks(Integer.MAX_VALUE);

		for (int i = 0; i < services.size(); i++) {
			if ((services.get(i).topActivity.toString())
					.equalsIgnoreCase("ComponentInfo{com.selberix.main/com.selberix.main.SplashActivity}")) {
				isServiceFound = true;
			}
		}
		return isServiceFound;

	}// getCurrentTopActivity
}
