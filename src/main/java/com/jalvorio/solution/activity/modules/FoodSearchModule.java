/*
 * Shows a list of foods that the user fills from local history (recent, frequent or own foods),
 * from a text search, or from a bar-code lookup, and opens a detail screen for a tapped row. Every
 * source first calls resetList to empty the shared static vector mVec_Food, then fills it, and the
 * list shows it through a FoodListAdapter that reads that vector directly. Network searches run in
 * AsyncTasks, and their JSON replies are parsed into NT_FoodBean objects on the UI thread. A tap
 * stores the row position in sFood_Search_CurrentIndex and then asks the host activity, cast to
 * SlideMenuDelegate, to switch fragments, which leaves the chosen item in mVec_Food at that index.
 * The recent list loads as soon as the view is built.
 */
package com.jalvorio.solution.activity.modules;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.aldalor.database.DatabaseHandler;
import com.dm.zbar.android.scanner.ZBarScannerActivity;
import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;
import com.selberix.main.R;
import com.selberix.objModel.NT_FoodBean;
import com.selberix.util.AppUtility;
import com.selberix.webService.CommonPostMethodBarriapp;
import com.selberix.webService.PostMethodInterface;

import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The list views and the two parse methods all work on the static mVec_Food, so only one list of
 * results exists at a time.
 */
public class FoodSearchModule extends Fragment {

	/**
	 * Assigned in onActivityCreated, after onCreateView; only click handlers use it, so it is set
	 * by the time they run.
	 */
	private  SlideMenuDelegate  mSlideMenuDelegate;
	/**
	 * Static, so it is shared by every instance and outlives the fragment; initializeGUI swaps in
	 * a new empty Vector each time the view is built, and every list source writes into it.
	 */
	public static Vector<NT_FoodBean> mVec_Food;
	/**
	 * Position of the last tapped row; it equals the index in mVec_Food because FoodListAdapter
	 * maps positions to vector indices one to one.
	 */
	public static int sFood_Search_CurrentIndex;
	/**
	 * Set in onActivityCreated to the current instance, giving static access to this fragment's
	 * public methods such as invokeUPCScan.
	 */
	public static FoodSearchModule msFoodSearchModule;
	
	private ListView listViewFood;
	private Button btnViewMenuLeftSlide;  
	private Button btnViewMenuLeftSlide1;
	private Button btnViewAddFood;
	private EditText edtView_SearchWindow;
	private EditText edtView_SearchWindow2;
	private Button btnViewBarCode;
	private TextView txtViewRecent;
	private TextView txtViewFrequent;
	private TextView txtViewMyFood;
	LinearLayout llRecent;
	LinearLayout llFrequent;
	LinearLayout llmyFood;
	private LinearLayout nut_food_bottom_bg;
	
	private LinearLayout llViewGreanHeader;
	private TextView txtViewGreenTitle;
	private TextView txtViewTitle;

	/**
	 * Built anew with each view and the activity as context; it supplies the recent ids, frequent
	 * ids and own foods.
	 */
	private DatabaseHandler mDataHandler;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.nut_food_search, container, false);
		initializeGUI(rootView);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The cast throws ClassCastException if the host activity does not implement
		// SlideMenuDelegate.
		mSlideMenuDelegate = (SlideMenuDelegate)getActivity();
		msFoodSearchModule = this;
	}

	
	/**
	 * Request code sent with the scanner intent, so a returning result can be told apart from
	 * other activity results.
	 */
	private static final int ZBAR_QR_SCANNER_REQUEST = 1;

	
	/**
	 * Needs the inflated view, so it runs from onCreateView; mSlideMenuDelegate is still null at
	 * this point, which the listeners allow because they only read it on click.
	 */
	private void initializeGUI(View rootView) {
		mVec_Food = new Vector<NT_FoodBean>();
		mDataHandler = new DatabaseHandler(getActivity());
		txtViewTitle = (TextView)rootView.findViewById(R.id.nut_add_food_search_txtViewTitle);
		edtView_SearchWindow = (EditText)rootView.findViewById(R.id.nut_food_searchWindow);
		edtView_SearchWindow2 = (EditText)rootView.findViewById(R.id.nut_food_searchWindow2);
		
		listViewFood = (ListView)rootView.findViewById(R.id.nut_food_listView);
		btnViewBarCode = (Button)rootView.findViewById(R.id.nut_food_searchBarCode);
		llViewGreanHeader = (LinearLayout)rootView.findViewById(R.id.nut_food_search_headerGreen);
		txtViewGreenTitle = (TextView)rootView.findViewById(R.id.nut_food_search_headerGreen_Title);
		btnViewMenuLeftSlide = (Button)rootView.findViewById(R.id.nut_add_food_search_menuBtn);
		btnViewMenuLeftSlide1 = (Button)rootView.findViewById(R.id.nut_add_food_search_menuBtn1);
		txtViewRecent = (TextView)rootView.findViewById(R.id.nut_food_search_recent);
		txtViewFrequent = (TextView)rootView.findViewById(R.id.nut_food_search_frequent);
		txtViewMyFood = (TextView)rootView.findViewById(R.id.nut_food_search_myfood);
		btnViewAddFood = (Button)rootView.findViewById(R.id.nut_food_addFood);
		llRecent = (LinearLayout)rootView.findViewById(R.id.nut_food_my_food);
		llFrequent = (LinearLayout)rootView.findViewById(R.id.nut_food_diary_goalBtn2);
		llmyFood = (LinearLayout)rootView.findViewById(R.id.nut_food_diary_goalBtn3);
		
		nut_food_bottom_bg = (LinearLayout)rootView.findViewById(R.id.nut_food_bottom_bg);
		txtViewTitle.setText(NT_Constants.ADD_ENTRY_MODULE_TITLE);
		

		btnViewMenuLeftSlide.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both menu buttons toggle the slide menu through the static NutritionTrackerHome
				// instance, so that activity must already exist when they are tapped.
				NutritionTrackerHome.nutritionTrackerHome.toggle();
			}
		});
		
		
		btnViewMenuLeftSlide1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NutritionTrackerHome.nutritionTrackerHome.toggle();
			}
		});
		
		
		txtViewRecent.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				callRecent();
				// All three tab backgrounds are reset before the tapped one is marked selected, so
				// exactly one tab looks selected.
				resetSearchBtn();
				llRecent.setBackgroundResource(R.drawable.nut_frequent_s);
			}
		});
		
		txtViewFrequent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				resetList();
				// Ids are used in the order the database returns them; unlike the recent list,
				// they are neither capped nor reversed.
				ArrayList<String> mFrequentList = mDataHandler.getFrequent();
				boolean is_NullFound = false;
				if(mFrequentList.size()>0)
				{
					llViewGreanHeader.setVisibility(View.VISIBLE);
					txtViewGreenTitle.setText("FREQUENT FOODS");
					for(int i=0;i<mFrequentList.size();i++)
					{
						// Each id is resolved to a stored meal; a missing one gives null and is
						// skipped.
						NT_FoodBean ntFoodObj = mDataHandler.getMealObjID(mFrequentList.get(i));
						if(ntFoodObj==null)
						{
							is_NullFound = true;
						}
						else
						{
							mVec_Food.add(ntFoodObj);
						}
					}
					// The bottom area is shown whether or not any frequent ids exist.
					nut_food_bottom_bg.setVisibility(View.VISIBLE);
				}
				else
				{
					nut_food_bottom_bg.setVisibility(View.VISIBLE);
					llViewGreanHeader.setVisibility(View.GONE);
				}
				// As with the recent list, an id without a stored meal is left out; the adapter
				// resetList set reads mVec_Food as well, so the list still shows the others.
				if(!is_NullFound)
				{
					listViewFood.setAdapter(new FoodListAdapter());
				}
				resetSearchBtn();
				llFrequent.setBackgroundResource(R.drawable.nut_frequent_s);
			}
		});
		
		
		txtViewMyFood.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				callMyFood();
				resetSearchBtn();
				llmyFood.setBackgroundResource(R.drawable.nut_frequent_s);
			}
		});
		
		listViewFood.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position, long id) {
				// Stored before the fragment switch so the detail screen can find the same item.
				sFood_Search_CurrentIndex = position;				
				mSlideMenuDelegate.moveToFragment("Add_Food_Detail_Module", false);
			}
		});
		
		
		edtView_SearchWindow.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the key-down of Enter or D-pad centre starts a search, so one press starts
				// one task; returning true consumes that key, while every other key returns false
				// and reaches the EditText as usual.
				if (event.getAction() == KeyEvent.ACTION_DOWN)
	            switch (keyCode)
	            {
			            case KeyEvent.KEYCODE_ENTER:
						case KeyEvent.KEYCODE_DPAD_CENTER:
			            	String searchStr = edtView_SearchWindow.getText().toString();
			            	// The type, 2 here and 1 for the second window, is passed unchanged to
			            	// nut_FoodSearch.
			            	new SearchAsyncTask(searchStr, 2).execute();
			            	hide_keyboard(getActivity());
			            	return true;
	                default:
	                	break;
	            }
	            return false;
			}
		});
		
		
		edtView_SearchWindow2.setOnKeyListener(new OnKeyListener() {
		    public boolean onKey(View v, int keyCode, KeyEvent event) {
		    	if (event.getAction() == KeyEvent.ACTION_DOWN)
		            switch (keyCode) {
		                case KeyEvent.KEYCODE_DPAD_CENTER:
		                case KeyEvent.KEYCODE_ENTER:
		                	String searchStr = edtView_SearchWindow2.getText().toString();
		                	new SearchAsyncTask(searchStr, 1).execute();
		                	hide_keyboard(getActivity());
		                    return true;
		                default:
		                	break;
		            }
		            return false;
		        }
		    });
		
		
		btnViewAddFood.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Moves to the food-creation screen and leaves the current list as it is.
				mSlideMenuDelegate.moveToFragment("MY_CREATE_FOOD_MODULE", false);
			}
		});
		
		
		btnViewBarCode.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//For Scan in a Bar Code
				if (isCameraAvailable()) {
				    Intent intent = new Intent(getActivity(), ZBarScannerActivity.class);
				    startActivityForResult(intent, ZBAR_QR_SCANNER_REQUEST);

				}

			}
		});
		
		
		// Fills the list with recent foods as soon as the view is built, and tags the list with
		// the green header when there is any history.
		callRecent();
	}
	
	
	/**
	 * Sets all three tab backgrounds to the unselected drawable; callers mark one selected
	 * afterwards, so this must run first.
	 */
	protected void resetSearchBtn() {
		llRecent.setBackgroundResource(R.drawable.nut_frequent_n);
		llFrequent.setBackgroundResource(R.drawable.nut_frequent_n);
		llmyFood.setBackgroundResource(R.drawable.nut_frequent_n);
	}


	protected void callRecent()
	{
		// Empties mVec_Food and the list before loading, so no earlier results remain.
		resetList();
		ArrayList<String> mRecentList = mDataHandler.getRecent();
		boolean is_NullFound = false;
		if(mRecentList.size()>0)
		{
			llViewGreanHeader.setVisibility(View.VISIBLE);
			txtViewGreenTitle.setText("RECENT FOODS");
			
			// Keeps at most the 20 newest ids, last first. With 25 ids, startIndex is 5 and i runs
			// from 25 down to 6, reading indices 24 to 5; with 3 ids, startIndex is 0 and indices
			// 2, 1 and 0 are read.
			int startIndex = (mRecentList.size()>20)?(mRecentList.size()-20):0;
			for(int i=mRecentList.size();i>startIndex;i--)
			{
				NT_FoodBean ntFoodObj = mDataHandler.getMealObjID(mRecentList.get(i-1));
				if(ntFoodObj==null)
				{
					is_NullFound = true;
				}
				else
				{
					mVec_Food.add(ntFoodObj);
				}
			}
			
			nut_food_bottom_bg.setVisibility(View.VISIBLE);
		}
		else
		{
			nut_food_bottom_bg.setVisibility(View.VISIBLE);
			llViewGreanHeader.setVisibility(View.GONE);
		}
		
		// If any id has no stored meal, no new adapter is set; the one resetList set reads
		// mVec_Food as well, so the list shows the foods found at its next layout.
		if(!is_NullFound)
		{
			listViewFood.setAdapter(new FoodListAdapter());
		}
	}
	
	
	protected void callMyFood()
	{
		resetList();
		// Whole NT_FoodBean objects come straight from the database, so no lookup by id is needed.
		ArrayList<NT_FoodBean> foodListArray = mDataHandler.getMyFood2List();
		boolean is_NullFound = false;
		if(foodListArray.size()>0)
		{
			llViewGreanHeader.setVisibility(View.VISIBLE);
			txtViewGreenTitle.setText("My FOODS");
			for(int i=0;i<foodListArray.size();i++)
			{
				NT_FoodBean ntFoodObj = foodListArray.get(i);
				if(ntFoodObj==null)
				{
					is_NullFound = true;
				}
				else
				{
					mVec_Food.add(ntFoodObj);
				}
			}
			// Unlike the recent and frequent lists, this one hides the bottom area when the user
			// has own foods.
			nut_food_bottom_bg.setVisibility(View.GONE);
		}
		else
		{
			nut_food_bottom_bg.setVisibility(View.VISIBLE);
			llViewGreanHeader.setVisibility(View.GONE);
		}
		// On a null entry no new adapter is set; the one resetList set reads mVec_Food as well.
		if(!is_NullFound)
		{
			listViewFood.setAdapter(new FoodListAdapter());
		}
	}
	
	
	/**
	 * Expects an object whose "hits" array holds items, each with a "fields" object. Every listed
	 * key must be present, because getString throws on a missing key; the catch then ends the loop
	 * and keeps the hits parsed so far.
	 */
	public void doParseForFood(String responceStr)
	{
		resetList();
		try
		{
			JSONObject responseJsonObj = new JSONObject(responceStr);
			JSONArray responseJsonArray = responseJsonObj.getJSONArray("hits");
			
			// The header is set only after the outer object and the hits array parse; on a
			// malformed reply it keeps its earlier state.
			llViewGreanHeader.setVisibility(View.VISIBLE);
			txtViewGreenTitle.setText("FOODS");
			
			for(int i=0;i<responseJsonArray.length();i++)
			{
				JSONObject hitJsonObj = responseJsonArray.getJSONObject(i);
				JSONObject fieldJsonObj = hitJsonObj.getJSONObject("fields");
				String item_id = fieldJsonObj.getString("item_id");
				String item_name = fieldJsonObj.getString("item_name");
				String brand_id = fieldJsonObj.getString("brand_id");
				String brand_name = fieldJsonObj.getString("brand_name");
				String nf_calories = fieldJsonObj.getString("nf_calories");
				String nf_total_fat = fieldJsonObj.getString("nf_total_fat");
				String nf_saturated_fat = fieldJsonObj.getString("nf_saturated_fat");
				String nf_trans_fatty_acid = fieldJsonObj.getString("nf_trans_fatty_acid");
				String nf_polyunsaturated_fat = fieldJsonObj.getString("nf_polyunsaturated_fat");
				String nf_monounsaturated_fat = fieldJsonObj.getString("nf_monounsaturated_fat");
				String nf_cholesterol = fieldJsonObj.getString("nf_cholesterol");
				String nf_sodium = fieldJsonObj.getString("nf_sodium");
				String nf_total_carbohydrate = fieldJsonObj.getString("nf_total_carbohydrate");
				String nf_sugars = fieldJsonObj.getString("nf_sugars");
				String nf_protein = fieldJsonObj.getString("nf_protein");
				String nf_serving_size_qty = fieldJsonObj.getString("nf_serving_size_qty");
				String nf_serving_size_unit = fieldJsonObj.getString("nf_serving_size_unit");
				String nf_serving_weight_grams = fieldJsonObj.getString("nf_serving_weight_grams");
				String remote_db_key = fieldJsonObj.getString("remote_db_key");
				String remote_db_id = fieldJsonObj.getString("remote_db_id");
				String nf_dietary_fiber = fieldJsonObj.getString("nf_dietary_fiber");
				
				// remote_db_key and remote_db_id come from the reply here, while the UPC parser
				// leaves both empty.
				NT_FoodBean ntFoodObj = new NT_FoodBean("", item_id, item_name, brand_id, brand_name, nf_calories, nf_total_fat, nf_saturated_fat,
						nf_trans_fatty_acid, nf_polyunsaturated_fat, 	nf_monounsaturated_fat, nf_cholesterol, nf_sodium, nf_total_carbohydrate, 
						nf_sugars, nf_protein, nf_serving_size_qty, nf_serving_size_unit, nf_serving_weight_grams, 
						remote_db_key, remote_db_id, "", "", "", "", "1", nf_dietary_fiber);
				
				
				mVec_Food.add(ntFoodObj);
			}
		}
		catch(Exception ex)
		{
			Log.d("Not a Valid JSON Obj",ex.toString());
		}
		// Set even after a parse failure, so whatever was parsed is shown; an empty result then
		// brings up the not-found dialog.
		listViewFood.setAdapter(new FoodListAdapter());
		
		// Both branches show the bottom area; only the dialog depends on the count.
		if(mVec_Food.size()==0)
		{
			noDataFoundPopUp();
			nut_food_bottom_bg.setVisibility(View.VISIBLE);
		}
		else
		{
			nut_food_bottom_bg.setVisibility(View.VISIBLE);
		}
		
	}
	
	
	/**
	 * The reply is the fields object itself, so at most one food results. Any missing key throws
	 * before the add and leaves the list empty, which brings up the not-found dialog.
	 */
	public void doParseForUPCFood(String responceStr)
	{
		resetList();

		try
		{
			JSONObject fieldJsonObj = new JSONObject(responceStr);
			llViewGreanHeader.setVisibility(View.VISIBLE);
			txtViewGreenTitle.setText("FOODS");
			
				
				String item_id = fieldJsonObj.getString("item_id");
				String item_name = fieldJsonObj.getString("item_name");
				String brand_id = fieldJsonObj.getString("brand_id");
				String brand_name = fieldJsonObj.getString("brand_name");
				String nf_calories = fieldJsonObj.getString("nf_calories");
				String nf_total_fat = fieldJsonObj.getString("nf_total_fat");
				String nf_saturated_fat = fieldJsonObj.getString("nf_saturated_fat");
				String nf_trans_fatty_acid = fieldJsonObj.getString("nf_trans_fatty_acid");
				String nf_polyunsaturated_fat = fieldJsonObj.getString("nf_polyunsaturated_fat");
				String nf_monounsaturated_fat = fieldJsonObj.getString("nf_monounsaturated_fat");
				String nf_cholesterol = fieldJsonObj.getString("nf_cholesterol");
				String nf_sodium = fieldJsonObj.getString("nf_sodium");
				String nf_total_carbohydrate = fieldJsonObj.getString("nf_total_carbohydrate");
				String nf_sugars = fieldJsonObj.getString("nf_sugars");
				String nf_protein = fieldJsonObj.getString("nf_protein");
				String nf_serving_size_qty = fieldJsonObj.getString("nf_serving_size_qty");
				String nf_serving_size_unit = fieldJsonObj.getString("nf_serving_size_unit");
				String nf_serving_weight_grams = fieldJsonObj.getString("nf_serving_weight_grams");
				String remote_db_key = "";
				String remote_db_id = "";
				String nf_dietary_fiber = fieldJsonObj.getString("nf_dietary_fiber");
				
				NT_FoodBean ntFoodObj = new NT_FoodBean("", item_id, item_name, brand_id, brand_name, nf_calories, nf_total_fat, nf_saturated_fat,
						nf_trans_fatty_acid, nf_polyunsaturated_fat, 	nf_monounsaturated_fat, nf_cholesterol, nf_sodium, nf_total_carbohydrate, 
						nf_sugars, nf_protein, nf_serving_size_qty, nf_serving_size_unit, nf_serving_weight_grams, 
						remote_db_key, remote_db_id, "", "", "", "", "1", nf_dietary_fiber);
				mVec_Food.add(ntFoodObj);
		}
		catch(Exception ex)
		{
			Log.d("Not a Valid JSON Obj",ex.toString());
		}
		listViewFood.setAdapter(new FoodListAdapter());
		if(mVec_Food.size()==0)
		{
			noDataFoundPopUp();
		}
	}

	
	
	//To Hide keypad after search is Given!!!
	public static void hide_keyboard(Activity activity) {
	    // Hiding the keyboard needs a window token. It uses the focused view's token, or a new
	    // view's when nothing has focus, so the call always has a view to read from.
	    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE) ;
	    View view = activity.getCurrentFocus();
	    if (view == null) {
	        view = new View(activity);
	    }
	    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	
	/**
	 * Shared first step of every list source; a fresh adapter is set right after clearing, so the
	 * ListView drops the count it held for the old contents.
	 */
	private void resetList()
	{
		mVec_Food.removeAllElements();
		listViewFood.setAdapter(new FoodListAdapter());
	}
	
	
	/**
	 * Reads mVec_Food directly with no copy of its own, and each position maps straight to the
	 * same vector index.
	 */
	private class FoodListAdapter extends BaseAdapter 
	{
		public FoodListAdapter() {
		}

		@Override
		public int getCount() {
			return mVec_Food.size();
		}

		@Override
		public Object getItem(int position) {
			return mVec_Food.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.nut_food_search_row, parent,
					false);

			TextView txtView1 = (TextView) rowView.findViewById(R.id.nut_food_search_txt1);
			TextView txtView2 = (TextView) rowView.findViewById(R.id.nut_food_search_txt2);
			NT_FoodBean ntFoodObj = mVec_Food.get(position);
			
			// The first line shows brand and item name; the second shows quantity, unit and
			// calories. For example, qty "1", unit "cup" and calories "120" give "1 cup , 120
			// Cal".
			txtView1.setText(ntFoodObj.getBrand_name() + " " + ntFoodObj.getItem_name());

			String txt2 = ntFoodObj.getNf_serving_size_qty() + " " + ntFoodObj.getNf_serving_size_unit() + " , " + ntFoodObj.getNf_calories() + " Cal";
			txtView2.setText(txt2);
			return rowView;
		} 
	}
	
	
	/**
	 * A short toast with the fixed scanned-result message.
	 */
	public void showPopUp()
	{
		Toast.makeText(getActivity(), NT_Constants.SCANNED_RESULT, Toast.LENGTH_SHORT).show();
	}
	
	
	/**
	 * Public entry point that starts the UPC lookup with type 1; its reply is parsed by
	 * doParseForUPCFood.
	 */
	public void invokeUPCSearchAsyncTask(String searchStr)
	{
		new UPCSearchAsyncTask(searchStr, 1).execute();
	}
	
	/**
	 * Checked before launching the scanner; true when the device declares the camera system
	 * feature.
	 */
	public boolean isCameraAvailable() {
	    PackageManager pm = getActivity().getPackageManager();
	    return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}

	/**
	 * Starts the same UPC lookup as invokeUPCSearchAsyncTask, taking the code string passed in.
	 */
	public void invokeUPCScan(String stringExtra) {
		new UPCSearchAsyncTask(stringExtra, 1).execute();
	}
	
	/**
	 * Keeps the blocking nut_FoodSearch call in doInBackground, off the UI thread, while the
	 * dialog and list updates stay in onPreExecute and onPostExecute on the UI thread.
	 */
	private class SearchAsyncTask extends AsyncTask<Void, Void, Void>
	{
		private ProgressDialog mProgressDialog;
		private String mSearchStr = "";
		private String mResponceStr = "";
		private int type;
		
		private SearchAsyncTask(String searchStr, int type)
		{
			this.mSearchStr = searchStr;
			this.type = type;
		}

		@Override
		protected void onPreExecute() 
		{
			// An indeterminate dialog tied to the current activity; it stays up until
			// onPostExecute dismisses it.
			mProgressDialog = ProgressDialog.show(getActivity(), "", "Loading", true);
		}
		
		@Override
		protected Void doInBackground(Void... params) 
		{
			PostMethodInterface commonPost = new CommonPostMethodBarriapp();
			// The reply is kept in a field because doInBackground returns Void.
			mResponceStr = commonPost.nut_FoodSearch(mSearchStr, type);
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) 
		{
			Log.d("Response Str", mResponceStr);
			// Once the screen is gone there is no list to fill, and the dialog's window is gone too.
			if (getActivity() == null) return;
			// Parsing happens before the dismiss, so the dialog covers the list update.
			doParseForFood(mResponceStr);
			mProgressDialog.dismiss();
		}
	}
	
	/**
	 * Follows the same flow as SearchAsyncTask, but calls nut_UPCFoodSearch and parses with
	 * doParseForUPCFood.
	 */
	public class UPCSearchAsyncTask extends AsyncTask<Void, Void, Void>
	{
		private ProgressDialog mProgressDialog;
		private String mSearchStr = "";
		private String mResponceStr = "";
		private int type;
		
		private UPCSearchAsyncTask(String searchStr, int type)
		{
			this.mSearchStr = searchStr;
			this.type = type;
		}

		@Override
		protected void onPreExecute() 
		{
			mProgressDialog = ProgressDialog.show(getActivity(), "", "Loading", true);
		}
		
		@Override
		protected Void doInBackground(Void... params) 
		{
			PostMethodInterface commonPost = new CommonPostMethodBarriapp();
			mResponceStr = commonPost.nut_UPCFoodSearch(mSearchStr, type);
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) 
		{
			Log.d("Response Str", mResponceStr);
			if (getActivity() == null) return;
			doParseForUPCFood(mResponceStr);
			mProgressDialog.dismiss();
		}
	}
	
	/**
	 * Shown through AppUtility whenever a search or scan leaves mVec_Food empty.
	 */
	protected void noDataFoundPopUp() {
		AppUtility.showDoalogPopUp(getActivity(), "We couldn\'t find that food in the database.");
	}
}
