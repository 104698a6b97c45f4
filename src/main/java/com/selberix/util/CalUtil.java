package com.selberix.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.Log;

import java.util.TimeZone;

/**
 * Adds one event to the phone's calendar. Creating the object does the work.
 */
public class CalUtil {

	/** The event has no end time of its own, so it is given one hour. */
	private static final long EVENT_LENGTH = 60 * 60 * 1000;

	/**
	 * Needs the calendar write permission, and read for getCalendarId. The insert runs on the
	 * calling thread.
	 */
	public CalUtil(Activity activity, String title, String description, String location, long startMillis) {
		ContentResolver cr = activity.getContentResolver();
		ContentValues values = new ContentValues();
		values.put(CalendarContract.Events.CALENDAR_ID, getCalendarId(cr));
		values.put(CalendarContract.Events.TITLE, title);
		values.put(CalendarContract.Events.DESCRIPTION, description);
		values.put(CalendarContract.Events.EVENT_LOCATION, location);
		values.put(CalendarContract.Events.DTSTART, startMillis);
		values.put(CalendarContract.Events.DTEND, startMillis + EVENT_LENGTH);
		// The calendar provider refuses an event without a time zone; the phone's default zone is
		// used.
		values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
		// insert can return null, which is only logged; the constructor reports no result to its
		// caller.
		Uri uri = cr.insert(CalendarContract.Events.CONTENT_URI, values);
		Log.d("CalUtil", "Event added: " + uri);
	}

	/**
	 * The first visible calendar on the phone, or 1 (the phone's first calendar) when none can be
	 * read.
	 */
	private static long getCalendarId(ContentResolver cr) {
		Cursor cursor = null;
		try {
			cursor = cr.query(CalendarContract.Calendars.CONTENT_URI,
					new String[] { CalendarContract.Calendars._ID },
					CalendarContract.Calendars.VISIBLE + " = 1", null, null);
			// With several visible calendars the first row wins; the query asks for no order.
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getLong(0);
			}
		} catch (Exception e) {
			Log.e("CalUtil", e.toString());
		} finally {
			// Closed on every path, including the early return.
			if (cursor != null) {
				cursor.close();
			}
		}
		return 1;
	}
}
