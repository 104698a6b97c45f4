package com.jalvorio.solution.activity.modules;

import android.app.Activity;

import com.selberix.util.AppUtility;

/**
 * Holds the first step's entries while a user creates a food, until the second step saves it.
 */
public class NutUtility {

	/**
	 * Static, so the entries outlive the first step's fragment. MyCreateFoodModule2 resets them to
	 * empty after saving.
	 */
	public static String Item_Brand_Name = "";
	public static String Item_Description = "";
	public static String Item_Serving_Size_QTY = "";
	public static String Item_Serving_Size_UNIT = "";
	public static String Item_Serving_Per_Container = "";

	/**
	 * Shows the message in the app's alert with an Ok button.
	 */
	public static void showDoalogPopUp(Activity activity, String messageStr) {
		AppUtility.showDoalogPopUp(activity, messageStr);
	}
}
