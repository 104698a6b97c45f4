/*
 * Builds the app's home screen: onCreate inflates the dashboard layout into the base activity's
 * container, wires the header and top buttons, and starts MainMenuAsyncTask, which fetches the
 * menu and the current month's local events off the UI thread and then fills the list through
 * BaseItemAdapter. Tapping a row compares its label with the public static List_ strings and
 * either starts an activity directly or stores a menu ID in mMenuIDStr and runs one of the inner
 * AsyncTasks. Those tasks read that shared field, post through CommonPostMethodBarriapp, and
 * choose the next screen from the JSON reply. The plus button opens a full-screen dialog holding
 * an arc menu whose four items open nutrition tracker modules or the weigh-in screen. Request and
 * parse failures in the row tasks are caught and ignored, so a failed fetch just opens nothing.
 */
package com.selberix.main;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.capricorn.ArcMenu;
import com.flurry.android.FlurryAgent;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;
import com.selberix.objModel.LocalEventBean;
import com.selberix.util.AppConstants;
import com.selberix.util.AppUtility;
import com.selberix.util.PreferenceUtils;
import com.selberix.webService.AldaLorParser;
import com.selberix.webService.CommonPostMethodBarriapp;
import com.selberix.webService.ParseInterface;
import com.selberix.webService.PostMethodInterface;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * findViewById works right after super.onCreate, so BaseActivity has already set the content view;
 * the header views used here but not declared, such as imgViewGal, imageViewBack and
 * imageViewBack2, come from it too.
 */
public class DashboardActivity extends BaseActivity {
	/**
	 * Labels and icon resource IDs for the list rows, indexed by row position; both stay null
	 * until MainMenuAsyncTask's onPostExecute fills them, which is also when the adapter is
	 * attached, so the adapter never reads them while null.
	 */
	private String[] mDashBordItemArray = null;
	private Integer[] mDashBordImageArray = null;

	// dashbbord items
	public static String List_Fitbit_Challenge = "Steps";
	/**
	 * These labels are what a tapped row's text is compared against in getView; a label from the
	 * server opens something only if it matches one of them. They are non-final statics, so
	 * reassigning one changes the match for every instance.
	 */
	public static String List_Contact_Doctor = "Contact Us";
	public static String List_Our_Physicians = "Our Team";
	public static String List_Calendar = "Calendar";
	public static String List_Online_Seminar = "Online Seminar";
	public static String List_Make_An_Appointment = "Request An Appointment";
	public static String List_Ask_Dietitian = "Ask a Dietitian";
	/**
	 * This carries the same text as List_Exercise_Video; because the tap handler tests it first,
	 * that label runs the ExerciseVideoActivity branch.
	 */
	public static String List_Vitamins_Supplements = "Exercise Videos";
	public static String List_Recipes = "Recipes";
	public static String List_Weight_Loss_Surgery = "Weight Loss Surgery";
	public static String List_Discharge_Instructions = "Discharge Instructions";
	public static String List_Perioperative_Diet = "Diet Guidelines";
	public static String List_Before_After = "Before & After";
	public static String List_Map = "Map";
	public static String List_FAQs = "FAQs";
	public static String List_About_Us = "About Us";
	public static String List_Support_Group = "Join us on Facebook";
	public static String List_Nut_Guidlines = "Nutrition Guidelines";
	public static String List_Procedureds = "Procedures";
	public static String List_News_Letter = "Monthly Newsletter";
	public static String List_Exercise_Video = "Exercise Videos";
	public static String List_FEEDBACK = "Feedback";
	/**
	 * Menu ID read by the row AsyncTasks in doInBackground; the tap handler sets it just before
	 * execute, so each task sends whatever value the field holds when its background work starts.
	 */
	private String mMenuIDStr = "";

	/**
	 * Obtained once in onCreate and used in onPostExecute to turn the first menu row from the
	 * server into labels and to supply the matching icons.
	 */
	private DashbordItems mDashbordItems = null;

	private RelativeLayout ll_Child;
	private ListView listView;
	private Button btnViewNutTracker, btnViewPluse, btnViewTimeLine;
	private LinearLayout ll_Parent, ll_top;

	/**
	 * Filled from MainMenuAsyncTask's background thread with the events parsed from the
	 * localNotification reply for the current month.
	 */
	private ArrayList<LocalEventBean> localEventArray;

	// ***********For Pluse.

	Dialog menuDialog;
	private Button btnViewMenuPlus, btnViewWeightMe;
	private ImageView summaryImageView, weightImageView, foodImageView,
			waterImageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mDashbordItems = DashbordItems.getDashbordItems();
		// get Display Size
		AppUtility.getDisplayDimensions(this);

		// The user ID must be in AppConstants before MainMenuAsyncTask runs at the end of
		// onCreate, because its background call sends AppConstants.USER_ID.
		AppConstants.USER_ID = PreferenceUtils.getUserID(this);
		AppConstants.Clininc_Name = PreferenceUtils
				.getBaritricClinicName(DashboardActivity.this);

		ll_Parent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		// The dashboard layout is inflated without a parent and then appended to the base
		// container, so its views can be found only after addView.
		ll_Child = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.dashboard, null);
		ll_Parent.addView(ll_Child);

		ll_top = (LinearLayout) findViewById(R.id.base_LY_top);
		listView = (ListView) ll_Parent
				.findViewById(R.id.dashboard_LY_Bottom_listView);

		// The base layout's top bar is hidden on this screen; the dashboard layout supplies its
		// own buttons.
		ll_top.setVisibility(View.GONE);

		btnViewNutTracker = (Button) ll_Parent
				.findViewById(R.id.home_nut_tracker);
		btnViewPluse = (Button) ll_Parent.findViewById(R.id.home_btn_pluse);
		btnViewTimeLine = (Button) ll_Parent.findViewById(R.id.home_timeLine_btn);

		btnViewNutTracker.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(DashboardActivity.this,
						MyJourneyScreenFirst.class);
				startActivity(i);
			};
		});

		// Time Line
		btnViewTimeLine.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {              
				Intent i = new Intent(DashboardActivity.this,
						TimeLineGallery.class);
				startActivity(i);
			};
		});

		// *****************Plus view********************

		btnViewPluse.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				plusViewDialog();
			};
		});

		// The gallery icon is hidden but still given the same TimeLineGallery action as the
		// time-line button, so showing it again needs no further wiring.
		imgViewGal.setVisibility(View.GONE);
		imageViewBack2.setVisibility(View.GONE);
		imageViewBack.setVisibility(View.VISIBLE);

		imgViewGal.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(DashboardActivity.this,
						TimeLineGallery.class);
				startActivity(i);
			}
		});

		// The call icon is looked up in the combined layout and, when tapped, passes
		// AppConstants.APP_PHONE_NUM to showAlertDialog.
		imgViewCall = (ImageView) ll_Parent
				.findViewById(R.id.base_layout_callTop);
		imgViewCall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				showAlertDialog(AppConstants.APP_PHONE_NUM, DashboardActivity.this);

			}
		});

		// call async for list item
		new MainMenuAsyncTask().execute();

		// this is for push register
		new MyPushRegister(this);

	}

	/**
	 * Builds a new full-screen dialog on each call and stores it in menuDialog, which the arc-item
	 * listeners dismiss, so a tap closes the dialog opened most recently. The arc menu is expanded
	 * about 100 ms after show() from a helper thread, posting back through runOnUiThread because
	 * views may only be touched on the UI thread; an interrupted sleep only skips the wait.
	 */
	private void plusViewDialog() {

		menuDialog = new Dialog(DashboardActivity.this,
				android.R.style.Theme_Black_NoTitleBar);
		menuDialog.setContentView(R.layout.arc_menu_layout);
		menuDialog.setCancelable(true);

		final ArcMenu arcMenu2 = (ArcMenu) menuDialog
				.findViewById(R.id.arc_menu_2);

		menuDialog.setTitle(null);
		menuDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#CC000000")));

		arcMenu2.setDialog(menuDialog, this);

		// The drawable order fixes the positions that initArcMenu's listener switches on: 0
		// summary, 1 water, 2 food, 3 weights.
		initArcMenu(arcMenu2, new int[] { R.drawable.home_summary,
				R.drawable.home_water, R.drawable.home_food,
				R.drawable.home_weights, });

		menuDialog.show();
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				runOnUiThread(new Runnable() {
					public void run() {
						arcMenu2.doExpand();
					}
				});
			}
		}).start();

	}

	/**
	 * Adds one ImageView per drawable, and each listener captures its own index in the final local
	 * position, because the loop variable cannot be used inside the anonymous class. A tap first
	 * dismisses menuDialog, so that field must already be assigned. Positions 0 to 2 start
	 * NutritionTrackerHome with a module name under B_Key_Value, position 3 starts WeighMeActivity
	 * with no extras, and any higher position only closes the dialog.
	 */
	private void initArcMenu(ArcMenu menu, int[] itemDrawables) {
		final int itemCount = itemDrawables.length;
		for (int i = 0; i < itemCount; i++) {
			ImageView item = new ImageView(this);
			item.setImageResource(itemDrawables[i]);
			final int position = i;
			menu.addItem(item, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					menuDialog.dismiss();
					if (position == 0) {
						Intent i = new Intent(DashboardActivity.this,
								NutritionTrackerHome.class);
						Bundle dataBundle = new Bundle();
						dataBundle.putString(
								NutritionTrackerHome.B_Key_Value,
								"Summary_Module");
						i.putExtras(dataBundle);
						startActivity(i);

					} else if (position == 1) {

						Intent i = new Intent(DashboardActivity.this,
								NutritionTrackerHome.class);
						Bundle dataBundle = new Bundle();
						dataBundle.putString(NutritionTrackerHome.B_Key_Value,
								"Water_Module");
						i.putExtras(dataBundle);
						startActivity(i);

					} else if (position == 2) {

						Intent i = new Intent(DashboardActivity.this,
								NutritionTrackerHome.class);
						Bundle dataBundle = new Bundle();
						dataBundle.putString(NutritionTrackerHome.B_Key_Value,
								"Food_Diary_Module");
						i.putExtras(dataBundle);
						startActivity(i);
					} else if (position == 3) {

						Intent i = new Intent(DashboardActivity.this,
								WeighMeActivity.class);
						startActivity(i);
					}

				}
			});
		}
	}

	/**
	 * Ends the Flurry session after the superclass call; this runs only when finish() is called,
	 * not when the system destroys the activity some other way.
	 */
	@Override
	public void finish() {
		super.finish();
		Log.d("", "On finish Section");
		FlurryAgent.onEndSession(this);
	}

	// MainMenuAsyncTask
	class MainMenuAsyncTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog mProgressDialog;

		/**
		 * Starts empty so that a failed fetch, whose exception is swallowed, leaves size 0 and
		 * takes the popup branch in onPostExecute.
		 */
		private ArrayList<String[]> mResponceArray = new ArrayList<String[]>();

		@Override
		protected void onPreExecute() {
			mProgressDialog = ProgressDialog.show(DashboardActivity.this, "",
					getResources().getString(R.string.loading), true);
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {

				PostMethodInterface mCommonPost = new CommonPostMethodBarriapp();
				// The first argument is the same fixed string that every request in this class
				// sends.
				String Responce = mCommonPost.mainMenu("58",
						AppConstants.USER_ID);

				ParseInterface commonMethodPars = new AldaLorParser();
				mResponceArray = commonMethodPars.getMainMenuModelParse(Responce);

				// For retriving the local event.
				Calendar now = Calendar.getInstance(); // Gets the current date
														// and time
				int year = now.get(Calendar.YEAR);
				int month = now.get(Calendar.MONTH); // Note: zero based!

				String strResponce = "";
				// Calendar.MONTH counts from 0, hence the + 1; in January month is 0, so the key
				// sent is "1-" followed by the year. The int addition runs before the string
				// concatenation because evaluation goes left to right.
				strResponce = mCommonPost.localNotification(
						"58", month + 1 + "-" + year);

				localEventArray = commonMethodPars.getLocalNotificationParse(
						DashboardActivity.this, strResponce);

				// Reached only when both requests and both parses succeeded.
				Log.d("Web_Response", Responce);

			} catch (Exception e) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {

				// mResponceArray stays empty when the menu could not be fetched or read, so the list
				// is left without an adapter and a message says so; only element 0 is used for
				// the labels.
				if (mResponceArray.size() > 0) {
					mDashBordItemArray = mDashbordItems
							.getDashBorditemList(mResponceArray.get(0)); // This
																			// method
																			// is
																			// used
																			// to
																			// get
																			// Items
																			// from
																			// server
					mDashBordImageArray = mDashbordItems.getDashBordimages(); // This
																				// method
																				// is
																				// used
																				// to
																				// get
																				// Images
																				// from
																				// Local
					listView.setAdapter(new BaseItemAdapter(
							DashboardActivity.this));

				} else {
					AppUtility.showDoalogPopUp(DashboardActivity.this,
							"The menu could not be loaded. Please try again.");
				}
			} catch (Exception e) {

			}
			// Dismissed outside the try so the spinner closes even when building the adapter
			// throws.
			mProgressDialog.dismiss();

		}

	}

	// Adapter Class
	private class BaseItemAdapter extends BaseAdapter {
		private View rowView;
		private Context ctx;

		public BaseItemAdapter(Context context) {
			ctx = context;
		}

		@Override
		public int getCount() {
			// The count comes from the labels alone; the icon array is indexed with the same
			// positions.
			return mDashBordItemArray.length;
		}

		@Override
		public Object getItem(int position) {
			// Returns the boxed position rather than a label; code that needs the label indexes
			// mDashBordItemArray instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			rowView = convertView;
			LayoutInflater inflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			ViewHolder holder = new ViewHolder();
			rowView = inflater.inflate(R.layout.dashboard_listitem, parent,
					false);
			holder.imageView = (ImageView) rowView
					.findViewById(R.id.dashboard_listitem_LY_top_imageView);
			holder.textView = (TextView) rowView
					.findViewById(R.id.dashboard_listitem_LY_top_textView);
			holder.dashboard_listitem_LY_top = (LinearLayout) rowView
					.findViewById(R.id.dashboard_listitem_LY_top);
			holder.textView.setText(mDashBordItemArray[position]);
			holder.imageView.setImageResource(mDashBordImageArray[position]);

			// The row position is stored as the tag and read back in the listener, which then
			// looks up the label in mDashBordItemArray again.
			holder.dashboard_listitem_LY_top.setTag(position);

			holder.dashboard_listitem_LY_top
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Branches are tested top to bottom and the first match wins. Most use
							// equalsIgnoreCase, but Discharge Instructions, Diet Guidelines,
							// Before & After and Map use equals, so for those the server label
							// must match in case as well. A label that matches no branch does
							// nothing.
							int index = ((Integer) v.getTag());
							String currentTag = mDashBordItemArray[index];
							if (currentTag
									.equalsIgnoreCase(List_Fitbit_Challenge)) {

								final String strIS_Fitbit_Account = PreferenceUtils
										.getUserFitBitStatus(DashboardActivity.this);

								if (strIS_Fitbit_Account.equalsIgnoreCase("1")) {
									Intent i1 = new Intent(
											DashboardActivity.this,
											FitBitLogin.class);
									startActivity(i1);
								} else {
									Intent i2 = new Intent(
											DashboardActivity.this,
											FitBitMainActivity.class);

									startActivity(i2);
								}
								FlurryAgent
										.logEvent("Step Challenge Information");
							} else if (currentTag
									.equalsIgnoreCase(List_Contact_Doctor)) {
								Intent i = new Intent(DashboardActivity.this,
										ContactDoctorActivity.class);
								startActivity(i);
								FlurryAgent.logEvent("Contact Us Information");
							} else if (currentTag
									.equalsIgnoreCase(List_Our_Physicians)) {
								Intent i = new Intent(DashboardActivity.this,
										ContactSurgenActivity.class);
								startActivity(i);
								FlurryAgent.logEvent("Our Team Information");
								// CURRENT_TITLE is a shared static; setting it after startActivity
								// still comes before the new activity is created, because that
								// creation runs on this same thread only after the handler
								// returns.
								AppConstants.CURRENT_TITLE = List_Our_Physicians
										.toUpperCase();
							} else if (currentTag
									.equalsIgnoreCase(List_Calendar)) {
								Intent i = new Intent(DashboardActivity.this,
										CalenderActivity.class);
								startActivity(i);
								FlurryAgent
										.logEvent(" Calender Information");
							} else if (currentTag
									.equalsIgnoreCase(List_Make_An_Appointment)) {
								Intent i = new Intent(DashboardActivity.this,
										AppointmentActivity.class);
								startActivity(i);
								AppConstants.CURRENT_TITLE = "Appointment";
								FlurryAgent.logEvent("Appointment Requests");
							} else if (currentTag
									.equalsIgnoreCase(List_Online_Seminar)) {
								// The ID must be stored before execute, because
								// OnLineSeminarAsyncTask reads mMenuIDStr in doInBackground.
								mMenuIDStr = "5";
								new OnLineSeminarAsyncTask().execute();
								FlurryAgent
										.logEvent("Online Seminar Information");
							} else if (currentTag
									.equalsIgnoreCase(List_Support_Group)) {
								mMenuIDStr = "6";
								new SupportGroupUrlAsyncTask().execute();
								FlurryAgent
										.logEvent("Support Group Section Browse");
							} else if (currentTag
									.equalsIgnoreCase(List_Ask_Dietitian)) {
								Intent i = new Intent(DashboardActivity.this,
										DiticianListActivity.class);
								startActivity(i);
								FlurryAgent
										.logEvent("Ask A Dietitian Information");
								AppConstants.CURRENT_TITLE = List_Ask_Dietitian
										.toUpperCase();
							} else if (currentTag
									.equalsIgnoreCase(List_Vitamins_Supplements)) {
								FlurryAgent
								.logEvent("Vitamins & Supplements Information");
								Intent mIntent = new Intent(
										DashboardActivity.this,
										ExerciseVideoActivity.class);
								startActivity(mIntent);										
								AppConstants.CURRENT_TITLE = List_Vitamins_Supplements
										.toUpperCase();
							} else if (currentTag.equalsIgnoreCase(List_Recipes)) {
								mMenuIDStr = "9";
								new ReceipsAsyncTask().execute();
								AppConstants.CURRENT_TITLE = List_Recipes
										.toUpperCase();
								FlurryAgent.logEvent("Recipes Information");
							} else if (currentTag
									.equalsIgnoreCase(List_Weight_Loss_Surgery)) {
								mMenuIDStr = "10";
								new WeightLossSurgeryAsyncTask().execute();
								AppConstants.CURRENT_TITLE = List_Weight_Loss_Surgery
										.toUpperCase();
								FlurryAgent
										.logEvent("Weight Loss Surgery Information");
							} else if (currentTag
									.equals(List_Discharge_Instructions)) {
								mMenuIDStr = "19";
								Intent mIntent = new Intent(
										DashboardActivity.this,
										DischargePaperListActivity.class);
								startActivity(mIntent);
								FlurryAgent
										.logEvent("Discharge Instructions Information");
								AppConstants.CURRENT_TITLE = List_Discharge_Instructions
										.toUpperCase();
							} else if (currentTag
									.equals(List_Perioperative_Diet)) {
								Intent mIntent = new Intent(
										DashboardActivity.this,
										PreOpDietListActivity.class);
								startActivity(mIntent);

								FlurryAgent.logEvent("Pre-Op Diet Information");
								AppConstants.CURRENT_TITLE = List_Perioperative_Diet
										.toUpperCase();
							} else if (currentTag.equals(List_Before_After)) {
								mMenuIDStr = "21";
								Intent i = new Intent(DashboardActivity.this,
										BeforeAfterPatientListActivity.class);
								startActivity(i);
								FlurryAgent
										.logEvent("Before & After Information");
								AppConstants.CURRENT_TITLE = List_Before_After
										.toUpperCase();
							} else if (currentTag.equals(List_Map)) {
								Intent i = new Intent(DashboardActivity.this,
										MapViewPage.class);
								startActivity(i);
								FlurryAgent.logEvent("Map Information");
							} else if (currentTag.equalsIgnoreCase(List_FAQs)) {
								mMenuIDStr = "12";
								new FaqAsyncTask().execute();
								FlurryAgent.logEvent("FAQ Information");
								AppConstants.CURRENT_TITLE = List_FAQs
										.toUpperCase();
							} else if (currentTag
									.equalsIgnoreCase(List_About_Us)) {
								mMenuIDStr = "13";
								new AboutUsAsyncTask().execute();
								FlurryAgent.logEvent("About Us Information");
								AppConstants.CURRENT_TITLE = List_About_Us
										.toUpperCase();
							} else if (currentTag
									.equalsIgnoreCase(List_Nut_Guidlines)) {
								Intent mIntent = new Intent(
										DashboardActivity.this,
										PreOpDietListActivity.class);
								startActivity(mIntent);
								// Opens the same list screen as Diet Guidelines, but leaves
								// CURRENT_TITLE at whatever value an earlier tap set.
								FlurryAgent.logEvent("Pre-Op Diet Information");
							} else if (currentTag
									.equalsIgnoreCase(List_Procedureds)) {
								Intent mIntent = new Intent(
										DashboardActivity.this,
										ProcedureListViewActivity.class);
								startActivity(mIntent);
								AppConstants.CURRENT_TITLE = List_Procedureds
										.toUpperCase();
								FlurryAgent.logEvent("Procedures Information");
							} else if (currentTag
									.equalsIgnoreCase(List_Exercise_Video)) {
								// A fixed address is passed under B_KEY_URL, the same key the
								// server-driven tasks use for BariWebViewActivity.
								String strURL = "https://www.google.co.in/";
								Intent intent = new Intent(
										DashboardActivity.this,
										BariWebViewActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("B_KEY_URL",
										strURL);
								intent.putExtras(bundle);
								startActivity(intent);
								FlurryAgent
										.logEvent("Exercise Videos Information");
							} else if (currentTag
									.equalsIgnoreCase(List_News_Letter)) {
								String strURL = "https://www.clinic-news.example/en-US/CWSApps/NewsletterRegistration.aspx";
								Intent intent = new Intent(
										DashboardActivity.this,
										BariWebViewActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("B_KEY_URL",
										strURL);
								intent.putExtras(bundle);
								startActivity(intent);
								FlurryAgent.logEvent("Our Website Information");
							} else if (currentTag
									.equalsIgnoreCase(List_FEEDBACK)) {
								Intent intent = new Intent(
										DashboardActivity.this,
										FeedBackActivity.class);
								startActivity(intent);
								FlurryAgent.logEvent("Feedback Information");
							}
						}
					});

			return rowView;
		}
	}

	/**
	 * A new holder is made for each row in getView and is never set as the row's tag, so it only
	 * groups the view lookups within one call.
	 */
	public class ViewHolder {
		ImageView imageView;
		TextView textView;
		LinearLayout dashboard_listitem_LY_top;

	}

	// Online seminar
	class OnLineSeminarAsyncTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog mProgressDialog;
		/**
		 * Starts empty, so a failed request makes the JSONObject constructor throw in
		 * onPostExecute, which is caught and opens nothing.
		 */
		private String mResponse = "";

		@Override
		protected void onPreExecute() {
			mProgressDialog = ProgressDialog.show(DashboardActivity.this, "",
					"Loading...", true);
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				mResponse = commonPost.supportGroup("58",
						mMenuIDStr);
				Log.d("Web_Response", mResponse);

			} catch (Exception e) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			mProgressDialog.dismiss();
			try {

				JSONObject myjson = new JSONObject(mResponse);
				JSONObject responseJsonObj = myjson.getJSONObject("response");
				boolean isUrl = responseJsonObj.has("is_url");

				if (isUrl) {
					String strURL = responseJsonObj.getString("url");
					Intent intent = new Intent(DashboardActivity.this,
							BariWebViewActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("B_KEY_URL", strURL);
					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					// A video: the player plays it, then asks whether the clinic may get in touch.
					Intent intent = new Intent(DashboardActivity.this,
							BariVideoViewActivity.class);
					intent.putExtra(BariVideoViewActivity.B_KEY_URL, responseJsonObj.getString("url"));
					intent.putExtra(BariVideoViewActivity.B_KEY_SHOW_POP_UP, true);
					startActivity(intent);
				}
			} catch (Exception e) {

			}
		}
	}

	// AsyncTask
	class SupportGroupUrlAsyncTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;
		private String GetResponceForParse = "";

		@Override
		protected void onPreExecute() {
			_ProgressDialog = ProgressDialog.show(DashboardActivity.this, "",
					"Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				GetResponceForParse = commonPost.supportGroup(
						"58", mMenuIDStr);
				Log.d("Web_Response", GetResponceForParse);
			} catch (Exception e) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Closed before parsing, so the spinner cannot stay up when the reply is empty or
			// malformed.
			_ProgressDialog.dismiss();
			try {
				JSONObject myjson = new JSONObject(GetResponceForParse);
				JSONObject urlResponse = myjson.getJSONObject("response");
				// Without a page to open, the user asks to join by email.
				if (!urlResponse.has("url")) {
					Intent intent = new Intent(DashboardActivity.this,
							SupportGroupSubmitEmail.class);
					intent.putExtra("email", PreferenceUtils.getUserEmail(DashboardActivity.this));
					startActivity(intent);
					// The return stops the web-view intent below from also being built and
					// started.
					return;
				}
				String strURL = urlResponse.getString("url");

				Intent intent = new Intent(DashboardActivity.this,
						BariWebViewActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("B_KEY_URL", strURL);
				intent.putExtras(bundle);
				startActivity(intent);
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Here is_url is read with getString, so a reply without that key throws and opens nothing.
	 * Only the exact value "1" opens the url; any other value passes the whole raw reply to
	 * WeightLossListActivity under CONTENTS.
	 */
	class WeightLossSurgeryAsyncTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog mProgressDialog;
		/**
		 * Left null if the request throws; onPostExecute then fails inside its try, and the
		 * spinner is still dismissed after the catch.
		 */
		private String mWeightLossResponse;

		@Override
		protected void onPreExecute() {
			mProgressDialog = ProgressDialog.show(DashboardActivity.this, "",
					"Loading...", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				mWeightLossResponse = commonPost.supportGroup(
						"58", mMenuIDStr);
				Log.d("Web_Response", mWeightLossResponse);

			} catch (Exception e) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			try {

				JSONObject myjson1 = new JSONObject(mWeightLossResponse);
				myjson1 = myjson1.getJSONObject("response");
				String isurl = myjson1.getString("is_url");

				if (isurl.equals("1")) {
					String strURL = myjson1.getString("url");
					Intent intent = new Intent(DashboardActivity.this,
							BariWebViewActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("B_KEY_URL", strURL);
					intent.putExtras(bundle);
					startActivity(intent);

				} else {
					Intent intent = new Intent(DashboardActivity.this,
							WeightLossListActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("CONTENTS",
							mWeightLossResponse);
					intent.putExtras(bundle);
					startActivity(intent);
				}

			} catch (Exception e) {

			}
			mProgressDialog.dismiss();
		}

	}

	/**
	 * Uses the same presence test on is_url as the seminar task, with the branches swapped:
	 * without the key the url opens in the web view, and with it the raw reply goes to
	 * VitaminsListActivity under JSON_CONTENTS.
	 */
	class VitaminsSupplementAsyncTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog mProgressDialog;
		private String mVitaminResponseStr = "";

		@Override
		protected void onPreExecute() {
			mProgressDialog = ProgressDialog.show(DashboardActivity.this, "",
					"Loading...", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				mVitaminResponseStr = commonPost.supportGroup(
						"58", mMenuIDStr);
				Log.d("Web_Response", mVitaminResponseStr);
			} catch (Exception e) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			mProgressDialog.dismiss();
			try {

				JSONObject myjson = new JSONObject(mVitaminResponseStr);
				JSONObject responseJsonObj = myjson.getJSONObject("response");
				boolean isUrl = responseJsonObj.has("is_url");

				if (!isUrl) {
					String strURL = responseJsonObj.getString("url");
					Intent intent = new Intent(DashboardActivity.this,
							BariWebViewActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("B_KEY_URL", strURL);
					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					Intent intent = new Intent(DashboardActivity.this,
							VitaminsListActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("JSON_CONTENTS",
							mVitaminResponseStr);
					intent.putExtras(bundle);
					startActivity(intent);
				}

			} catch (Exception e) {

			}
		}

	}

	/**
	 * Menu ID 12: is_url "1" opens the url; any other answer passes the raw response to
	 * FaqListActivity.
	 */
	class FaqAsyncTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog mProgressDialog;
		private String mFaqResponse = "";

		@Override
		protected void onPreExecute() {
			mProgressDialog = ProgressDialog.show(DashboardActivity.this, "",
					"Loading...", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				mFaqResponse = commonPost.supportGroup("58",
						mMenuIDStr);
				Log.d("Web_Response", mFaqResponse);

			} catch (Exception e) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			mProgressDialog.dismiss();
			JSONObject myjson;
			try {
				myjson = new JSONObject(mFaqResponse);
			} catch (Exception e) {
				return;
			}

			try {
				JSONObject responseJsonObj = myjson.getJSONObject("response");
				boolean isUrl = responseJsonObj.optString("is_url").equals("1");
				if (isUrl) {
					String strURL = responseJsonObj.getString("url");
					Intent intent = new Intent(DashboardActivity.this,
							BariWebViewActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("B_KEY_URL", strURL);
					intent.putExtras(bundle);
					startActivity(intent);
				} else {

					Bundle bundle = new Bundle();
					bundle.putString("B_KEY_CONTENTS", mFaqResponse);
					Intent intent1 = new Intent(DashboardActivity.this,
							FaqListActivity.class);
					intent1.putExtras(bundle);
					startActivity(intent1);
				}

			} catch (Exception e) {

			}

		}

	}

	/**
	 * When is_url is not "1", content, title and image must all be present, because getString
	 * throws on a missing key and then nothing opens. The image value is handed on under the
	 * "picture" key.
	 */
	class AboutUsAsyncTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog mProgressDialog;
		private String mAboutusResponse = "";

		@Override
		protected void onPreExecute() {
			mProgressDialog = ProgressDialog.show(DashboardActivity.this, "",
					"Loading...", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				mAboutusResponse = commonPost.supportGroup(
						"58", mMenuIDStr);
				Log.d("Web_Response", mAboutusResponse);

			} catch (Exception e) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			try {

				JSONObject myjson = new JSONObject(mAboutusResponse);
				JSONObject myjson1 = myjson.getJSONObject("response");
				String isurl = myjson1.getString("is_url");

				if (isurl.equals("1")) {
					String strURL = myjson1.getString("url");
					Intent intent = new Intent(DashboardActivity.this,
							BariWebViewActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("B_KEY_URL", strURL);
					intent.putExtras(bundle);
					startActivity(intent);

				} else {
					Intent intent = new Intent(DashboardActivity.this,
							AboutUsActivity.class);
					Bundle bundle = new Bundle();
					String content = myjson1.getString("content");
					String title = myjson1.getString("title");
					String picture = myjson1.getString("image");

					bundle.putString("content", content);
					bundle.putString("title", title);
					bundle.putString("picture", picture);

					intent.putExtras(bundle);
					startActivity(intent);
				}

			} catch (Exception e) {

			}
			mProgressDialog.dismiss();
		}

	}

	// Receips Async Task
	class ReceipsAsyncTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog mProgressDialog;

		/**
		 * Null if the request throws; the list screen still starts and receives a null CONTENTS
		 * value in that case.
		 */
		private String mReceipResponse;

		@Override
		protected void onPreExecute() {
			mProgressDialog = ProgressDialog.show(DashboardActivity.this, "",
					"Loading...", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				CommonPostMethodBarriapp mReceips = new CommonPostMethodBarriapp();
				// This request takes only the fixed first argument, unlike the supportGroup calls,
				// which also send mMenuIDStr.
				mReceipResponse = mReceips.receips("58");

			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// No parsing happens here; RecipesListActivity receives the raw reply as it came back.
			mProgressDialog.dismiss();
			try {
				Intent intent = new Intent(DashboardActivity.this,
						RecipesListActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("CONTENTS", mReceipResponse);
				intent.putExtras(bundle);
				startActivity(intent);
			} catch (Exception e) {
			}
		}

	}

}
