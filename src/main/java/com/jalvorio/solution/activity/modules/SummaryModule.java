/*
 * Shows, for one day picked by an offset from today, how much of seven nutrients was consumed next
 * to a stored total for each, and sends taps on to other screens. onCreateView inflates the
 * layout, and initializeGUI binds the views, reads the shared day offset, wires the listeners and
 * fills in the values. onActivityCreated then casts the host activity to SlideMenuDelegate, which
 * every navigation tap depends on. The offset, and the date key derived from it, are the state
 * shared by the arrow handlers, initializeFieldsValue and getWaterOz.
 */
package com.jalvorio.solution.activity.modules;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalor.database.DatabaseHandler;
import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;
import com.selberix.main.R;
import com.selberix.objModel.NT_WaterBean;
import com.selberix.util.AppUtility;

public class SummaryModule extends Fragment {

	
	 /**
	  * Host activity, cast in onActivityCreated; it stays null until then, and every screen switch
	  * goes through it.
	  */
	 private SlideMenuDelegate mSlideMenuDelegate;
	 
	 /**
	  * Created in initializeGUI; it supplies both the totals and each day's consumed sums.
	  */
	 private DatabaseHandler mDataHandler;
		
	 
	 /**
	  * Each pair of menu buttons and each pair of add buttons is given identical actions in
	  * initializeGUI.
	  */
	 private Button btnViewLeftSlide,btnViewLeftSlide1, btnViewAddDiary1, btnViewAddDiary2;
	 private Button btnViewLeftSwipe,btnViewRightswipe, btnViewLeftSwipe1,btnViewRightswipe1;
	 
	 private Button btnViewEdit;
	 private TextView txtViewHeader;
	 
	 /**
	  * Consumed amounts for the shown day, written as whole numbers.
	  */
	 private Button btnViewCalConsumed;
	 private Button btnViewProteinConsumed;
	 private Button btnViewCarbsConsumed;
	 private Button btnViewSugarConsumed;
	 private Button btnViewFiberConsumed;
	 private Button btnViewFatConsumed;
	 private Button btnViewWaterConsumed;
	 private Button btnViewTrends;
	 
	 /**
	  * Totals from DatabaseHandler.getValues, shown as returned.
	  */
	 private TextView txtViewTotalCal;
	 private TextView txtViewTotalProtein;
	 private TextView txtViewTotalCarbs;
	 private TextView txtViewTotalSugar;
	
	 private TextView txtViewTotalFat;
	 private TextView txtViewTotalFiber;
	 private TextView txtViewTotalWater;
	 
	 /**
	  * Tappable rows; each opens the graph screen for its own nutrient.
	  */
	 private RelativeLayout txtViewCal;
	 private RelativeLayout txtViewProtein;
	 private RelativeLayout txtViewCarbs;
	 private RelativeLayout txtViewSugar;
	 private RelativeLayout txtViewFiber;
	 private RelativeLayout txtViewFat;
	 private RelativeLayout txtViewWater;
	 
	 
	 
	 
	 /**
	  * Days from today: 0 is today and -1 is yesterday. The arrow handlers keep it between -7 and
	  * 1.
	  */
	 private int currentDateCounter = 0;
	 /**
	  * Date key taken from index 1 of AppUtility.getCurrentDate(currentDateCounter). It must
	  * change whenever the offset changes, or the queries and the header would show different
	  * days.
	  */
	 private String mCurrentDate="";
	 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.nut_summary, container, false);
		
		initializeGUI(rootView);
		return rootView;

	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Throws ClassCastException if the host activity does not implement SlideMenuDelegate.
		mSlideMenuDelegate = (SlideMenuDelegate) getActivity();
		
	}
	
	
	private void initializeGUI(View rootView) {
		
		
		// The day offset lives in NT_Constants so the diary screen and this one open on the same
		// day; it is written back before leaving, by the edit button and by addToDiary.
		currentDateCounter = NT_Constants.S_F_F_currentDateCounter;
		
		String[] dateParts = AppUtility.getCurrentDate(currentDateCounter);
		// Index 1 is the date key used for database lookups, and index 0 is the header text, as in
		// the day arrows' handlers.
		mCurrentDate = dateParts[1];
		
		mDataHandler = new DatabaseHandler(getActivity());
		
		
		btnViewLeftSlide = (Button) rootView.findViewById(R.id.nut_trak_menuBtn);
		btnViewLeftSlide1 = (Button) rootView.findViewById(R.id.nut_trak_menuBtn1);
		btnViewAddDiary1 = (Button) rootView.findViewById(R.id.nut_trak_plusBtn);
		btnViewAddDiary2 = (Button) rootView.findViewById(R.id.nut_trak_addDiaryBtn);
		btnViewLeftSwipe = (Button) rootView.findViewById(R.id.nut_trak_leftBtn);
		btnViewRightswipe = (Button) rootView.findViewById(R.id.nut_trak_rightBtn);
		btnViewLeftSwipe1 = (Button) rootView.findViewById(R.id.nut_trak_leftBtn1);
		btnViewRightswipe1 = (Button) rootView.findViewById(R.id.nut_trak_rightBtn1);
		btnViewEdit = (Button) rootView.findViewById(R.id.nut_trak_editBtn);
		txtViewHeader = (TextView) rootView.findViewById(R.id.nut_trak_headerTxt);
		btnViewCalConsumed = (Button) rootView.findViewById(R.id.nut_trak_h4Consumed);
		btnViewProteinConsumed = (Button) rootView.findViewById(R.id.nut_trak_h5Consumed);
		btnViewCarbsConsumed = (Button) rootView.findViewById(R.id.nut_trak_h6Consumed);
		btnViewSugarConsumed = (Button) rootView.findViewById(R.id.nut_trak_h6sConsumed);
		btnViewFiberConsumed = (Button) rootView.findViewById(R.id.nut_trak_h71Consumed);
		
		btnViewFatConsumed = (Button) rootView.findViewById(R.id.nut_trak_h7Consumed);
		btnViewWaterConsumed = (Button) rootView.findViewById(R.id.nut_trak_h8Consumed);
		btnViewTrends = (Button) rootView.findViewById(R.id.nut_summary_trendsBtn);
		
		
		txtViewCal = (RelativeLayout) rootView.findViewById(R.id.nut_trak_menu_rlH4);
		txtViewProtein = (RelativeLayout) rootView.findViewById(R.id.nut_trak_menu_rlH5);
		txtViewCarbs = (RelativeLayout) rootView.findViewById(R.id.nut_trak_menu_rlH6);
		txtViewSugar =(RelativeLayout)  rootView.findViewById(R.id.nut_trak_menu_rlH6s);
		txtViewFiber = (RelativeLayout) rootView.findViewById(R.id.nut_trak_menu_rlH71);
		txtViewFat = (RelativeLayout) rootView.findViewById(R.id.nut_trak_menu_rlH7);
		txtViewWater = (RelativeLayout) rootView.findViewById(R.id.nut_trak_menu_rlH8);
		
		
		
		txtViewTotalCal = (TextView) rootView.findViewById(R.id.nut_trak_h4total);
		txtViewTotalProtein = (TextView) rootView.findViewById(R.id.nut_trak_h5total);
		txtViewTotalCarbs = (TextView) rootView.findViewById(R.id.nut_trak_h6total);
		txtViewTotalSugar = (TextView) rootView.findViewById(R.id.nut_trak_h6stotal);
		
		txtViewTotalFiber = (TextView) rootView.findViewById(R.id.nut_trak_h71total);
		txtViewTotalFat = (TextView) rootView.findViewById(R.id.nut_trak_h7total);
		txtViewTotalWater = (TextView) rootView.findViewById(R.id.nut_trak_h8total);
		
		// Each row passes its own type key to moveToGraphModule, which keeps it in NT_Constants
		// for the graph screen.
		txtViewCal.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				moveToGraphModule("Cal_Consumed");
			}

		});
		
		
		txtViewProtein.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				moveToGraphModule("Pro_Consumed");
			}

		});

		txtViewCarbs.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				moveToGraphModule("Carb_Consumed");
			}

		});
		
	
		txtViewSugar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				moveToGraphModule("Sugar_Consumed");
			}

		});
		
		

		txtViewFiber.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				moveToGraphModule("Fiber_Consumed");
			}

		});


		txtViewFat.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				moveToGraphModule("Fat_Consumed");
			}

		});
		
		txtViewWater.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				moveToGraphModule("Water_Consumed");
			}

		});

		
		
		
		
		
		btnViewLeftSlide.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Calls toggle() on the static NutritionTrackerHome instance, which must be
				// non-null when the button is tapped.
				NutritionTrackerHome.nutritionTrackerHome.toggle();
			}
		});
		
		
		btnViewLeftSlide1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NutritionTrackerHome.nutritionTrackerHome.toggle();
			}
		});
		
		
		btnViewAddDiary1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				addToDiary();
			}
		});
		
		
		
		btnViewAddDiary2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				addToDiary();
			}
		});

		
		// The offset is changed first and checked after. At -7 a tap makes it -8, which fails the
		// test and is undone, so the day stays at -7 and nothing is refreshed.
		btnViewLeftSwipe1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Only the range from 7 days back to tomorrow can be browsed
				currentDateCounter = currentDateCounter - 1;
				if (currentDateCounter > -8 && currentDateCounter < 2) {
					// Header, date key and values are refreshed together so they all describe the
					// same day.
					String[]	dateParts = AppUtility.getCurrentDate(currentDateCounter);
					updateHeader(dateParts[0]);
					mCurrentDate = dateParts[1];
					initializeFieldsValue();
					
				}else{
					
					currentDateCounter = currentDateCounter + 1;
				}
			}
		});

		// At offset 1 a tap makes it 2, which fails the range test and is undone in the else
		// branch, so tomorrow stays shown.
		btnViewRightswipe1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				currentDateCounter = currentDateCounter + 1;
				if (currentDateCounter > -8 && currentDateCounter < 2) {
					String[]	dateParts = AppUtility.getCurrentDate(currentDateCounter);
					updateHeader(dateParts[0]);
					mCurrentDate = dateParts[1];
					initializeFieldsValue();
					
				}else{
					
					currentDateCounter = currentDateCounter - 1;
				}
			}
		});


		// Same effect as addToDiary.
		btnViewEdit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NT_Constants.S_F_F_currentDateCounter= currentDateCounter;
				mSlideMenuDelegate.moveToFragment("Food_Diary_Module", false);
				
			}
		});
		
		btnViewTrends.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goToTrends();
			}
		});

		// Runs last because initializeFieldsValue writes to views that are only bound above.
		updateHeader(dateParts[0]);
		initializeFieldsValue();
		
	}
	
	 /**
	  * Stores the nutrient key and the current day offset in NT_Constants, then switches to the
	  * graph screen.
	  */
	 protected void moveToGraphModule(String t_Consumed) {
		 NT_Constants.Graph_Current_Type = t_Consumed;
		 NT_Constants.Graph_Current_Data_Counter= currentDateCounter;
		 mSlideMenuDelegate.moveToFragment("Graph_MODULE", false);
		}

	/**
	 * Reads all seven totals through getValues. For every nutrient except water, it sums the day's
	 * meals with getSummaryMealObj using an nf_ column key. Water comes from getWaterOz instead.
	 */
	private void initializeFieldsValue(){
		
		
		//Initialize
		
		String TotalCalc = mDataHandler.getValues("Calories");
		String TotalProtein = mDataHandler.getValues("Protein");
		String TotalCarbs = mDataHandler.getValues("Carbs");
		String TotalSugar = mDataHandler.getValues("Sugar");
		String TotalFat = mDataHandler.getValues("Fat");
		String TotalWater = mDataHandler.getValues("Water");
		String TotalFiber = mDataHandler.getValues("Fiber");
		
		
		// Placeholder text, replaced by the rounded values below.
		btnViewCalConsumed.setText("0.00");
		btnViewProteinConsumed.setText("0.00");
		btnViewCarbsConsumed.setText("0.00");
		btnViewSugarConsumed.setText("0.00");
		btnViewFatConsumed.setText("0.00");
		btnViewWaterConsumed.setText("0.00");
		
		float Cal_Consumed = 0;
		// The parse works as a gate and its result is thrown away. If the calorie total is null or
		// not a number, the catch skips the lookup and 0 is shown. The same pattern repeats for
		// each nutrient below.
		try {
			Float.parseFloat(TotalCalc);
			
			Cal_Consumed = mDataHandler.getSummaryMealObj(mCurrentDate,"nf_calories");
			
		} catch (Exception e) {
		}
		
		// Math.round on a float gives an int, so 1234.6 shows as 1235 and 0.4 shows as 0.
		btnViewCalConsumed.setText(""+Math.round(Cal_Consumed));
		
		
		
		float Pro_Consumed = 0;
		try {
			Float.parseFloat(TotalProtein);
			
			Pro_Consumed = mDataHandler.getSummaryMealObj(mCurrentDate,"nf_protein");
			
		} catch (Exception e) {
		}
		
		btnViewProteinConsumed.setText(""+ Math.round(Pro_Consumed));
		
		float Sugar_Consumed = 0;
		try {
			Float.parseFloat(TotalSugar);
			
			Sugar_Consumed = mDataHandler.getSummaryMealObj(mCurrentDate,"nf_sugars");
			
		} catch (Exception e) {
		}
		
		btnViewSugarConsumed.setText(""+ Math.round(Sugar_Consumed));
		
		
		
		float Carb_Consumed = 0;
		try {
			Float.parseFloat(TotalCarbs);
			
			Carb_Consumed = mDataHandler.getSummaryMealObj(mCurrentDate,"nf_total_carbohydrate");
			
		} catch (Exception e) {
		}
		
		btnViewCarbsConsumed.setText(""+ Math.round(Carb_Consumed));
		
		
		float Fat_Consumed = 0;
		try {
			Float.parseFloat(TotalFat);
			
			Fat_Consumed = mDataHandler.getSummaryMealObj(mCurrentDate,"nf_total_fat");
			
		} catch (Exception e) {
		}
		
		btnViewFatConsumed.setText(""+ Math.round(Fat_Consumed));
		
		
		float Fiber_Consumed = 0;
		try {
			Float.parseFloat(TotalFiber);
			
			Fiber_Consumed = mDataHandler.getSummaryMealObj(mCurrentDate,"nf_dietary_fiber");
			
		} catch (Exception e) {
		}
		
		btnViewFiberConsumed.setText(""+ Math.round(Fiber_Consumed));
		
		
		
		
		// Water is counted in ounces from the glass grid rather than from meal sums; for example,
		// 5 marked glasses gives 40.
		int Water_Consumed = getWaterOz();
		
		
		
		btnViewWaterConsumed.setText(""+ Water_Consumed);
		

		

		// Totals are shown exactly as returned, even when they failed to parse above.
		txtViewTotalCal.setText(TotalCalc);
		txtViewTotalProtein.setText(TotalProtein);
		txtViewTotalCarbs.setText(TotalCarbs);
		txtViewTotalSugar.setText(TotalSugar);
		
		txtViewTotalFiber.setText(TotalFiber);
		txtViewTotalFat.setText(TotalFat);
		txtViewTotalWater.setText(TotalWater);
		
		
		
		
		
	}
	
	
	/**
	 * Used by both add buttons.
	 */
	protected void addToDiary() {
		NT_Constants.S_F_F_currentDateCounter = currentDateCounter;
		mSlideMenuDelegate.moveToFragment("Food_Diary_Module", false);
	}
	
/**
 * Only switches screens; no day offset is stored for the trends screen.
 */
protected void goToTrends() {
		
	
		mSlideMenuDelegate.moveToFragment("TRENDS_MODULE", false);
	}
	
	
	private void updateHeader(String header) {
		txtViewHeader.setText(header);		
	}
	
	// Each of the 12 glasses marked as drunk counts as 8 oz
		private int getWaterOz(){
			int Water_Glasses =0;
			
			
			try {
				// Starts with every slot false. Because the count is taken only after all slots
				// are read, any exception in this block makes the result 0.
				boolean mImgStatusArray[] = new boolean[12];
			
			
			NT_WaterBean waterBean = mDataHandler.getWaterObj(mCurrentDate);
			
			// No record for the date leaves every slot false, so the result is 0 oz.
			if(waterBean != null){
				
				
				String KEY_w0  		= waterBean.getKEY_w0();
				String KEY_w1  		= waterBean.getKEY_w1();
				String KEY_w2  		= waterBean.getKEY_w2();
				String KEY_w3  		= waterBean.getKEY_w3();
				String KEY_w4  		= waterBean.getKEY_w4();
				String KEY_w5  		= waterBean.getKEY_w5();
				String KEY_w6  		= waterBean.getKEY_w6();
				String KEY_w7  		= waterBean.getKEY_w7();
				String KEY_w8  		= waterBean.getKEY_w8();
				String KEY_w9  		= waterBean.getKEY_w9();
				String KEY_w10  	= waterBean.getKEY_w10();
				String KEY_w11  	= waterBean.getKEY_w11();
				
				// A slot counts only when its string is "1". Any other value leaves it unmarked,
				// and a null value throws and is caught below.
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
			
			
			// Counts the marked slots, giving 0 to 12 glasses.
			for (int i = 0; i < mImgStatusArray.length; i++) {
				if (mImgStatusArray[i]) {
					Water_Glasses = Water_Glasses + 1;
				}
			}
				
			} catch (Exception e) {
				
				// Logged with an empty tag; the method still returns 0.
				Log.e("", e.toString());	
			}
			
			// For example, 3 glasses gives 24, and all 12 give 96.
			return Water_Glasses * 8;
		}
	
	
	
	
}
