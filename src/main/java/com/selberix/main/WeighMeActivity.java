/*
 * Lets the user pick a day from a horizontally paged strip of day cells for one month, pick a
 * weight by scrolling a long horizontal scale under a fixed marker, and post that weight for that
 * day to a web service. onCreate builds the layout, reads the screen density into
 * dpiClassification2, fills the scale on the UI thread after a short pause, and creates a
 * CalenderCellAdapter whose printMonth turns the month into list entries that instantiateItem
 * renders as cells. Clicking a cell stores the date in parsedDatee and dayValueForPost, while
 * scrolling the scale updates currentWeight through MyHorizontalScrollView, which reaches the
 * views through static fields. The save button checks both values and starts YourAsyncTaskWeighMe,
 * which posts them and reports the parsed reply in a dialog. The previous and next arrows
 * recompute weekId, month and year, then replace the adapter.
 */
package com.selberix.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.selberix.util.AppConstants;
import com.selberix.util.AppUtility;
import com.selberix.util.PreferenceUtils;
import com.selberix.webService.AldaLorParser;
import com.selberix.webService.CommonPostMethodBarriapp;
import com.selberix.webService.ParseInterface;
import com.selberix.webService.PostMethodInterface;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class WeighMeActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Weekday index, 0 for Sunday to 6 for Saturday, of the first day of the month the next
	 * adapter will list; set by the arrow handlers or by printMonth, then advanced by printMonth's
	 * counting as it walks through the weeks.
	 */
	int weekId = 0;
	/**
	 * anoId, idValue, lFlag, flag and flag1 are counters and switches for printMonth's weekday
	 * counting; printMonth resets them at the start of each month and when day 7, 14, 21 or 28
	 * passes through its else branch.
	 */
	int anoId = 0;
	
	int idValue = 0;
	
	/**
	 * Stays 0 until an arrow is first clicked, then 1: at 1 printMonth keeps the weekId the arrow
	 * handler computed, and instantiateItem no longer auto-selects the cell at index
	 * getCurrentDate() - 1.
	 */
	int adapeterId = 0;

	/**
	 * change turns true with the first day printMonth counts, and last with the first day counted
	 * through idValue after that; printMonth never resets either, so both keep their values across
	 * months and adapters.
	 */
	boolean change = false;
	boolean last = false;
	boolean lFlag = true;

	boolean lFlagAdapterCall = false;
	boolean lFlagAdapterCall2 = false;

	int valChk = -1;

	boolean flag = false;

	boolean flag1 = false;
	
	private static final String tag = "SimpleCalendarViewActivity";

	private ImageView prevMonth;
	private Button currentMonth;

	private ImageView nextMonth;
	private CalenderCellAdapter adapter;
	
	/**
	 * Tracks the month shown on the label; printMonth resets it to now for the first adapter, and
	 * setGridCellAdapterToDate moves it when an arrow is clicked.
	 */
	private Calendar _calendar;
	private final DateFormat dateFormatter = new DateFormat();
	private static final String dateTemplate = "MMMM yyyy";

	private Button selectedDayMonthYearButton;

	AlertDialog.Builder alertbox;
	// Progressdialog
	ProgressDialog lodingProgressDialog;

	/**
	 * month is 1-based (1 to 12), unlike Calendar.MONTH; day holds Calendar.DAY_OF_WEEK from
	 * onCreate and is passed to every adapter.
	 */
	private int month, year, day;

	LinearLayout llContentWeighMe;
	RelativeLayout lldesignWeighMe;

	/**
	 * Date sent to the service, built from the clicked cell as day-abbreviated month-year, e.g.
	 * "05-Jan-2013"; an empty string means no date is chosen, and the arrow handler clears it.
	 */
	static String dayValueForPost = "";

	/**
	 * Static so that the static MyHorizontalScrollView can reach these views from onScrollChanged;
	 * each onCreate overwrites them with its own views.
	 */
	static TextView currentWeightMarker, currentWeight,
			current_weight_today_text;

	static Button weighme_saveBtn, weighme_graphBtn;

	static LinearLayout horizontalLinearLayout;
	MyHorizontalScrollView horizontalScrollView;

	/**
	 * Screen densityDpi as set by getDensity; onCreate, scalType and onScrollChanged compare it
	 * with the DisplayMetrics density constants to choose the default weight text, the first scale
	 * item and the label offset.
	 */
	static int dpiClassification2 = 0;
	
	/**
	 * Tag of the last clicked cell, in the form day-MonthName-year-position; checkIsDateValid
	 * reads its first three parts.
	 */
	String parsedDatee;
	/**
	 * One drawable id per day of the current adapter's month, read by instantiateItem as each
	 * cell's background; every adapter constructor replaces it with a new array filled with the
	 * plain background.
	 */
	Integer[] backimages;
	int dateBgImagePos;
	int daysInMonth1;

	int HtcReso = 0;
	int S2Reso = 0;
	int S3cReso = 0;
	int ResoValue = 0;
	ViewPager hListView;
	/**
	 * lastSelectedView is the highlighted cell, set by the adapter's onClick; while it is null,
	 * instantiateItem clicks the cell at index getCurrentDate() - 1 in code.
	 */
	View currentDateSelectedView, lastSelectedView;
	
	ArrayList<String[]> GetResponceArray;
	String GetResponceForParse ="";
	

	String theday = "";
	/**
	 * Weight text captured when save is pressed and handed to the background post.
	 */
	String strCurrentWeight = "";

	String selectedMonth = "";
	String selectedDay = "";
	String selectedYear = "";

	int dateId = 0;

	/**
	 * Indexed 0 to 11; these names go into list entries and cell tags, which checkIsDateValid and
	 * the adapter's dateFormatter parse back with the English locale.
	 */
	public final String[] months = { "January", "February", "March", "April",
			"May", "June", "July", "August", "September", "October",
			"November", "December" };

	/**
	 * Returns true when the date in the given tag falls on or before now. The tag
	 * "5-January-2013-3" becomes "5,January,2013", which parses to midnight of that day, so a date
	 * of today passes; a later date, or one the formatter cannot parse, returns false. A null tag
	 * or one with fewer than three parts throws out of this method.
	 */
	protected boolean checkIsDateValid(String parsedDatee)

	{

		boolean isDateValid = false;
		String[] strDateSpliter = parsedDatee.split("-");
		String selectedDate = "";

		selectedDate = selectedDate + strDateSpliter[0];
		selectedDate = selectedDate + ",";
		selectedDate = selectedDate + strDateSpliter[1];
		selectedDate = selectedDate + ",";
		selectedDate = (selectedDate + strDateSpliter[2]).replaceAll(" ", "");
		SimpleDateFormat formatter = new SimpleDateFormat("dd,MMMMM,yy", Locale.ENGLISH);

		try

		{

			java.util.Date date = formatter.parse(selectedDate);

			if (date.getTime() <= System.currentTimeMillis())
				isDateValid = true;

			System.out.println("" + date);

		}

		catch (Exception e)

		{

			System.out.println(e);

		}

		return isDateValid;

	}

	/**
	 * Builds the screen in a fixed order: layout, density, views, delayed scale fill, button
	 * handlers, calendar fields, month arrows, then the first day adapter with the cell for today
	 * marked.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Dismissed by the delayed task below only after scalType has filled the scale.
		lodingProgressDialog = ProgressDialog.show(WeighMeActivity.this, "",
				"Loading", true);

		llContentWeighMe = (LinearLayout) findViewById(R.id.baseLinearLayout);

		lldesignWeighMe = new RelativeLayout(this);
		lldesignWeighMe = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.weigh_me, null);
		llContentWeighMe.addView(lldesignWeighMe);

		alertbox = new AlertDialog.Builder(this);
		// Must run before the density checks below and before scalType, since both read the
		// dpiClassification2 that this call sets.
		getDensity(WeighMeActivity.this);

		currentWeightMarker = (TextView) lldesignWeighMe
				.findViewById(R.id.current_weight_marker);
		currentWeight = (TextView) lldesignWeighMe
				.findViewById(R.id.current_weight);
		current_weight_today_text = (TextView) lldesignWeighMe
				.findViewById(R.id.current_weight_today_text);

		weighme_saveBtn = (Button) lldesignWeighMe
				.findViewById(R.id.weigh_me_saveBtn);
		weighme_graphBtn = (Button) lldesignWeighMe
				.findViewById(R.id.weigh_me_graphBtn);

		horizontalScrollView = (MyHorizontalScrollView) lldesignWeighMe
				.findViewById(R.id.my_horizontal_scroll_view);
		horizontalLinearLayout = (LinearLayout) lldesignWeighMe
				.findViewById(R.id.my_horizontal_linear_layout);

		FlurryAgent.logEvent("Weigh Me Information");


		// currentWeight starts at "0" only for the four named density classes; other densities
		// keep the layout's own text.
		if (dpiClassification2 == DisplayMetrics.DENSITY_HIGH) {

			currentWeight.setText("0");

		}

		if (dpiClassification2 == DisplayMetrics.DENSITY_XHIGH) {
			currentWeight.setText("0");

		}

		if (dpiClassification2 == DisplayMetrics.DENSITY_MEDIUM) {
			currentWeight.setText("0");

		}

		if (dpiClassification2 == DisplayMetrics.DENSITY_LOW) {
			currentWeight.setText("0");

		}
		// Sleeps 100 ms off the UI thread, then fills the scale with scalType on the UI thread and
		// closes the loading dialog.
		Thread _trd1 = new Thread() {

			@Override
			public void run() {
				try {

					sleep(100);
					runOnUiThread(new Runnable() {

						@Override
						public void run() {

							scalType();

							lodingProgressDialog.dismiss();

						}

					});

				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
			}

		};

		_trd1.start();

		weighme_graphBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent i = new Intent(WeighMeActivity.this,
						GraphPage.class);
				startActivity(i);
				FlurryAgent.logEvent("Weigh Me Graph Information");

			}
		});

		weighme_saveBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Checks run in order: a date must be chosen, the weight text must be non-empty,
				// and the chosen date must not lie after now; only then is the weight captured and
				// posted, and each failed check shows its own message.
				if (dayValueForPost.equals("") || dayValueForPost == "") {

					String messageStr = "Please select date.";
					AppUtility.showDoalogPopUp(WeighMeActivity.this,
							messageStr);

				} else {
					if (currentWeight.getText().toString().equals("")) {
						String messageStr = "Weight should not be empty.";
						AppUtility.showDoalogPopUp(WeighMeActivity.this,
								messageStr);
					}

					else {

						try {

							// parsedDatee is the clicked cell's tag; it and dayValueForPost are
							// set together in the adapter's onClick.
							if (checkIsDateValid(parsedDatee)) {

								strCurrentWeight = currentWeight.getText()
										.toString();

								// A new task for each press, since an AsyncTask instance can be
								// executed only once.
								new YourAsyncTaskWeighMe().execute();

							} else {

								String messageStr = "Please select date before today only.";
								AppUtility.showDoalogPopUp(
										WeighMeActivity.this, messageStr);

							}

						} catch (Exception e) {
							e.printStackTrace();
						}

					}

				}

			}
		});

		// Initialize calendar for current month and year of current month on
		// current year
		_calendar = Calendar.getInstance(Locale.getDefault());
		 month = _calendar.get(Calendar.MONTH) + 1;
		 year = _calendar.get(Calendar.YEAR);
		 day = _calendar.get(Calendar.DAY_OF_WEEK);
		

		Log.d(tag, "Calendar Instance:= " + "Month: " + month + " Year: "
				+ year + "day:");

		// Initialze the Selected Date Button with the Value: "Selected: "
		selectedDayMonthYearButton = (Button) this
				.findViewById(R.id.selectedDayMonthYear);
		selectedDayMonthYearButton.setText("Selected: ");
		
		// Initialze Prev Button
		prevMonth = (ImageView) this.findViewById(R.id.prevMonth);
		prevMonth.setOnClickListener(this);

		// Initialze the Current Month Button
		currentMonth = (Button) this.findViewById(R.id.currentMonth);
		currentMonth.setText(android.text.format.DateFormat.format(
				dateTemplate, _calendar.getTime()));
		// Initialze Next Button
		nextMonth = (ImageView) this.findViewById(R.id.nextMonth);
		nextMonth.setOnClickListener(this);

		// Initialze the day pager
		hListView = (ViewPager) lldesignWeighMe.findViewById(R.id.calendar);

		// The first adapter runs with adapeterId 0, so its printMonth takes weekId from the real
		// first day of the current month.
		adapter = new CalenderCellAdapter(getApplicationContext(),
				R.id.calendar_day_gridcell, month, year, day);
		
		adapter.notifyDataSetChanged();
		try {
			hListView.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Marks the cell at index getCurrentDate() - 1 with the selected background. This must
		// follow the adapter's construction, which replaces backimages, and the adapter is set
		// again afterwards so the cells are rebuilt with the marked entry.
		backimages[AppUtility.getCurrentDate() - 1] = R.drawable.weigh_me_date_select;
		
		adapter.notifyDataSetChanged();
		
		hListView.setAdapter(adapter);
		// With each page 0.2 of the pager width, five cells show at once; starting two cells
		// before index getCurrentDate() - 1 places that cell third of the five.
		hListView.setCurrentItem(AppUtility.getCurrentDate() - 3);
	}

	// Point the calendar at the given month and year and refresh the pager
	private void setGridCellAdapterToDate(int month, int year) {

		// Keeps the current day of month and moves only year and month, with month converted back
		// to 0-based; the caller builds the new adapter afterwards, so this method only updates
		// _calendar and the month label.
		_calendar.set(year, month - 1, _calendar.get(Calendar.DAY_OF_MONTH));
		currentMonth.setText(android.text.format.DateFormat.format(
				dateTemplate, _calendar.getTime()));
		adapter.notifyDataSetChanged();

		hListView.setAdapter(adapter);
	}

	@Override
	public void onClick(View currentView) {

		// Set before any new adapter is built so that its printMonth uses the weekId computed
		// here; clearing dayValueForPost forces a new day choice before saving.
		adapeterId = 1;
		dayValueForPost = "";
		if (currentView == prevMonth) {

			// Day 1 of the previous month: month is 1-based, so month - 2 is its 0-based index.
			// For month 1 this gives -1, which the lenient GregorianCalendar turns into December
			// of the year before.
			int tempMonth = month - 1;
			GregorianCalendar cal1 = new GregorianCalendar(year, tempMonth - 1,
					1);

			String str = cal1.getTime().toString();
			// Date.toString starts with the English weekday abbreviation, so its first three
			// letters give weekId, 0 for Sunday to 6 for Saturday.
			String subStr = str.substring(0, 3);

			if (subStr.equalsIgnoreCase("sun")) {
				weekId = 0;
			} else if (subStr.equalsIgnoreCase("mon")) {
				weekId = 1;
			} else if (subStr.equalsIgnoreCase("tue")) {
				weekId = 2;
			} else if (subStr.equalsIgnoreCase("wed")) {
				weekId = 3;
			} else if (subStr.equalsIgnoreCase("Thu")) {
				weekId = 4;
			} else if (subStr.toString().equalsIgnoreCase("fri")) {
				weekId = 5;
			} else if (subStr.equalsIgnoreCase("sat")) {
				weekId = 6;
			}

			// Wraps January back to December of the previous year.
			if (month <= 1) {
				month = 12;
				year--;
			} else {
				month--;
			}

			Log.d(tag, "Setting Prev Month in GridCellAdapter: " + "Month: "
					+ month + " Year: " + year);
			setGridCellAdapterToDate(month, year);

			// A new adapter is needed because month and year are final in CalenderCellAdapter; its
			// constructor rebuilds the day list and backimages.
			adapter = new CalenderCellAdapter(getApplicationContext(),
					R.id.calendar_day_gridcell, month, year, day);

			adapter.notifyDataSetChanged();
			try {
				hListView.setAdapter(adapter);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else if (currentView == nextMonth) {
			// The 1-based month used as a 0-based index already names the next month, e.g. month 5
			// gives June 1; month 12 gives index 12, which rolls into January of the next year.
			GregorianCalendar cal1 = new GregorianCalendar(year, month, 1);
			Log.d(tag, "Gregorian Calendar:= " + cal1.getTime().toString());
			String str = cal1.getTime().toString();
			String subStr = str.substring(0, 3);


			if (subStr.equalsIgnoreCase("sun")) {
				weekId = 0;
			} else if (subStr.equalsIgnoreCase("Mon")) {
				weekId = 1;
			} else if (subStr.equalsIgnoreCase("tue")) {
				weekId = 2;
			} else if (subStr.equalsIgnoreCase("wed")) {
				weekId = 3;
			} else if (subStr.equalsIgnoreCase("Thu")) {
				weekId = 4;
			} else if (subStr.toString().equalsIgnoreCase("fri")) {
				weekId = 5;
			} else if (subStr.equalsIgnoreCase("sat")) {
				weekId = 6;
			}

			// Wraps December to January of the next year.
			if (month > 11) {
				month = 1;
				year++;
			} else {
				month++;
			}
			Log.d(tag, "Setting Next Month in GridCellAdapter: " + "Month: "
					+ month + " Year: " + year);
			setGridCellAdapterToDate(month, year);

			adapter = new CalenderCellAdapter(getApplicationContext(),
					R.id.calendar_day_gridcell, month, year, day);

			adapter.notifyDataSetChanged();
			try {
				hListView.setAdapter(adapter);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (currentView == btnClose) {
			finish();
		} else if (currentView == imageViewSetting) {

			Intent mIntent = new Intent(WeighMeActivity.this,
					SettingActivity.class);
			startActivity(mIntent);
		} else if (currentView == imageViewHome) {
			// Returns to an existing DashboardActivity: CLEAR_TOP removes the activities above it,
			// and this activity is finished as well.
			Intent mIntent = new Intent(WeighMeActivity.this,
					DashboardActivity.class);
			mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(mIntent);
			finish();
		}

	}

	@Override
	public void onDestroy() {
		Log.d(tag, "Destroying View ...");
		super.onDestroy();
	}

	// Fills the horizontal weight scale with one item per weight value
	public void scalType() {
		if (dpiClassification2 == DisplayMetrics.DENSITY_HIGH) {

			LinearLayout.LayoutParams paramsSign = new LinearLayout.LayoutParams(
					35, 90);

			
			 ResoValue = 60;
		} else if (dpiClassification2 == DisplayMetrics.DENSITY_MEDIUM) {
			LinearLayout.LayoutParams paramsSign = new LinearLayout.LayoutParams(
					42, 55);
			
		} else if (dpiClassification2 == DisplayMetrics.DENSITY_XHIGH) {
			LinearLayout.LayoutParams paramsSign = new LinearLayout.LayoutParams(
					95, 100);

			ResoValue = 60;
			 
		} else if (dpiClassification2 == DisplayMetrics.DENSITY_LOW) {
			LinearLayout.LayoutParams paramsSign = new LinearLayout.LayoutParams(
					30, 70);

			ResoValue = 60;
			
		} else {

			LinearLayout.LayoutParams paramsSign = new LinearLayout.LayoutParams(
					96, 100);


		}

		int i;

		// Items start a few steps below 0: from -4 on high, medium and extra-high densities, from
		// -3 on all others, and run up to 757.
		if (dpiClassification2 == DisplayMetrics.DENSITY_HIGH || dpiClassification2 == DisplayMetrics.DENSITY_MEDIUM
				|| dpiClassification2 == DisplayMetrics.DENSITY_XHIGH) {
			i = -4;
		}

		else {
			i = -3;

		}

		// About 760 items are inflated and added in one pass on the UI thread. Every item keeps
		// its number as text even when its label is hidden, which onScrollChanged relies on when
		// it parses the label under the marker.
		for (; i < 758; i++) {
			View horizontalScrollViewItem = this.getLayoutInflater()
					.inflate(R.layout.horizontal_scroll_view_item, null,
							false);
			TextView sign = (TextView) horizontalScrollViewItem
					.findViewById(R.id.sign);
			TextView weightValue = (TextView) horizontalScrollViewItem
					.findViewById(R.id.weight_valuee);
			sign.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			// The branches below hide every label whose last digit is 1 to 9, so among items 0 to
			// 757 only the multiples of ten, 0 to 750, reach the final else and stay visible.
			weightValue.setText("" + i);

			if (i >= 155 && i <= 199) {

				weightValue.setVisibility(View.GONE);

			}

			// Negative items never show a label, except item -4 on the three listed densities,
			// whose label text becomes "750" and is shown.
			if (i >= -6 && i <= -1) {

				if (i == -4) {

					if (dpiClassification2 == DisplayMetrics.DENSITY_HIGH)
					{
						
						weightValue.setText("750");
						weightValue.setVisibility(View.VISIBLE);
						

					} else if (dpiClassification2 == DisplayMetrics.DENSITY_MEDIUM)
					{

						weightValue.setText("750");
						weightValue.setVisibility(View.VISIBLE);

					} else if (dpiClassification2 == DisplayMetrics.DENSITY_XHIGH)
					{
						weightValue.setText("750");
						weightValue.setVisibility(View.VISIBLE);

					
					}
				}else
				{
					weightValue.setVisibility(View.GONE);
				}

			} else if ((i >= 1 && i <= 9) ||
					
					(i >= 11 && i <= 19) ||
					
					(i >= 21 && i <= 29) ||
					
					(i >= 31 && i <= 39) ||
					
					(i >= 41 && i <= 49) ||
					
					(i >= 51 && i <= 59) ||
					
					(i >= 61 && i <= 69)) {

				weightValue.setVisibility(View.GONE);
			} else if ( (i >= 71 && i <= 79) ||
					(i >= 81 && i <= 89) ||
					(i >= 91 && i <= 99) ||
					
					(i >= 101 && i <= 109) ||
					
					(i >= 111 && i <= 119) ||
					
					(i >= 121 && i <= 129) ||
					
					(i >= 131 && i <= 139) ) {

				weightValue.setVisibility(View.GONE);
			} else if ((i >= 141 && i <= 149) ||
					
					(i >= 151 && i <= 159) ||
					
					(i >= 161 && i <= 169) ||
					
					(i >= 171 && i <= 179) ||
					
					(i >= 181 && i <= 189) ||
					
					(i >= 191 && i <= 199) ) {

				weightValue.setVisibility(View.GONE);
			} else if (i >= 201 && i <= 209) {

				weightValue.setVisibility(View.GONE);
			} else if (i >= 211 && i <= 219) {

				weightValue.setVisibility(View.GONE);
			} else if (i >= 221 && i <= 229) {

				weightValue.setVisibility(View.GONE);
			} else if (i >= 231 && i <= 239) {

				weightValue.setVisibility(View.GONE);
			} else if ((i >= 241 && i <= 249) ||
					
					(i >= 251 && i <= 259) ||
					
					(i >= 261 && i <= 269) ||
					
					(i >= 271 && i <= 279) ||
					
					(i >= 281 && i <= 289) ||
					
					(i >= 291 && i <= 299) ||
					
					(i >= 301 && i <= 309) ) {

				weightValue.setVisibility(View.GONE);
			}

			else if ((i >= 311 && i <= 319) ||
					
					(i >= 321 && i <= 329) ||
					
					(i >= 331 && i <= 339) ||
					
					(i >= 341 && i <= 349) ||
					
					(i >= 351 && i <= 359) ||
					
					(i >= 361 && i <= 369) ||
					
					(i >= 371 && i <= 379) ||
					
					(i >= 381 && i <= 389) ||
					
					(i >= 391 && i <= 399)) {

				weightValue.setVisibility(View.GONE);
			}

			else if ((i >= 401 && i <= 409) ||
					(i >= 411 && i <= 419) ||
					(i >= 421 && i <= 429) ||
					
					(i >= 431 && i <= 439) ||
					
					(i >= 441 && i <= 449) ||
					
					(i >= 451 && i <= 459) ||
					
					(i >= 461 && i <= 469) ||
					
					(i >= 471 && i <= 479) ||
					
					(i >= 481 && i <= 489) ||
					
					(i >= 491 && i <= 499) ) {

				weightValue.setVisibility(View.GONE);
			}
			
			else if ((i >= 501 && i <= 509) ||
					
					(i >= 511 && i <= 519) ||
					
					(i >= 521 && i <= 529) ||
					
					(i >= 531 && i <= 539) ||
					
					(i >= 541 && i <= 549) ||
					
					(i >= 551 && i <= 559) ||
					
					(i >= 561 && i <= 569) ||
					
					(i >= 571 && i <= 579) ||
					
					(i >= 581 && i <= 589) ||
					
					(i >= 591 && i <= 599)) {

				weightValue.setVisibility(View.GONE);
			}

			else if ((i >= 601 && i <= 609) ||
					(i >= 611 && i <= 619) ||
					(i >= 621 && i <= 629) ||
					
					(i >= 631 && i <= 639) ||
					
					(i >= 641 && i <= 649) ||
					
					(i >= 651 && i <= 659) ||
					
					(i >= 661 && i <= 669) ||
					
					(i >= 671 && i <= 679) ||
					
					(i >= 681 && i <= 689) ||
					
					(i >= 691 && i <= 699) ) {

				weightValue.setVisibility(View.GONE);
			}

			else if ((i >= 701 && i <= 709) ||
					(i >= 711 && i <= 719) ||
					(i >= 721 && i <= 729) ||
					
					(i >= 731 && i <= 739) ||
					
					(i >= 741 && i <= 749) ||
					
					(i >= 751 && i <= 759) ) {

				weightValue.setVisibility(View.GONE);
			}
			else {

				// Labelled items, one every ten units, also get a larger sign text.
				weightValue.setVisibility(View.VISIBLE);
				sign.setTextSize(20);
			}

			horizontalLinearLayout.addView(horizontalScrollViewItem);

			horizontalScrollViewItem
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

						}
					});
		}
	}

	/**
	 * Scroll view for the weight scale; after each scroll it finds the items under the fixed
	 * marker and writes their weight into currentWeight. Being a static class, it reaches the
	 * activity's views only through the static fields.
	 */
	static class MyHorizontalScrollView extends HorizontalScrollView {
		public MyHorizontalScrollView(Context context) {
			super(context);
		}

		public MyHorizontalScrollView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public MyHorizontalScrollView(Context context, AttributeSet attrs,
				int defStyle) {
			super(context, attrs, defStyle);
		}

		// Shows the weight of the scale item that lies under the marker
		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) {

			// Compares the rect each item reports from getLocalVisibleRect with the marker's; when
			// several items intersect, the last one in child order sets the text.
			Rect currentWeightMarkerRect = new Rect();
			currentWeightMarker.getLocalVisibleRect(currentWeightMarkerRect);

			for (int i = 0; i < horizontalLinearLayout.getChildCount(); i++) {

				View child = horizontalLinearLayout.getChildAt(i);
				Rect currentViewRect = new Rect();

				child.getLocalVisibleRect(currentViewRect);
				RectF markerRectF = new RectF(currentWeightMarkerRect);
				RectF viewRectF = new RectF(currentViewRect);

				if (RectF.intersects(viewRectF, markerRectF)) {

					TextView weight = (TextView) child
							.findViewById(R.id.weight_valuee);
					 // labelOffset is 4 for high and medium density and 5 for every other class,
					 // low included.
					 int labelOffset = 0;

					if (dpiClassification2 == DisplayMetrics.DENSITY_HIGH) {

						labelOffset = 4;

					} else if (dpiClassification2 == DisplayMetrics.DENSITY_MEDIUM) {

						labelOffset = 4;

					} else {

						labelOffset = 5;

					}

					// The shown weight is the label minus labelOffset, e.g. label 100 at 240 dpi shows 96
					// and at 320 dpi shows 95.
					currentWeight.setText(""
							+ (Integer.parseInt((String) weight.getText()) - (labelOffset)));
				}
			}
		}
	}

	/**
	 * Copies the screen's densityDpi into dpiClassification2 and returns a bucket name: "ldpi" up
	 * to 120 dpi, "mdpi" up to 160, "hdpi" above that. A context that is not an Activity returns
	 * "hdpi" and leaves dpiClassification2 as it was.
	 */
	public static String getDensity(Context ctx) {

		DisplayMetrics metrics = new DisplayMetrics();
		String r = "";
		if (!(ctx instanceof Activity)) {
			r = "hdpi";
		} else {
			Activity activity = ((Activity) ctx);
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			
			DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
			dpiClassification2 = dm.densityDpi;
			
			if (metrics.densityDpi <= DisplayMetrics.DENSITY_LOW) {
				r = "ldpi";
			} else if (metrics.densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
				r = "mdpi";
			} else {
				r = "hdpi";
			}
		}
		return r;
	}

	/**
	 * Pager adapter showing one button cell per day of a given month, five to a screen. The
	 * constructor builds the day list through printMonth and resets backimages; instantiateItem
	 * renders an entry and wires its cell to onClick, which records the selected date in the
	 * activity's fields and moves the highlight.
	 */
	@SuppressLint("SimpleDateFormat")
	public class CalenderCellAdapter extends PagerAdapter implements
			View.OnClickListener {
		private static final String tag = "GridCellAdapter";

		/**
		 * Indexed 0 for Sunday to 6 for Saturday, the same scale as the weekday index printMonth
		 * stores in each entry.
		 */
		private final String[] weekdays = new String[] { "Sun", "Mon", "Tue",
				"Wed", "Thu", "Fri", "Sat" };

		private int[] daysOfMonth = null;
		private Button gridcell;
		/**
		 * One entry per day, "day-WHITE-MonthName-year-weekdayIndex", e.g. "1-WHITE-March-2013-5";
		 * instantiateItem splits it on '-'.
		 */
		private final List<String> list;

		private final Context _context;
		/**
		 * Parses the cell tags; in English, MMM also accepts full month names when parsing, and
		 * parse stops before the trailing position part.
		 */
		private final SimpleDateFormat dateFormatter = new SimpleDateFormat(
				"dd-MMM-yyyy", Locale.ENGLISH);

		private final HashMap eventsPerMonthMap;

		private LayoutInflater inflater = getLayoutInflater();

		final int month, year, day;
		int daysInMonth;
		int prevMonthDays;
		private int currentDayOfMonth;
		private int currentWeekDay;

		/**
		 * 0.2 makes each cell a fifth of the pager width, so five days show at once.
		 */
		@Override
		public float getPageWidth(int position) {
			return 0.2f;
		}

		public CalenderCellAdapter(Context context, int textViewResourceId,
				int month, int year, int day) {
			_context = context;
			list = new ArrayList<String>();
			this.month = month;
			this.year = year;
			this.day = day;

			// February gets 29 days when the year divides by 4, 28 otherwise; the other months are
			// fixed.
			if (year % 4 == 0) {
				daysOfMonth = new int[12];
				daysOfMonth[0] = 31;
				daysOfMonth[1] = 29;
				daysOfMonth[2] = 31;
				daysOfMonth[3] = 30;
				daysOfMonth[4] = 31;
				daysOfMonth[5] = 30;
				daysOfMonth[6] = 31;
				daysOfMonth[7] = 31;
				daysOfMonth[8] = 30;
				daysOfMonth[9] = 31;
				daysOfMonth[10] = 30;
				daysOfMonth[11] = 31;
			} else {
				daysOfMonth = new int[12];
				daysOfMonth[0] = 31;
				daysOfMonth[1] = 28;
				daysOfMonth[2] = 31;
				daysOfMonth[3] = 30;
				daysOfMonth[4] = 31;
				daysOfMonth[5] = 30;
				daysOfMonth[6] = 31;
				daysOfMonth[7] = 31;
				daysOfMonth[8] = 30;
				daysOfMonth[9] = 31;
				daysOfMonth[10] = 30;
				daysOfMonth[11] = 31;
			}

			Log.d(tag, "==> Passed in Date FOR Month: " + month + " Year: "
					+ year);
			Calendar calendar = Calendar.getInstance();
			setCurrentDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
			setCurrentWeekDay(calendar.get(Calendar.DAY_OF_WEEK));
			Log.d(tag, "New Calendar:= " + calendar.getTime().toString());
			Log.d(tag, "CurrentDayOfWeek :" + getCurrentWeekDay());
			Log.d(tag, "CurrentDayOfMonth :" + getCurrentDayOfMonth());

			// Print Month
			printMonth(month, year, day);

			// Allocated after printMonth so there is exactly one entry per listed day.
			backimages = new Integer[list.size()];

			for (int i = 0; i < list.size(); i++) {
				backimages[i] = R.drawable.weigh_me_date_bg;
			}

			// Find Number of Events
			eventsPerMonthMap = findNumberOfEventsPerMonth(year, month);
		}

		private String getMonthAsString(int i) {
			return months[i];
		}

		private String getWeekDayAsString(int i) {
			return weekdays[i];
		}

		private int getNumberOfDaysOfMonth(int i) {
			return daysOfMonth[i];
		}

		public String getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		/**
		 * Fills list with one entry per day of month mm (1-based) in year yy, working out each
		 * day's weekday index j from weekId with the shared counters.
		 */
		private void printMonth(int mm, int yy, int week) {
			Log.d(tag, "==> printMonth: mm: " + mm + " " + "yy: " + yy);

			// The number of days to leave blank at the start of this month.
			int trailingSpaces = 0;
			int daysInPrevMonth = 0;
			int prevMonth = 0;
			int prevYear = 0;
			int nextMonth = 0;
			int nextYear = 0;

			// Only the first adapter, with adapeterId 0, takes weekId from the current month; this
			// also resets the activity's _calendar to now. Later adapters use the weekId set by
			// the arrow handler.
			if (adapeterId != 1) {

				_calendar = Calendar.getInstance(Locale.getDefault());

				int tempMonth = WeighMeActivity.this._calendar
						.get(Calendar.MONTH);
				int tempYear = WeighMeActivity.this._calendar
						.get(Calendar.YEAR);
				GregorianCalendar cal1 = new GregorianCalendar(tempYear,
						tempMonth, 1);

				String str = cal1.getTime().toString();
				String subStr = str.substring(0, 3);

				if (subStr.equalsIgnoreCase("sun")) {
					weekId = 0;
				} else if (subStr.equalsIgnoreCase("mon")) {
					weekId = 1;
				} else if (subStr.equalsIgnoreCase("tue")) {
					weekId = 2;
				} else if (subStr.equalsIgnoreCase("wed")) {
					weekId = 3;
				} else if (subStr.equalsIgnoreCase("Thu")) {
					weekId = 4;
				} else if (subStr.toString().equalsIgnoreCase("fri")) {
					weekId = 5;
				} else if (subStr.equalsIgnoreCase("sat")) {
					weekId = 6;
				}
			}

			// The Current Month
			String currentMonthName = getMonthAsString(mm - 1);
			daysInMonth = getNumberOfDaysOfMonth(mm - 1);

			
			Log.d(tag, "Current Month:  " + currentMonthName + " having "
					+ daysInMonth + " days.");

			// Gregorian Calendar : To find week day index of the first day of
			// the month
			GregorianCalendar cal = new GregorianCalendar(yy, mm - 1, 1);

			Log.d(tag, "Gregorian Calendar:= " + cal.getTime().toString());

			if (mm - 1 == 11) {
				prevMonth = mm - 2;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				nextMonth = 0;
				prevYear = yy;
				nextYear = yy + 1;

				Log.d(tag, "*->PrevYear: " + prevYear + " PrevMonth:"
						+ prevMonth + " NextMonth: " + nextMonth
						+ " NextYear: " + nextYear);
			} else if (mm - 1 == 0) {
				prevMonth = 11;
				prevYear = yy - 1;
				nextYear = yy;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				nextMonth = 1;

				Log.d(tag, "**--> PrevYear: " + prevYear + " PrevMonth:"
						+ prevMonth + " NextMonth: " + nextMonth
						+ " NextYear: " + nextYear);
			} else {
				prevMonth = mm - 2;
				nextMonth = mm;
				prevYear = yy;
				nextYear = yy;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);

				Log.d(tag, "***---> PrevYear: " + prevYear + " PrevMonth:"
						+ prevMonth + " NextMonth: " + nextMonth
						+ " NextYear: " + nextYear);
			}

			

			int currentWeekDay = cal.get(Calendar.DAY_OF_WEEK) - 1;
			trailingSpaces = currentWeekDay;

			

			Log.d(tag, "Week Day:" + currentWeekDay + " is "
					+ getWeekDayAsString(currentWeekDay));
			Log.d(tag, "No. Trailing space to Add: " + trailingSpaces);
			Log.d(tag, "No. of Days in Previous Month: " + daysInPrevMonth);

			if (cal.isLeapYear(cal.get(Calendar.YEAR))) {
				if (mm == 1) {
					++daysInMonth;
				}

			}

			// Resets the counting state for this month; change and last are left as they were.
			anoId = 0;

			flag = false;
			flag1 = false;
			idValue = 0;
			lFlag = true;

			// Works out the weekday index j stored with each day of the month
			int j = 0;

			// Each day runs one pass of the week block that contains it. In the if branch anoId
			// starts at weekId and rises by one per day, and j takes its value; once anoId reaches
			// 6 the else branch counts idValue up from 0 instead. When day 7, 14, 21 or 28 passes
			// through the else branch, the counters are reset and weekId set to the index after
			// idValue, 0 after 6. E.g. weekId 4: days 1 to 3 get j 4, 5, 6, days 4 to 7 get 0 to
			// 3, and day 8 starts again from weekId 4.
			for (int va = 1; va <= daysInMonth; va++) {

				Log.d(currentMonthName, String.valueOf(va) + " "
						+ getMonthAsString(mm - 1) + " " + yy);

				if (va <= 7) {

					// After day 1, which takes the if branch and sets change, both branches end in
					// break, so this inner loop body runs once per day.
					for (int g = 1; g <= va; g++) {

						if (weekId >= 0 && anoId < 6) {
							anoId++;

							if (flag) {
								flag = false;
								flag1 = true;
							}

							if (flag1) {

							} else {
								// On the first day of a run flag1 is still false, so anoId jumps
								// to weekId; from the second day on, flag has switched flag1 on
								// and anoId just keeps its increment.
								anoId = weekId;
								flag = true;
							}
							j = anoId;

						

							flag = true;

							change = true;
							break;

						} else {

							if (change) {

								last = true;

								// The first else day after an if run sets idValue to 0, giving j =
								// 0 for the day after index 6; each later else day adds one.
								if (change && lFlag) {
									idValue = -1;

									idValue++;
									j = idValue;

									lFlag = false;

								} else {
									idValue++;
									j = idValue;

								}
							} else {

								idValue++;
								j = idValue;
							}

							// At the end of the first week weekId becomes the index of day 8: 0
							// when idValue is 6, otherwise idValue + 1.
							if (va == 7) {
								if (idValue == 6) {
									weekId = 0;

								} else {
									idValue++;
									weekId = idValue;

								}
								anoId = 0;

								flag = false;
								flag1 = false;
								idValue = 0;
								lFlag = true;

							}

							if (last) {
								break;
							}

						}

					}

				}

				if (va >= 8 && va <= 14) {

					for (int g = 8; g <= va; g++) {

						// Unlike the other blocks, this one needs weekId of at least 1 for the if
						// branch; with weekId 0, day 8 starts in the else branch and gets j = 0
						// from idValue.
						if (weekId >= 1 && anoId < 6) {
							anoId++;

							if (flag) {
								flag = false;
								flag1 = true;
							}

							if (flag1) {

							} else {
								anoId = weekId;
								flag = true;
							}
							j = anoId;

						

							flag = true;

							change = true;
							break;

						}

						else {

							if (change) {

								last = true;

								if (change && lFlag) {
									idValue = -1;

									idValue++;
									j = idValue;

									lFlag = false;

								} else {
									idValue++;
									j = idValue;

								}
							} else {

								idValue++;
								j = idValue;
							}

							// In this block and the later ones, the else branch also copies
							// idValue into weekId.
							weekId = idValue;

							if (va == 14) {
								if (idValue == 6) {
									weekId = 0;

								} else {
									idValue++;
									weekId = idValue;

								}
								anoId = 0;

								flag = false;
								flag1 = false;
								idValue = 0;
								lFlag = true;

							}

							if (last) {

								break;
							}

						}

					}

				}
				if (va >= 15 && va <= 21) {

					for (int h = 15; h <= va; h++) {

						if (weekId >= 0 && anoId < 6) {
							anoId++;

							if (flag) {
								flag = false;
								flag1 = true;
							}

							if (flag1) {

							} else {
								anoId = weekId;
								flag = true;
							}
							j = anoId;

							

							flag = true;

							change = true;
							break;

						}

						else {

							if (change) {

								last = true;

								if (change && lFlag) {

									idValue = -1;
									idValue++;
									j = idValue;

									lFlag = false;

								} else {
									idValue++;
									j = idValue;

								}
							} else {

								idValue++;
								j = idValue;
							}

							weekId = idValue;

							if (va == 21) {
								if (idValue == 6) {
									weekId = 0;

								} else {
									idValue++;
									weekId = idValue;

								}
								anoId = 0;

								flag = false;
								flag1 = false;
								idValue = 0;
								lFlag = true;

							}

							if (last) {

								break;
							}

						}

					}

				}
				if (va >= 22 && va <= 28) {

					for (int h = 22; h <= va; h++) {

						if (weekId >= 0 && anoId < 6) {
							anoId++;

							if (flag) {
								flag = false;
								flag1 = true;
							}

							if (flag1) {

							} else {
								anoId = weekId;
								flag = true;
							}
							j = anoId;

							

							flag = true;

							change = true;
							break;

						}

						else {

							if (change) {

								last = true;

								if (change && lFlag) {

									idValue = -1;
									idValue++;
									j = idValue;

									lFlag = false;

								} else {
									idValue++;
									j = idValue;

								}
							} else {

								idValue++;
								j = idValue;
							}

							weekId = idValue;

							if (va == 28) {
								if (idValue == 6) {
									weekId = 0;

								} else {
									idValue++;
									weekId = idValue;

								}
								anoId = 0;

								flag = false;
								flag1 = false;
								idValue = 0;
								lFlag = true;

							}

							if (last) {

								break;
							}

						}

					}

				}
				// Days 29 to 31 end the month, so this block has no reset.
				if (va >= 29 && va <= 31) {

					for (int h = 29; h <= va; h++) {

						if (weekId >= 0 && anoId < 6) {
							anoId++;

							if (flag) {
								flag = false;
								flag1 = true;
							}

							if (flag1) {

							} else {
								anoId = weekId;
								flag = true;
							}
							j = anoId;

						

							flag = true;

							change = true;
							break;

						}

						else {

							if (change) {

								last = true;

								if (change && lFlag) {

									idValue = -1;
									idValue++;
									j = idValue;

									lFlag = false;

								} else {
									idValue++;
									j = idValue;

								}
							} else {

								idValue++;
								j = idValue;
							}

							weekId = idValue;

							if (last) {

								break;
							}

						}

					}

				}

				// A day numbered 32, which daysInMonth reaches only through the leap-year step
				// above, gets no entry.
				if (!String.valueOf(va).trim().equalsIgnoreCase("32")) {

					// The weekday index j goes last so instantiateItem can read it as part 4 after
					// splitting on '-'.
					list.add(String.valueOf(va) + "-" + "WHITE" + "-"
							+ getMonthAsString(mm - 1) + "-" + yy + "-" + j);
				}

			}

		}

		/**
		 * Returns an empty map; no events are tracked per month.
		 */
		private HashMap findNumberOfEventsPerMonth(int year, int month) {
			HashMap map = new HashMap<String, Integer>();
			return map;
		}

		/**
		 * Removes the row that instantiateItem added and returned.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@SuppressWarnings("deprecation")
		@Override
		public Object instantiateItem(View collection, final int position) {

			LayoutInflater vi = (LayoutInflater) _context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View row = vi.inflate(R.layout.day_gridcell, null);

			dateBgImagePos = position;

			
			gridcell = (Button) row.findViewById(R.id.calendar_day_gridcell);
			Log.d(tag, "Current Day: " + getCurrentDayOfMonth());
			// Entry parts are day, the colour word, month name, year and weekday index; the tag
			// built below keeps the first, third and fourth parts and appends the position
			// instead.
			String[] day_color = list.get(position).split("-");
			theday = day_color[0];
			String themonth = day_color[2];
			String theyear = day_color[3];

			int idd_week = Integer.parseInt(day_color[4]);
			
			if ((!eventsPerMonthMap.isEmpty())) {

			}

			String strweek = getWeekDayAsString(idd_week);
			// Uses the backimages entry for this position, so an entry marked in onCreate shows
			// the selected background each time the cell is rebuilt.
			gridcell.setBackgroundResource(backimages[position]);

		
			
			gridcell.setText(strweek + System.getProperty("line.separator")
					+ theday);
			gridcell.setTag(theday + "-" + themonth + "-" + theyear + "-"
					+ (position));
			Log.d(tag, "Setting GridCell " + theday + "-" + themonth + "-"
					+ theyear);
			
			
			// Every cell shares this adapter's onClick.
			gridcell.setOnClickListener(this);
			
			((ViewPager) collection).addView(row, 0);

			
			// When the pager first builds today's cell it is clicked in code so today starts as the
			// selected date and dayValueForPost is filled without user input. Once a day is
			// selected, rebuilding today's cell on scrolling leaves the choice alone.
			if ((AppUtility.getCurrentDate() - 1) == position && adapeterId != 1 && lastSelectedView == null) {

				currentDateSelectedView = row;
				
				gridcell.performClick();

				currentDateSelectedView = row;

			}
			
			// When lFlagAdapterCall2 is set, only the next cell built gets the selected
			// background, since the flag is cleared here.
			if(lFlagAdapterCall2)
			{
				lFlagAdapterCall2 = false;
				gridcell.setBackgroundResource(R.drawable.weigh_me_date_select);
			}
			

			return row;
		}

		@Override
		public void onClick(View view) {

			// The today text is hidden, and shown again below only if the chosen day number
			// matches today's.
			current_weight_today_text.setVisibility(View.INVISIBLE);
			String date_month_year = (String) view.getTag();
			selectedDayMonthYearButton.setText("Selected: " + date_month_year);

			// Kept for checkIsDateValid when save is pressed.
			parsedDatee = date_month_year;

			Date parsedDate;
			try {
				parsedDate = dateFormatter.parse(date_month_year);

				Log.d(tag, "Parsed Date: " + parsedDate.toString());

				String parsedDateText = parsedDate.toString();
				int strLength = parsedDateText.length();
				// Reads fields from Date.toString, which has the form "EEE MMM dd HH:mm:ss zzz
				// yyyy": the tag "5-January-2013-4" gives "Jan", "05" and "2013", so
				// dayValueForPost becomes "05-Jan-2013".
				selectedMonth = parsedDateText.substring(4, 7);
				selectedDay = parsedDateText.substring(8, 10);
				selectedYear = parsedDateText.substring(strLength - 4, strLength);

				dayValueForPost = selectedDay + "-" + selectedMonth + "-"
						+ selectedYear;

				// Pads a one-digit day, e.g. 5 to "05", to match the two-digit selectedDay; only
				// the day number is compared, not month or year.
				String dayDate = String.valueOf(AppUtility.getCurrentDate());
				if(dayDate.length()==1)
				{
					dayDate = "0"+dayDate;
				}
				
				

				if (dayDate.equals(selectedDay)) {

					current_weight_today_text.setVisibility(View.VISIBLE);

				}

			} catch (ParseException e) {
				// On a ParseException, dayValueForPost and the selected fields keep their earlier
				// values.
				new String();

			}

			// Clicking the highlighted cell again keeps its selected background and sets its text
			// to #535353.
			if (view == lastSelectedView) {

				((TextView) lastSelectedView).setTextColor(Color
						.parseColor("#535353"));
				
				lastSelectedView.setBackgroundResource(R.drawable.weigh_me_date_select);
			}

			// Moving the selection returns the previous cell to the plain background and #535353
			// text, then gives the new cell the selected background and #456E9B text and remembers
			// it.
			if (view != lastSelectedView) {

				if (lastSelectedView != null && lastSelectedView!=null) {
					
					((TextView) lastSelectedView).setTextColor(Color
							.parseColor("#535353"));
					lastSelectedView.setBackgroundResource(R.drawable.weigh_me_date_bg);
					
				}

				view.setBackgroundResource(R.drawable.weigh_me_date_select);

				lastSelectedView = view;
				((TextView) lastSelectedView).setTextColor(Color
						.parseColor("#456E9B"));

			}

		}

		public int getCurrentDayOfMonth() {
			return currentDayOfMonth;
		}

		private void setCurrentDayOfMonth(int currentDayOfMonth) {
			this.currentDayOfMonth = currentDayOfMonth;
		}

		public void setCurrentWeekDay(int currentWeekDay) {
			this.currentWeekDay = currentWeekDay;
		}

		public int getCurrentWeekDay() {
			return currentWeekDay;
		}

		/**
		 * instantiateItem returns the row itself, so a page's object and its view are the same.
		 */
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0.equals(arg1);
		}

	}

	/**
	 * Posts the chosen date and weight off the UI thread and shows the service's answer in a
	 * dialog.
	 */
	class YourAsyncTaskWeighMe extends AsyncTask<Void, Void, Void> {

	    private ProgressDialog _ProgressDialog;

	    public YourAsyncTaskWeighMe() {

	    }

	    @Override
	    protected void onPreExecute() {
	    	
	    	// Blocks the screen with an indeterminate dialog until onPostExecute dismisses it.
	    	_ProgressDialog = ProgressDialog.show(WeighMeActivity.this, "", "Loading",
					true);

	    }

	    @Override
	    protected Void doInBackground(Void... voids) {


				try {
					PostMethodInterface commonpostMethod = new CommonPostMethodBarriapp();
					// Sends AppConstants.USER_ID, dayValueForPost and strCurrentWeight, then
					// parses the reply into rows of strings.
					GetResponceForParse = commonpostMethod.weigh_me(AppConstants.USER_ID,dayValueForPost,strCurrentWeight);

					ParseInterface commonMethodObj = new AldaLorParser();
					GetResponceArray = commonMethodObj.getWeighMeModelParse(GetResponceForParse);

					Log.d("GetResponceForParse------------------------------------",GetResponceForParse);
					
				} catch (Exception e) {

					// Any failure in the call or the parsing leaves an empty list, which
					// onPostExecute reports as "Invalid Date.".
					GetResponceArray = new ArrayList<String[]>();
				}
			
			
			return null;
	    }


	    @Override
	    protected void onPostExecute(Void result) {

	    	_ProgressDialog.dismiss();
	    	try {
				// Only the first string of the first row is checked: "success", "failed", or
				// anything else. An empty list or row makes the lookup throw, which the catch
				// below turns into "Invalid Date.".
				if (GetResponceArray.get(0)[0].equals("success")) {
					String messageStr = "Your weight was successfully added.";
					AppUtility.showDoalogPopUp(WeighMeActivity.this,messageStr);

				} else if(GetResponceArray.get(0)[0].equals("failed")){

					String messageStr = "Invalid Date.";
					AppUtility.showDoalogPopUp(WeighMeActivity.this,messageStr);

				}else{
					String messageStr = "Please select date before today only.";
					AppUtility.showDoalogPopUp(WeighMeActivity.this,messageStr);
				}
			} catch (Exception e) {
				String messageStr = "Invalid Date.";
				AppUtility.showDoalogPopUp(WeighMeActivity.this,messageStr);

			}
	    }

	}
}
