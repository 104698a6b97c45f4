/*
 * Collects an appointment request in the frame that BaseActivity provides, checks it, and posts it
 * to the web service off the main thread. The date comes from three number pickers in a sliding
 * drawer. It is kept in mDateStr only after Ok finds it a real day no earlier than today. The time
 * of day comes from a two-item list into mTimeStr and may stay empty. Submit checks name, email,
 * phone and date in that order, then hands the trimmed values to YourAsyncTaskAppointment. That
 * task posts them and parses the reply, and the first parsed row picks the message shown and
 * whether Ok closes the form.
 */
package com.selberix.main;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.customViews.MultiDirectionSlidingDrawer;
import com.flurry.android.FlurryAgent;
import com.selberix.util.AppConstants;
import com.selberix.util.flurry.FlurryEvent;
import com.selberix.webService.AldaLorParser;
import com.selberix.webService.CommonPostMethodBarriapp;
import com.selberix.webService.ParseInterface;
import com.selberix.webService.PostMethodInterface;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Appointment request form: the user's name, email and phone, a preferred date (picked in the
 * sliding drawer) and time of day, a message and the surgeon wanted. Opened from the dashboard
 * without extras, or from a surgeon's profile with the surgeon's "name", "email", "phone" and
 * "id"="1", in which case the surgeon's name fills "appointment with".
 */
public class AppointmentActivity extends BaseActivity {
	private LinearLayout ll_Base;
	private RelativeLayout rl_Appointment;
	private TextView txtViewTitle, txtViewDate, txtViewTime;
	private EditText editTextName, editTextEmail, editTextPhone, editTextMessage, editTextWith;
	private Button btnSubmit, btnCancel, btnDateOk, btnDateCancel;
	private MultiDirectionSlidingDrawer mDatePicker;
	private NumberPicker mPickerMonth, mPickerDay, mPickerYear;
	private final String[] mTimeArray = { "Morning", "Afternoon" };
	/**
	 * The chosen date as sent, yyyy-MM-dd; empty until one is picked.
	 */
	private String mDateStr = "", mTimeStr = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The base layout holds baseLinearLayout; the form is inflated without a parent and
		// appended to it, so every view below is looked up through rl_Appointment.
		ll_Base = (LinearLayout) findViewById(R.id.baseLinearLayout);
		rl_Appointment = (RelativeLayout) getLayoutInflater().inflate(R.layout.appointment, null);
		ll_Base.addView(rl_Appointment);

		txtViewTitle = (TextView) rl_Appointment.findViewById(R.id.top_title);
		editTextName = (EditText) rl_Appointment.findViewById(R.id.appointment_page_EdtName);
		editTextEmail = (EditText) rl_Appointment.findViewById(R.id.appointment_page_EdtEmail);
		editTextPhone = (EditText) rl_Appointment.findViewById(R.id.appointment_page_EdtPhoneNo);
		editTextMessage = (EditText) rl_Appointment.findViewById(R.id.appoint);
		txtViewDate = (TextView) rl_Appointment.findViewById(R.id.appointment_would_you_like);
		txtViewTime = (TextView) rl_Appointment.findViewById(R.id.appointment_morning_afetnoon);
		editTextWith = (EditText) rl_Appointment.findViewById(R.id.appointment_appointment_with);
		btnSubmit = (Button) rl_Appointment.findViewById(R.id.appointment_submit_btn);
		btnCancel = (Button) rl_Appointment.findViewById(R.id.appointment_cancel_btn);

		mDatePicker = (MultiDirectionSlidingDrawer) rl_Appointment.findViewById(R.id.drawerappointment);
		mPickerMonth = (NumberPicker) rl_Appointment.findViewById(R.id.appoi_month);
		mPickerDay = (NumberPicker) rl_Appointment.findViewById(R.id.appoi_day);
		mPickerYear = (NumberPicker) rl_Appointment.findViewById(R.id.appoi_year);
		btnDateOk = (Button) rl_Appointment.findViewById(R.id.OkButtonAppoi);
		btnDateCancel = (Button) rl_Appointment.findViewById(R.id.OkButtonAppo_cancel);

		txtViewTitle.setText(AppConstants.CURRENT_TITLE);

		// The pickers start at today; the year runs to the next one.
		Calendar today = Calendar.getInstance();
		// Month values run 0 to 11 like Calendar.MONTH, so the picker value goes straight into
		// Calendar.set; getShortMonths returns a thirteenth entry for thirteen-month calendars,
		// which copyOf trims so the names match the twelve values.
		mPickerMonth.setMinValue(0);
		mPickerMonth.setMaxValue(11);
		mPickerMonth.setDisplayedValues(Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12));
		mPickerMonth.setValue(today.get(Calendar.MONTH));
		// The day always offers 1 to 31 whatever the month; a day the month lacks is only caught
		// when Ok is pressed.
		mPickerDay.setMinValue(1);
		mPickerDay.setMaxValue(31);
		mPickerDay.setValue(today.get(Calendar.DAY_OF_MONTH));
		// Only this year and the next can be chosen, so with the current year Y the picker offers
		// Y and Y+1.
		mPickerYear.setMinValue(today.get(Calendar.YEAR));
		mPickerYear.setMaxValue(today.get(Calendar.YEAR) + 1);
		mPickerYear.setValue(today.get(Calendar.YEAR));

		Bundle extras = getIntent().getExtras();
		// String.valueOf turns a missing id into "null", so only an explicit "1" fills the
		// surgeon's name; without extras the field stays as the layout leaves it.
		if (extras != null && "1".equals(String.valueOf(extras.getCharSequence("id")))) {
			editTextWith.setText(extras.getCharSequence("name"));
		}

		txtViewDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Hides the soft keyboard before the drawer opens; any failure here is ignored and
				// the drawer still opens.
				try {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(txtViewDate.getWindowToken(), 0);
				} catch (Exception e) {
				}
				if (!mDatePicker.isOpened()) {
					mDatePicker.animateOpen();
				}
			}
		});

		btnDateOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// clear() zeroes the time fields, so picked is midnight of the chosen day;
				// non-lenient means a day such as 31 in a 30-day month throws instead of rolling
				// into the next month.
				Calendar picked = Calendar.getInstance();
				picked.clear();
				picked.setLenient(false);
				picked.set(mPickerYear.getValue(), mPickerMonth.getValue(), mPickerDay.getValue());
				// Midnight today, so the current day passes the check below while any earlier day
				// fails.
				Calendar startOfToday = Calendar.getInstance();
				startOfToday.set(Calendar.HOUR_OF_DAY, 0);
				startOfToday.set(Calendar.MINUTE, 0);
				startOfToday.set(Calendar.SECOND, 0);
				startOfToday.set(Calendar.MILLISECOND, 0);
				boolean valid;
				try {
					// Midnight today equals startOfToday and is valid; the day before is smaller
					// and is rejected with the dialog below.
					valid = picked.getTimeInMillis() >= startOfToday.getTimeInMillis();
				} catch (IllegalArgumentException e) {
					// The non-lenient calendar throws for a day the month doesn't have.
					valid = false;
				}
				if (!valid) {
					showDialogPopUp("Please select a valid date.", false);
					return;
				}
				// MM is one-based, so month value 2 with day 5 gives a string ending in "-03-05";
				// this string is what the request sends.
				mDateStr = new SimpleDateFormat("yyyy-MM-dd").format(picked.getTime());
				txtViewDate.setText(mDateStr);
				// Closes the drawer only after a valid date; on an invalid one the return above
				// leaves it open for another pick.
				if (mDatePicker.isOpened()) {
					mDatePicker.animateClose();
				}
			}
		});

		btnDateCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (mDatePicker.isOpened()) {
					mDatePicker.animateClose();
				}
			}
		});

		txtViewTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AppointmentActivity.this);
				alertDialogBuilder.setTitle(R.string.select_time);
				// The tapped index picks the text from mTimeArray, and that text is what gets sent
				// as the time.
				alertDialogBuilder.setItems(mTimeArray, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						mTimeStr = mTimeArray[which];
						txtViewTime.setText(mTimeStr);
					}
				});
				alertDialogBuilder.create().show();
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String name = editTextName.getText().toString().trim();
				String email = editTextEmail.getText().toString().trim();
				String phone = editTextPhone.getText().toString().trim();
				// The first failing check shows its message and the rest are skipped; a name of 34
				// characters passes, 35 fails, and phone length counts every character left after
				// trimming, spaces included.
				if (name.equals("")) {
					showDialogPopUp("Please enter your name.", false);
				} else if (name.length() >= 35) {
					showDialogPopUp("Name should be less than 35 characters.", false);
				} else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
					showDialogPopUp("Please enter valid email id.", false);
				} else if (phone.length() < 7 || phone.length() > 15) {
					showDialogPopUp("Please enter a phone number of 7 to 15 digits.", false);
				} else if (mDateStr.equals("")) {
					showDialogPopUp("Please select a date.", false);
				} else {
					// The event is logged before the request starts, so it is counted even when
					// sending fails.
					FlurryAgent.logEvent(FlurryEvent.REQUEST_Appointment_Submit);
					// The values are read here on the UI thread and passed in, so the background
					// task never touches the views.
					new YourAsyncTaskAppointment(name, phone, email, mDateStr, mTimeStr,
							editTextMessage.getText().toString().trim(),
							editTextWith.getText().toString().trim()).execute();
				}
			}
		});
	}

	/**
	 * Ok closes the form when the request went through, and keeps it for another try otherwise.
	 */
	protected void showDialogPopUp(String messageStr, final boolean closeOnOk) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("A New Me");
		alertDialogBuilder.setMessage(messageStr).setCancelable(false)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Closes the dialog first; finish() only runs for a request that went
						// through, leaving the form filled in otherwise.
						dialog.cancel();
						if (closeOnOk) {
							finish();
						}
					}
				});
		alertDialogBuilder.create().show();
	}

	/**
	 * Runs one appointment post: shows a progress dialog, posts and parses in the background, then
	 * reports the first parsed row.
	 */
	private class YourAsyncTaskAppointment extends AsyncTask<Void, Void, Void> {
		private ProgressDialog mProgressDialog;
		private final String name, phone, email, date, time, message, with;
		/**
		 * Starts empty, so any failure in the background leaves size 0 and the generic failure
		 * message.
		 */
		private ArrayList<String[]> mResponceArray = new ArrayList<String[]>();

		YourAsyncTaskAppointment(String name, String phone, String email, String date, String time,
				String message, String with) {
			this.name = name;
			this.phone = phone;
			this.email = email;
			this.date = date;
			this.time = time;
			this.message = message;
			this.with = with;
		}

		@Override
		protected void onPreExecute() {
			// This overload makes the dialog indeterminate and not cancelable by the user; only
			// onPostExecute dismisses it.
			mProgressDialog = ProgressDialog.show(AppointmentActivity.this, "", "Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				ParseInterface commonMethodPars = new AldaLorParser();
				// Clinic id first, as in the other calls; the rest follow the interface's
				// parameter names: name, phone, email, date, then the time of day, the message
				// and the surgeon asked for.
				String responceForParse = commonPost.appointment("58", name, phone, email, date, time,
						message, with);
				// Any exception from the post or the parser is swallowed and leaves mResponceArray
				// empty.
				mResponceArray = commonMethodPars.getAppointmentModelParse(responceForParse);
				// Logged after parsing, so a reply the parser throws on is never logged.
				Log.d("GetResponceForParse", responceForParse);
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			mProgressDialog.dismiss();
			// Each row is {message, msg}: "failed" or another status, then the text to show.
			if (mResponceArray.size() == 0) {
				// Covers both a failed request and a reply that parsed to no rows; Ok keeps the
				// form open.
				showDialogPopUp("Your request could not be sent. Please try again.", false);
			} else if (mResponceArray.get(0)[0].equals("failed")) {
				showDialogPopUp(mResponceArray.get(0)[1], false);
			} else {
				// Any status other than "failed" counts as sent, so Ok closes the form.
				showDialogPopUp(mResponceArray.get(0)[1], true);
			}
		}
	}
}
