package com.selberix.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Helpers the screens share: connectivity, the standard message dialog, dates, BMI and sizes.
 */
public class AppUtility {

	public static boolean isConnectivityAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, which counts as offline.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Shows the message in an alert titled "A New Me" with an "Ok" button that closes it.
	 */
	public static void showDoalogPopUp(Context context, String messageStr) {
		new AlertDialog.Builder(context)
				.setTitle("A New Me")
				.setMessage(messageStr)
				.setCancelable(false)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				})
				.create().show();
	}

	public static DisplayMetrics getDisplayDimensions(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}

	/**
	 * BMI = 703 x pounds / inches squared, to one decimal. The height is feet and inches joined
	 * by a dot, as the registration wheel stores it: "5.11" is 5 ft 11 in and "5.1" is 5 ft 1 in.
	 * Returns "" when either value is missing or not a number.
	 */
	public static String getBMI(String weightLbs, String height) {
		try {
			// The dot is escaped because split takes a regex. A height of "5" gives one part, so
			// 60 inches.
			String[] feetInches = height.split("\\.");
			int inches = Integer.parseInt(feetInches[0].trim()) * 12
					+ (feetInches.length > 1 ? Integer.parseInt(feetInches[1].trim()) : 0);
			// Example: 200 lbs at "5.11" is 71 inches, so 703 x 200 / 5041 = 27.89, returned as
			// "27.9".
			float bmi = 703f * Float.parseFloat(weightLbs.trim()) / (inches * inches);
			// Locale.US keeps a dot as the decimal separator whatever the phone's language.
			return String.format(Locale.US, "%.1f", bmi);
		} catch (Exception e) {
			return "";
		}
	}

	/** Today's day of the month, 1 to 31. */
	public static int getCurrentDate() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * The day dayOffset days from today: [0] is the header text ("Today", "Yesterday",
	 * "Tomorrow", or e.g. "Mon, Jan 5"), [1] the "yyyy-MM-dd" key the local tables store.
	 */
	public static String[] getCurrentDate(int dayOffset) {
		Calendar day = Calendar.getInstance();
		// add rolls over month and year ends: offset -1 on Mar 1 gives the last day of February.
		day.add(Calendar.DAY_OF_MONTH, dayOffset);
		String header;
		if (dayOffset == 0) {
			header = "Today";
		} else if (dayOffset == -1) {
			header = "Yesterday";
		} else if (dayOffset == 1) {
			header = "Tomorrow";
		} else {
			header = new SimpleDateFormat("EEE, MMM d", Locale.US).format(day.getTime());
		}
		// Locale.US keeps the key in ASCII digits, so it matches stored keys on any phone
		// language.
		return new String[] { header, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()) };
	}

	/** The month monthOffset months from this one, as header text, e.g. "January 2024". */
	public static String getCurrentMonth(int monthOffset) {
		Calendar month = Calendar.getInstance();
		month.set(Calendar.DAY_OF_MONTH, 1);
		month.add(Calendar.MONTH, monthOffset);
		return new SimpleDateFormat("MMMM yyyy", Locale.US).format(month.getTime());
	}

	/**
	 * Settings for a WebView that shows an HTML page from the service: scripts run and links
	 * open inside the view.
	 */
	public static void setWebUtils(WebView webView) {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
	}

	public static float convertDpToPixel(float dp, Context context) {
		// 160 dpi is the baseline: 10 dp at 320 dpi gives 20 px.
		return dp * context.getResources().getDisplayMetrics().densityDpi / 160f;
	}
}
