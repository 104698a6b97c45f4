/*
 * Common base screen for the app's activities: it sets the shared layout, finds the header, footer
 * and body views, and wires the header buttons. Subclasses call super.onCreate first and then
 * inflate their own content into the baseLinearLayout body. At startup getCurrentTopActivity
 * classifies the top running screen, and the result steers the header buttons so they don't reopen
 * the current screen. When the video screen is on top, those buttons first show a contact pop-up.
 * Its "Yes" answer runs a background task that posts a seminar email request and reports the
 * outcome in a second dialog.
 */
package com.selberix.main;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selberix.util.AppConstants;
import com.selberix.util.PreferenceUtils;
import com.selberix.webService.CommonPostMethodBarriapp;
import com.selberix.webService.PostMethodInterface;

import java.util.List;

import org.json.JSONObject;

public class BaseActivity extends FragmentActivity 
{
	/**
	 * These are public or package-visible so subclasses can hide or show header parts. They are
	 * assigned in onCreate and stay null until then.
	 */
	public LinearLayout base_LY_top,ll_base_bottom,ll_BaseTabBack,ll_BaseTabBack2,ll_BaseWorking;
	ImageView imageViewSetting,imageViewHome,imageViewBack,imageViewBack2,imgViewCall,imgViewGal;
	Button btnClose,btnViewShare,btnViewSave;
	final String REQUEST		= "Request";
	final String RESPONSE		= "Response";
	final String	ERROR		= "Error";
	// Variable Declaration for Next & Back Button feature
	private final String DASHBORD_ACTIVITY				= "DashBord_Activity"		;
	private final String SETTING_ACTIVITY				= "Setting_Activity"		;
	private final String ONLINESEMINAR_ACTIVITY				= "OnLineSeminar_Activity"		;
	private final String FITBIT_ACTIVITY				= "Fitbit_Activity"			;
	private final String FITBIT_LISTVIEW_ACTIVITY		= "Fitbit_ListView_Activity";
	private final String FOOD_LISTVIEW_ACTIVITY			= "FOOD_ListView_Activity";
	/**
	 * Holds one of the constant names above, or "" when no running task matched. The header
	 * handlers compare against it case-insensitively.
	 */
	private String Current_Selected_Activity			= ""						;
	
	AlertDialog.Builder alertBuilder_OnLineSeminar ;
	AlertDialog.Builder alertBuilder_SeminarEmail ;
	/**
	 * Set only by getCurrentTopActivity when the video screen is on top, and cleared by
	 * showCustomPopUp. This means header taps are intercepted once and then behave normally.
	 */
	private boolean onLineSemFlag = false;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView; requesting a window feature after content is set
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_base);
		// Runs before the views are looked up and may set onLineSemFlag as a side effect.
		Current_Selected_Activity = getCurrentTopActivity(getApplicationContext());
		base_LY_top =  (LinearLayout)findViewById(R.id.base_LY_top);
		
		ll_BaseTabBack =  (LinearLayout)findViewById(R.id.base_layout_tab_back);
		ll_BaseTabBack2 =  (LinearLayout)findViewById(R.id.base_layout_tab_back2);
		
		ll_base_bottom =  (LinearLayout)findViewById(R.id.baseLinearLayout_bottom);
		ll_BaseWorking =  (LinearLayout)findViewById(R.id.baseLinearLayout);
		
		
		
		imageViewBack2 =  (ImageView)findViewById(R.id.base_layout_back_imageview2);
		imageViewSetting =  (ImageView)findViewById(R.id.base_layout_my_setting_imageview);
		imageViewHome =  (ImageView)findViewById(R.id.base_layout_my_Home_imageview);
		imageViewBack =  (ImageView)findViewById(R.id.base_layout_back_imageview);
		imgViewCall =  (ImageView)findViewById(R.id.base_layout_callTop);		
		imgViewGal =  (ImageView)findViewById(R.id.base_layout_img_gallery);
		btnClose =  (Button)findViewById(R.id.base_layout_full_image_close);		
		btnViewShare =  (Button)findViewById(R.id.sharee_btn);
		btnViewSave =  (Button)findViewById(R.id.savee_btn);
		
		// Each builder is created once per screen and reused; every show() builds a new dialog
		// from the builder's most recent message and buttons.
		alertBuilder_OnLineSeminar = new AlertDialog.Builder(this);
		alertBuilder_SeminarEmail = new AlertDialog.Builder(this);
		
		btnClose.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				finish();
			}
		});	
		
		imageViewBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// On the dashboard, back does nothing here unless the contact pop-up is pending.
				if (onLineSemFlag) {
					showCustomPopUp();
				} else if (!Current_Selected_Activity.equalsIgnoreCase(DASHBORD_ACTIVITY)) {
					finish();
				}
			}
		});
		
		imageViewSetting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onLineSemFlag) {
					showCustomPopUp();
				} else if (!Current_Selected_Activity.equalsIgnoreCase(SETTING_ACTIVITY)) {
					// Skipped when settings is already the current screen, so taps never stack a
					// second copy.
					Intent mIntent = new Intent(BaseActivity.this, SettingActivity.class);
					startActivity(mIntent);
				}
			}
		});
		
		imageViewHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onLineSemFlag) {
					showCustomPopUp();
				} else if (!Current_Selected_Activity.equalsIgnoreCase(DASHBORD_ACTIVITY)) {
					Intent mIntent = new Intent(BaseActivity.this, DashboardActivity.class);
					// CLEAR_TOP brings an existing dashboard forward and removes the screens above
					// it; this screen then finishes as well.
					mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(mIntent);
					finish();
				}
			}
		});
		
		imgViewCall.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showAlertDialog(AppConstants.APP_PHONE_NUM,BaseActivity.this);
			}
		});
		
	}
	/**
	 * The dialog cannot be dismissed by tapping outside it. The dialed number is fixed inside
	 * invokeCall and does not come from message.
	 */
	public void showAlertDialog(String message,Activity currentActivity){

		 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(currentActivity);
		 alertDialogBuilder.setTitle("A New Me");
		 alertDialogBuilder
		 .setMessage(message)
		 .setCancelable(false)
		 .setPositiveButton("Cancel",new DialogInterface.OnClickListener() {
		 public void onClick(DialogInterface dialog,int id) {
		 dialog.cancel();
		 }
		 })

		 .setNegativeButton("Yes",new DialogInterface.OnClickListener() {
		 public void onClick(DialogInterface dialog,int id) {
		 // close the dialog and place the call
		 dialog.cancel();
		 invokeCall();
		 }
		 });
		 AlertDialog alertDialog = alertDialogBuilder.create();
		 alertDialog.show();
	}
	protected void invokeCall(){
		// ACTION_CALL dials without the dialer's confirmation step and needs the CALL_PHONE
		// permission, otherwise startActivity throws SecurityException.
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		callIntent.setData(Uri.parse("tel:1-800-555-0100"));
		startActivity(callIntent);
	}
	
	/**
	 * The flag is cleared before showing, so the next header tap navigates instead of showing the
	 * pop-up again.
	 */
	protected void showCustomPopUp() {
		onLineSemFlag = false;
		alertBuilder_OnLineSeminar.setMessage("Thank you for viewing our video! Would you like us to contact you with more information?");
		alertBuilder_OnLineSeminar.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				new YourAsyncTaskSeminarEmail().execute();
			}

		});

		alertBuilder_OnLineSeminar.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				finish();
			}
		});

		alertBuilder_OnLineSeminar.show();
	}

	/**
	 * Checks the top activity of each running task in list order and returns the constant for the
	 * first recognised class, or "" if none match. The MAX_VALUE limit asks for every task; newer
	 * platform levels return only the caller's own tasks.
	 */
	public String getCurrentTopActivity(Context context)
	{
		// This local shadows the field; the result reaches the field only through the assignment
		// in onCreate.
		String Current_Selected_Activity = "";
		ActivityManager manager = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);	
		List<ActivityManager.RunningTaskInfo> services = manager.getRunningTasks(Integer.MAX_VALUE);
		
		for (int i = 0; i < services.size(); i++) 
		{
			Log.d("services.get(i).topActivity.toString()", services.get(i).topActivity.toString());
			// Matching is on the full component string, package and class.
			if(services.get(i).topActivity.toString().equalsIgnoreCase("ComponentInfo{com.selberix.main/com.selberix.main.DashboardActivity}"))
			{
				Current_Selected_Activity = DASHBORD_ACTIVITY;
				break;
			}
			else if(services.get(i).topActivity.toString().equalsIgnoreCase("ComponentInfo{com.selberix.main/com.selberix.main.SettingActivity}"))
			{
				Current_Selected_Activity = SETTING_ACTIVITY;
				break;
			}
			else if(services.get(i).topActivity.toString().equalsIgnoreCase("ComponentInfo{com.selberix.main/com.selberix.main.FitBitUserBoard}"))
			{
				Current_Selected_Activity = FITBIT_ACTIVITY;
				break;
			}
			else if(services.get(i).topActivity.toString().equalsIgnoreCase("ComponentInfo{com.selberix.main/com.selberix.main.FitBitLeaderboardListView}"))
			{
				Current_Selected_Activity = FITBIT_LISTVIEW_ACTIVITY;
				break;
			}
			else if(services.get(i).topActivity.toString().equalsIgnoreCase("ComponentInfo{com.selberix.main/com.selberix.main.BariVideoViewActivity}"))
			{
				// This is the only branch with a side effect: it arms the contact pop-up for the
				// header buttons.
				onLineSemFlag = true;
				Current_Selected_Activity = ONLINESEMINAR_ACTIVITY;
				break;
			}
			else if(services.get(i).topActivity.toString().equalsIgnoreCase("ComponentInfo{com.selberix.main/com.selberix.main.FoodListActivity}"))
			{
				Current_Selected_Activity = FOOD_LISTVIEW_ACTIVITY;
				break;
			}
		}
		return	Current_Selected_Activity ;
	}
	
	/**
	 * Runs in three steps: a progress dialog on the UI thread, the network post off it, then a
	 * result dialog back on the UI thread.
	 */
	private class YourAsyncTaskSeminarEmail extends AsyncTask<Void, Void, Void> {
		private ProgressDialog mProgressDialog;
		private PostMethodInterface mCommonPost;
		private String mResponseStr = "";

		@Override
		protected void onPreExecute() {
			mProgressDialog = ProgressDialog.show(BaseActivity.this, "", "Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				mCommonPost = new CommonPostMethodBarriapp();
				// Any exception is logged and leaves mResponseStr as "", which onPostExecute
				// treats as no response.
				mResponseStr = mCommonPost.seminarEmail("58", PreferenceUtils.getUserID(BaseActivity.this));
			} catch (Exception e) {
				Log.e("Error", " In YourAsyncTaskSeminarEmail :: doInBackground " + e.toString());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// An empty response shows no result dialog at all; only the progress dialog is
			// removed.
			if (!mResponseStr.equalsIgnoreCase("")) {
				try {
					JSONObject joResponseObj = new JSONObject(mResponseStr);
					// Success needs the "response" field to equal "Thank You" exactly
					// (case-sensitive). A missing field or invalid JSON throws, is caught below,
					// and shows no dialog.
					if (joResponseObj.getString("response").equals("Thank You")) {
						alertBuilder_SeminarEmail.setMessage("Thank You");
						alertBuilder_SeminarEmail.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface arg0, int arg1) {
								// After success the user goes back to the dashboard; screens above
								// it are cleared and this one finishes.
								Intent mIntent = new Intent(BaseActivity.this, DashboardActivity.class);
								mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(mIntent);
								finish();
							}
						});
						alertBuilder_SeminarEmail.show();
					} else {
						alertBuilder_SeminarEmail.setMessage("Failed the sending mail request");
						alertBuilder_SeminarEmail.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface arg0, int arg1) {
								finish();
							}
						});
						alertBuilder_SeminarEmail.show();
					}
				} catch (Exception e) {
					Log.e("Error", " In YourAsyncTaskSeminarEmail :: onPostExecute " + e.toString());
				}
			}
			// Sits outside the try, so the progress dialog is dismissed on every path, including
			// parse failures.
			mProgressDialog.dismiss();
		}
	}
}
