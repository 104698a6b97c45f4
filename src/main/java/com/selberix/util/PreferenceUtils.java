/*
 * Keeps the user's profile and app flags under fixed string keys in one private preferences file.
 * Each public method hands a single key to the private get or set, which open the file anew on
 * every call. A value written with set is read back by the getter that uses the same key.
 */
package com.selberix.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's saved settings and profile, all as text in one preferences file. Every getter returns
 * "" for a value never saved, so callers can compare it without a null check.
 */
public class PreferenceUtils {

	/**
	 * Changing this name points every call at a new, empty file, so all saved values would read
	 * back as "".
	 */
	private static final String PREFS_NAME = "ANewMePrefs";

	private static SharedPreferences prefs(Context context) {
		// MODE_PRIVATE makes the file readable by this app only. The lookup is repeated on each
		// call instead of cached, so any Context reaches the same file.
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private static String get(Context context, String key) {
		// Because putString with null removes a key, a value stored as null also reads back as "".
		return prefs(context).getString(key, "");
	}

	private static void set(Context context, String key, String value) {
		// commit writes synchronously and blocks until the value is on disk, so a read right
		// after, or after the process restarts, sees it.
		prefs(context).edit().putString(key, value).commit();
	}

	public static String getLicenseStatus(Context context) {
		return get(context, "LicenseStatus");
	}

	public static void setLicenseStatus(Context context, String value) {
		set(context, "LicenseStatus", value);
	}

	public static String getUserID(Context context) {
		return get(context, "UserID");
	}

	public static void setUserID(Context context, String value) {
		set(context, "UserID", value);
	}

	public static String getUserName(Context context) {
		return get(context, "UserName");
	}

	public static void setUserName(Context context, String value) {
		set(context, "UserName", value);
	}

	public static String getUserLastName(Context context) {
		return get(context, "UserLastName");
	}

	public static void setUserLastName(Context context, String value) {
		set(context, "UserLastName", value);
	}

	public static String getUserEmail(Context context) {
		return get(context, "UserEmail");
	}

	public static void setUserEmail(Context context, String value) {
		set(context, "UserEmail", value);
	}

	public static String getUserPhone(Context context) {
		return get(context, "UserPhone");
	}

	public static void setUserPhone(Context context, String value) {
		set(context, "UserPhone", value);
	}

	public static String getSeekBarValue(Context context) {
		return get(context, "SeekBarValue");
	}

	public static void setSeekBarValue(Context context, String value) {
		set(context, "SeekBarValue", value);
	}

	public static String getUserHeight(Context context) {
		return get(context, "UserHeight");
	}

	public static void setUserHeight(Context context, String value) {
		set(context, "UserHeight", value);
	}

	public static String getUserStartWeight(Context context) {
		return get(context, "UserStartWeight");
	}

	public static void setUserStartWeight(Context context, String value) {
		set(context, "UserStartWeight", value);
	}

	public static String getUserTargetWeight(Context context) {
		return get(context, "UserTargetWeight");
	}

	public static void setUserTargetWeight(Context context, String value) {
		set(context, "UserTargetWeight", value);
	}

	public static String getUserFitBitStatus(Context context) {
		return get(context, "UserFitBitStatus");
	}

	public static void setUserFitBitStatus(Context context, String value) {
		set(context, "UserFitBitStatus", value);
	}

	/**
	 * The key is spelled BaritricClinicName; setBariatricName below writes the separate key
	 * BariatricName, so the two never share a value.
	 */
	public static String getBaritricClinicName(Context context) {
		return get(context, "BaritricClinicName");
	}

	public static void setBaritricClinicName(Context context, String value) {
		set(context, "BaritricClinicName", value);
	}

	public static void setBariatricName(Context context, String value) {
		set(context, "BariatricName", value);
	}

	public static void setBariatricImageURL(Context context, String value) {
		set(context, "BariatricImageURL", value);
	}

	public static void setDoctorIntroStatus(Context context, String value) {
		set(context, "DoctorIntroStatus", value);
	}
}
