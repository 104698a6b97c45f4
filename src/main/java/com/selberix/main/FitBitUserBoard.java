/*
 * Shows a user's board of steps, calories and weight against their goals, with a header picture,
 * for a Today, Weekly or Monthly period picked in a gallery. onCreate wires the views and starts
 * YourAsyncTaskUserboard. That task fetches the period's JSON in the background, parses it into
 * GetResponceArray with getUserBoardToday, and fills the texts and progress bars on the UI thread.
 * Each fill then starts YourAsyncTask to download the picture at ImageUrl. The pre and next
 * buttons move posGalleryItem, the shared index that decides which period the next fetch requests.
 */
package com.selberix.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.selberix.objModel.UserBoardTodayBean;
import com.selberix.util.AppConstants;
import com.selberix.util.ImageLoader;
import com.selberix.util.PreferenceUtils;
import com.selberix.webService.CommonPostMethodBarriapp;
import com.selberix.webService.PostMethodInterface;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FitBitUserBoard extends BaseActivity
{
	Button fitbit_next, fitbit_next_btn,fitbit_pre_btn;
	LinearLayout FitBitinflate,FitBitBasell;
	Gallery today_userboard_gallery;
	Button userboard_weight_edttxt,userboard_calories_edttxt,userboard_steps_edtxt;
	TextView userboard_username_txt,userboard_time_txt,userboard_stepgoals_txt,userboard_caloriesgoal_txt;
	TextView userboard_weight_startweighttxt,row_userboard_text;
	ImageView call_btn,today_userboard_gall_overlapll;
	ImageView userboard_header_row_image_fitbit;
	/**
	 * Parsed board entries: the background fetch writes them and onPostExecute reads them. The
	 * list starts empty and keeps its last value if a fetch throws.
	 */
	ArrayList<UserBoardTodayBean> GetResponceArray=null;
	String GetResponceForParse="";
	/**
	 * Both values are read from preferences in onCreate; start_Weight feeds the weight-remaining
	 * calculation.
	 */
	String start_Weight="", targetWeight="";
	/**
	 * Start weight minus current weight. It keeps its previous value when start_Weight is null.
	 */
	float weight_Remindr;
	/**
	 * The order of these labels fixes what posGalleryItem means: 0 is Today, 1 is Weekly and 2 is
	 * Monthly.
	 */
	String[] strUserBoardday = { "Today", "Weekly", "Monthly" };
	/**
	 * Index into strUserBoardday of the selected period; the button handlers keep it within 0 to
	 * 2.
	 */
	int posGalleryItem = 0;
	ImageLoader imageloader;
	ProgressBar step_adprogress_progressBar, calories_adprogress_progressBar, weight_adprogress_progressBar;
	FrameLayout base_LY_top_fitbit;
	/**
	 * URL of the header picture. It is set from each parsed entry and read by YourAsyncTask when
	 * that task runs.
	 */
	String ImageUrl="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// base_LY_top belongs to BaseActivity and is made visible for this screen.
		base_LY_top.setVisibility(View.VISIBLE);
		FitBitBasell = (LinearLayout) findViewById(R.id.baseLinearLayout);
		FitBitinflate = (LinearLayout) getLayoutInflater().inflate(R.layout.fitbit_monthly_weekly, null);
		FitBitBasell.addView(FitBitinflate);
		today_userboard_gall_overlapll = (ImageView)FitBitBasell.findViewById(R.id.today_userboard_gall_overlapll);
		
		fitbit_pre_btn = (Button) FitBitBasell.findViewById(R.id.fitbit_pre_btn);
		fitbit_next_btn = (Button) FitBitBasell.findViewById(R.id.fitbit_next_btn);
		userboard_header_row_image_fitbit = (ImageView)FitBitBasell.findViewById(R.id.userboard_header_row_image_fitbit);
		
		userboard_username_txt = (TextView)FitBitBasell.findViewById(R.id.userboard_username_txt);
		userboard_time_txt = (TextView)FitBitBasell.findViewById(R.id.userboard_time_txt);
		userboard_stepgoals_txt = (TextView)FitBitBasell.findViewById(R.id.userboard_stepgoals_txt);
		userboard_weight_startweighttxt = (TextView)FitBitBasell.findViewById(R.id.userboard_weight_startweighttxt);
		
		userboard_steps_edtxt = (Button)FitBitBasell.findViewById(R.id.userboard_steps_edtxt);
		userboard_calories_edttxt = (Button)FitBitBasell.findViewById(R.id.userboard_calories_edttxt);
		userboard_weight_edttxt = (Button)FitBitBasell.findViewById(R.id.userboard_weight_edttxt);
		userboard_caloriesgoal_txt = (TextView)FitBitBasell.findViewById(R.id.userboard_caloriesgoal_txt);
		today_userboard_gallery = (Gallery) FitBitBasell.findViewById(R.id.today_userboard_gallery);
		
		step_adprogress_progressBar=(ProgressBar) FitBitBasell.findViewById(R.id.step_adprogress_progressBar);
		calories_adprogress_progressBar=(ProgressBar) FitBitBasell.findViewById(R.id.calories_adprogress_progressBar);
		weight_adprogress_progressBar=(ProgressBar) FitBitBasell.findViewById(R.id.weight_adprogress_progressBar);
		
		// Clears a static flag on FitBitGetScreen every time this board is created.
		FitBitGetScreen.intentFlagNoThanks=false;
		base_LY_top_fitbit=(FrameLayout) FitBitBasell.findViewById(R.id.base_LY_top_fitbit);
		today_userboard_gallery.setAdapter(new GalleryAdapter());
		FlurryAgent.logEvent("User Board Information");
		
		call_btn = (ImageView)FitBitBasell.findViewById(R.id.call_btn);
		call_btn.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Opens a confirmation dialog; the call is placed only if the user picks Yes.
				showAlertDialog("Call 1-800-555-0100", FitBitUserBoard.this);
			}
		});
		fitbit_next = (Button)FitBitBasell.findViewById(R.id.fitbit_next);
		fitbit_next.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(FitBitUserBoard.this, FitBitLeaderboardListView.class));
			}
		});
		
		// Setting a listener that does nothing makes the overlay take taps without any action.
		today_userboard_gall_overlapll.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
			}
		});
		
		imageloader=new ImageLoader(getApplicationContext());
		start_Weight=PreferenceUtils.getUserStartWeight(FitBitUserBoard.this);
		targetWeight=PreferenceUtils.getUserTargetWeight(FitBitUserBoard.this);
		// The goal text shows the stored target weight as it is stored.
		userboard_weight_startweighttxt.setText("OF GOAL "+targetWeight);
		GetResponceArray=new ArrayList<UserBoardTodayBean>();
		// Runs the first load; the period it fetches is the selected gallery row, posGalleryItem.
		new YourAsyncTaskUserboard().execute();
		// Stores the FitBit status value "1" in preferences once the board has been set up.
		PreferenceUtils.setUserFitBitStatus(FitBitUserBoard.this, "1");
	}
	
	
	/**
	 * Replaces the base dialog. The positive button is labelled Cancel and only closes the dialog,
	 * while the negative button, labelled Yes, closes it and then calls invokeCall. The dialog is
	 * not cancelable, so back does not dismiss it.
	 */
	@Override
	public void showAlertDialog(String message, Activity currentActivity) 
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(currentActivity);
		alertDialogBuilder.setTitle("A New Me");
		alertDialogBuilder.setMessage(message).setCancelable(false).setPositiveButton("Cancel",new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		}).setNegativeButton("Yes",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				invokeCall();
			}
		});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
	
	/**
	 * Expects response.FitbitStep to be an array of objects with string fields username, improve,
	 * step, stepgoal, userimage, last_sync, calories, caloriesgoal and weight, and returns one
	 * bean per element. An empty array gives an empty list. A null input gives a list holding one
	 * blank bean. A parse error gives the beans read before it plus one blank bean, so a non-empty
	 * result does not by itself mean the parse succeeded.
	 */
	public ArrayList<UserBoardTodayBean> getUserBoardToday(String JsonString)
	{
		ArrayList<UserBoardTodayBean> ParsResponce=new ArrayList<UserBoardTodayBean>();
		if(JsonString !=null)
		{
			try
			{
					JSONObject jsonobObject = new JSONObject(JsonString);
					ParsResponce = new ArrayList<UserBoardTodayBean>();
					JSONArray jsonArray = jsonobObject.getJSONObject("response").getJSONArray("FitbitStep");
					for (int i = 0; i < jsonArray.length(); i++)
					{
						JSONObject lastw = jsonArray.getJSONObject(i);
						UserBoardTodayBean  boardTodayBean=new UserBoardTodayBean();
						boardTodayBean.setUsername(lastw.getString("username"));
						boardTodayBean.setImprove(lastw.getString("improve"));
						boardTodayBean.setStep(lastw.getString("step"));
						boardTodayBean.setStepgoal(lastw.getString("stepgoal"));		
						boardTodayBean.setUserimage(lastw.getString("userimage"));
						boardTodayBean.setLast_sync(lastw.getString("last_sync"));
						boardTodayBean.setCalories(lastw.getString("calories"));
						boardTodayBean.setCaloriesgoal(lastw.getString("caloriesgoal"));
						boardTodayBean.setWeight(lastw.getString("weight"));
						ParsResponce.add(boardTodayBean);
					}
					return ParsResponce;
			}
			
			catch (Exception e)
			{
				ParsResponce.add(new UserBoardTodayBean());
			}
		}
		else
		{
			ParsResponce.add(new UserBoardTodayBean());
		}
		return ParsResponce;
	}
	
	/**
	 * Supplies one text row per period label. getItem and getItemId carry no data, so rows are
	 * identified only by their position.
	 */
	public class GalleryAdapter extends BaseAdapter
	{
		public int getCount()
		{
			return strUserBoardday.length;
		}

		public Object getItem(int position)
		{
			return null;
		}

		public long getItemId(int position)
		{
			return 0;
		}
		
		/**
		 * Every call rebuilds the row and re-registers the button listeners; row_userboard_text
		 * ends up holding the last row drawn, and posGalleryItem follows the buttons' selection.
		 */
		public View getView(int position, View convertView, ViewGroup parent)
		{
			LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.row_userboard_gallery, parent, false);
			row_userboard_text = (TextView) rowView.findViewById(R.id.row_userboard_text);
			row_userboard_text.setText(strUserBoardday[position]);
			
			if(row_userboard_text.getText().equals("Today"))
			{
				fitbit_next_btn.setClickable(true);
			}
			else
			{
				fitbit_next_btn.setClickable(true);
			}
			
			// Clickability follows whichever row was drawn most recently, so drawing the Monthly
			// row disables pre.
			if(row_userboard_text.getText().equals("Monthly"))
			{
				fitbit_pre_btn.setClickable(false);
			}
			else
			{
				fitbit_pre_btn.setClickable(true);
			}
			
			fitbit_pre_btn.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Pre moves toward Monthly: from 0 (Today) it goes to 1 (Weekly) and fetches
					// again, and at 2 it does nothing.
					if(posGalleryItem<strUserBoardday.length-1)
					{
						today_userboard_gallery.setSelection(++posGalleryItem);;
						new YourAsyncTaskUserboard().execute();
					}
				}
			});
			
			fitbit_next_btn.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Next moves back toward Today and stops at index 0.
					if(posGalleryItem>0)
					{
						today_userboard_gallery.setSelection(--posGalleryItem);
						new YourAsyncTaskUserboard().execute();
					}
				}
			});
			
			return rowView;
		}
	}
	
	/**
	 * Fetches and shows the board for the selected period. A modal Loading dialog covers the
	 * screen from onPreExecute until onPostExecute.
	 */
	class YourAsyncTaskUserboard extends AsyncTask<Void, Void, Void>
	{
		private ProgressDialog _ProgressDialog;
		
		@Override
		protected void onPreExecute()
		{
			_ProgressDialog = ProgressDialog.show(FitBitUserBoard.this, "", "Loading", true);
		}
		
		@Override
		protected Void doInBackground(Void... params)
		{
			try
			{
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				// The today endpoint is requested first. For Weekly or Monthly a second request
				// replaces its result, so each fetch makes one or two calls.
				GetResponceForParse=commonPost.user_board_today("58", AppConstants.USER_ID);
				if(strUserBoardday[posGalleryItem].equals("Monthly"))
				{
					GetResponceForParse=commonPost.user_board_monthly("58", AppConstants.USER_ID);
				}
				if(strUserBoardday[posGalleryItem].equals("Weekly"))
				{
					GetResponceForParse=commonPost.user_board_weekly("58", AppConstants.USER_ID);
				}
				GetResponceArray=getUserBoardToday(GetResponceForParse);
				
				Log.d("GetResponceForParse------------------------------------", GetResponceForParse);
			}
			catch (Exception e) {}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result)
		{
			// The dialog is dismissed before the try block, so an error while filling the views
			// cannot leave it showing.
			_ProgressDialog.dismiss();
			try
			{
				if(GetResponceArray.size()!=0)
				{
					// Every entry writes to the same views, so when there are several entries the
					// last one is what stays on screen.
					for(int i=0; i<GetResponceArray.size(); i++)
					{
						userboard_username_txt.setText(GetResponceArray.get(i).getUsername());
						String str=GetResponceArray.get(i).getLast_sync();
						// last_sync is split at "T". The part before it is shown as the date and
						// the first five characters after it as the time, so "12:34:56" shows as
						// 12:34. A missing value, or the text "null", shows null in both places.
						if(str!=null && !str.equals("null"))
						{
							String[] strdate=str.split("T");
							userboard_time_txt.setText("Tracker Synced "+strdate[0]+" at "+strdate[1].substring(0, 5));
						}
						else
						{
							userboard_time_txt.setText("Tracker Synced "+null+" at "+null);
						}
						userboard_steps_edtxt.setText(GetResponceArray.get(i).getStep());
						userboard_stepgoals_txt.setText("OF GOAL "+GetResponceArray.get(i).getStepgoal());
						userboard_calories_edttxt.setText(GetResponceArray.get(i).getCalories());
						userboard_caloriesgoal_txt.setText("OF GOAL "+GetResponceArray.get(i).getCaloriesgoal());
						userboard_weight_edttxt.setText(GetResponceArray.get(i).getWeight());
						
						ImageUrl=GetResponceArray.get(i).getUserimage();
						float currentWeight=0;
						// Weight, step and goal strings that are absent or equal to "null" count
						// as 0.
						if(GetResponceArray.get(i).getWeight()!=null && !GetResponceArray.get(i).getWeight().equals("null"))
						{
							currentWeight =Float.valueOf(GetResponceArray.get(i).getWeight());
						}
						float step;
						if(GetResponceArray.get(i).getStep()!=null && !GetResponceArray.get(i).getStep().equals("null"))
						{
							step=Float.valueOf(GetResponceArray.get(i).getStep());		
						}
						else
						{
							step = Float.valueOf(0);
						}
						float step_Goals;
						if(GetResponceArray.get(i).getStepgoal()!=null && !GetResponceArray.get(i).getStepgoal().equals("null"))
						{
							step_Goals=Float.valueOf(GetResponceArray.get(i).getStepgoal());
						}
						else
						{
							step_Goals = Float.valueOf(0);
						}
						// Percent of the step goal: 5000 steps against a goal of 10000 gives 50.
						// When both values are 0 the division gives NaN, which is reset to 0.
						float target=((step*(100))/step_Goals);
						if(String.valueOf(target).equals("NaN"))
						{
							target=0;
						}
						float caloriesStep;
						if(GetResponceArray.get(i).getCalories()!=null && !GetResponceArray.get(i).getCalories().equals("null"))
						{
							caloriesStep=Float.valueOf(GetResponceArray.get(i).getCalories());
						}
						else
						{
							caloriesStep = Float.valueOf(0);
						}
						float caloriesStep_Goals;
						if(GetResponceArray.get(i).getCaloriesgoal()!=null && !GetResponceArray.get(i).getCaloriesgoal().equals("null"))
						{
							caloriesStep_Goals=Float.valueOf(GetResponceArray.get(i).getCaloriesgoal());
						}
						else
						{
							caloriesStep_Goals = Float.valueOf(0);
						}
						// The same percentage for calories: 1500 against a goal of 2000 gives 75.
						float caloriestarget=(caloriesStep*(100))/caloriesStep_Goals;
						if(String.valueOf(caloriestarget).equals("NaN"))
						{
							caloriestarget=0;
						}
						if(start_Weight !=null)
						{
							// Weight still to lose: a start of 200 and a current weight of 190
							// give 10.
							weight_Remindr=(Float.valueOf(start_Weight)-currentWeight);
						}
						float test=step_adprogress_progressBar.getWidth();
						float testCalories=calories_adprogress_progressBar.getWidth();
						float testWeight=weight_adprogress_progressBar.getWidth();
						// Each bar's maximum is set to its current width in pixels, so progress is
						// expressed as a share of that width.
						step_adprogress_progressBar.setMax((int) test);
						calories_adprogress_progressBar.setMax((int) testCalories);
						weight_adprogress_progressBar.setMax((int) testWeight);
						// Turns each percentage into pixels: 50 percent of a 400-pixel bar gives
						// progress 200. The weight bar uses weight_Remindr directly as its
						// percentage, so 10 gives 40 out of 400.
						float final_target=(target * test / 100);
						float final_caloriestarget=(caloriestarget*testCalories/100);
						float final_currentWeight=(weight_Remindr*testWeight/100);
						step_adprogress_progressBar.setProgress((int)final_target);
						calories_adprogress_progressBar.setProgress((int)final_caloriestarget);
						weight_adprogress_progressBar.setProgress((int)final_currentWeight);
						try
						{
							// Starts one image download per entry. Each task reads ImageUrl when
							// it runs, not when it is started.
							new YourAsyncTask().execute();
						}
						catch (Exception e)
						{
							ImageView imgvew=new ImageView(null);
						}
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Downloads the header picture from ImageUrl in the background and sets it on the header image
	 * view on the UI thread.
	 */
	class YourAsyncTask extends AsyncTask<Void, Void, Void>
	{
		Bitmap bm;
		@Override
		protected void onPreExecute()
		{
		}
		
		@Override
		protected Void doInBackground(Void... params){
			
			try
			{
				URL aURL = new URL(ImageUrl);
				URLConnection conn = aURL.openConnection();
				conn.connect();
				InputStream is = conn.getInputStream();
				BufferedInputStream bis = new BufferedInputStream(is);
				// A stream that cannot be decoded gives a null bitmap.
				bm = BitmapFactory.decodeStream(bis);
				bis.close();
				is.close();
			}
			catch (Exception e) {}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result)
		{
			try
			{
				userboard_header_row_image_fitbit.setImageBitmap(bm);
			}
			catch (Exception e) {}
		}
	}
}
