/*
 * Shows the nutrition details of the food item picked on the search screen and logs that item.
 * onCreateView resets the static serving multiplier and calorie text, then initializeGUI reads the
 * chosen item, finds the views, wires the listeners and calls initializeValues. initializeValues
 * scales each nutrient by CONVERSION_COUNTER, rounds it to a whole number and fills the labels.
 * The tick button writes the item to the local database, opens the food diary, shows a toast and
 * then uploads the item on a background task. mFoodObj, CONVERSION_COUNTER, StrCalories and
 * mAddFoodDetailModule are public static, so code outside this class can read or change them.
 */
package com.jalvorio.solution.activity.modules;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.aldalor.database.DatabaseHandler;
import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;
import com.selberix.main.R;
import com.selberix.objModel.NT_FoodBean;
import com.selberix.objModel.NT_SearchBean;
import com.selberix.util.AppUtility;
import com.selberix.webService.CommonPostMethodBarriapp;
import com.selberix.webService.PostMethodInterface;

public class AddFoodDetailModule extends Fragment{

	/**
	 * Set in onActivityCreated by casting the host activity, so the host must implement
	 * SlideMenuDelegate or that cast throws ClassCastException; the tick handler uses it to switch
	 * screens.
	 */
	private SlideMenuDelegate mSlideMenuDelegate;
	private TextView txtViewH1, txtViewNumOfServing,txtViewServingSize;
	private Button btnViewLeftMenuSlide,btnViewLeftMenuSlide1;
	private String txtViewHeading="";
	private Button btnViewTick;
	private DatabaseHandler mDataHandler;
	/**
	 * Replaced each time initializeGUI runs; the tick handler sets the date, type and item count
	 * on this same object before saving and uploading it.
	 */
	public static NT_FoodBean mFoodObj;
	private Button btnViewnut_addFood;
	/**
	 * Multiplier applied to every nutrient and to the calories; reset to 1 for each new view and
	 * stored as the item count when the meal is saved.
	 */
	public static float CONVERSION_COUNTER=1;
	private TextView txtViewTotalfat,txtViewSaturated,txtViewPolyunSaturated,txtViewMonounSaturated;
	private TextView txtViewTrans,txtViewCholesterol,txtViewSodium,txtViewProtein,txtViewCarbohydrates;
	/**
	 * Points at the instance whose view was created most recently.
	 */
	public static AddFoodDetailModule mAddFoodDetailModule;
	/**
	 * Holds the scaled, rounded calorie text once initializeValues has run; it is empty before
	 * that, and the serving dialogs build their summary text from it.
	 */
	public static String StrCalories="";
	private TextView txtViewNutFacts;

	@Override

	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.nut_add_food_detail,container, false);
		
		// Runs before initializeGUI so the first values are computed at scale 1 and no calorie
		// text is carried over from an earlier screen.
		resetCC();
		
		initializeGUI(rootView);
		
		mAddFoodDetailModule=this;
		
		return rootView;
	}

	
	public void resetCC()
	{
		CONVERSION_COUNTER=1;
		
		StrCalories="";
		 
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The activity is only reachable here, after onCreateView, so the delegate cannot be read
		// any earlier.
		mSlideMenuDelegate = (SlideMenuDelegate) getActivity();

	}

	private void initializeGUI(View rootview) {

		mDataHandler = new DatabaseHandler(getActivity());
		
		// The search screen must have filled mVec_Food and set sFood_Search_CurrentIndex before
		// this fragment is created, because the read has no check of its own.
		mFoodObj=FoodSearchModule.mVec_Food.get(FoodSearchModule.sFood_Search_CurrentIndex);
		
		txtViewH1 = (TextView) rootview.findViewById(R.id.nut_foodDetail_txtH2);
		txtViewNumOfServing = (TextView) rootview.findViewById(R.id.nut_foodDetail_txtH32);
		txtViewServingSize=(TextView)rootview.findViewById(R.id.nut_foodDetail_txtH42);
		btnViewTick = (Button) rootview.findViewById(R.id.nut_add_foodDetail_tickBtn);
		btnViewnut_addFood= (Button) rootview.findViewById(R.id.nut_addFood_rightBtn1);
	
		txtViewTotalfat= (TextView) rootview.findViewById(R.id.nut_foodDetail_txtH62);
		txtViewSaturated= (TextView) rootview.findViewById(R.id.nut_foodDetail_txtH72);
		txtViewPolyunSaturated= (TextView) rootview.findViewById(R.id.nut_foodDetail_txtH82);
		txtViewMonounSaturated= (TextView) rootview.findViewById(R.id.nut_foodDetail_txtH92);
		txtViewTrans= (TextView) rootview.findViewById(R.id.nut_foodDetail_txtH102);
		txtViewCholesterol= (TextView) rootview.findViewById(R.id.nut_foodDetail_txtH112);
		txtViewSodium= (TextView) rootview.findViewById(R.id.nut_foodDetail_txtH122);
		txtViewProtein= (TextView) rootview.findViewById(R.id.nut_foodDetail_txtH132);
		txtViewCarbohydrates= (TextView) rootview.findViewById(R.id.nut_foodDetail_txtH142);
	
		txtViewNutFacts=(TextView) rootview.findViewById(R.id.nut_trak_H5Txt3);
		
		btnViewLeftMenuSlide = (Button) rootview
				.findViewById(R.id.nut_add_foodDetail_menuBtn);
	
		btnViewLeftMenuSlide1 = (Button) rootview
				.findViewById(R.id.nut_add_foodDetail_menuBt1);

		// Both menu buttons call toggle on the static NutritionTrackerHome instance, so that
		// instance must already be set when either is tapped.
		btnViewLeftMenuSlide.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				NutritionTrackerHome.nutritionTrackerHome.toggle();
			}
		});

		btnViewLeftMenuSlide1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				NutritionTrackerHome.nutritionTrackerHome.toggle();
			}
		});

		txtViewH1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				
				
			}
		});

		txtViewNumOfServing.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The summary joins quantity, unit and calories, e.g. quantity "1", unit "cup" and
				// StrCalories "150" give "1 cup , 150 Cal".
				String nutStr=mFoodObj.getNf_serving_size_qty()+" "+mFoodObj.getNf_serving_size_unit()+" ,"+" "+StrCalories+" Cal";
				NutritionChangeDialog nutritionChanageObj=new NutritionChangeDialog(getActivity(),1,nutStr);
				nutritionChanageObj.show();
				
				
			}
		});
		
		txtViewServingSize.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String nutStr=mFoodObj.getNf_serving_size_qty()+" "+mFoodObj.getNf_serving_size_unit()+" ,"+" "+StrCalories+" Cal";
				// Unlike the other two handlers, this dialog takes no mode number, only the
				// summary text.
				NutritionChangeDialog2 nutritionChanageObj2=new NutritionChangeDialog2(getActivity(), nutStr);
				nutritionChanageObj2.show();
				
			}
		});
		
		btnViewnut_addFood.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String nutStr=mFoodObj.getNf_serving_size_qty()+" "+mFoodObj.getNf_serving_size_unit()+" ,"+" "+StrCalories+" Cal";
				NutritionChangeDialog nutritionChanageObj=new NutritionChangeDialog(getActivity(),1,nutStr);
				nutritionChanageObj.show();
				
				
				
			}
		});

		btnViewTick.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Takes element 1 of the array that getCurrentDate returns; the same string dates
				// both the diary record and the searched-food record.
				String mCurrentDate=AppUtility.getCurrentDate(NT_Constants.S_F_F_currentDateCounter)[1];
                mFoodObj.setNf_date(mCurrentDate);
                mFoodObj.setNf_type(NT_Constants.ADD_ENTRY_MODULE_TITLE);
                // The float is stored as text, so a counter of 1 is saved as "1.0" and 1.5 as
                // "1.5".
                mFoodObj.setNf_totalItem(String.valueOf(CONVERSION_COUNTER));
                
                // Both database writes finish before the screen changes; the upload starts last
                // and runs in the background.
                mDataHandler.addFood2(mFoodObj, getActivity()); 
                
                // add searched food table
                mDataHandler.addSearchedFood(new NT_SearchBean(mFoodObj.getItem_id(), mFoodObj.getItem_name(), mCurrentDate, "1"));
                
                
                mSlideMenuDelegate.moveToFragment("Food_Diary_Module", false);
                
                Toast.makeText(getActivity(), "Meal has been logged successfully." , Toast.LENGTH_SHORT).show();
             
                sendFoodDetailToServer(mFoodObj);

			}
		});

		// Needs mFoodObj and every view found above, so it must stay at the end of initializeGUI.
		initializeValues();
	}
	
	private void sendFoodDetailToServer(NT_FoodBean mFoodObj)
	{
		new DetailsUplaoadAsyncTask(mFoodObj).execute();
	}

	/**
	 * Rounds to a whole number: 2.5 gives 3, 2.4 gives 2.
	 */
	int roundToWhole(float d) {
		    // Math.round on a float returns an int and rounds halves upward, so -2.5 gives -2; NaN
		    // gives 0.
		    return Math.round(d);
		}
	
	/**
	 * For each nutrient, null or the text "null" in any case becomes "N/A". Any other value is
	 * parsed, multiplied by CONVERSION_COUNTER and rounded. If parsing fails, the exception is
	 * dropped and the raw, unscaled text is shown.
	 */
	void initializeValues() {

		String strItemname = mFoodObj.getItem_name();
		// The name is only checked for null and is never scaled.
		if (strItemname == null || strItemname.equalsIgnoreCase("null"))
			strItemname = "N/A";
		
		String strItemFat = mFoodObj.getNf_total_fat();
		    if(strItemFat==null || strItemFat.equalsIgnoreCase("null"))
		    	strItemFat = "N/A";
		    else
		    {
		    	try
		    	{
		    	// E.g. "10.4" with a counter of 1.5 gives 15.6, which rounds to 16 and is shown as
		    	// "16".
		    	strItemFat=String.valueOf(roundToWhole((Float.parseFloat(strItemFat)*CONVERSION_COUNTER)));
		    	} catch (Exception e) {
					
				}
		    }	
		    
		    String strSaturatedFat = mFoodObj.getNf_saturated_fat();
		    if(strSaturatedFat==null || strSaturatedFat.equalsIgnoreCase("null"))
		    	strSaturatedFat = "N/A";
		    else
		    {
		    	try
			    {
		    	strSaturatedFat=String.valueOf(roundToWhole((Float.parseFloat(strSaturatedFat)*CONVERSION_COUNTER)));
			    } catch (Exception e) {
					
				}
		     
		    }
		    
		    String strPolyunSaturatedFat = mFoodObj.getNf_polyunsaturated_fat();
		    if(strPolyunSaturatedFat==null || strPolyunSaturatedFat.equalsIgnoreCase("null"))
		    	strPolyunSaturatedFat = "N/A";
		    else
		    {
		    	try
			    {
		    	strPolyunSaturatedFat=String.valueOf(roundToWhole((Float.parseFloat(strPolyunSaturatedFat)*CONVERSION_COUNTER)));
			    } catch (Exception e) {
					
				}    
		    }	
		    
		    
		    String strmonounsaturated = mFoodObj.getNf_monounsaturated_fat();
		    if(strmonounsaturated==null || strmonounsaturated.equalsIgnoreCase("null"))
		    	strmonounsaturated = "N/A";
		    else
		    {
		    	try
			    {
		    	strmonounsaturated=String.valueOf(roundToWhole((Float.parseFloat(strmonounsaturated)*CONVERSION_COUNTER)));
			    } catch (Exception e) {
					
				}    
		    }	
		    
		    String sttrans_fatty_acid = mFoodObj.getNf_trans_fatty_acid();
		    
		    if(sttrans_fatty_acid==null)
		    	sttrans_fatty_acid = "N/A";
		    else if(sttrans_fatty_acid.equalsIgnoreCase("null"))
			      sttrans_fatty_acid = "N/A";
		    else
		    {
		    	try
			    {
		    	sttrans_fatty_acid=String.valueOf(roundToWhole((Float.parseFloat(sttrans_fatty_acid)*CONVERSION_COUNTER)));
			    } catch (Exception e) {
					
				}    
		    }	
		    
		    String stCholesterol= mFoodObj.getNf_cholesterol();
		    if(stCholesterol==null || stCholesterol.equalsIgnoreCase("null"))
		    	stCholesterol = "N/A";
		    else
		    {
		    	try
			    {
		    	stCholesterol=String.valueOf(roundToWhole((Float.parseFloat(stCholesterol)*CONVERSION_COUNTER)));
		    	} catch (Exception e) {
					
				}
		    }	
		    
		    String stSodium= mFoodObj.getNf_sodium();
		    if(stSodium==null || stSodium.equalsIgnoreCase("null"))
		    	stSodium = "N/A";
		    else {
		    	try
			    {
		    	stSodium=String.valueOf(roundToWhole((Float.parseFloat(stSodium)*CONVERSION_COUNTER)));
			    } catch (Exception e) {
					
				}
		   }	
		    
		    String stProtein= mFoodObj.getNf_protein();
		    if(stProtein==null || stProtein.equalsIgnoreCase("null"))
		    	stProtein = "N/A";
		    else
		    {
		    	try
			    {
		    	stProtein=String.valueOf(roundToWhole((Float.parseFloat(stProtein)*CONVERSION_COUNTER)));
			    } catch (Exception e) {
					
				}
		    }
             
		    String stCarbo= mFoodObj.getNf_total_carbohydrate();
		    if(stCarbo==null || stCarbo.equalsIgnoreCase("null"))
		    	stCarbo = "N/A";
		    else 
		    {
		    	try
			    {
		    	stCarbo=String.valueOf(roundToWhole((Float.parseFloat(stCarbo)*CONVERSION_COUNTER)));
			    } catch (Exception e) {
					
				}
		    }	
		    
		    // Overwrites the static field, so from here on the dialogs see the scaled calorie
		    // value, e.g. "200" at 1.5 gives "300".
		    StrCalories=mFoodObj.getNf_calories();
			if(StrCalories==null || StrCalories.equalsIgnoreCase("null"))
				StrCalories="N/A";
			else	
			{
				try
			    {
				StrCalories=String.valueOf(roundToWhole((Float.parseFloat(StrCalories)*CONVERSION_COUNTER)));
			    } catch (Exception e) {
					
				}
			}
		    
		    
		    txtViewH1.setText(strItemname);
		    
		   
		    // Total fat is shown as a bare number, with no unit added.
		    txtViewTotalfat.setText(strItemFat);
		    
		    txtViewSaturated.setText(strSaturatedFat+" g");
		    
		    // Only polyunsaturated, monounsaturated and trans fat leave out the unit when the
		    // value is "N/A"; the other labels always get " g" or " mg".
		    if(!strPolyunSaturatedFat.equalsIgnoreCase("N/A"))
		    txtViewPolyunSaturated.setText(strPolyunSaturatedFat+" g");
		    else
		    txtViewPolyunSaturated.setText(strPolyunSaturatedFat);  
		    
		    if(!strmonounsaturated.equalsIgnoreCase("N/A"))
		    txtViewMonounSaturated.setText(strmonounsaturated+" g");
		    else
		    txtViewMonounSaturated.setText(strmonounsaturated); 
		    
		    if(!sttrans_fatty_acid.equalsIgnoreCase("N/A"))
		    txtViewTrans.setText(sttrans_fatty_acid+" g");
		    else
		    txtViewTrans.setText(sttrans_fatty_acid);  
		    
		    txtViewCholesterol.setText(stCholesterol+" mg");
		    
		    
		    txtViewSodium.setText(stSodium+" mg");
		    
		    txtViewProtein.setText(stProtein+" g");
			
		    txtViewCarbohydrates.setText(stCarbo+" g");
		    
		    txtViewNutFacts.setText(StrCalories);
			txtViewHeading = strItemname;
			
			// Float concatenation shows a counter of 1 as "1.0".
			txtViewNumOfServing.setText(""+CONVERSION_COUNTER);

		    hide_keyboard(getActivity());
		    
		    
		    // Serving quantity and unit are shown as stored and are not multiplied by the counter.
		    txtViewServingSize.setText(mFoodObj.getNf_serving_size_qty()+" "+mFoodObj.getNf_serving_size_unit());
		    
		    
		    
	
	}
	
	/**
	 * Hides the soft keyboard through the window token of the focused view; flag 0 passes no extra
	 * hide options.
	 */
	public static void hide_keyboard(Activity activity) {
	    InputMethodManager imm=(InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
	    //Find the currently focused view, so we can grab the correct window token from it.
	    View view = activity.getCurrentFocus();
	    //If no view currently has focus, create a new one, just so we can grab a window token from it
	    if(view == null) {
	        view = new View(activity);
	    }
	    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	
	/**
	 * Shows a blocking progress dialog on the main thread, runs nut_FoodUpload on a worker thread,
	 * then logs the response and dismisses the dialog back on the main thread.
	 */
	public class DetailsUplaoadAsyncTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog mProgressDialog;
		/**
		 * Starts empty and is replaced by whatever the upload returns.
		 */
		private String mResponceStr="";
		/**
		 * Keeps the reference given at construction, so assigning a new item to the static field
		 * later does not change which object this task uploads.
		 */
		private NT_FoodBean mFoodObj;
		
		public DetailsUplaoadAsyncTask(NT_FoodBean mFoodObj) {
			this.mFoodObj=mFoodObj;
		}

		@Override
		protected void onPreExecute() {
			// An empty title and true for indeterminate give a spinner with no progress value.
			mProgressDialog = ProgressDialog.show(getActivity(), "", "Loading",
					true);
		}

		@Override
		protected Void doInBackground(Void... params) {

			PostMethodInterface commonPost = new CommonPostMethodBarriapp();
			// The network call runs here on the worker thread, which keeps the main thread free
			// while it waits.
			mResponceStr = commonPost.nut_FoodUpload(mFoodObj);
			
			return null;
		}

		@Override
		protected void onPostExecute(final Void result) {

			Log.d("Response Str", mResponceStr);
			
			// Once the screen is destroyed (e.g. rotated), the dialog's window is already gone.
			if (getActivity() != null) mProgressDialog.dismiss();
			
		}

		

	}

}
