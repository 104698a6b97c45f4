/*
 * Shows one day's food and water diary as a fragment, with the day chosen by an offset counter
 * that the arrow buttons keep between -7 and 1. Each change of day starts a fresh dataAsyncTask,
 * which reads the four meal lists and the water record from DatabaseHandler in the background. Its
 * onPostExecute then rebuilds every section's rows, adds the meal calories into mFood and appends
 * an add button under each section. initializeInfoheader then sets the goal, food and remaining
 * numbers. Before switching to the edit, search or water screens, the offset is written to
 * NT_Constants.S_F_F_currentDateCounter, and onActivityCreated reads it back, so the same day
 * reappears on return.
 */
package com.jalvorio.solution.activity.modules;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalor.database.DatabaseHandler;
import com.flurry.android.FlurryAgent;
import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;
import com.selberix.main.R;
import com.selberix.objModel.NT_FoodBean;
import com.selberix.objModel.NT_WaterBean;
import com.selberix.util.AppUtility;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class FoodDiaryModule extends Fragment {
	private Button btnViewLeft;
	private Button btnViewRight;
	private Button btnViewLeftSlide;
	private Button btnViewLeftSlide1;
	private Button btnViewEdit;
	private Button btnViewAdd;
	private TextView txtViewHeader;

	private String mCurrentDate = "";
	private DatabaseHandler mDataHandler;

	private TextView txtVeiwGoal;
	private TextView txtVeiwFood;
	private TextView txtVeiwRemaining;

	/**
	 * Sum of the rounded per-meal calorie totals for the shown day; zeroed at the start of each
	 * load and added to only in onPostExecute.
	 */
	private float mFood;
	private float mRemaining;
	/**
	 * Day offset passed to AppUtility.getCurrentDate; the click handlers only accept values from
	 * -7 to 1.
	 */
	private int currentDateCounter = 0;

	private TextView txtViewBreakFastCal;
	private TextView txtViewLunchCal;
	private TextView txtViewDinnerCal;
	private TextView txtViewSnacksCal;
	private TextView txtViewNoFood;

	private RelativeLayout rlView_Breakfast;
	private RelativeLayout rlView_Lunch;
	private RelativeLayout rlView_Dinner;
	private RelativeLayout rlView_Snacks;
	private RelativeLayout rlView_Water;

	private LinearLayout llView_Breakfast;
	private LinearLayout llView_Lunch;
	private LinearLayout llView_Dinner;
	private LinearLayout llView_Snacks;
	private LinearLayout llView_Water;

	/**
	 * Fallback goal, used until the stored "Calories" value parses; after a successful parse the
	 * parsed value stays even if a later parse fails.
	 */
	private float mGoal = 2300;
	/**
	 * Set from the hosting activity by a cast at the end of onActivityCreated, so the host must
	 * implement SlideMenuDelegate.
	 */
	private SlideMenuDelegate mSlideMenuDelegate;
	private RelativeLayout add_food_layout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.nut_food_diary, container,
				false);
		// Views are bound here so that onActivityCreated, which runs later, can attach listeners
		// to them.
		initializeGUI(rootView);
		return rootView;
	}

	private void initializeGUI(View rootView) {
		FlurryAgent.logEvent("Food Log Information");
		// A new handler is made on each view creation and is used both by the background task and
		// by the main-thread helpers.
		mDataHandler = new DatabaseHandler(getActivity());
		btnViewLeft = (Button) rootView
				.findViewById(R.id.nut_food_diary_leftBtn1);
		btnViewRight = (Button) rootView
				.findViewById(R.id.nut_food_diary_rightBtn1);
		btnViewEdit = (Button) rootView.findViewById(R.id.nut_food_diary_editBtn);
		btnViewAdd = (Button) rootView.findViewById(R.id.nut_food_diary_plusBtn);
		btnViewLeftSlide = (Button) rootView
				.findViewById(R.id.nut_food_diary_menuBtn);
		btnViewLeftSlide1 = (Button) rootView
				.findViewById(R.id.nut_food_diary_menuBtn1);
		txtViewHeader = (TextView) rootView
				.findViewById(R.id.nut_food_diary_headerTxt);

		txtVeiwGoal = (TextView) rootView
				.findViewById(R.id.nut_food_diary_goalTxt12);
		txtVeiwFood = (TextView) rootView
				.findViewById(R.id.nut_food_diary_goalTxt22);
		txtVeiwRemaining = (TextView) rootView
				.findViewById(R.id.nut_food_diary_goalTxt32);

		txtViewNoFood = (TextView) rootView
				.findViewById(R.id.nut_food_diary_txtNoFood);

		llView_Breakfast = (LinearLayout) rootView
				.findViewById(R.id.nut_food_diary_ll1);
		llView_Lunch = (LinearLayout) rootView
				.findViewById(R.id.nut_food_diary_ll2);
		llView_Dinner = (LinearLayout) rootView
				.findViewById(R.id.nut_food_diary_ll3);
		llView_Snacks = (LinearLayout) rootView
				.findViewById(R.id.nut_food_diary_ll4);
		llView_Water = (LinearLayout) rootView
				.findViewById(R.id.nut_food_diary_ll5);
		
		rlView_Breakfast = (RelativeLayout) rootView
				.findViewById(R.id.nut_food_diary_rl1);
		rlView_Lunch = (RelativeLayout) rootView
				.findViewById(R.id.nut_food_diary_rl2);
		rlView_Dinner = (RelativeLayout) rootView
				.findViewById(R.id.nut_food_diary_rl3);
		rlView_Snacks = (RelativeLayout) rootView
				.findViewById(R.id.nut_food_diary_rl4);
		
		rlView_Water = (RelativeLayout) rootView
				.findViewById(R.id.nut_food_diary_rl5);
		
		

		txtViewBreakFastCal = (TextView) rootView
				.findViewById(R.id.nut_food_diary_BreakfastCalInfo);

		txtViewLunchCal = (TextView) rootView
				.findViewById(R.id.nut_food_diary_LunchCalInfo);

		txtViewDinnerCal = (TextView) rootView
				.findViewById(R.id.nut_food_diary_DinnerCalInfo);

		txtViewSnacksCal = (TextView) rootView
				.findViewById(R.id.nut_food_diary_SnackCalInfo);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Restores the day saved before leaving for another screen, so returning shows the same
		// date instead of resetting.
		currentDateCounter = NT_Constants.S_F_F_currentDateCounter;
		// A failure in the date lookup or task start is swallowed, and the listeners below are
		// still attached.
		try {
			String[] dateParts = AppUtility.getCurrentDate(currentDateCounter);
			updateHeader(dateParts[0]);
			mCurrentDate = dateParts[1];
			// AsyncTask instances run only once, so every reload creates a new task.
			new dataAsyncTask().execute();
		} catch (Exception e) {
		}

		btnViewLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Moves first and checks afterwards; for example at -7 the counter becomes -8,
				// fails the check and is set back to -7 with no reload.
				currentDateCounter--;
				// Index 0 of the returned array goes to the header text and index 1 is the key
				// used for all database queries.
				if (currentDateCounter > -8 && currentDateCounter < 2 ) {
					String[] dateParts = AppUtility
							.getCurrentDate(currentDateCounter);
					updateHeader(dateParts[0]);
					mCurrentDate = dateParts[1];
					new dataAsyncTask().execute();
				} else {
					++currentDateCounter;
				}

			}
		});

		btnViewRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same scheme forward: at 1 the counter becomes 2, fails the check and is
				// restored, so 1 is the latest day reachable.
				currentDateCounter++;
				if (currentDateCounter > -8 && currentDateCounter < 2) {
					String[] dateParts = AppUtility
							.getCurrentDate(currentDateCounter);
					updateHeader(dateParts[0]);
					mCurrentDate = dateParts[1];
					new dataAsyncTask().execute();
				} else {
					--currentDateCounter;
				}

			}
		});
		
		btnViewEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Saved before navigating so the edit screen and the later return both see this
				// day.
				NT_Constants.S_F_F_currentDateCounter = currentDateCounter;
				mSlideMenuDelegate.moveToFragment("FOOD_EDIT_MODULE", false);
			}
		});
		
		btnViewAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		btnViewLeftSlide.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both menu buttons toggle the slide menu through the static NutritionTrackerHome
				// reference.
				NutritionTrackerHome.nutritionTrackerHome.toggle();
			}
		});

		btnViewLeftSlide1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NutritionTrackerHome.nutritionTrackerHome.toggle();
			}
		});

		// Assigned after the listeners are attached, which is enough because they only use it when
		// clicked.
		mSlideMenuDelegate = (SlideMenuDelegate) getActivity();
	}

	private void updateHeader(String header) {
		txtViewHeader.setText(header);
	}

	/**
	 * Each instance holds its own result lists, filled in doInBackground and read in onPostExecute
	 * on the main thread.
	 */
	class dataAsyncTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;
		private ArrayList<NT_FoodBean> mBreakFastList;
		private ArrayList<NT_FoodBean> mDinnertList;
		private ArrayList<NT_FoodBean> mLunchList;
		private ArrayList<NT_FoodBean> mSnacksList;
		private ArrayList<NT_WaterBean> mWaterList;

		@Override
		protected void onPreExecute() {
			// Indeterminate and shown before the query starts; onPostExecute dismisses it.
			_ProgressDialog = ProgressDialog.show(getActivity(), "",
					"Loading..", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Both totals are reset before the query so that onPostExecute's sums start from
				// zero for the newly chosen day.
				mFood = 0;
				mRemaining = 0;
				if (mBreakFastList != null) {
					mBreakFastList.clear();
				}
				if (mLunchList != null) {
					mLunchList.clear();
				}
				if (mDinnertList != null) {
					mDinnertList.clear();
				}
				if (mSnacksList != null) {
					mSnacksList.clear();
				}

				mBreakFastList = mDataHandler.getMealObjList(
						mCurrentDate, "Breakfast");
				mLunchList = mDataHandler.getMealObjList(
						mCurrentDate, "Lunch");
				mDinnertList = mDataHandler.getMealObjList(
						mCurrentDate, "Dinner");
				mSnacksList = mDataHandler.getMealObjList(
						mCurrentDate, "Snacks");
				// The water record is wrapped in a one-element list only when it exists; otherwise
				// mWaterList stays null and the water section counts as empty.
				NT_WaterBean waterObj = mDataHandler.getWaterObj(mCurrentDate);
				if(waterObj != null){
					mWaterList = new ArrayList<NT_WaterBean>();
					mWaterList.add(waterObj);
				}
			} catch (Exception e) {
				// After a database failure the lists not yet assigned stay null, and onPostExecute
				// treats them as empty sections.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Once the screen is destroyed (e.g. rotated), the dialog's window is already gone.
			if (getActivity() != null) _ProgressDialog.dismiss();
			try {

				// Every section is cleared before rebuilding so that switching days does not stack
				// rows from the previous date.
				txtViewNoFood.setVisibility(View.GONE);
				llView_Breakfast.removeAllViews();
				llView_Lunch.removeAllViews();
				llView_Dinner.removeAllViews();
				llView_Snacks.removeAllViews();
				llView_Water.removeAllViews();
				
				// The no-food message appears only when all five flags end up true.
				boolean isBreakFastEmpty=false,islunchEmpty=false,isDinnerEmpty=false,isSnacks=false,isWaterEmpty=false;
				

				if (mBreakFastList != null && mBreakFastList.size() > 0) {
					rlView_Breakfast.setVisibility(View.VISIBLE);
					llView_Breakfast.setVisibility(View.VISIBLE);
					String tempVal = getCalories(mBreakFastList);
					txtViewBreakFastCal.setText(tempVal + " Cal");
					try {
						// getCalories returns a whole-number string, so the sum uses rounded
						// totals: breakfast 120.4 becomes "120", lunch 200.6 becomes "201", and
						// mFood becomes 321.
						mFood = mFood + Float.parseFloat(tempVal);
					} catch (Exception e) {
						e.printStackTrace();
					}
					initList(mBreakFastList,llView_Breakfast);
				} else {
					txtViewBreakFastCal.setText("0 Cal");
					isBreakFastEmpty = true;
					}
				// Added after the rows, so the add button sits at the bottom of its section even
				// when the section is empty.
				addFoodLayout(llView_Breakfast,"breakfast");
				
				if (mLunchList != null && mLunchList.size() > 0) {
					rlView_Lunch.setVisibility(View.VISIBLE);
					llView_Lunch.setVisibility(View.VISIBLE);
					String tempVal = getCalories(mLunchList);
					txtViewLunchCal.setText(tempVal + " Cal");
					try {
						mFood = mFood + Float.parseFloat(tempVal);
					} catch (Exception e) {
						e.printStackTrace();
					}
					initList(mLunchList, llView_Lunch);
				} else {
					txtViewLunchCal.setText("0 Cal");
					islunchEmpty = true;
					}
				addFoodLayout(llView_Lunch,"lunch");
				
				if (mDinnertList != null && mDinnertList.size() > 0) {
					rlView_Dinner.setVisibility(View.VISIBLE);
					llView_Dinner.setVisibility(View.VISIBLE);
					String tempVal = getCalories(mDinnertList);
					txtViewDinnerCal.setText(tempVal + " Cal");
					try {
						mFood = mFood + Float.parseFloat(tempVal);
					} catch (Exception e) {
						e.printStackTrace();
					}
					initList(mDinnertList, llView_Dinner);
				} else {
					txtViewDinnerCal.setText("0 Cal");
					isDinnerEmpty = true;
					}
				addFoodLayout(llView_Dinner,"dinner");
				
				if (mSnacksList != null && mSnacksList.size() > 0) {
					rlView_Snacks.setVisibility(View.VISIBLE);
					llView_Snacks.setVisibility(View.VISIBLE);
					String tempVal = getCalories(mSnacksList);
					txtViewSnacksCal.setText(tempVal + " Cal");
					try {
						mFood = mFood + Float.parseFloat(tempVal);
					} catch (Exception e) {
						e.printStackTrace();
					}
					initList(mSnacksList, llView_Snacks);
				} else {
					txtViewSnacksCal.setText("0 Cal");
					isSnacks = true;
					}

				addFoodLayout(llView_Snacks,"snacks");
				
				if (mWaterList != null && mWaterList.size() > 0) {
					rlView_Water.setVisibility(View.VISIBLE);
					llView_Water.setVisibility(View.VISIBLE);
					initListWater(mWaterList, llView_Water);
				} else {
					isWaterEmpty= true;
					}

				addFoodLayout(llView_Water,"water");

				// Runs after all four meals have been added into mFood, so the header shows the
				// full day's total.
				initializeInfoheader();
				if(isBreakFastEmpty && islunchEmpty && isDinnerEmpty && isSnacks && isWaterEmpty){
					txtViewNoFood.setVisibility(View.VISIBLE);
					}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	// Shows at most the 20 most recent entries, newest first.
	void initList(ArrayList<NT_FoodBean> foodtList,LinearLayout currentLayout) {
		int size = foodtList.size();
		int last = 0;
		// For 25 entries, last is 5, and the loop below reads indices 24 down to 5, which is 20
		// rows.
		if (size > 20) {
			last = foodtList.size() - 20;
		}
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		LinearLayout.LayoutParams serpartorLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) AppUtility.convertDpToPixel(1, getActivity()));
		

		for (int i = size; i > last; i--) {
			NT_FoodBean ntFoodObj = foodtList.get(i - 1);
			View rowView = getActivity().getLayoutInflater().inflate(
					R.layout.nut_food_diary_row, null, false);

			TextView txtView1 = (TextView) rowView
					.findViewById(R.id.nut_food_diary_txt1);
			TextView txtView2 = (TextView) rowView
					.findViewById(R.id.nut_food_diary_txt2);
			TextView txtView3 = (TextView) rowView
					.findViewById(R.id.nut_food_diary_txt3);

			// Row total is calories times item count, e.g. 110 × 1.5 = 165.0, shown as "165". If
			// the count fails to parse, the value keeps the per-item calories; if the calories
			// fail to parse, it stays 0.
			float totalItemCal=0;
			try{
				 totalItemCal = Float.parseFloat(ntFoodObj.getNf_calories());
				 float numOfItem = Float.parseFloat(ntFoodObj.getNf_totalItem());
				 totalItemCal = totalItemCal * numOfItem;
				 totalItemCal = roundTwoDecimals(totalItemCal);
			}catch (Exception e) {}
			txtView1.setText(ntFoodObj.getItem_name());
			// The second line shows per-serving calories as stored, not multiplied by the item
			// count.
			String txt2 = ntFoodObj.getNf_serving_size_qty() + " "
					+ ntFoodObj.getNf_serving_size_unit() + " , "
					+ ntFoodObj.getNf_calories()+ " Cal";
			txtView2.setText(txt2);
			txtView3.setText("" + Math.round(totalItemCal));
			
			View sepratorView = new View(getActivity());
			sepratorView.setBackgroundColor(Color.parseColor("#e6e6e6"));

			currentLayout.addView(rowView,layoutParams);
			currentLayout.addView(sepratorView,serpartorLayoutParams);
		}

	}
	
	private void addFoodLayout(LinearLayout currentLayout,String tag) {
		// Inflates a one-button row tagged with the section name; the click handler reads the tag
		// back to choose where to go.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
			View rowView = getActivity().getLayoutInflater().inflate(
					R.layout.nut_add_food_layout, null, false);
			Button addFoodButton = (Button) rowView.findViewById(R.id.button_add_food);
			addFoodButton.setTag(tag);
			// Only the water section gets a different label; the meal sections keep the layout's
			// default text.
			if (addFoodButton.getTag().equals("water")) {
				addFoodButton.setText("Add Water");
			}
		
			addFoodButton.setOnClickListener(new View.OnClickListener() {
					
				@Override
				public void onClick(View v) {
				
					// Saves the day before leaving so this fragment reopens on the same date.
					NT_Constants.S_F_F_currentDateCounter = currentDateCounter;
					// The four meal tags open the food search screen titled with the meal name,
					// and "water" opens the water screen; any other tag only saves the counter.
					if (addFoodButton.getTag().equals("breakfast")) {
					NT_Constants.ADD_ENTRY_MODULE_TITLE = "Breakfast";
					mSlideMenuDelegate.moveToFragment("Food_Search_Module", false);
					}
				
					if (addFoodButton.getTag().equals("lunch")) {
					NT_Constants.ADD_ENTRY_MODULE_TITLE = "Lunch";
					mSlideMenuDelegate.moveToFragment("Food_Search_Module", false);
					}
				
					if (addFoodButton.getTag().equals("dinner")) {
					NT_Constants.ADD_ENTRY_MODULE_TITLE = "Dinner";
					mSlideMenuDelegate.moveToFragment("Food_Search_Module", false);
					}
				
					if (addFoodButton.getTag().equals("snacks")) {
					NT_Constants.ADD_ENTRY_MODULE_TITLE = "Snacks";
					mSlideMenuDelegate.moveToFragment("Food_Search_Module", false);
					}
				
					if (addFoodButton.getTag().equals("water")) {
					NT_Constants.ADD_ENTRY_MODULE_TITLE = "Water";
					mSlideMenuDelegate.moveToFragment("Water_Module", false);
					}
				}
			});
			
			currentLayout.addView(rowView,layoutParams);
	}
	
	
	/**
	 * Builds rows from the water list, which holds at most one record as filled by doInBackground.
	 */
	void initListWater(ArrayList<NT_WaterBean> waterList,LinearLayout currentLayout) {
		
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		LinearLayout.LayoutParams serpartorLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) AppUtility.convertDpToPixel(1, getActivity()));

		for (int i = 0; i < waterList.size(); i++) {
			NT_WaterBean waterObj = waterList.get(i);
			View rowView = getActivity().getLayoutInflater().inflate(
					R.layout.nut_food_diary_row, null, false);

			TextView txtView1 = (TextView) rowView
					.findViewById(R.id.nut_food_diary_txt1);
			TextView txtView2 = (TextView) rowView
					.findViewById(R.id.nut_food_diary_txt2);
			TextView txtView3 = (TextView) rowView
					.findViewById(R.id.nut_food_diary_txt3);

			// The ounce figure comes from getWaterOz, which queries the database again for
			// mCurrentDate rather than reading waterObj.
			txtView1.setText(getWaterOz()+" Oz");
			txtView2.setVisibility(View.GONE);
			txtView3.setVisibility(View.GONE);
			
			View sepratorView = new View(getActivity());
			sepratorView.setBackgroundColor(Color.parseColor("#e6e6e6"));

			currentLayout.addView(rowView,layoutParams);
			currentLayout.addView(sepratorView,serpartorLayoutParams);
		}

	}
	
	/**
	 * Sums calories times count over every item and skips items whose fields fail to parse. For
	 * example, 99.5×1 plus 50.3×2 is 200.1, returned as "200"; an empty list returns "0".
	 */
	private String getCalories(ArrayList<NT_FoodBean> foodMealList) {
		float CaloriesConsumed = 0;
		for (int i = 0; i < foodMealList.size(); i++) {
			NT_FoodBean foodObj = foodMealList.get(i);
			try {
				float oneItemCal = Float.parseFloat(foodObj.getNf_calories());
				float numItem = Float.parseFloat(foodObj.getNf_totalItem());
				CaloriesConsumed = CaloriesConsumed + oneItemCal * numItem;
			} catch (Exception e) {
			}
		}
		return Math.round(CaloriesConsumed) + "";

	}

	float roundTwoDecimals(double d) {
		DecimalFormat twoDForm = new DecimalFormat("#.##");
		// Formats to at most two decimals and parses the text back, e.g. 165.456 becomes "165.46"
		// and then 165.46f.
		return Float.valueOf(twoDForm.format(d));
	}

	private void initializeInfoheader() {
		// Reads the stored calorie goal; if it is missing or does not parse, the previous mGoal is
		// kept.
		String TotalCalc = mDataHandler
				.getValues("Calories");
		try {
			mGoal = Float.parseFloat(TotalCalc);
		} catch (Exception e) {
		}

		txtVeiwGoal.setText("" + (int) mGoal);
		txtVeiwFood.setText("" + (int) mFood);
		// Remaining can go negative, and the int casts truncate toward zero: a goal of 2300 and
		// food of 2450 show -150.
		mRemaining = mGoal - mFood;
		txtVeiwRemaining.setText("" + (int) mRemaining);
	}
	
	// Each of the 12 glass slots marked "1" counts as 8 oz.
	private int getWaterOz() {
		boolean[] mImgStatusArray = new boolean[12];
		int waterInOz = 0;
		try {
			NT_WaterBean waterObj = mDataHandler
					.getWaterObj(mCurrentDate);
			if (waterObj != null) {

				String KEY_w0 = waterObj.getKEY_w0();
				String KEY_w1 = waterObj.getKEY_w1();
				String KEY_w2 = waterObj.getKEY_w2();
				String KEY_w3 = waterObj.getKEY_w3();
				String KEY_w4 = waterObj.getKEY_w4();
				String KEY_w5 = waterObj.getKEY_w5();
				String KEY_w6 = waterObj.getKEY_w6();
				String KEY_w7 = waterObj.getKEY_w7();
				String KEY_w8 = waterObj.getKEY_w8();
				String KEY_w9 = waterObj.getKEY_w9();
				String KEY_w10 = waterObj.getKEY_w10();
				String KEY_w11 = waterObj.getKEY_w11();

				// Each slot counts only when its text equals "1", ignoring case; any other value
				// leaves the slot false.
				if (KEY_w0.equalsIgnoreCase("1")) {
					mImgStatusArray[0] = true;
				}
				if (KEY_w1.equalsIgnoreCase("1")) {
					mImgStatusArray[1] = true;
				}
				if (KEY_w2.equalsIgnoreCase("1")) {
					mImgStatusArray[2] = true;
				}
				if (KEY_w3.equalsIgnoreCase("1")) {
					mImgStatusArray[3] = true;
				}
				if (KEY_w4.equalsIgnoreCase("1")) {
					mImgStatusArray[4] = true;
				}
				if (KEY_w5.equalsIgnoreCase("1")) {
					mImgStatusArray[5] = true;
				}
				if (KEY_w6.equalsIgnoreCase("1")) {
					mImgStatusArray[6] = true;
				}
				if (KEY_w7.equalsIgnoreCase("1")) {
					mImgStatusArray[7] = true;
				}
				if (KEY_w8.equalsIgnoreCase("1")) {
					mImgStatusArray[8] = true;
				}
				if (KEY_w9.equalsIgnoreCase("1")) {
					mImgStatusArray[9] = true;
				}
				if (KEY_w10.equalsIgnoreCase("1")) {
					mImgStatusArray[10] = true;
				}
				if (KEY_w11.equalsIgnoreCase("1")) {
					mImgStatusArray[11] = true;
				}
			}

			for (int i = 0; i < mImgStatusArray.length; i++) {
				if (mImgStatusArray[i]) {
					waterInOz++;
				}
			}
		} catch (Exception e) {
			Log.e("", e.toString());
		}

		return waterInOz * 8;
	}
}
