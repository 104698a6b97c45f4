/*
 * Fills a profile form from the server, lets the user edit it, checks it and posts it back.
 * onCreate reads and resets MyJourneyScreenFirst.flagfor_edit_profile, wires the date and type
 * pickers and starts YourAsyncTaskMyJourney, whose first record becomes mJourney and fills the
 * fields. The surgery date is kept apart in mSurgeryDate as yyyy-MM-dd, because the field shows it
 * month first and the server sends it day first. Save copies the fields into the m...Str fields,
 * checks them in order and starts AsyncTaskEditProfile, which posts them with mJourney's journey
 * value. On success the values also go into PreferenceUtils and MyJourneyScreenFirst's static
 * fields.
 */
package com.selberix.main;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selberix.objModel.MyJourney_bean;
import com.selberix.util.AppConstants;
import com.selberix.util.AppUtility;
import com.selberix.util.PreferenceUtils;
import com.selberix.webService.AldaLorParser;
import com.selberix.webService.CommonPostMethodBarriapp;
import com.selberix.webService.ParseInterface;
import com.selberix.webService.PostMethodInterface;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

/**
 * "Personal & Surgery Info": shows the user's name, email, phone, weights, surgery type and date
 * from the server, lets the user change them, and saves them with edit_profile and in the
 * preferences.
 */
public class MeAndMysergery extends BaseActivity {

	/** The names My Journey turns into its short labels, in the same order. */
	private final String[] mSurgeryTypes = { "Gastric Bypass", "Sleeve Gastrectomy", "Lap Band/Realize Band",
			"Duodenal Switch", "Other" };

	private LinearLayout ll_Base;
	private ScrollView sv_Work;
	private EditText editTextName, editTextLastName, editTextEmail, editTextPhone, editTextStartWeight,
			editTextTargetWeight;
	private TextView txtViewSurgeryDate, txtViewSurgeryType;
	private Button btnSave, btnCancel;

	/**
	 * Replaced by the first loaded record; until a load succeeds it stays this empty bean, and its
	 * journey and current weight are still what the save reads.
	 */
	private MyJourney_bean mJourney = new MyJourney_bean();
	/** The surgery date as the server takes it, "yyyy-MM-dd", or "" when none is set. */
	private String mSurgeryDate = "";
	/** Opened from My Journey, which is then opened again after a save to show the new details. */
	private boolean mFromMyJourney;
	/**
	 * Copies of the form taken by onSave; AsyncTaskEditProfile reads these fields, not the views.
	 */
	private String mNameStr = "", mLastNameStr = "", mEmailStr = "", mPhoneStr = "", mStartWeightStr = "",
			mTargetWeightStr = "", mSurgeryTypeStr = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The static flag is read once and cleared, so a later opening from anywhere else is not
		// taken as coming from My Journey.
		mFromMyJourney = MyJourneyScreenFirst.flagfor_edit_profile;
		MyJourneyScreenFirst.flagfor_edit_profile = false;

		ll_Base = (LinearLayout) findViewById(R.id.baseLinearLayout);
		sv_Work = (ScrollView) getLayoutInflater().inflate(R.layout.me_and_mysurgery, null);
		ll_Base.addView(sv_Work);

		editTextName = (EditText) ll_Base.findViewById(R.id.personal_info_edtProfile_name1);
		editTextLastName = (EditText) ll_Base.findViewById(R.id.personal_info_edtProfile_last_name);
		editTextEmail = (EditText) ll_Base.findViewById(R.id.personal_info_edtProfile_email);
		editTextPhone = (EditText) ll_Base.findViewById(R.id.personal_info_edtProfile_phone_no);
		editTextStartWeight = (EditText) ll_Base.findViewById(R.id.personal_info_edtProfile_stweight);
		editTextTargetWeight = (EditText) ll_Base.findViewById(R.id.personal_info_edtProfile_targetweight);
		txtViewSurgeryDate = (TextView) ll_Base.findViewById(R.id.surgeoryDetails_date);
		txtViewSurgeryType = (TextView) ll_Base.findViewById(R.id.surgeoryDetails_type);
		btnSave = (Button) ll_Base.findViewById(R.id.surgeoryDetails_Save);
		btnCancel = (Button) ll_Base.findViewById(R.id.surgeoryDetails_cancel);

		txtViewSurgeryDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSurgeryDatePicker();
			}
		});

		txtViewSurgeryType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(MeAndMysergery.this);
				builder.setTitle(R.string.type_surgery);
				builder.setItems(mSurgeryTypes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only the label changes; onSave reads the type back from this text, so a
						// loaded type not in the list is sent unchanged.
						txtViewSurgeryType.setText(mSurgeryTypes[which]);
					}
				});
				builder.show();
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSave();
			}
		});

		// The fields stay empty until this load returns and fills them.
		new YourAsyncTaskMyJourney().execute();
	}

	/**
	 * Opens on the stored surgery date, or on today when there is none.
	 */
	private void showSurgeryDatePicker() {
		// When mSurgeryDate is empty or malformed, the parse or the index throws, the catch leaves
		// cal at today, and the picker opens there.
		Calendar cal = Calendar.getInstance();
		try {
			// Calendar months are zero-based, hence the minus one on the month part.
			String[] parts = mSurgeryDate.split("-");
			cal.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
		} catch (Exception e) {
		}
		new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// monthOfYear is zero-based, so month index 2 and day 7 give a string ending in
				// "-03-07"; Locale.US keeps the digits ASCII for the server.
				setSurgeryDate(String.format(Locale.US, "%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
			}
		}, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
	}

	/**
	 * Keeps "yyyy-MM-dd" for the server and shows it month first, as My Journey does.
	 */
	private void setSurgeryDate(String date) {
		mSurgeryDate = date;
		String[] parts = date.split("-");
		// A value ending in "-03-07" is shown as "03-07" followed by the year; a value without
		// three parts clears the label while mSurgeryDate keeps the raw string.
		txtViewSurgeryDate.setText(parts.length == 3 ? parts[1] + "-" + parts[2] + "-" + parts[0] : "");
	}

	/**
	 * Checks the fields in the same way as the registration form, then saves them.
	 */
	private void onSave() {
		// Both weights stay 0.0 unless they parse below.
		Double startWeightVal = 0.0, targetWeightVal = 0.0;

		mNameStr = editTextName.getText().toString().trim();
		mLastNameStr = editTextLastName.getText().toString().trim();
		mEmailStr = editTextEmail.getText().toString().trim();
		mPhoneStr = editTextPhone.getText().toString().trim();
		mStartWeightStr = editTextStartWeight.getText().toString().trim();
		mTargetWeightStr = editTextTargetWeight.getText().toString().trim();
		mSurgeryTypeStr = txtViewSurgeryType.getText().toString();

		// Both parses share one try, so when the start weight fails the target is not read at all;
		// either weight left at 0.0 is then rejected by the checks below.
		try {
			startWeightVal = Double.parseDouble(mStartWeightStr);
			targetWeightVal = Double.parseDouble(mTargetWeightStr);
		} catch (Exception e) {
		}

		// Only the first failing check shows a message; a 34-character name passes and 35 fails,
		// and a start of 200 with a target of 150 passes while equal weights fail.
		if (mNameStr.equals("")) {
			showDoalogPopUp(getResources().getString(R.string.warn_please_enter_first_name));
		} else if (mNameStr.length() >= 35) {
			showDoalogPopUp(getResources().getString(R.string.warn_first_name_limit));
		} else if (mLastNameStr.equals("")) {
			showDoalogPopUp(getResources().getString(R.string.warn_please_enter_last_name));
		} else if (mLastNameStr.length() >= 35) {
			showDoalogPopUp(getResources().getString(R.string.warn_last_name_limit));
		} else if (mEmailStr.equals("")) {
			showDoalogPopUp(getResources().getString(R.string.warn_pls_enter_email));
		} else if (!Patterns.EMAIL_ADDRESS.matcher(mEmailStr).matches()) {
			showDoalogPopUp(getResources().getString(R.string.warn_pls_enter_valid_email));
		} else if (mPhoneStr.equals("")) {
			showDoalogPopUp(getResources().getString(R.string.warn_pls_enter_phone_no));
		} else if (mPhoneStr.length() < 7 || mPhoneStr.length() > 15) {
			showDoalogPopUp(getResources().getString(R.string.warn_pls_enter_phone_no_7_15));
		} else if (mStartWeightStr.equals("") || startWeightVal <= 1) {
			showDoalogPopUp(getResources().getString(R.string.warn_pls_enter_starting_weight));
		} else if (mTargetWeightStr.equals("") || targetWeightVal <= 1) {
			showDoalogPopUp(getResources().getString(R.string.warn_pls_enter_target_weight));
		} else if (targetWeightVal >= startWeightVal) {
			showDoalogPopUp(getResources().getString(R.string.warn_target_weight_cannot_greater));
		} else {
			// The keyboard is hidden before the save starts, so it does not cover the progress and
			// result dialogs.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(btnSave.getWindowToken(), 0);
			new AsyncTaskEditProfile().execute();
		}
	}

	/**
	 * Every check message goes through AppUtility's dialog and leaves the form open.
	 */
	private void showDoalogPopUp(String messageStr) {
		AppUtility.showDoalogPopUp(this, messageStr);
	}

	/**
	 * Loads the user's details and fills the form from the first record.
	 */
	class YourAsyncTaskMyJourney extends AsyncTask<Void, Void, Void> {
		private ProgressDialog mProgressDialog;
		private ArrayList<MyJourney_bean> mResponceArray = new ArrayList<MyJourney_bean>();

		@Override
		protected void onPreExecute() {
			// Not cancelable by the user; onPostExecute dismisses it after filling the form.
			mProgressDialog = ProgressDialog.show(MeAndMysergery.this, "", getResources().getString(R.string.loading), true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				// Fetched for the logged-in user held in AppConstants.USER_ID.
				String responseStr = commonPost.myJourney(AppConstants.USER_ID);
				ParseInterface commonMethodPars = new AldaLorParser();
				mResponceArray = commonMethodPars.getMyjourneyModelParse(responseStr);
				// Logged after parsing, so a reply the parser throws on is not logged, only the
				// error.
				Log.d("Web_Response", responseStr);
			} catch (Exception e) {
				Log.e("Error", " In YourAsyncTaskMyJourney :: doInBackground " + e.toString());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Any exception while filling the fields is logged, and the progress dialog is still
			// dismissed below.
			try {
				if (mResponceArray.size() != 0) {
					mJourney = mResponceArray.get(0);
					editTextName.setText(mJourney.getName());
					editTextLastName.setText(mJourney.getLast_name());
					editTextEmail.setText(mJourney.getEmail());
					editTextPhone.setText(mJourney.getPhone_no());
					editTextStartWeight.setText(mJourney.getStartWeight());
					editTextTargetWeight.setText(mJourney.getEndWeight());
					txtViewSurgeryType.setText(mJourney.getSurgery_type());
					// The server sends the date day first, "dd-MM-yyyy".
					String[] parts = mJourney.getSurgery_date().split("-");
					// A date like "07-03-" and a year becomes year-first with "-03-07" at the end;
					// anything without three parts leaves mSurgeryDate as it was.
					if (parts.length == 3) {
						setSurgeryDate(parts[2] + "-" + parts[1] + "-" + parts[0]);
					}
				}
			} catch (Exception e) {
				Log.e("Error", " In YourAsyncTaskMyJourney :: onPostExecute " + e.toString());
			}
			// Dismissed after the try, so it closes whether or not the form could be filled.
			mProgressDialog.dismiss();
		}
	}

	/**
	 * Sends the form with the journey stage the server gave, in the order TimeLineGallery uses.
	 */
	class AsyncTaskEditProfile extends AsyncTask<Void, Void, Void> {
		private ProgressDialog mProgressDialog;
		/**
		 * Stays "" when the post throws, which makes the JSON parse fail and keeps the default
		 * failure message.
		 */
		private String mResponseStr = "";

		@Override
		protected void onPreExecute() {
			mProgressDialog = ProgressDialog.show(MeAndMysergery.this, "", getResources().getString(R.string.loading), true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				// mSurgeryDate is sent as "" when no date was loaded or picked.
				mResponseStr = commonPost.edit_profile("58", AppConstants.USER_ID, mNameStr, mLastNameStr, mEmailStr,
						mPhoneStr, mStartWeightStr, mTargetWeightStr, mSurgeryDate, mSurgeryTypeStr,
						mJourney.getJourney());
				Log.d("Web_Response", mResponseStr);
			} catch (Exception e) {
				Log.e("Error", " In AsyncTaskEditProfile :: doInBackground " + e.toString());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			mProgressDialog.dismiss();
			String messageStr = "Your details could not be saved. Please try again.";
			boolean saved = false;
			try {
				// The reply is read as a "response" object holding "message" and, for failures,
				// "msg"; any other shape falls to the catch and the default message.
				JSONObject myjson = new JSONObject(mResponseStr).getJSONObject("response");
				// Only the exact status "success" stores the new values locally; nothing is
				// written on any other reply.
				if (myjson.getString("message").equals("success")) {
					saved = true;
					messageStr = "Your details have been saved.";
					PreferenceUtils.setUserName(MeAndMysergery.this, mNameStr);
					PreferenceUtils.setUserLastName(MeAndMysergery.this, mLastNameStr);
					PreferenceUtils.setUserEmail(MeAndMysergery.this, mEmailStr);
					PreferenceUtils.setUserPhone(MeAndMysergery.this, mPhoneStr);
					PreferenceUtils.setUserStartWeight(MeAndMysergery.this, mStartWeightStr);
					PreferenceUtils.setUserTargetWeight(MeAndMysergery.this, mTargetWeightStr);
					// These statics let My Journey show the new name, email and phone without
					// loading them again.
					MyJourneyScreenFirst.strName = mNameStr + " " + mLastNameStr;
					MyJourneyScreenFirst.strEmail = mEmailStr;
					MyJourneyScreenFirst.strPhone = mPhoneStr;
					// Weight lost is the new start weight minus the loaded current weight,
					// rounded: 250 and 212.4 give 37.6, shown as 38; if either does not parse, the
					// old value stays.
					try {
						MyJourneyScreenFirst.strWeight_loss = String.valueOf(Math.round(Float.valueOf(mStartWeightStr)
								- Float.valueOf(mJourney.getCurrent_weight())));
					} catch (Exception e) {
					}
				} else if (myjson.has("msg")) {
					// A failure that carries "msg" shows the server's text; without it the default
					// failure message stays.
					messageStr = myjson.getString("msg");
				}
			} catch (Exception e) {
				Log.e("Error", " In AsyncTaskEditProfile :: onPostExecute " + e.toString());
			}
			// The dialog is shown after every save attempt; saved decides what its Ok does.
			showSavedDialogPopUp(messageStr, saved);
		}
	}

	/**
	 * After a save, Ok closes the screen; a failed save leaves the form open.
	 */
	private void showSavedDialogPopUp(String messageStr, final boolean saved) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("A New Me");
		alertDialogBuilder.setMessage(messageStr).setCancelable(false)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						// A failed save skips all of this and leaves the form open with the user's
						// entries.
						if (saved) {
							if (mFromMyJourney) {
								Intent i = new Intent(MeAndMysergery.this, MyJourneyScreenFirst.class);
								// CLEAR_TOP closes the screens above an existing My Journey in the
								// task before it is shown again.
								i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(i);
							}
							// Runs after every successful save, whether or not My Journey was
							// started above.
							finish();
						}
					}
				});
		alertDialogBuilder.create().show();
	}
}
