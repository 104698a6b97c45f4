/*
 * Holds the key as one String constant, FLURRY_KEY, defined once here.
 */
package com.selberix.util.flurry;

public class FlurryUtils {

	public static final String FLURRY_KEY = "YOUR_FLURRY_API_KEY";
	
}
