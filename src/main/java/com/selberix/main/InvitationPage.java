/*
 * Shows an event invitation whose date, time, place, title and HTML description arrive as intent
 * extras, and on accept posts the RSVP in a background task and then adds the event to the device
 * calendar through CalUtil. onCreate fills the fields that YourAsyncTaskInvitation later reads.
 * The task's doInBackground stores the raw response and its parsed list in shared fields.
 * onPostExecute checks both before building a Calendar from mYear, mMonth, strDate and strTime2,
 * and reports the outcome through showRegDialogPopUp, whose Ok button returns to CalenderActivity.
 * Decline just closes the page.
 */
package com.selberix.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.customViews.LockableScrollView;
import com.flurry.android.FlurryAgent;
import com.selberix.objModel.Calendar_Bean;
import com.selberix.util.AppConstants;
import com.selberix.util.CalUtil;
import com.selberix.webService.AldaLorParser;
import com.selberix.webService.CommonPostMethodBarriapp;
import com.selberix.webService.ParseInterface;
import com.selberix.webService.PostMethodInterface;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;
import org.jsoup.Jsoup;

public class InvitationPage extends BaseActivity {
	Button invitation_accept_btn, invitation_decline_btn;
	ScrollView invitation_child_scroll, ScrollView_main;
	public static String status = "no";
	TextView invitation_time_txt2, invitation_place_txt2, invitation_place_txt_what;
	WebView invitation_discription;
	/**
	 * Static, so each new InvitationPage overwrites these values; the RSVP task reads event_Id,
	 * str_what, str_description and strplace from here.
	 */
	static String str_description, strTime, strplace, title, event_Id, str_what = "";
	ArrayList<Calendar_Bean> GetResponceArray;
	/**
	 * Raw response text from the RSVP post; onPostExecute parses it again as JSON.
	 */
	String GetResponceForParse = "";
	/**
	 * Parsed RSVP response; onPostExecute treats an empty list as failure without looking at the
	 * JSON.
	 */
	ArrayList<String[]> GetResponceArray1;
	LinearLayout invitationllContent, invitation_discription_ll, for_hidable_ll4;
	RelativeLayout invitationlldesign;
	Context ctx;
	/**
	 * mMonth goes straight into Calendar.set, so the launcher must pass it zero-based (0 =
	 * January).
	 */
	int mDAy, mMonth, mYear;
	/**
	 * strDate holds the "when" extra, which is later parsed with Integer.valueOf as the day of the
	 * month; strTime2 holds the raw "time" extra in "hh:mm am" or "hh:mm pm" form.
	 */
	String strDate = "", strTime2 = "";
	/**
	 * Bundle keys the launching intent must use for the month and year ints.
	 */
	public static final String B_KEY_MONTH = "mMonth";
	public static final String B_KEY_YEAR = "mYear";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		invitationllContent = (LinearLayout) this.findViewById(R.id.baseLinearLayout);
		invitationlldesign = new RelativeLayout(this);
		invitationlldesign = (RelativeLayout) getLayoutInflater().inflate(R.layout.invitation_page, null);
		invitationllContent.addView(invitationlldesign);
		invitation_discription_ll = (LinearLayout) invitationlldesign.findViewById(R.id.invitation_discription_ll);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.inflate_scroll_invitation, null);
		invitation_discription_ll.addView(layout);
		ScrollView_main = (ScrollView) invitationlldesign.findViewById(R.id.invitation_scoll_main);
		invitation_child_scroll = (ScrollView) invitationlldesign.findViewById(R.id.invitation_child_scroll);
		invitation_time_txt2 = (TextView) invitationlldesign.findViewById(R.id.invitation_time_txt2);
		invitation_place_txt2 = (TextView) invitationlldesign.findViewById(R.id.invitation_place_txt2);
		// The WebView and the overlay layout live in the inflated scroll layout, so they are
		// looked up there rather than in invitationlldesign.
		invitation_discription = (WebView) layout.findViewById(R.id.invitation_LL3);
		for_hidable_ll4 = (LinearLayout) layout.findViewById(R.id.for_hidable_ll4);
		// The buttons are found through invitationllContent, which now contains
		// invitationlldesign, so the search reaches them.
		invitation_accept_btn = (Button) invitationllContent.findViewById(R.id.invitation_accept_btn);
		invitation_decline_btn = (Button) invitationllContent.findViewById(R.id.invitation_decline_btn);
		
		invitation_discription.setSelected(true);
		PreferenceManager.getDefaultSharedPreferences(this);
		ctx = getApplicationContext();
		// getExtras is used without a null check, so the launching intent must carry extras; for
		// example "12" and "10:30 am" give strTime "12 @ 10:30 am".
		Bundle b = getIntent().getExtras();
		strTime = b.getString("when") + " @ " + b.getString("time");
		strplace = b.getString("where");
		event_Id = b.getString("event_id");
		str_what = b.getString("title");
		strDate = b.getString("when");
		strTime2 = b.getString("time");
		str_description = b.getString("discription");
		mMonth = b.getInt(B_KEY_MONTH);
		mYear = b.getInt(B_KEY_YEAR);
		// The "month" extra is prefixed with no separator, so any spacing must already be in that
		// extra.
		invitation_time_txt2.setText(b.getString("month") + strTime);
		invitation_place_txt2.setText(strplace);
		invitation_discription.loadData(str_description, "text/html", "utf8");
		invitation_discription.setBackgroundColor(Color.parseColor("#efefef"));
		GetResponceArray = new ArrayList<Calendar_Bean>();
		// Touching the overlay stops the outer LockableScrollView from scrolling and removes the
		// overlay; returning true consumes the touch. The cast requires invitation_scoll_main to
		// be a LockableScrollView in the layout.
		for_hidable_ll4.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				LockableScrollView sv = (LockableScrollView) findViewById(R.id.invitation_scoll_main);
				sv.setScrollingEnabled(false);
				for_hidable_ll4.setVisibility(View.GONE);
				return true;
			}
		});
		// Any touch on the outer scroll view re-enables its scrolling and shows the overlay again;
		// returning false lets the scroll view still handle that touch.
		ScrollView_main.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				LockableScrollView sv = (LockableScrollView) findViewById(R.id.invitation_scoll_main);
				sv.setScrollingEnabled(true);
				for_hidable_ll4.setVisibility(View.VISIBLE);
				return false;
			}
		});
		/**
		 * button to act onclick
		 */
		invitation_decline_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				InvitationPage.this.finish();
			}
		});
		// Each tap starts a new task instance, because an AsyncTask can run only once.
		invitation_accept_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					new YourAsyncTaskInvitation()
							.execute();
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Non-cancelable dialog with the given message. Ok logs a Flurry event, opens CalenderActivity
	 * with CLEAR_TOP and NEW_TASK, and finishes this page.
	 */
	protected void showRegDialogPopUp(String currentMessage) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("A New Me");
		alertDialogBuilder.setMessage((currentMessage)).setCancelable(false)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						FlurryAgent.logEvent("Click Yes Event Information");
						Intent mIntent = new Intent(InvitationPage.this, CalenderActivity.class);
						mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(mIntent);
						InvitationPage.this.finish();

					}
				});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Shows the msg_register_successfull string instead of currentMessage; Ok starts the RSVP task
	 * again.
	 */
	protected void showDialogPopUp(String currentMessage) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("A New Me");
		alertDialogBuilder.setMessage(R.string.msg_register_successfull).setCancelable(false)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						try {
							new YourAsyncTaskInvitation().execute();
						} catch (final Exception e) {
							e.printStackTrace();
						}

					}
				});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	@SuppressWarnings("hiding")
	class YourAsyncTaskInvitation extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;
		Context mcontext1;
		TextView dialog_txt;
		Button okButton;
		Button cancel;

		@Override
		protected void onPreExecute() {
			_ProgressDialog = ProgressDialog.show(InvitationPage.this, "", "Loading", true);
			_ProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				// Posts the RSVP for event_Id and AppConstants.USER_ID, then parses the reply;
				// GetResponceArray1 is set to an empty list before parsing, so a parser exception
				// leaves it empty rather than stale.
				GetResponceArray = new ArrayList<Calendar_Bean>();
				PostMethodInterface CommonPost = new CommonPostMethodBarriapp();
				GetResponceForParse = CommonPost.invitation("58", AppConstants.USER_ID, event_Id);
				ParseInterface CommonMethodPars = new AldaLorParser();
				GetResponceArray1 = new ArrayList<String[]>();
				GetResponceArray1 = CommonMethodPars.getInvitationModelParse(GetResponceForParse);
				Log.d("GetResponceForParse------------------------------------", GetResponceForParse);
			} catch (Exception e) {
				// If the post itself throws, this keeps GetResponceArray1 non-null so
				// onPostExecute reaches its size check.
				if (GetResponceArray1 == null) {
					GetResponceArray1 = new ArrayList<String[]>();
				}
				GetResponceArray1.addAll(new ArrayList<String[]>());
			}
			return null;

		}

		@Override
		@SuppressLint({ "NewApi", "NewApi" })
		protected void onPostExecute(Void result) {
			// Success needs a non-empty parsed list and a JSON body whose response.message is
			// exactly "success". Any other message, a JSON error or a failure while building the
			// calendar entry shows the not-added message instead.
			String messageStr = "";
			try {
				if (GetResponceArray1.size() != 0) {
					try {
						JSONObject jsonobObject = new JSONObject(GetResponceForParse);
						JSONObject myjson1 = jsonobObject.getJSONObject("response");

						if (myjson1.getString("message").equals("success")) {
							FlurryAgent.logEvent("RSVP To Seminars");
							messageStr = "Event Has Been Added To Your Calendar";
							try {
								String eventName = str_what; // Event Name
								String description = str_description;
								String location = strplace;
								Calendar startCal;

								startCal = Calendar.getInstance();
								// "hh:mm am": the first two characters give the hour (modulo 12, so 12 am is
								// hour 0), the two after the colon the minutes; "pm" adds 12
								if(strTime2.indexOf("am")>0){
									// Example: "07:45 pm" gives hour 7 % 12 + 12 = 19 and minute
									// 45, and "12:05 am" gives hour 0. Seconds and milliseconds
									// keep the values from Calendar.getInstance.
									startCal.set(
											mYear,
											mMonth,
											Integer.valueOf(strDate),
											Integer.valueOf(strTime2.substring(
													0, 2)) % 12, Integer.valueOf(strTime2.substring(3, 5)));
								}else{
									// "12:15 pm" gives 12 % 12 + 12 = 12, so noon stays hour 12.
									int hourTemp=Integer.valueOf(strTime2.substring(
											0, 2)) % 12 + 12;
									startCal.set(
											mYear,
											mMonth,
											Integer.valueOf(strDate),
											hourTemp, Integer.valueOf(strTime2.substring(3, 5)));
								}
								// Tags are stripped so CalUtil receives plain text rather than
								// HTML.
								String eventNameString = html2text(eventName);
								String descriptionString = html2text(description);
								String locationString = html2text(location);
								// Only the constructor is invoked; the instance is not kept.
								new CalUtil(InvitationPage.this,
										eventNameString, descriptionString,
										locationString,
										startCal.getTimeInMillis());
								InvitationPage.this.showRegDialogPopUp(messageStr);

							} catch (Exception e) {

								Log.d("In CAlender", e.toString());
								InvitationPage.this.showRegDialogPopUp("Event Has Not Been Added To Your Calendar");
							}
						} else {
							messageStr = "Event Has Not Been Added To Your Calendar";
							InvitationPage.this.showRegDialogPopUp(messageStr);
							GetResponceArray1.addAll(new ArrayList<String[]>());
						}
					} catch (Exception e) {
						messageStr = "Event Has Not Been Added To Your Calendar";
						InvitationPage.this.showRegDialogPopUp(messageStr);
						GetResponceArray1.addAll(new ArrayList<String[]>());
					}

				} else {
					messageStr = "Event Has Not Been Added To Your Calendar";
					InvitationPage.this.showRegDialogPopUp(messageStr);
					GetResponceArray1.addAll(new ArrayList<String[]>());
				}
			} catch (Exception e) {
				messageStr = "Event Has Not Been Added To Your Calendar";
				InvitationPage.this.showRegDialogPopUp(messageStr);
				GetResponceArray1.addAll(new ArrayList<String[]>());

			}
			// Dismissed last, after the result dialog has been requested.
			_ProgressDialog.dismiss();
		}
	}

	/**
	 * Jsoup parses the markup and text() returns the visible text with tags removed and whitespace
	 * collapsed; for example "<b>Yoga</b>  class" becomes "Yoga class".
	 */
	@SuppressWarnings("deprecation")
	public static String html2text(String html) {
		return Jsoup.parse(html).text();

	}
}
