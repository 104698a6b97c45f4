/*
 * Shows a nutrition trends screen with per-day averages of calories, carbohydrate, sugar, fat,
 * protein and fiber, once over every stored entry and once over the current month only. When the
 * view is built, the entry list is read from the database a single time. Each of the twelve
 * figures is then computed by getLifeTimeAvgInfo or getMonthAvgInfo, the latter filtering dates
 * through isInMonth, and the results are written into the text views. After creation the host
 * activity is cast to a SlideMenuDelegate. The buttons then either move to the food diary fragment
 * through it, open a dialog, or toggle the slide menu through NutritionTrackerHome.
 */
package com.jalvorio.solution.activity.modules;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.aldalor.database.DatabaseHandler;
import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;
import com.selberix.main.R;
import com.selberix.objModel.NT_FoodBean;

import java.util.ArrayList;
import java.util.Calendar;

public class TrendsModule extends Fragment{
	
	private Button btnViewEditBtn, btnViewPluse, btnViewAddToDiary, btnViewShare,btnViewLeftMenuSlide,btnViewLeftMenuSlide1;
	private TextView txViewCalLifeTimeAvg,txViewCarbsLifeTimeAvg,txViewSugarLifeTimeAvg,txViewFatLifeTimeAvg,txViewProteinLifeTimeAvg,txViewFiberLifeTimeAvg, txViewCalMonthAvg,txViewCarbsMonthAvg,txViewSugarMonthAvg,txViewFatMonthAvg,txViewProteinMonthAvg,txViewFiberMonthAvg;
	/**
	 * Set in onActivityCreated, which runs after onCreateView, so it is still null while
	 * initializeRootView wires the buttons; the click listeners only read it when a button is
	 * pressed.
	 */
	private SlideMenuDelegate mSlideMenuDelegate;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.nut_trends, container, false);
		initializeRootView(rootView);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Throws ClassCastException if the host activity does not implement SlideMenuDelegate, and
		// every diary-navigation button depends on this cast.
		mSlideMenuDelegate = (SlideMenuDelegate)getActivity();
	}

	private void initializeRootView(View rootView)
	{
		// The figures are computed once here, so they reflect the database as of view creation and
		// are only recomputed when the view is recreated.
		DatabaseHandler databaseHandler=new DatabaseHandler(getActivity());
	       
		ArrayList<NT_FoodBean> trendArrayList=databaseHandler.getTrendsMealObjList();
		// Each key must match one of the six names tested in the averaging methods; any other key
		// adds nothing to the total and yields "0".
		String lifeTimeAvgCalo=getLifeTimeAvgInfo(trendArrayList,"totalMonthCalo");
		String lifeTimeAvgCarbohydrate=getLifeTimeAvgInfo(trendArrayList,"totalMonthCarbohydrate");
		String lifeTimeAvgSugar=getLifeTimeAvgInfo(trendArrayList,"totalMonthSugar");
		String lifeTimeAvgFiber=getLifeTimeAvgInfo(trendArrayList,"totalMonthFiber");
		String lifeTimeAvgFat=getLifeTimeAvgInfo(trendArrayList,"totalMonthFat");
		String lifeTimeAvgProtein=getLifeTimeAvgInfo(trendArrayList,"totalMonthProtein");
		String avgMonthCalo=getMonthAvgInfo(trendArrayList,"totalMonthCalo");
		String avgMonthCarbohydrate=getMonthAvgInfo(trendArrayList,"totalMonthCarbohydrate");
		String avgMonthSugar=getMonthAvgInfo(trendArrayList,"totalMonthSugar");
		String avgMonthFat=getMonthAvgInfo(trendArrayList,"totalMonthFat");
		String avgMonthProtein=getMonthAvgInfo(trendArrayList,"totalMonthProtein");
		String avgMonthFiber=getMonthAvgInfo(trendArrayList,"totalMonthFiber");
	
	 btnViewEditBtn=(Button)rootView.findViewById(R.id.nut_trends_editBtn);
	 btnViewPluse=(Button)rootView.findViewById(R.id.nut_trends_plusBtn);
	 
	 txViewCalLifeTimeAvg=(TextView)rootView.findViewById(R.id.nut_trends_H4Txt3);
	 txViewCarbsLifeTimeAvg=(TextView)rootView.findViewById(R.id.nut_trends_H5Txt3);
	 txViewSugarLifeTimeAvg=(TextView)rootView.findViewById(R.id.nut_trends_H5sTxt3);
	 txViewFiberLifeTimeAvg=(TextView)rootView.findViewById(R.id.nut_trends_H51Txt3);
	 txViewFatLifeTimeAvg=(TextView)rootView.findViewById(R.id.nut_trends_H6Txt3);
	 txViewProteinLifeTimeAvg=(TextView)rootView.findViewById(R.id.nut_trends_H7Txt3);
	 
	 
	 txViewCalMonthAvg=(TextView)rootView.findViewById(R.id.nut_trends_H4Txt5);
	 txViewCarbsMonthAvg=(TextView)rootView.findViewById(R.id.nut_trends_H5Txt5);
	 txViewSugarMonthAvg=(TextView)rootView.findViewById(R.id.nut_trends_H5sTxt5);
	 txViewFiberMonthAvg=(TextView)rootView.findViewById(R.id.nut_trends_H51Txt5);
	 txViewFatMonthAvg=(TextView)rootView.findViewById(R.id.nut_trends_H6Txt5);
	 txViewProteinMonthAvg=(TextView)rootView.findViewById(R.id.nut_trends_H7Txt5);
	 
	 
	 btnViewAddToDiary=(Button)rootView.findViewById(R.id.nut_trends_addDiaryBtn);
	 btnViewShare=(Button)rootView.findViewById(R.id.nut_trends_shareBtn);
	 
	 btnViewLeftMenuSlide =(Button)rootView.findViewById(R.id.nut_trends_menuBtn);
	 btnViewLeftMenuSlide1 =(Button)rootView.findViewById(R.id.nut_trends_menuBtn1);
	 
	 
	 
	 
	 txViewCalMonthAvg.setText(avgMonthCalo);
	 txViewCarbsMonthAvg.setText(avgMonthCarbohydrate);
	 txViewSugarMonthAvg.setText(avgMonthSugar);
	 txViewFatMonthAvg.setText(avgMonthFat);
	 txViewProteinMonthAvg.setText(avgMonthProtein);
	 txViewFiberMonthAvg.setText(avgMonthFiber);
	 
	 
	 txViewCalLifeTimeAvg.setText(lifeTimeAvgCalo);
	 txViewCarbsLifeTimeAvg.setText(lifeTimeAvgCarbohydrate);
	 txViewSugarLifeTimeAvg.setText(lifeTimeAvgSugar);
	 txViewFatLifeTimeAvg.setText(lifeTimeAvgFat);
	 txViewProteinLifeTimeAvg.setText(lifeTimeAvgProtein);
	 txViewFiberLifeTimeAvg.setText(lifeTimeAvgFiber);
	 
	 btnViewEditBtn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// The edit, plus and add-to-diary buttons all lead to the same food diary
				// fragment.
				mSlideMenuDelegate.moveToFragment("Food_Diary_Module", false);
			}
		});
	 btnViewPluse.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				addToDiary();
				
					}
		});
	 
	 btnViewAddToDiary.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				mSlideMenuDelegate.moveToFragment("Food_Diary_Module", false);
			}
		});
	 

	 btnViewShare.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
	NutritionChangeDialog3 nutritionChangeDialog3 = new NutritionChangeDialog3(getActivity());
			 
			 
			nutritionChangeDialog3.show();
				
			
			}
		});
	 

		btnViewLeftMenuSlide.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {

				// Both menu buttons call toggle on the static instance held by
				// NutritionTrackerHome, so that field must be set before either button is clicked.
				NutritionTrackerHome.nutritionTrackerHome.toggle();
				
				
			}
		});
		
		btnViewLeftMenuSlide1.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {

				NutritionTrackerHome.nutritionTrackerHome.toggle();
				
				
			}
		});
		
		
	}
	/**
	 * Sums the chosen nutrient over every entry and divides by the number of days seen, giving a
	 * per-day figure: dates A, A, B with calories 500, 700 and 900 total 2100 over 2 days, giving
	 * "1050".
	 */
	private String getLifeTimeAvgInfo(ArrayList<NT_FoodBean> trendArrayList,String totalType) {
		 String dateStr="";
		   int dayCounter=0;
		   float total=0;
		   for (int i = 0; i < trendArrayList.size(); i++) {
			   NT_FoodBean ntFoodObj=trendArrayList.get(i);
			   
			   // A day is counted whenever the date differs from the previous entry's, so entries
			   // of one date must be adjacent in the list; dates A, B, A count three days.
			   // Counting happens before parsing, so an entry whose value fails to parse still
			   // adds its day and lowers the average.
			   if(!dateStr.equalsIgnoreCase(ntFoodObj.getNf_date())){
				   dateStr=ntFoodObj.getNf_date();
				   dayCounter++;
			   }

			   // entries with an unparsable value are skipped
			   try{
			   if(totalType.equalsIgnoreCase("totalMonthCalo")){
				   total=total+Float.parseFloat(ntFoodObj.getNf_calories());
			   }else if(totalType.equalsIgnoreCase("totalMonthCarbohydrate")){
				   total=total+Float.parseFloat(ntFoodObj.getNf_total_carbohydrate());
			   }else if(totalType.equalsIgnoreCase("totalMonthFat")){
				   total=total+Float.parseFloat(ntFoodObj.getNf_total_fat());
			   }else if(totalType.equalsIgnoreCase("totalMonthProtein")){
				   total=total+Float.parseFloat(ntFoodObj.getNf_protein());
			   }else if(totalType.equalsIgnoreCase("totalMonthFiber")){
				   total=total+Float.parseFloat(ntFoodObj.getNf_dietary_fiber());
			   }else if(totalType.equalsIgnoreCase("totalMonthSugar")){
				   total=total+Float.parseFloat(ntFoodObj.getNf_sugars());
			   }
			   }catch (Exception e) {
			   }
		 
		   } 
		 // Float division followed by truncation: a total of 1001 over 2 days is 500.5 and is
		 // returned as "500". With an empty list, both total and dayCounter are 0, 0f/0 is NaN,
		 // and the int cast turns NaN into 0, so the result is "0".
		 return ""+(int) (total/dayCounter);
	}

	
/**
 * Like getLifeTimeAvgInfo, but restricted to entries whose date falls in the current calendar
 * month of the current year.
 */
private String getMonthAvgInfo(ArrayList<NT_FoodBean> trendArrayList,String totalType) {
		
	String dateStr="";
	   int dayCounter=0;
	   float total=0;
	   for (int i = 0; i < trendArrayList.size(); i++) {
		   NT_FoodBean ntFoodObj=trendArrayList.get(i);
		   
		   // Entries outside the current month are skipped entirely, adding neither a day nor a
		   // value.
		   if(isInMonth(ntFoodObj.getNf_date())){
		   // The same adjacency rule applies here, but among the filtered entries only, so
		   // other-month entries between two entries of one date do not split that day.
		   if(!dateStr.equalsIgnoreCase(ntFoodObj.getNf_date())){
			   dateStr=ntFoodObj.getNf_date();
			   dayCounter++;
		   } 
		   
		   // entries with an unparsable value are skipped
		   try{
		   if(totalType.equalsIgnoreCase("totalMonthCalo")){
			   total=total+Float.parseFloat(ntFoodObj.getNf_calories());
		   }else if(totalType.equalsIgnoreCase("totalMonthCarbohydrate")){
			   total=total+Float.parseFloat(ntFoodObj.getNf_total_carbohydrate());
		   }else if(totalType.equalsIgnoreCase("totalMonthFat")){
			   total=total+Float.parseFloat(ntFoodObj.getNf_total_fat());
		   }else if(totalType.equalsIgnoreCase("totalMonthProtein")){
			   total=total+Float.parseFloat(ntFoodObj.getNf_protein());
		   }else if(totalType.equalsIgnoreCase("totalMonthFiber")){
			   total=total+Float.parseFloat(ntFoodObj.getNf_dietary_fiber());
		   }else if(totalType.equalsIgnoreCase("totalMonthSugar")){
			   total=total+Float.parseFloat(ntFoodObj.getNf_sugars());
		   }
		   } catch (Exception e) {
		   }

	
		   
		   } 
	   }
	   
	 // If no entry falls in the current month, dayCounter stays 0, 0f/0 gives NaN, and the cast
	 // yields "0".
	 return ""+(int) (total/dayCounter);
	 }
	
private boolean isInMonth(String nf_date) {
	
	
	   // Calendar.MONTH is zero-based, so 1 is added to compare it with the one-based month digits
	   // of the stored date.
	   int mm=Calendar.getInstance().get(Calendar.MONTH)+1;
  	try{
  		// month digits sit at positions 5-7 of the stored date
  		String strMonth=nf_date.substring(5, 7);
  		// parseInt accepts a leading zero, so digits such as "03" compare equal to 3.
  		int month=Integer.parseInt(strMonth);
  		
 // The year (positions 0-4) must match too, so the same month of an earlier year is left out.
 if(mm==month && Integer.parseInt(nf_date.substring(0, 4))==Calendar.getInstance().get(Calendar.YEAR)){
	
	return true;
	
}
  	} catch (Exception e) {
	}

	
	// Reached when the month or year differs, and also when the date is null, shorter than seven
	// characters or not numeric in those positions, since those cases throw inside the try and are
	// caught.
	return false;
}

	/**
	 * Used by the plus button; it goes to the same food diary fragment as the edit and
	 * add-to-diary buttons.
	 */
	protected void addToDiary() {
		mSlideMenuDelegate.moveToFragment("Food_Diary_Module", false);
	}
	
	
}
