/*
 * Turns the dashboard item IDs sent by a server into the labels and icons the dashboard shows,
 * through one lazily created shared instance. getDashBorditemList adds a fixed set of IDs to the
 * server's, filters and orders them by a hard-coded display order, and maps each remaining ID to a
 * label from DashboardActivity and a drawable resource. The drawables are kept in a field in the
 * same order. getDashBordimages must therefore be called after getDashBorditemList, and it returns
 * the images from that method's most recent call.
 */
package com.selberix.main;

import android.util.Log;

import java.util.ArrayList;

public class DashbordItems {
	
	/**
	 * Item IDs are strings matched against the server's values; FITBIT_CHALLENGE, PROCEDURES,
	 * NEWS_LETTER, SUPPORT_GROUP and FEEDBACK are also appended by getDashBorditemList, so they
	 * appear whatever the server sends.
	 */
	public static final String CONTACT                     = "1";  //Contact Doctor
	public static final String OUR_SURGEONS                = "2";  //Our Surgeons
	public static final String CALENDAR                    = "3";  //Calendar
	public static final String MAKE_AN_APPOINTMENT         = "4";  //Make An Appointment
	public static final String ONLINE_SEMINAR              = "5";  //Online Seminar
	public static final String SUPPORT_GROUP               = "6";  //Support Group
	public static final String ASK_OUR_DIETICIAN           = "7";  //Ask Our Dietician
	public static final String VITMAMINS_N_SUPPLEMETS      = "8";  //Vitamins & Supplements
	public static final String RECIPES                     = "9";  //Recipes
	public static final String WEIGHT_LOSS_SURGERY         = "10"; //Weight Loss Surgery
	public static final String MAP                         = "11"; //Map
	public static final String FAQS                        = "12"; //FAQs
	public static final String ABOUT_US                    = "13"; //About Us
	public static final String DISCHARGE_PAPERWORK         = "19"; //Discharge Paperwork
	public static final String PRE_OP_DIET                 = "20"; //Pre-Op Diet
	public static final String BEFORE_N_AFTER              = "21"; //Before and After
	public static final String PROCEDURES                  = "102";
	public static final String NEWS_LETTER                 = "103";
	public static final String FITBIT_CHALLENGE            = "100"; //Fitbit Challenge
	public static final String FEEDBACK                    = "105"; //Feedback
	

	/**
	 * Created by the first getDashbordItems call and returned by every later call, so all callers
	 * share one mDashBordImageArray.
	 */
	private static DashbordItems dashBordItems; 
	/**
	 * Private, so instances come only from getDashbordItems.
	 */
	private DashbordItems(){
		
	}
	public static DashbordItems getDashbordItems(){
		if(dashBordItems == null){
			dashBordItems = new DashbordItems();
		}
		return dashBordItems;
	}
	
	
	/**
	 * Returns the display labels for the server's IDs plus the fixed ones, in display order.
	 * Example: server items {"13","7","999"} give IDs 100, 13, 7, 102, 103, 6 and 105 in that
	 * order, and "999" is dropped. An empty server array still yields 100, 102, 103, 6 and 105.
	 */
	public String[] getDashBorditemList(String[] serverItems){
		// Sized for every server ID plus the six appended below; a null serverItems throws here.
		String[] mergedItems = new String[serverItems.length+6];
		
		// Server IDs are copied in their received order, but that order is discarded by the
		// filtering below.
		for (int i = 0; i < serverItems.length; i++) {
			mergedItems[i] = serverItems[i];
		}
		
		// Items always shown in addition to those from the server
		mergedItems[serverItems.length] = FITBIT_CHALLENGE;   		//Fitbit Challenge
		mergedItems[serverItems.length+1] = "101";
		mergedItems[serverItems.length+2] = PROCEDURES;   		//Procedures
		mergedItems[serverItems.length+3] = NEWS_LETTER;    		//News Letter
		mergedItems[serverItems.length+4] = SUPPORT_GROUP;     		//Support Group
		mergedItems[serverItems.length+5] = FEEDBACK;         		//Feedback
		
		
		// Display order of the dashboard items
		ArrayList<String> desiredArrayList = new ArrayList<String>();
		desiredArrayList.add(FITBIT_CHALLENGE);    //Fitbit Challenge
		desiredArrayList.add(ABOUT_US);            //About Us
		desiredArrayList.add(OUR_SURGEONS);        //Our Surgeons
		desiredArrayList.add(ASK_OUR_DIETICIAN);   //Ask Our Dietician
		desiredArrayList.add(CONTACT);             //Contact
		desiredArrayList.add(MAKE_AN_APPOINTMENT); //Make An Appointment
		desiredArrayList.add(CALENDAR);            //Calendar
		desiredArrayList.add(RECIPES);             //Recipes
		desiredArrayList.add(PRE_OP_DIET);         //Pre-Op Diet
		desiredArrayList.add(DISCHARGE_PAPERWORK); //Discharge Paperwork
		desiredArrayList.add(BEFORE_N_AFTER);      //Before And After
		desiredArrayList.add(PROCEDURES);          //Procedures
		desiredArrayList.add(MAP);                 //Map
		desiredArrayList.add(FAQS);                //FAQs
		desiredArrayList.add(NEWS_LETTER);	       //News Letter	   		
		desiredArrayList.add(ONLINE_SEMINAR);      //Online Seminar
		desiredArrayList.add(SUPPORT_GROUP);       //Support Group
		desiredArrayList.add(VITMAMINS_N_SUPPLEMETS);      //Vitamin & Supplements
		desiredArrayList.add(WEIGHT_LOSS_SURGERY); //Weight Loss Surgery
		desiredArrayList.add(FEEDBACK);            //Feedback
		
		// The output follows desiredArrayList order, not server order, and IDs not in that list
		// are dropped. Each ID appears once, even when present twice in mergedItems (the server
		// sending "6" alongside the appended SUPPORT_GROUP). A null server entry throws
		// NullPointerException in the comparison.
		ArrayList<String> finalResultArray = new ArrayList<String>();
		// The outer loop over the display order sets the output order, and the break after the
		// first match adds each display ID at most once; the work is the 20 display IDs times the
		// merged length.
		for(int i=0; i<desiredArrayList.size(); i++) {
			for (int j = 0; j < mergedItems.length; j++) {
				if(mergedItems[j].equalsIgnoreCase(desiredArrayList.get(i))){
					Log.d("finalResultArray ",""+desiredArrayList.get(i));
					finalResultArray.add(desiredArrayList.get(i));
					break;
				}
			}
		}
		
		
		// Both arrays are sized to the filtered list so that labels and images stay index-aligned;
		// every ID in the display order has a branch below, so no slot is left null.
		String[] finalResultArrayString = new String[finalResultArray.size()];
		// Kept in the instance field for getDashBordimages, replacing the result of any earlier
		// call.
		mDashBordImageArray = new Integer[finalResultArray.size()];
		
		for (int i = 0; i < finalResultArray.size(); i++) {
			Log.d("",""+finalResultArray.get(i));
			// The first matching branch wins, and each branch fills the label and the drawable at
			// the same index.
			if(finalResultArray.get(i).equalsIgnoreCase(FITBIT_CHALLENGE)) {
				finalResultArrayString[i] =  DashboardActivity.List_Fitbit_Challenge;
				mDashBordImageArray[i]   = R.drawable.fitbit_logo;
			} else if(finalResultArray.get(i).equalsIgnoreCase(CONTACT)) {
				finalResultArrayString[i] = DashboardActivity.List_Contact_Doctor;
				mDashBordImageArray[i]   = R.drawable.home_contact;
			} else if(finalResultArray.get(i).equalsIgnoreCase(OUR_SURGEONS)) {
				finalResultArrayString[i] =  DashboardActivity.List_Our_Physicians;
				mDashBordImageArray[i]   = R.drawable.home_surgeons;
			} else if(finalResultArray.get(i).equalsIgnoreCase(CALENDAR)) {
				finalResultArrayString[i] =  DashboardActivity.List_Calendar;
				mDashBordImageArray[i]   = R.drawable.home_calendar;
			} else if(finalResultArray.get(i).equalsIgnoreCase(ONLINE_SEMINAR)) {
				finalResultArrayString[i] =  DashboardActivity.List_Online_Seminar;
				mDashBordImageArray[i]   = R.drawable.home_seminar;
			} else if(finalResultArray.get(i).equalsIgnoreCase(MAKE_AN_APPOINTMENT)) {
				finalResultArrayString[i] =  DashboardActivity.List_Make_An_Appointment;
				mDashBordImageArray[i]   = R.drawable.home_appointment;
			} else if(finalResultArray.get(i).equalsIgnoreCase(VITMAMINS_N_SUPPLEMETS)) {
				finalResultArrayString[i]  = DashboardActivity.List_Vitamins_Supplements;
				mDashBordImageArray[i]   = R.drawable.home_vitamins;
			} else if(finalResultArray.get(i).equalsIgnoreCase(ASK_OUR_DIETICIAN)) {
				finalResultArrayString[i]  = DashboardActivity.List_Ask_Dietitian;
				mDashBordImageArray[i]   = R.drawable.home_dietitian;
			} else if(finalResultArray.get(i).equalsIgnoreCase(RECIPES)) {
				finalResultArrayString[i]  =  DashboardActivity.List_Recipes;
				mDashBordImageArray[i]   = R.drawable.home_recipes;
			} else if(finalResultArray.get(i).equalsIgnoreCase(WEIGHT_LOSS_SURGERY)) {
				finalResultArrayString[i] =  DashboardActivity.List_Weight_Loss_Surgery;
				mDashBordImageArray[i]   = R.drawable.home_weight;
			} else if(finalResultArray.get(i).equalsIgnoreCase(DISCHARGE_PAPERWORK)) { // Discharge Paperwork  
				finalResultArrayString[i] =  DashboardActivity.List_Discharge_Instructions;
				mDashBordImageArray[i]   = R.drawable.home_discharge_ins;
			} else if(finalResultArray.get(i).equalsIgnoreCase(PRE_OP_DIET)) { // Pre Operative Diet
				finalResultArrayString[i]  =  DashboardActivity.List_Perioperative_Diet;
				mDashBordImageArray[i]   = R.drawable.home_peri_op;
			} else if(finalResultArray.get(i).equalsIgnoreCase(BEFORE_N_AFTER)) { // Before and After 
				finalResultArrayString[i]  =  DashboardActivity.List_Before_After;
				mDashBordImageArray[i]   = R.drawable.home_before_after;
			} else if(finalResultArray.get(i).equalsIgnoreCase(MAP)) {  
				finalResultArrayString[i] =  DashboardActivity.List_Map;
				mDashBordImageArray[i]   = R.drawable.home_map;
			} else if(finalResultArray.get(i).equalsIgnoreCase(FAQS)) {  
				finalResultArrayString[i]  =  DashboardActivity.List_FAQs;
				mDashBordImageArray[i]   = R.drawable.home_faqs;
			} else if(finalResultArray.get(i).equalsIgnoreCase(ABOUT_US)) {	
				finalResultArrayString[i]  = DashboardActivity.List_About_Us;
				mDashBordImageArray[i]   = R.drawable.home_about;
			} else if(finalResultArray.get(i).equalsIgnoreCase(PRE_OP_DIET)) {	
				finalResultArrayString[i]  = DashboardActivity.List_Nut_Guidlines;
				mDashBordImageArray[i]   = R.drawable.home_peri_op;
			}  else if(finalResultArray.get(i).equalsIgnoreCase(PROCEDURES)) {	
				finalResultArrayString[i]  = DashboardActivity.List_Procedureds;
				mDashBordImageArray[i]   = R.drawable.home_videos;
			}  else if(finalResultArray.get(i).equalsIgnoreCase(NEWS_LETTER)) {	
				finalResultArrayString[i]  = DashboardActivity.List_News_Letter;
				mDashBordImageArray[i]   = R.drawable.home_download;
			}  else if(finalResultArray.get(i).equalsIgnoreCase(SUPPORT_GROUP)) {	
				finalResultArrayString[i]  = DashboardActivity.List_Support_Group;
				mDashBordImageArray[i]   = R.drawable.home_suppot;
			} else if(finalResultArray.get(i).equalsIgnoreCase(VITMAMINS_N_SUPPLEMETS)) {	
				finalResultArrayString[i]  = DashboardActivity.List_Exercise_Video;
				mDashBordImageArray[i]     = R.drawable.home_vitamins;
			} else if(finalResultArray.get(i).equalsIgnoreCase(FEEDBACK)) {	
				finalResultArrayString[i]  = DashboardActivity.List_FEEDBACK;
				mDashBordImageArray[i]     = R.drawable.home_feedback;
			}  
			
			
		}
		
		// The matching drawables now sit in mDashBordImageArray at the same indexes as these
		// labels.
		return finalResultArrayString;
	}
	
	
	
	/**
	 * Null until getDashBorditemList runs; after that it holds one drawable resource ID per
	 * returned label.
	 */
	private Integer[] mDashBordImageArray = null;
	
	/**
	 * Returns the field itself rather than a copy, so any change a caller makes is seen by later
	 * callers.
	 */
	public Integer[] getDashBordimages() {
		return mDashBordImageArray;
	}
	
}
