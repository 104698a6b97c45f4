package com.selberix.util;

/**
 * Push state shared between the push registration, the alarm receiver and the screens.
 */
public class PushNotificationUtils {

	/** The push registration id; "" until one has been received. */
	public static String registrationId = "";

	/** Set when a reminder or push message arrives; cleared once the app has handled it. */
	public static boolean notificationReceived = false;
}
