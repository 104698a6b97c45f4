package com.selberix.util;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Values the screens share: the logged-in user, the next screen's title, the call dialog text,
 * the timeline pictures handed to the share screen, the address of the clinic's web service and the
 * credentials of its pictures.
 */
public class AppConstants {

	/** Address of the clinic's web service; the system property "clinic.service.url" overrides it. */
	public static String WEB_SERVICE_URL = System.getProperty("clinic.service.url", "http://localhost:8080/");

	/**
	 * "user:password" sent as basic auth when BeforeAfterFullImageActivity fetches a picture itself;
	 * the system property "clinic.image.credentials" overrides it.
	 */
	public static String IMAGE_CREDENTIALS = System.getProperty("clinic.image.credentials", "username:password");

	/**
	 * Empty until set. The nut_ uploads and sendFeedbackResources send it as user_id, so before
	 * that they go out with an empty id.
	 */
	public static String USER_ID = "";
	public static String Clininc_Name = "";
	public static String CURRENT_TITLE = "";
	/**
	 * Holds the whole dialog line, "Call " included, not a bare number.
	 */
	public static String APP_PHONE_NUM = "Call 1-800-555-0100";
	public static final int TODAY_COOKIE_COUNT = 6;

	/**
	 * Static lists live only as long as the process and are empty again after a restart.
	 */
	public static ArrayList<Bitmap> msGalleryBitmapArray = new ArrayList<Bitmap>();
	public static ArrayList<String> msGalleryBitTextArray = new ArrayList<String>();
}
