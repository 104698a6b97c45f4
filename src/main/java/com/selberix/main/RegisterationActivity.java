/*
 * Collects a new user's name, contact details, starting and target weight, height and a four-stage
 * journey choice. When Continue is pressed it validates them, saves them to preferences and
 * registers the user with a web service on a background task. Height comes from a sliding drawer
 * with two wheels. While the user types a phone number, a key listener and a text watcher insert
 * dashes, sharing the postxt and flag fields. The four pointer images set both the seekbar and the
 * stage string sent to the server. The server reply either leads to the dashboard or, when the
 * email already exists, offers to fetch that account with a second task before going there.
 */
package com.selberix.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.customViews.MultiDirectionSlidingDrawer;
import com.flurry.android.FlurryAgent;
import com.google.android.gcm.GCMRegistrar;
import com.selberix.util.AppUtility;
import com.selberix.util.PreferenceUtils;
import com.selberix.webService.AldaLorParser;
import com.selberix.webService.CommonPostMethodBarriapp;
import com.selberix.webService.ParseInterface;
import com.selberix.webService.PostMethodInterface;

import java.util.ArrayList;
import java.util.UUID;
import java.util.regex.Pattern;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.json.JSONObject;

/**
 * Expects BaseActivity to have set a content view holding baseLinearLayout and both bottom bars,
 * since onCreate looks them up right after super.onCreate.
 */
public class RegisterationActivity extends BaseActivity {

	private MultiDirectionSlidingDrawer mFeetInchesPicker;
	private Button btnContinue, btnViewOk;
	private EditText editTextName, editTextEmail, editTextPhone,
			editTextStartWeight, editTextEndtWeight, editTextLastName;
	private TextView editTextHeight;
	/**
	 * Copied from the form on Continue and read later by the background tasks; mUpdate_register_id
	 * is "1" only after a Yes to the contact question, and mCurrentValueSeekbar holds the stage
	 * string 25, 50, 75 or 100.
	 */
	private String mNameStr = "", mLastNameStr = "", mEmailStr = "",
			mPhoneStr = "", mStartWeightStr = "", mTargetWeightStr = "",
			mUpdate_register_id = "0", mDevice_tocken = "",
			mCurrentValueSeekbar = "25";
	private WheelView mWheelViewFeet, mWheelViewInch;
	private SeekBar progressbar;
	private ImageView imgViewMyJourneyPointer1, imgViewMyJourneyPointer2,
			imgViewMyJourneyPointer3, imgViewMyJourneyPointer4;
	/**
	 * flagKarser is set by a delete key press and tells the watcher not to re-add a dash on the
	 * next change; flagKarser1 is set by a delete at length 8 or 9 and routes a later change to
	 * the dash-repair branch.
	 */
	private boolean flagKarser = false;
	private boolean flagKarser1 = false;
	private LinearLayout ll_Parent, ll_bottom, ll_Doctor_intro;
	private RelativeLayout rl_child;

	/**
	 * A wheel index maps straight to these strings, so feet run 0 to 6 and inches 0 to 11.
	 */
	private final String[] mFeetArray = { "0", "1", "2", "3", "4", "5", "6" };
	private final String[] mInchesArray = { "0", "1", "2", "3", "4", "5", "6",
			"7", "8", "9", "10", "11" };
	private boolean mUserExist = false;
	/**
	 * Length of the phone text after the latest change, written by the watcher and read by the key
	 * listener to decide which flags a delete sets.
	 */
	private int postxt = 0;

	/**
	 * Stays empty until the drawer's OK button is pressed, and Continue refuses to go on while it
	 * is empty.
	 */
	private String mHeight = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ll_Parent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		// Inflated without a parent and then added to the base content area, so form views are
		// found through ll_Parent while the Continue button is found in the base layout's intro
		// bar.
		rl_child = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.required_info, null);

		ll_bottom = (LinearLayout) findViewById(R.id.baseLinearLayout_bottom);
		ll_Doctor_intro = (LinearLayout) findViewById(R.id.Doctor_intro_LY_bottom_menu);

		ll_Parent.addView(rl_child);
		ll_bottom.setVisibility(View.GONE);
		ll_Doctor_intro.setVisibility(View.VISIBLE);

		editTextName = (EditText) ll_Parent
				.findViewById(R.id.required_info_nameEditText);
		editTextEmail = (EditText) ll_Parent
				.findViewById(R.id.required_info_emailEditText);
		editTextPhone = (EditText) ll_Parent
				.findViewById(R.id.required_info_phoneEditText);
		editTextStartWeight = (EditText) ll_Parent
				.findViewById(R.id.required_info_startEditText);
		editTextEndtWeight = (EditText) ll_Parent
				.findViewById(R.id.required_info_targettEditText);
		editTextLastName = (EditText) ll_Parent
				.findViewById(R.id.required_info_LastNmEditTexttt);
		editTextHeight = (TextView) ll_Parent
				.findViewById(R.id.required_info_heightEditText);

		imgViewMyJourneyPointer1 = (ImageView) ll_Parent
				.findViewById(R.id.my_journey_pointer1);
		imgViewMyJourneyPointer2 = (ImageView) ll_Parent
				.findViewById(R.id.my_journey_pointer2);
		imgViewMyJourneyPointer3 = (ImageView) ll_Parent
				.findViewById(R.id.my_journey_pointer3);
		imgViewMyJourneyPointer4 = (ImageView) ll_Parent
				.findViewById(R.id.my_journey_pointer4);

		mFeetInchesPicker = (MultiDirectionSlidingDrawer) ll_Parent
				.findViewById(R.id.feet_inches_picker);
		btnViewOk = (Button) ll_Parent
				.findViewById(R.id.slider_feet_inches_OkButton);
		mWheelViewFeet = (WheelView) ll_Parent
				.findViewById(R.id.slider_feet_inches_feet);
		mWheelViewInch = (WheelView) ll_Parent
				.findViewById(R.id.slider_feet_inches_inches);

		mWheelViewFeet.setViewAdapter(new DateArrayAdapter(this, mFeetArray, 3));
		mWheelViewInch.setViewAdapter(new DateArrayAdapter(this, mInchesArray,
				0));

		btnContinue = (Button) findViewById(R.id.Doctor_intro_btn_Continue);
		progressbar = (SeekBar) ll_Parent.findViewById(R.id.myjourny_progress);

		progressbar.setProgressDrawable(getResources().getDrawable(
				R.drawable.progress));
		// Disabled and not clickable so the bar moves only through the pointer images.
		progressbar.setEnabled(false);
		progressbar.setClickable(false);
		progressbar.setProgress(0);

		editTextHeight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					// Hides the keyboard before opening the drawer so it doesn't cover the wheels;
					// any failure here is ignored and the drawer still opens.
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(
							editTextHeight.getWindowToken(), 0);
				} catch (Exception e) {
				}
				if (!mFeetInchesPicker.isOpened()) {
					mFeetInchesPicker.animateOpen();
				}

			}
		});

		btnViewOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Closing happens before reading the wheels, so the drawer closes even if building
				// the height string fails.
				if (mFeetInchesPicker.isOpened()) {
					mFeetInchesPicker.animateClose();
				}
				try {
					Log.d("mWheelViewFeet",
							"" + mWheelViewFeet.getCurrentItem());
					Log.d("mWheelViewFeet",
							"" + mWheelViewFeet.getCurrentItem());

					// Joins feet and inches with a dot, so feet index 5 and inches index 11 give
					// "5.11" and 5 ft 1 in gives "5.1"; the value is a text label, not a decimal
					// number of feet.
					String height = ""
							+ mFeetArray[mWheelViewFeet.getCurrentItem()] + "."
							+ mInchesArray[mWheelViewInch.getCurrentItem()];
					mHeight = height;
					editTextHeight.setText(height);
				} catch (Exception e) {
				}
			}
		});

		editTextPhone.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Returning false in both paths lets the field still apply the key, so this
				// listener only records state for the watcher.
				if (keyCode == KeyEvent.KEYCODE_DEL) {

					flagKarser = true;

					if (postxt == 9) {
						flagKarser1 = true;
					}

					if (postxt == 8) {
						flagKarser1 = true;

					}
					if (postxt == 7) {
						flagKarser = false;
						flagKarser = false;

					}
					if (postxt == 6) {
						flagKarser = false;

					}

					if (postxt == 4) {
						flagKarser = true;


					}
					if (postxt == 5) {
						flagKarser = false;

					}
					if (postxt == 1) {
						flagKarser = false;

					}
					if (postxt == 2) {
						flagKarser = false;

					}


					return false;
				}

				return false;
			}
		});



		TextWatcher mTextEditorWatcher = new TextWatcher() {

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {


			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {


			}

			public void afterTextChanged(Editable s) {
				// Updated first so the branches below and the next key press see the length after
				// this change.
				postxt = editTextPhone.getText().length();

				// Typing a third digit turns "555" into "555-" with the cursor after the dash; the
				// setText re-enters this watcher at length 4, where nothing more changes.
				if (editTextPhone.getText().length() == 3) {



					if (!flagKarser) {
						editTextPhone.setText(s + "-");
						flagKarser = false;


					}

					int count = s.length() + 1;

					// After a delete that left three characters, e.g. "555-" back to "555", no
					// dash was added, so the cursor goes to count - 1, which is the end of the
					// shorter text.
					if (flagKarser) {
						editTextPhone.setSelection(count - 1);
						flagKarser = false;
					} else {
						editTextPhone.setSelection(count);
						flagKarser = false;
					}

				} else if (editTextPhone.getText().length() == 7) {
					if (!flagKarser) {
						editTextPhone.setText(s + "-");
						flagKarser = false;


					}

					int count = s.length() + 1;

					if (flagKarser) {
						flagKarser = false;
						editTextPhone.setSelection(count - 1);
					} else {
						editTextPhone.setSelection(count);
						flagKarser = false;
					}


				} else if (flagKarser1) {
					if (postxt == 6) {
						flagKarser1 = false;
					} else if (postxt == 8) {
						flagKarser1 = false;
						// Typing again after removing the second dash, e.g. "555-1234" from
						// "555-123", re-inserts the dash before the last digit to give
						// "555-123-4".
						if (!flagKarser) {

							String sss = editTextPhone.getText().toString();
							String subsss = sss.substring(0,
									sss.length() - 1);
							String subsss2 = sss.substring(sss.length() - 1,
									sss.length());


							editTextPhone.setText(subsss + "-" + subsss2);
							int count = editTextPhone.length();
							editTextPhone.setSelection(count);


						} else {

							int count = editTextPhone.length();
							editTextPhone.setSelection(count);

						}

					}

					else if (postxt == 6) {
						flagKarser1 = false;

						int count = editTextPhone.length();
						editTextPhone.setSelection(count);
					}

					else if (postxt == 9) {
						flagKarser1 = false;


						int count = editTextPhone.length();
						editTextPhone.setSelection(count);
					}

					else {
						flagKarser1 = false;
						String sss = editTextPhone.getText().toString();

						String subsss = sss.substring(0, sss.length() - 1);
						String subsss2 = sss.substring(sss.length() - 1,
								sss.length());


						editTextPhone.setText(subsss + "-" + subsss2);
						int count = editTextPhone.length();
						editTextPhone.setSelection(count);
					}


				} else if (postxt == 4) {
					if (flagKarser) {

						flagKarser = false;
						String sss = editTextPhone.getText().toString();
						String subsss = sss
								.substring(0, sss.length() - 1);

						String subsss2 = sss.substring(sss.length() - 1,
								sss.length());

						editTextPhone.setText(subsss + "-" + subsss2);
						int count = editTextPhone.length();
						editTextPhone.setSelection(count);


					}
				}


				// Cleared on every change, including the nested ones set off by setText, so a
				// delete affects only the next text change.
				flagKarser = false;

			}
		};

		editTextPhone
				.addTextChangedListener(mTextEditorWatcher);

		// The four pointers set the bar to 0, 35, 65 and 101 and the stage string to 25, 50, 75
		// and 100; the string is what gets stored and sent.
		imgViewMyJourneyPointer1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				progressbar.setProgress(0);
				mCurrentValueSeekbar = "25";
			}
		});

		imgViewMyJourneyPointer2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				progressbar.setProgress(35);
				mCurrentValueSeekbar = "50";
			}
		});

		imgViewMyJourneyPointer3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				progressbar.setProgress(65);
				mCurrentValueSeekbar = "75";
			}
		});

		imgViewMyJourneyPointer4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ProgressBar clamps values above its maximum, so 101 shows as a full bar.
				progressbar.setProgress(101);
				mCurrentValueSeekbar = "100";
			}
		});

		btnContinue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only a progress of exactly 30, 60 or 90 overrides the stage string here; the
				// pointer positions do not equal these, so for them the string set by the tap
				// stands.
				int prog = progressbar.getProgress();
				if (prog == 60)
					mCurrentValueSeekbar = "75";
				if (prog == 30)
					mCurrentValueSeekbar = "50";
				if (prog == 90)
					mCurrentValueSeekbar = "100";
				// If the start weight fails to parse, the target is never parsed, so both stay 0.0
				// and the "<= 1" checks below reject the form.
				Double startWeightVal = 0.0, targetWeightVal = 0.0;

				mNameStr = editTextName.getText().toString().trim();
				mLastNameStr = editTextLastName.getText().toString().trim();
				mEmailStr = editTextEmail.getText().toString().trim();
				mPhoneStr = editTextPhone.getText().toString().trim();
				mStartWeightStr = editTextStartWeight.getText().toString()
						.trim();
				mTargetWeightStr = editTextEndtWeight.getText().toString()
						.trim();

				try {
					startWeightVal = Double.parseDouble(editTextStartWeight
							.getText().toString());
					targetWeightVal = Double.parseDouble(editTextEndtWeight
							.getText().toString());
				} catch (Exception e) {
				}

				Pattern emailPattern = Patterns.EMAIL_ADDRESS;

				// Empty name, last name and phone get placeholders so they pass the checks below;
				// the Yes handler later looks for these placeholders to tell whether real details
				// were typed.
				if (mNameStr.equalsIgnoreCase(""))
					mNameStr = "FirstName";
				if (mLastNameStr.equalsIgnoreCase(""))
					mLastNameStr = "LastName";
				// The server keys accounts by email, so each user left without one gets their own.
				if (mEmailStr.equalsIgnoreCase(""))
					mEmailStr = "email-" + UUID.randomUUID() + "@mailinator.com";
				if (mPhoneStr.equalsIgnoreCase(""))
					mPhoneStr = "000-000-0000";

				// Checks run in order and only the first failure is shown; e.g. start 200 with
				// target 150 passes, while target 200 with start 200 fails the
				// target-must-be-lower check.
				if (mNameStr.length() >= 35) {
					showDoalogPopUp(getResources().getString(

							R.string.warn_first_name_limit));
				} else if (mLastNameStr.length() >= 35) {
					showDoalogPopUp(getResources().getString(

							R.string.warn_last_name_limit));
				} else if (!emailPattern.matcher(mEmailStr).matches()) {
					showDoalogPopUp(getResources().getString(

							R.string.warn_pls_enter_valid_email));

				} else if (mPhoneStr.length() < 7 || mPhoneStr.length() > 15) {
					showDoalogPopUp(getResources().getString(

							R.string.warn_pls_enter_phone_no_7_15));


				} else if (mStartWeightStr.equalsIgnoreCase("")
						|| startWeightVal <= 1) {
					showDoalogPopUp(getResources().getString(

							R.string.warn_pls_enter_starting_weight));

				} else if (mTargetWeightStr.equalsIgnoreCase("")
						|| targetWeightVal <= 1) {
					showDoalogPopUp(getResources().getString(

							R.string.warn_pls_enter_target_weight));

				} else if (targetWeightVal >= startWeightVal) {
					showDoalogPopUp(getResources().getString(
							R.string.warn_target_weight_cannot_greater));
				} else if (mHeight.equalsIgnoreCase("")) {
					showDoalogPopUp("Please enter height.");
				} else {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(btnContinue.getWindowToken(), 0);

					// Contact details, stage and height are saved before any network call, so they
					// persist even if registration fails; the weights are saved only after a
					// successful reply.
					PreferenceUtils.setUserName(RegisterationActivity.this,
							mNameStr);
					PreferenceUtils.setUserLastName(
							RegisterationActivity.this, mLastNameStr);
					PreferenceUtils.setUserEmail(RegisterationActivity.this,
							mEmailStr);
					PreferenceUtils.setUserPhone(RegisterationActivity.this,
							mPhoneStr);
					PreferenceUtils.setSeekBarValue(
							RegisterationActivity.this, mCurrentValueSeekbar);
					PreferenceUtils.setUserHeight(RegisterationActivity.this,
							mHeight);
					// Progress under 5 means the first pointer is chosen; only then is the contact
					// question asked, with Yes setting mUpdate_register_id to "1" and No to "0",
					// while other stages register at once with "0".
					if (progressbar.getProgress() < 5) {
						FlurryAgent
								.logEvent("Considering Surgery Information");
						alertBuilder_OnLineSeminar
								.setMessage(getResources()
										.getString(
												R.string.msg_register_pop_up));
						alertBuilder_OnLineSeminar.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface arg0,
											int arg1) {
										mUpdate_register_id = "1";

										// mEmailStr can't be empty here because of the generated
										// default, so the raw email field is tested to require a
										// typed address; without a real first name, email and
										// phone only a prompt is shown and nothing is sent.
										if (!mNameStr.equalsIgnoreCase("")
												&& !mNameStr
												.equalsIgnoreCase("FirstName")
												&& !mEmailStr
												.equalsIgnoreCase("")
												&& !editTextEmail.getText().toString().trim()
												.equalsIgnoreCase("")
												&& !mPhoneStr
												.equalsIgnoreCase("")
												&& !mPhoneStr
												.equalsIgnoreCase("000-000-0000")) {
											new AsyncTaskRegistration()
													.execute();
										} else {
											showDoalogPopUpregisterDetails(
													RegisterationActivity.this,
													"Please enter yout First Name, Email and Phone Number so that we can contact you.");

										}

										FlurryAgent
												.logEvent("Please Contact Me Information");
									}
								});
						alertBuilder_OnLineSeminar.setNegativeButton("No",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface arg0,
											int arg1) {
										mUpdate_register_id = "0";
										new AsyncTaskRegistration()
												.execute();
									}
								});
						alertBuilder_OnLineSeminar.show();

					} else {
						mUpdate_register_id = "0";
						new AsyncTaskRegistration().execute();
					}
				}
			}

		});

		// register for notification
		final String regId = GCMRegistrar.getRegistrationId(this);

		// An empty id means no GCM registration is stored yet, so one is requested each time this
		// screen opens until it is.
		if (regId.equals(""))
			GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");

	}

	/**
	 * Sends every validation message through the shared AppUtility dialog.
	 */
	private void showDoalogPopUp(String messageStr) {
		AppUtility.showDoalogPopUp(this, messageStr);
	}

	/**
	 * Sends the form on a background thread, then on the UI thread chooses the success or
	 * already-exists dialog; an error in the background is swallowed and leaves mResponseStr
	 * empty, so the JSON parse in onPostExecute fails, is logged, and only the progress dialog is
	 * closed.
	 */
	class AsyncTaskRegistration extends AsyncTask<Void, Void, Void> {
		private PostMethodInterface mCommonPost;
		private ProgressDialog mProgressDialog;
		private String mResponseStr = "";
		/**
		 * Starts empty so a reply that parses to no rows shows neither dialog.
		 */
		private ArrayList<String[]> mResponceArray = new ArrayList<String[]>();

		@Override
		protected void onPreExecute() {
			mProgressDialog = ProgressDialog.show(RegisterationActivity.this,
					"", getResources().getString(R.string.loading), true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				mCommonPost = new CommonPostMethodBarriapp();
				mResponseStr = mCommonPost.registerUser("58", mNameStr,
						mLastNameStr, mEmailStr, mPhoneStr, mStartWeightStr,
						mTargetWeightStr, mCurrentValueSeekbar, "android",
						mDevice_tocken, mUpdate_register_id, mHeight);
				ParseInterface mCommonMethodPars = new AldaLorParser();
				mResponceArray = mCommonMethodPars
						.getRegistrationModelParse(mResponseStr);
				Log.d("Web_Response", mResponseStr);
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			try {

				// The reply must be a JSON object with a "response" object holding "msg"; a
				// missing key throws and is logged, and no dialog appears.
				JSONObject json = new JSONObject(mResponseStr);
				JSONObject myjson = json.getJSONObject("response");
				if (myjson.getString("msg").equalsIgnoreCase(
						"Email already exist")) {
					mUserExist = false;
					showRegDialogPopUp(mUserExist);
				} else if (mResponceArray.size() > 0) {
					mUserExist = true;
					showRegDialogPopUp(mUserExist);
					PreferenceUtils.setUserName(RegisterationActivity.this,
							mResponceArray.get(0)[3]);
					PreferenceUtils.setUserID(RegisterationActivity.this,
							mResponceArray.get(0)[2]);
					PreferenceUtils.setUserStartWeight(
							RegisterationActivity.this, mStartWeightStr);
					PreferenceUtils.setUserTargetWeight(
							RegisterationActivity.this, mTargetWeightStr);
				}

			} catch (Exception e) {
				Log.e("Error", " In AsyncTaskRegistration :: onPostExecute "
						+ e.toString());
			}
			// Placed after the try so the progress dialog closes whether the reply parsed or not.
			mProgressDialog.dismiss();
		}
	}

	/**
	 * With true, the dialog's OK opens the dashboard and finishes this screen; with false, Cancel
	 * only closes it and Ok looks up the existing account by the entered email. The dialog can't
	 * be cancelled, so the user must pick a button.
	 */
	protected void showRegDialogPopUp(boolean mCurrentStatus) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		// set title
		alertDialogBuilder.setTitle("A New Me");

		if (mCurrentStatus) {

			// set dialog message
			alertDialogBuilder
					.setMessage(R.string.msg_register_successfull)

					.setCancelable(false)
					.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
									startActivity(new Intent(
											RegisterationActivity.this,
											DashboardActivity.class));
									finish();
								}
							});
		}

		else {

			// set dialog message
			alertDialogBuilder
					.setMessage(R.string.msg_account_already_exist)
					.setCancelable(false)
					.setPositiveButton("Cancel",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();

								}
							}).setCancelable(false)
					.setNegativeButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
									new AsyncTaskAllReadyExist().execute();
								}
							});
		}
		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		// show it
		alertDialog.show();
	}

	/**
	 * Fetches the account already registered for mEmailStr; only a "success" message stores the
	 * returned first name and user id plus the entered weights and opens the dashboard, and any
	 * other reply or error leaves the user on this screen with nothing shown.
	 */
	private class AsyncTaskAllReadyExist extends AsyncTask<Void, Void, Void> {
		private PostMethodInterface mPommonPost;
		private ProgressDialog mProgressDialog;
		private String mResponseStr = "";

		@Override
		protected void onPreExecute() {

			mProgressDialog = ProgressDialog.show(RegisterationActivity.this,
					"", getResources().getString(R.string.loading), true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				mPommonPost = new CommonPostMethodBarriapp();
				mResponseStr = mPommonPost.allReadyExistgetUser("58", mEmailStr,
						mDevice_tocken, "android");

				Log.d("Web_Response", mResponseStr);
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Dismissed before parsing so a bad reply can't leave the progress dialog open.
			mProgressDialog.dismiss();
			try {
				JSONObject json = new JSONObject(mResponseStr);

				JSONObject myjson1 = json.getJSONObject("response");

				if (myjson1.getString("message").equals("success")) {
					PreferenceUtils.setUserName(RegisterationActivity.this,
							myjson1.getString("first_name"));
					PreferenceUtils.setUserID(RegisterationActivity.this,
							myjson1.getString("user_id"));
					PreferenceUtils.setUserStartWeight(
							RegisterationActivity.this, mStartWeightStr);
					PreferenceUtils.setUserTargetWeight(
							RegisterationActivity.this, mTargetWeightStr);

					startActivity(new Intent(RegisterationActivity.this,
							DashboardActivity.class));
					finish();
				}

			} catch (Exception e) {
				Log.e("Error", " In AsyncTaskAllReadyExist :: onPostExecute "
						+ e.toString());
			}

		}
	}

	/**
	 * Wheel adapter for the height pickers that draws items in 16-size sans-serif; the OK handler
	 * reads the selection from the WheelView itself, not from the fields here.
	 */
	private class DateArrayAdapter extends ArrayWheelAdapter<String> {
		// Index of current item
		int currentItem;
		int currentValue;

		public DateArrayAdapter(Context context, String[] items, int current) {
			super(context, items);
			this.currentValue = current;
			setTextSize(16);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);

			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			// Records the index of the item view just built, which follows drawing order rather
			// than the selected item.
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}

	/**
	 * Static and given the Activity, so it needs no instance of this screen; it shows a
	 * non-cancelable message under the app title whose OK only closes it.
	 */
	public static void showDoalogPopUpregisterDetails(Activity currentActivity,
			String messageStr) {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				currentActivity);
		// set title
		alertDialogBuilder.setTitle("A New Me");

		alertDialogBuilder
				.setMessage(messageStr)
				.setCancelable(false)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

}
