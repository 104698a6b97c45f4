/*
 * Shows one day's food diary in an editable form. There are four meal sections (breakfast, lunch,
 * dinner and snacks), a water row, and a summary of calorie goal, calories eaten and calories
 * remaining. A day offset picks the date, and the arrow buttons move it. Each change starts a
 * FillDataAsyncTask, which reads the meal lists and the water record off the UI thread and then
 * rebuilds every section in onPostExecute. onPostExecute adds each meal's calories into mFood and
 * calls initializeInfoheader, which takes mFood away from the stored goal. Deleting an entry
 * reloads the same day through a fresh task. Views bound in initializeGUI must exist before
 * onActivityCreated wires the buttons.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalor.database.DatabaseHandler;
import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;
import com.selberix.main.R;
import com.selberix.objModel.NT_FoodBean;
import com.selberix.objModel.NT_WaterBean;
import com.selberix.util.AppUtility;

import java.util.ArrayList;

/**
 * Fragment whose state is the view references, the selected date and the running calorie totals
 * that the loader task writes into.
 */
public class FoodEditModule extends Fragment {

	private Button btnViewLeft;
	private Button btnViewRight;
	private Button btnViewEdit;
	private Button btnViewAdd;
	private Button btnViewLefyMenuSlide;
	private Button btnViewLefyMenuSlide1;
	private TextView txtViewHeader;
	private TextView txtVeiwGoal;
	private TextView txtVeiwFood;
	private TextView txtVeiwRemaining;
	/**
	 * Goal minus mFood, recomputed only in initializeInfoheader; it can go negative when the day's
	 * food exceeds the goal.
	 */
	private float mRemaining;
	/**
	 * Sum of the whole-calorie totals of the non-empty meals for mCurrentDate. It is reset to 0 in
	 * doInBackground and added to in onPostExecute.
	 */
	private float mFood;
	private LinearLayout llView_Breakfast;
	private LinearLayout llView_Lunch;
	private LinearLayout llView_Dinner;
	private LinearLayout llView_Snacks;
	private LinearLayout llView_Water;
	private RelativeLayout rlView_Breakfast;
	private RelativeLayout rlView_Lunch;
	private RelativeLayout rlView_Dinner;
	private RelativeLayout rlView_Snacks;
	private RelativeLayout rlView_Water;
	private TextView txtViewBreakFastCal;
	private TextView txtViewLunchCal;
	private TextView txtViewDinnerCal;
	private TextView txtViewSnacksCal;
	/**
	 * Second element returned by AppUtility.getCurrentDate; it is the key for every database read
	 * here, while the first element goes to the header.
	 */
	private String mCurrentDate = "";
	private SlideMenuDelegate mSlideMenuDelegate;
	private DatabaseHandler mDataHandler;
	/**
	 * Offset of the shown day; the arrow handlers keep it between -7 and 1 inclusive.
	 */
	private int currentDateCounter = 0;
	private TextView txtViewNoFood;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.nut_food_diary, container,
				false);
		initializeGUI(rootView);
		return rootView;
	}

	private void initializeGUI(View rootView) {
		// One handler serves the loader task, both delete handlers, getWaterOz and
		// initializeInfoheader.
		mDataHandler = new DatabaseHandler(getActivity());
		btnViewLeft = (Button) rootView.findViewById(R.id.nut_food_diary_leftBtn1);
		btnViewRight = (Button) rootView
				.findViewById(R.id.nut_food_diary_rightBtn1);
		btnViewEdit = (Button) rootView.findViewById(R.id.nut_food_diary_editBtn);
		btnViewAdd = (Button) rootView.findViewById(R.id.nut_food_diary_plusBtn);
		btnViewLefyMenuSlide = (Button) rootView.findViewById(R.id.nut_food_diary_menuBtn);
		btnViewLefyMenuSlide1 = (Button) rootView.findViewById(R.id.nut_food_diary_menuBtn1);
		txtViewHeader = (TextView) rootView
				.findViewById(R.id.nut_food_diary_headerTxt);
		txtVeiwGoal = (TextView) rootView.findViewById(R.id.nut_food_diary_goalTxt12);
		txtVeiwFood = (TextView) rootView.findViewById(R.id.nut_food_diary_goalTxt22);;
		txtVeiwRemaining = (TextView) rootView.findViewById(R.id.nut_food_diary_goalTxt32);
		
		llView_Breakfast= (LinearLayout) rootView.findViewById(R.id.nut_food_diary_ll1);
		llView_Lunch= (LinearLayout) rootView.findViewById(R.id.nut_food_diary_ll2);
		llView_Dinner= (LinearLayout) rootView.findViewById(R.id.nut_food_diary_ll3);
		llView_Snacks= (LinearLayout) rootView.findViewById(R.id.nut_food_diary_ll4);
		llView_Water= (LinearLayout) rootView.findViewById(R.id.nut_food_diary_ll5);
		
		rlView_Breakfast= (RelativeLayout) rootView.findViewById(R.id.nut_food_diary_rl1);
		rlView_Lunch= (RelativeLayout) rootView.findViewById(R.id.nut_food_diary_rl2);
		rlView_Dinner= (RelativeLayout) rootView.findViewById(R.id.nut_food_diary_rl3);
		rlView_Snacks= (RelativeLayout) rootView.findViewById(R.id.nut_food_diary_rl4);
		rlView_Water= (RelativeLayout) rootView.findViewById(R.id.nut_food_diary_rl5);
		txtViewBreakFastCal= (TextView) rootView.findViewById(R.id.nut_food_diary_BreakfastCalInfo);
		txtViewLunchCal= (TextView) rootView.findViewById(R.id.nut_food_diary_LunchCalInfo);
		txtViewDinnerCal= (TextView) rootView.findViewById(R.id.nut_food_diary_DinnerCalInfo);
		txtViewSnacksCal= (TextView) rootView.findViewById(R.id.nut_food_diary_SnackCalInfo);
		txtViewNoFood = (TextView) rootView.findViewById(R.id.nut_food_diary_txtNoFood);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Any exception here is swallowed. The header and date then stay unset and no load starts,
		// but the button listeners below are still registered.
		try {
			// Starts from the shared offset held in NT_Constants; the arrows below change only
			// this local copy.
			currentDateCounter = NT_Constants.S_F_F_currentDateCounter;
			String[] str = AppUtility.getCurrentDate(currentDateCounter);
			updateHeader(str[0]);
			mCurrentDate = str[1];
			new FillDataAsyncTask().execute();
		} catch (Exception e) {
		}

		btnViewLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Steps first, then checks, and undoes the step if it leaves the range. Example:
				// at -7 a press gives -8, which fails "> -8", so the counter returns to -7 and
				// nothing reloads.
				currentDateCounter--;
				if (currentDateCounter > -8 && currentDateCounter < 2) {
					String[] str = AppUtility.getCurrentDate(currentDateCounter);
					updateHeader(str[0]);
					mCurrentDate = str[1];
					new FillDataAsyncTask().execute();
				} else {
					currentDateCounter++;
				}

			}
		});

		btnViewRight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same scheme going forward: at 1 a press gives 2, which fails "< 2", so the
				// counter returns to 1.
				currentDateCounter++;
				if (currentDateCounter > -8 && currentDateCounter < 2) {
					String[] str = AppUtility.getCurrentDate(currentDateCounter);
					updateHeader(str[0]);
					mCurrentDate = str[1];
					new FillDataAsyncTask().execute();
				} else {
					currentDateCounter--;
				}

			}
		});

		btnViewEdit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Switches between this edit screen and the plain diary. It asks the host which
				// fragment is current and moves to the other one.
				if(NutritionTrackerHome.nutritionTrackerHome.getCurrentFragment().equalsIgnoreCase("FOOD_EDIT_MODULE"))
				{
					mSlideMenuDelegate.moveToFragment("Food_Diary_Module", false);
				}
				else
				{
					mSlideMenuDelegate.moveToFragment("FOOD_EDIT_MODULE", false);
				}
			}
		});
		
		btnViewAdd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		btnViewLefyMenuSlide.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both menu buttons do the same thing and toggle the host's slide menu.
				NutritionTrackerHome.nutritionTrackerHome.toggle();
			}
		});
		
		btnViewLefyMenuSlide1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NutritionTrackerHome.nutritionTrackerHome.toggle();
            }
        });
		
		// The host activity must implement SlideMenuDelegate. The cast sits outside the try above,
		// so a mismatch throws here. The field is only read inside click handlers, so it is set
		// before use.
		mSlideMenuDelegate = (SlideMenuDelegate)getActivity();
	}

	private void updateHeader(String header) {
		txtViewHeader.setText(header);
	}

	/**
	 * Appends one row and one 1dp separator per food item, and never clears the layout first;
	 * onPostExecute empties it before calling. Each row shows the name, serving size with
	 * per-serving calories, and the item's calorie total.
	 */
	void initList(final ArrayList<NT_FoodBean> foodtList, LinearLayout currentLayout) {
		LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams serpartorLayoutParams= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)AppUtility.convertDpToPixel(1, getActivity()));
		for (int i = 0; i < foodtList.size(); i++) {
			NT_FoodBean ntFoodObj = foodtList.get(i);
			View rowView= getActivity().getLayoutInflater().inflate(R.layout.nut_food_diary_row, null,false);
			TextView txtView1= (TextView) rowView.findViewById(R.id.nut_food_diary_txt1); 
			TextView txtView2= (TextView) rowView.findViewById(R.id.nut_food_diary_txt2); 
			TextView txtView3= (TextView) rowView.findViewById(R.id.nut_food_diary_txt3); 
			ImageButton imgBtnDel= (ImageButton) rowView.findViewById(R.id.nut_food_diary_deleteBtn);
			imgBtnDel.setVisibility(View.VISIBLE);
			RelativeLayout rlRow= (RelativeLayout) rowView.findViewById(R.id.nut_food_diary_ll);
			// Copied into a final local so each row's click reads its own index of the same list.
			final int selectedPos=i;
			// The whole row is the delete target, not the delete button. Tapping it removes the
			// food entry and the recent/frequent record that shares its item id.
			rlRow.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NT_FoodBean ntFoodObj= foodtList.get(selectedPos);
					mDataHandler.deleteFoodInfo2(ntFoodObj);
					mDataHandler.deleteRecentFrequent(ntFoodObj.getItem_id());
					// Runs right away, before the reload task starts: its goal lookup closes the
					// connection the task reads on. It shows the old mFood until onPostExecute
					// calls it again.
					initializeInfoheader();
					new FillDataAsyncTask().execute();
				}
			});
			
			// Per-serving calories times serving count, cut to an int: "150" times "2.5" gives
			// 375. If the count fails to parse, the per-serving value stays; if the calories fail,
			// it stays 0.
			float totalItemCal=0;
			try {
				totalItemCal=Float.parseFloat(ntFoodObj.getNf_calories());
				totalItemCal=(int) (totalItemCal * Float.parseFloat(ntFoodObj.getNf_totalItem()));
				
			} catch (Exception e) {}
			
			txtView1.setText(ntFoodObj.getItem_name());
			// Per-serving calories appear here as the raw stored string, not parsed.
			String txt2= ntFoodObj.getNf_serving_size_qty() +" "+ ntFoodObj.getNf_serving_size_unit() +" , " +ntFoodObj.getNf_calories() +" Cal";
			txtView2.setText(txt2);
			txtView3.setText(""+(int)totalItemCal);
			View sepratorView= new View(getActivity());
			sepratorView.setBackgroundColor(Color.parseColor("#e6e6e6"));
			currentLayout.addView(rowView,layoutParams);
			currentLayout.addView(sepratorView,serpartorLayoutParams);

		}
	}

	/**
	 * Builds the water section; the list holds at most one record per load. The row's label comes
	 * from getWaterOz, which reads the record for mCurrentDate again. Deleting here uses the
	 * delete button rather than the row.
	 */
	void initListWater(ArrayList<NT_WaterBean> waterList, LinearLayout currentLayout) {
		LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams serpartorLayoutParams= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)AppUtility.convertDpToPixel(1, getActivity()));
		for (int i = 0; i < waterList.size(); i++) {
			final NT_WaterBean ntWaterObj = waterList.get(i);
			View rowView= getActivity().getLayoutInflater().inflate(R.layout.nut_food_diary_row, null,false);
			TextView txtView1= (TextView) rowView.findViewById(R.id.nut_food_diary_txt1); 
			TextView txtView2= (TextView) rowView.findViewById(R.id.nut_food_diary_txt2); 
			TextView txtView3= (TextView) rowView.findViewById(R.id.nut_food_diary_txt3); 
			ImageButton imgBtnDel= (ImageButton) rowView.findViewById(R.id.nut_food_diary_deleteBtn);
			imgBtnDel.setVisibility(View.VISIBLE);
			txtView1.setText(getWaterOz()+" Oz");
			txtView2.setVisibility(View.GONE);
			txtView3.setVisibility(View.GONE);
			// Same view as imgBtnDel, looked up again by the same id.
			ImageButton imgButtonDel = (ImageButton)rowView.findViewById(R.id.nut_food_diary_deleteBtn);
			imgButtonDel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mDataHandler.deleteWaterInfo(ntWaterObj);
					initializeInfoheader();  
					new FillDataAsyncTask().execute();
				}
			});
			View sepratorView= new View(getActivity());
			sepratorView.setBackgroundColor(Color.parseColor("#e6e6e6"));
			currentLayout.addView(rowView,layoutParams);
			currentLayout.addView(sepratorView,serpartorLayoutParams);
		}

	}

	/**
	 * A new task is created for each load, so the meal lists belong to that load alone. Reads
	 * happen in doInBackground and every view change happens in onPostExecute.
	 */
	class FillDataAsyncTask extends AsyncTask<Void, Void, Void> {

		private ProgressDialog _ProgressDialog;
		private ArrayList<NT_FoodBean> mBreakFastList;
		private ArrayList<NT_FoodBean> mLunchList;
		private ArrayList<NT_FoodBean> mDinnertList;
		private ArrayList<NT_FoodBean> mSnacksList;
		private ArrayList<NT_WaterBean> mWaterList;

		@Override
		protected void onPreExecute() {
			// Indeterminate dialog with an empty title, kept open until onPostExecute.
			_ProgressDialog = ProgressDialog.show(getActivity(), "", "Loading..", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Reset before reading so onPostExecute sums only the newly read day; mRemaining
				// is recomputed afterwards by initializeInfoheader.
				mFood=0;
				mRemaining=0;
				if(mBreakFastList!=null)
					mBreakFastList.clear();
				if(mLunchList!=null)
					mLunchList.clear();
				if(mDinnertList!=null)
					mDinnertList.clear();
				if(mSnacksList!=null)
					mSnacksList.clear();

				// The meal name is the second query key, and all four reads use the same
				// mCurrentDate.
				mBreakFastList= mDataHandler.getMealObjList(mCurrentDate, "Breakfast");
				mLunchList= mDataHandler.getMealObjList(mCurrentDate, "Lunch");
				mDinnertList= mDataHandler.getMealObjList(mCurrentDate, "Dinner");
				mSnacksList= mDataHandler.getMealObjList(mCurrentDate, "Snacks");
				
				// The day has at most one water record, which is wrapped in a one-element list so
				// the section can be handled like the meal lists. When there is none, mWaterList
				// keeps its earlier value, which is null for a fresh task.
				NT_WaterBean waterObj=mDataHandler.getWaterObj(mCurrentDate);
				if (waterObj != null) {
					mWaterList = new ArrayList<NT_WaterBean>();
					mWaterList.add(waterObj);
				}

			} catch (Exception e) {
				// A failed read leaves that list and any later ones unread, so their sections are
				// hidden in onPostExecute.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The dialog is dismissed before any view work. A failure below cannot leave it
			// showing. Once the screen is destroyed (e.g. rotated), its window is already gone.
			if (getActivity() != null) _ProgressDialog.dismiss();
			try {
				// Hidden up front; it is shown again only when all five sections turn out empty.
				txtViewNoFood.setVisibility(View.GONE);
				// The list builders only append, so old rows are cleared before rebuilding.
				llView_Breakfast.removeAllViews();
				llView_Lunch.removeAllViews();
				llView_Dinner.removeAllViews();
				llView_Snacks.removeAllViews();
				llView_Water.removeAllViews();
				boolean isBreakFastEmpty=false;
				boolean islunchEmpty=false;
				boolean isDinnerEmpty=false;
				boolean isSnacks=false;
				boolean isWaterEmpty=false;
				if (mBreakFastList != null && mBreakFastList.size() > 0) {
					rlView_Breakfast.setVisibility(View.VISIBLE);
					llView_Breakfast.setVisibility(View.VISIBLE);
					// The whole-calorie meal total is shown in the section header and also added
					// into mFood. Example: meals of 375 and 120 leave mFood at 495.
					String tempVal=getCalories(mBreakFastList);
					txtViewBreakFastCal.setText(tempVal+" Cal");
					try {
						mFood=mFood+Float.parseFloat(tempVal);
					} catch (Exception e) {}
					
					initList(mBreakFastList, llView_Breakfast);
				} else {
					rlView_Breakfast.setVisibility(View.GONE);
					llView_Breakfast.setVisibility(View.GONE);
					isBreakFastEmpty=true;
				}

				if (mLunchList != null && mLunchList.size() > 0) {
					rlView_Lunch.setVisibility(View.VISIBLE);
					llView_Lunch.setVisibility(View.VISIBLE);
					String tempVal=getCalories(mLunchList);
					txtViewLunchCal.setText(tempVal+" Cal");
					try {
						mFood=mFood+Float.parseFloat(tempVal);
					} catch (Exception e) {}
					initList(mLunchList, llView_Lunch);
				} else {
					rlView_Lunch.setVisibility(View.GONE);
					llView_Lunch.setVisibility(View.GONE);
					islunchEmpty=true;
				}

				if (mDinnertList != null && mDinnertList.size() > 0) {
					rlView_Dinner.setVisibility(View.VISIBLE);
					llView_Dinner.setVisibility(View.VISIBLE);
					String tempVal=getCalories(mDinnertList);
					txtViewDinnerCal.setText(tempVal+" Cal");
					try {
						mFood=mFood+Float.parseFloat(tempVal);
					} catch (Exception e) {}
					initList(mDinnertList, llView_Dinner);
				} else {
					rlView_Dinner.setVisibility(View.GONE);
					llView_Dinner.setVisibility(View.GONE);
					isDinnerEmpty=true;
				}

				if (mSnacksList != null && mSnacksList.size() > 0) {
					rlView_Snacks.setVisibility(View.VISIBLE);
					llView_Snacks.setVisibility(View.VISIBLE);
					String tempVal=getCalories(mSnacksList);
					txtViewSnacksCal.setText(tempVal+" Cal");
					try {
						mFood=mFood+Float.parseFloat(tempVal);
					} catch (Exception e) {}
					initList(mSnacksList, llView_Snacks);
				} else {
					rlView_Snacks.setVisibility(View.GONE);
					llView_Snacks.setVisibility(View.GONE);
					isSnacks=true;
				}
				
				// Water adds nothing to mFood; it only decides whether its section is visible.
				if (mWaterList != null && mWaterList.size() > 0) {
					rlView_Water.setVisibility(View.VISIBLE);
					llView_Water.setVisibility(View.VISIBLE);
					initListWater(mWaterList, llView_Water); 
				} else {
					rlView_Water.setVisibility(View.GONE);
					llView_Water.setVisibility(View.GONE);
					isWaterEmpty=true;
				}
				
				// Called after all four meals have been summed, so the header shows this day's
				// full total.
				initializeInfoheader();
				if(isBreakFastEmpty && islunchEmpty && isDinnerEmpty && isSnacks && isWaterEmpty )
				{
					txtViewNoFood.setVisibility(View.VISIBLE);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Sums calories times serving count over the list, skipping items whose strings fail to parse,
	 * and cuts to an int once at the end. Rows in initList cut each item separately, so they can
	 * differ. Example: 100.5×1 and 50.5×1 give "151", while the rows show 100 and 50.
	 */
	private String getCalories(ArrayList<NT_FoodBean> foodMealList) {
		float CaloriesConsumed = 0;
		for (int i = 0; i < foodMealList.size(); i++) {
			NT_FoodBean foodObj = foodMealList.get(i);
			try {
				float oneItemCal = Float.parseFloat(foodObj.getNf_calories());
				float numItem = Float.parseFloat(foodObj.getNf_totalItem());
				CaloriesConsumed = CaloriesConsumed + (oneItemCal * numItem);
			} catch (Exception e) {
			}
		}
		return (int) CaloriesConsumed + "";
	}
	
	/**
	 * Counts the twelve water flags equal to "1", ignoring case, and returns 8 per flag: five set
	 * flags give 40. With no record it returns 0. An exception while reading the flags skips the
	 * count and also returns 0.
	 */
	private int getWaterOz() {
		int unit = 0;
		try {
			boolean[] mImgStatusArray = new boolean[12];
			NT_WaterBean waterObj= mDataHandler.getWaterObj(mCurrentDate);
			if(waterObj!=null)
			{
				String KEY_w0= waterObj.getKEY_w0();
				String KEY_w1= waterObj.getKEY_w1();
				String KEY_w2= waterObj.getKEY_w2();
				String KEY_w3= waterObj.getKEY_w3();
				String KEY_w4= waterObj.getKEY_w4();
				String KEY_w5= waterObj.getKEY_w5();
				String KEY_w6= waterObj.getKEY_w6();
				String KEY_w7= waterObj.getKEY_w7();
				String KEY_w8= waterObj.getKEY_w8();
				String KEY_w9= waterObj.getKEY_w9();
				String KEY_w10= waterObj.getKEY_w10();
				String KEY_w11= waterObj.getKEY_w11();
				
				if(KEY_w0.equalsIgnoreCase("1"))
				mImgStatusArray[0]=true;
				if(KEY_w1.equalsIgnoreCase("1"))
				mImgStatusArray[1]=true;
				if(KEY_w2.equalsIgnoreCase("1"))
				mImgStatusArray[2]=true;
				if(KEY_w3.equalsIgnoreCase("1"))
				mImgStatusArray[3]=true;
				if(KEY_w4.equalsIgnoreCase("1"))
				mImgStatusArray[4]=true;
				if(KEY_w5.equalsIgnoreCase("1"))
				mImgStatusArray[5]=true;
				if(KEY_w6.equalsIgnoreCase("1"))
				mImgStatusArray[6]=true;
				if(KEY_w7.equalsIgnoreCase("1"))
				mImgStatusArray[7]=true;
				if(KEY_w8.equalsIgnoreCase("1"))
				mImgStatusArray[8]=true;
				if(KEY_w9.equalsIgnoreCase("1"))
				mImgStatusArray[9]=true;
				if(KEY_w10.equalsIgnoreCase("1"))
				mImgStatusArray[10]=true; 
				if(KEY_w11.equalsIgnoreCase("1"))
				mImgStatusArray[11]=true;
			}
			for (int i = 0; i < mImgStatusArray.length; i++) {
				if (mImgStatusArray[i])
					unit++;
			}
		} catch (Exception e) {
			Log.e("", e.toString());
		}
		return (unit * 8);
	}
	private void initializeInfoheader() {
		// 2300 is used when the stored "Calories" value is missing or does not parse.
		float mGoal=2300;
		String TotalCalc = mDataHandler.getValues("Calories");
		try {
			mGoal=Float.parseFloat(TotalCalc);
		} catch (Exception e) { }
		txtVeiwGoal.setText(""+(int)mGoal);
		txtVeiwFood.setText(""+(int)mFood);
		// Example: goal 2000 and food 495 give 1505; food above the goal shows a negative number.
		mRemaining=mGoal-mFood;
		txtVeiwRemaining.setText(""+(int)mRemaining);
	}
}
