/*
 * Lists dietitians from the web service by first name and opens AskDiticianActivity with the
 * tapped dietitian's details. onCreate inflates the list layout into the base layout, sets the
 * click handler and starts YourAsyncTaskDitician, which fetches and parses Ditician_Bean objects
 * into its own list on a worker thread. When that list is non-empty, onPostExecute builds
 * DiticianAdapter, whose constructor also stores the list in the activity's mResponceArray. The
 * click handler reads that field, so it only has data once the adapter exists and rows can be
 * tapped.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selberix.objModel.Ditician_Bean;
import com.selberix.webService.AldaLorParser;
import com.selberix.webService.CommonPostMethodBarriapp;
import com.selberix.webService.ParseInterface;
import com.selberix.webService.PostMethodInterface;

import java.util.ArrayList;

public class DiticianListActivity extends BaseActivity {
	private LinearLayout ll_Base;
	private RelativeLayout ll_DiticianView;
	private ListView mList;
	/**
	 * Set only by DiticianAdapter's constructor; it stays null until the task delivers at least
	 * one dietitian.
	 */
	private ArrayList<Ditician_Bean> mResponceArray;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Base layout in which all layouts are added
		ll_Base = (LinearLayout) this.findViewById(R.id.baseLinearLayout);

		// view in which work is perform
		ll_DiticianView = new RelativeLayout(this);

		// inflate layout for work
		ll_DiticianView = (RelativeLayout) getLayoutInflater().inflate(R.layout.ditician_list, null);
		ll_Base.addView(ll_DiticianView);

		//set list view
		mList = (ListView) ll_Base.findViewById(R.id.recipes_listview);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(DiticianListActivity.this,AskDiticianActivity.class);
				Bundle bundel = new Bundle();
				// Fixed order the receiving screen must read by index: 0 image, 1 first name, 2
				// last name, 3 title, 4 business, 5 phone, 6 address, 7 email, 8 about, 9 city, 10
				// pin.
				String[] diticiaInfo = new String[11];
				Ditician_Bean diticianObj = mResponceArray.get(position);
				diticiaInfo[0] = diticianObj.getImage();
				diticiaInfo[1] = diticianObj.getFirst_name();
				diticiaInfo[2] = diticianObj.getLast_name();
				diticiaInfo[3] = diticianObj.getTitle();
				diticiaInfo[4] = diticianObj.getBusiness();
				diticiaInfo[5] = diticianObj.getPhone_no();
				diticiaInfo[6] = diticianObj.getAddress();
				diticiaInfo[7] = diticianObj.getEmail();
				diticiaInfo[8] = diticianObj.getAbout();
				diticiaInfo[9] = diticianObj.getCity();
				diticiaInfo[10] = diticianObj.getPin();

				bundel.putStringArray("Ditician_Info", diticiaInfo);
				i.putExtras(bundel);
				startActivity(i);

			}
		});
		
		new YourAsyncTaskDitician().execute();
	}
	
	private class DiticianAdapter extends BaseAdapter {
		private String[] nameList = null;
		private Context ctx;

		public DiticianAdapter(Context context, ArrayList<Ditician_Bean> responceArray) {
			ctx = context;
			// Assigns the outer activity field to the same list object, so the click handler reads
			// the very list the rows were built from.
			mResponceArray = responceArray;
			// Row labels are the first names, copied once here in list order.
			nameList = new String[mResponceArray.size()];
			for (int i = 0; i < mResponceArray.size(); i++) {
				Ditician_Bean diticianObj = mResponceArray.get(i);
				nameList[i] = diticianObj.getFirst_name();
			}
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
			LayoutInflater inflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.row_recipeslist, parent,
					false);
			TextView row_text_recipes = (TextView) rowView.findViewById(R.id.row_text_recipes);
			row_text_recipes.setText(nameList[position]);
			return rowView;
		}

	}
	
	private class YourAsyncTaskDitician extends AsyncTask<Void, Void, Void> {
		private ProgressDialog mProgressDialog;
		private String mResponceForParse = "";
		/**
		 * Shadows the activity field of the same name; this task-local list is what doInBackground
		 * fills and what onPostExecute hands to the adapter.
		 */
		private ArrayList<Ditician_Bean> mResponceArray = new ArrayList<Ditician_Bean>();;

		public YourAsyncTaskDitician() {

		}

		@Override
		protected void onPreExecute() {
			mProgressDialog = ProgressDialog.show(DiticianListActivity.this, "",  "Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {

				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				ParseInterface commonMethodPars = new AldaLorParser();
				// Request and parsing happen off the main thread; any exception is logged and
				// leaves the list empty, and the screen then shows no rows.
				mResponceForParse = commonPost.ditician("58");
				mResponceArray = commonMethodPars.getDiticianModelParse(mResponceForParse);
				Log.d("GetResponceForParse", mResponceForParse);

			} catch (Exception e) {
				Log.e("GetResponceForParse", "dietitians not loaded", e);

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				// Skips the adapter when parsing gave null or no entries, so the screen shows no
				// rows.
				if (mResponceArray != null && mResponceArray.size() != 0) {
					mList.setAdapter(new DiticianAdapter(DiticianListActivity.this, mResponceArray));
				}
			} catch (Exception e) {

			}
			// Placed after the try block so the dialog closes even if building the adapter throws.
			mProgressDialog.dismiss();
		}

	}

}
