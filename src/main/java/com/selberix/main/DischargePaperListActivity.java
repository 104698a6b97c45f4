/*
 * Shows a list of discharge paperwork entries fetched from the web service and opens the detail
 * screen for a tapped entry. onCreate builds the screen inside the base layout, installs the click
 * handler and starts DischargePaperWorkAsyncTask. That task shows a progress dialog, requests and
 * parses the data off the main thread and replaces the activity's mResponceArray, then attaches
 * the adapter when rows arrived. The adapter and the click handler both index that same list, so a
 * row position maps straight to one parsed String[] entry.
 */
package com.selberix.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.selberix.util.AppConstants;
import com.selberix.webService.AldaLorParser;
import com.selberix.webService.CommonPostMethodBarriapp;
import com.selberix.webService.ParseInterface;

import java.util.ArrayList;

public class DischargePaperListActivity  extends BaseActivity{

	private LinearLayout ll_Base;
	private LinearLayout ll_Work;
	private ArrayList<String[]> mResponceArray;
	private TextView txtViewTitle;
	private ListView listViewData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//Base LinearLayout
		ll_Base = (LinearLayout) this.findViewById(R.id.baseLinearLayout);
		
		//Work LinearLayout
		ll_Work = (LinearLayout) getLayoutInflater().inflate(R.layout.bari_list_layout, null);
		
		//add work layout into base layout
		ll_Base.addView(ll_Work);
		
		//set components
		txtViewTitle = (TextView) ll_Base.findViewById(R.id.bari_list_txtTitle);
		listViewData = (ListView) ll_Base.findViewById(R.id.bari_list_listView);
		
		//set text
		txtViewTitle.setText(AppConstants.CURRENT_TITLE);
		
		// Created here so the size check in onPostExecute still has a list to read if the
		// background work throws before reassigning this field.
		mResponceArray = new ArrayList<String[]>();
		
		listViewData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position equals the list index because the adapter reports one row per list
				// entry, in list order.
				String mName=mResponceArray.get(position)[0].toString();
				String mRecipe=mResponceArray.get(position)[1].toString();
				String mImage=mResponceArray.get(position)[2].toString();
				
				Intent i= new Intent(DischargePaperListActivity.this ,DischargePaperActivity.class);
				Bundle dataBundle = new Bundle();
		        
		        // Indexes 0, 1 and 2 of the tapped entry travel under the keys name, recipe and
		        // picture.
		        dataBundle.putString("name",mName);
		        dataBundle.putString("recipe",mRecipe);
		        dataBundle.putString("picture",mImage);
		        i.putExtras(dataBundle);
		        
		        startActivity(i);
		        
		        //Flurry Method for Discharge paperwork
				FlurryAgent.logEvent("Discharge Paperwork Detail Information");
			}
		});
		
		new DischargePaperWorkAsyncTask().execute();
	}

	class DischargePaperWorkAsyncTask extends AsyncTask<Void, Void, Void> {
		
		private String mResponce;
		private ProgressDialog mProgressDialog;
		
		@Override
		protected void onPreExecute() {
			mProgressDialog = ProgressDialog.show(DischargePaperListActivity.this, "", "Loading...", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			try{
				// Runs on the worker thread and replaces the activity field directly; an exception
				// is only printed, which leaves the earlier list in place.
				mResponce = new CommonPostMethodBarriapp().dischargeNewPost("58");
				
				ParseInterface commonMethodPars = new AldaLorParser();
				mResponceArray = commonMethodPars.getDischargePaperModelParse(mResponce);
				
				Log.d("GetResponceForParse------------------------------------",mResponce);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return null;
		}
		
		@Override 
		 protected void onPostExecute(Void result){
			 // Dismissed before the size check so the dialog closes whether or not rows arrived;
			 // with an empty list no adapter is set and the list stays blank.
			 mProgressDialog.dismiss();
			 
			 if(mResponceArray.size()>0){
				 listViewData.setAdapter(new DischargePaperRecipesAdapter());
			 }
			 
		 }	
	}
	
	public class DischargePaperRecipesAdapter extends BaseAdapter {
		/**
		 * A snapshot of index 0 of each entry, taken when the adapter is built after the task has
		 * filled the list; getCount reads the list's own size.
		 */
		private String[] nameList= new String[mResponceArray.size()];

		public DischargePaperRecipesAdapter() {
			for(int i=0;i<mResponceArray.size();i++)
				nameList[i]=mResponceArray.get(i)[0];
		}

		@Override
		public int getCount() {
			return mResponceArray.size();
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a new bari_row on each call and fills its text from nameList at the same
			// position.
			LayoutInflater inflater =(LayoutInflater) DischargePaperListActivity.this.getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.bari_row, parent, false);
			TextView row_text_recipes = (TextView) rowView.findViewById(R.id.bari_row_text);
			row_text_recipes.setText(nameList[position]);
			return rowView;
		}
	}

}
