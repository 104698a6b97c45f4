/*
 * Shows one month of the clinic's events at a time. showMonth stores the month and year in mMonth
 * and mYear, writes the header and starts YourAsyncTaskCalender, which posts the month and parses
 * the reply off the main thread. When the task finishes, the beans that have an id replace
 * mEventArray, and a new CalenderAdapter reads that list directly. Tapping the header or its arrow
 * offers twelve months from the current one, and the choice goes through showMonth again. A tapped
 * row sends the event's fields, mMonth and mYear to InvitationPage.
 */
package com.selberix.main;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selberix.objModel.Calendar_Bean;
import com.selberix.webService.AldaLorParser;
import com.selberix.webService.CommonPostMethodBarriapp;
import com.selberix.webService.ParseInterface;
import com.selberix.webService.PostMethodInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Lists the clinic's events of one month from the web service, the current month first; the
 * header picks another month. Tapping an event opens its InvitationPage.
 */
public class CalenderActivity extends BaseActivity {
	private LinearLayout ll_Base, ll_CalenderView, ll_MonthHeader;
	private TextView txtViewMonth;
	private ImageView imgViewMonthDropDown;
	private ListView mList;
	/**
	 * Replaced, not cleared, after each load; the adapter and the row click both index into this
	 * field, so they always see the same list.
	 */
	private ArrayList<Calendar_Bean> mEventArray = new ArrayList<Calendar_Bean>();
	/**
	 * The month shown, zero-based as java.util.Calendar counts it, and its year.
	 */
	private int mMonth, mYear;
	/**
	 * Number of months the header offers, starting at the current one.
	 */
	private static final int MONTHS_OFFERED = 12;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ll_Base = (LinearLayout) findViewById(R.id.baseLinearLayout);
		ll_CalenderView = (LinearLayout) getLayoutInflater().inflate(R.layout.calender, null);
		ll_Base.addView(ll_CalenderView);

		ll_MonthHeader = (LinearLayout) ll_CalenderView.findViewById(R.id.calender_ly_top);
		txtViewMonth = (TextView) ll_CalenderView.findViewById(R.id.calender_second_top_lay);
		imgViewMonthDropDown = (ImageView) ll_CalenderView.findViewById(R.id.calender_img_child);
		mList = (ListView) ll_CalenderView.findViewById(R.id.calender_listview_id);

		// One listener serves both the header and its arrow.
		View.OnClickListener monthPicker = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMonthChoice();
			}
		};
		ll_MonthHeader.setOnClickListener(monthPicker);
		imgViewMonthDropDown.setOnClickListener(monthPicker);

		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Calendar_Bean event = mEventArray.get(position);
				Intent i = new Intent(CalenderActivity.this, InvitationPage.class);
				Bundle bundle = new Bundle();
				// "when" is the day of the month and "time" starts with the two-digit hour;
				// InvitationPage builds the calendar entry from them with mMonth and mYear.
				bundle.putString("when", event.getDate());
				bundle.putString("time", event.getTime());
				bundle.putString("where", event.getWhere());
				bundle.putString("event_id", event.getId());
				bundle.putString("title", event.getTitle());
				bundle.putString("discription", event.getDescription());
				// The trailing space is part of the pattern, so this extra is the full month name
				// followed by a space.
				bundle.putString("month", monthName(mMonth, mYear, "MMMM "));
				bundle.putInt(InvitationPage.B_KEY_MONTH, mMonth);
				bundle.putInt(InvitationPage.B_KEY_YEAR, mYear);
				i.putExtras(bundle);
				startActivity(i);
			}
		});

		// The first load is the current month; other months only load when chosen from the header.
		Calendar now = Calendar.getInstance();
		showMonth(now.get(Calendar.MONTH), now.get(Calendar.YEAR));
	}

	/**
	 * clear() zeroes the other fields and day 1 exists in every month, so only the month and year
	 * reach the formatter; month 1 with "MMMM yyyy" gives February and the year in the default
	 * locale.
	 */
	private static String monthName(int month, int year, String pattern) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month, 1);
		return new SimpleDateFormat(pattern).format(cal.getTime());
	}

	/**
	 * mMonth and mYear change and the header updates as soon as the load starts, before any events
	 * arrive.
	 */
	private void showMonth(int month, int year) {
		mMonth = month;
		mYear = year;
		txtViewMonth.setText(monthName(month, year, "MMMM yyyy"));
		new YourAsyncTaskCalender(month, year).execute();
	}

	/**
	 * Offers the current month and the ones after it; the choice is loaded from the server.
	 */
	private void showMonthChoice() {
		// Each offered month is this first plus i months, taken from a fresh clone, so the steps
		// do not add up; with first in November, i = 2 gives January of the next year.
		final Calendar first = Calendar.getInstance();
		first.set(Calendar.DAY_OF_MONTH, 1);
		String[] names = new String[MONTHS_OFFERED];
		for (int i = 0; i < MONTHS_OFFERED; i++) {
			Calendar cal = (Calendar) first.clone();
			cal.add(Calendar.MONTH, i);
			names[i] = monthName(cal.get(Calendar.MONTH), cal.get(Calendar.YEAR), "MMMM yyyy");
		}
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle(R.string.calendar);
		alertDialogBuilder.setItems(names, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Recomputed from the same first as the names, so index which loads exactly the
				// month whose name was tapped.
				Calendar cal = (Calendar) first.clone();
				cal.add(Calendar.MONTH, which);
				showMonth(cal.get(Calendar.MONTH), cal.get(Calendar.YEAR));
			}
		});
		alertDialogBuilder.create().show();
	}

	/**
	 * Holds no copy of the events; every call reads mEventArray as it is at that moment.
	 */
	private class CalenderAdapter extends BaseAdapter {
		private Context ctx;

		public CalenderAdapter(Context context) {
			ctx = context;
		}

		@Override
		public int getCount() {
			return mEventArray.size();
		}

		@Override
		public Object getItem(int arg0) {
			return mEventArray.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.row_calender, parent, false);
			Calendar_Bean event = mEventArray.get(position);
			((TextView) rowView.findViewById(R.id.row_dateimage_calender)).setText(event.getDate());
			((TextView) rowView.findViewById(R.id.row_dateimage_calender2)).setText(event.getDay());
			((TextView) rowView.findViewById(R.id.row_text_calender_title)).setText(event.getTitle());
			((TextView) rowView.findViewById(R.id.row_text_calender_time)).setText(event.getTime());
			return rowView;
		}
	}

	private class YourAsyncTaskCalender extends AsyncTask<Void, Void, Void> {
		private ProgressDialog mProgressDialog;
		/**
		 * month is zero-based like mMonth; year is the full year.
		 */
		private final int month, year;
		private ArrayList<Calendar_Bean> mResponceArray = new ArrayList<Calendar_Bean>();

		YourAsyncTaskCalender(int month, int year) {
			this.month = month;
			this.year = year;
		}

		@Override
		protected void onPreExecute() {
			// Not cancelable by the user; onPostExecute dismisses it after the list is set.
			mProgressDialog = ProgressDialog.show(CalenderActivity.this, "", "Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				ParseInterface commonMethodPars = new AldaLorParser();
				// Clinic id first, then the month as DashboardActivity sends it for the local
				// notifications: one-based and not zero-padded, e.g. "3-2024".
				String responceForParse = commonPost.calendar("58", (month + 1) + "-" + year);
				// Any exception from the post or the parser is swallowed and leaves the list
				// empty, which then shows the no-events toast.
				mResponceArray = commonMethodPars.getCalendarModelParse(responceForParse);
				// Logged after parsing, so a reply the parser throws on is never logged.
				Log.d("GetResponceForParse", responceForParse);
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The parser hands back an empty bean when the answer can't be read; only beans with
			// an id are events.
			mEventArray = new ArrayList<Calendar_Bean>();
			for (Calendar_Bean event : mResponceArray) {
				if (event.getId() != null) {
					mEventArray.add(event);
				}
			}
			// A new adapter is set because mEventArray was just replaced, so the old adapter's
			// rows and the click positions stay in step.
			mList.setAdapter(new CalenderAdapter(CalenderActivity.this));
			// A failed load and a month without events both end here with the same toast.
			if (mEventArray.size() == 0) {
				Toast.makeText(CalenderActivity.this, "No events this month.", Toast.LENGTH_SHORT).show();
			}
			mProgressDialog.dismiss();
		}
	}
}
