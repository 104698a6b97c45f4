/*
 * Lists pre-op diet entries fetched from the server and opens PreOpDetailActivity for a tapped
 * entry. onCreate builds the list screen and starts PreOpAsyncTask. That task posts the request
 * off the main thread and parses the reply into rows of strings. Back on the main thread, it
 * attaches a PreOfDietAdapter when rows exist. mResponceArray is shared: the task replaces it, the
 * adapter copies names from it, and the click listener reads each row's name, recipe and picture
 * from indices 0, 1 and 2.
 */
package com.selberix.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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

public class PreOpDietListActivity extends BaseActivity {
	private LinearLayout ll_Base, ll_Work;
	private TextView txtViewTitle;
	private ListView listViewData;
	private ArrayList<String[]> mResponceArray;
	private String[] nameList = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ll_Base = (LinearLayout) findViewById(R.id.baseLinearLayout);
		ll_Work = (LinearLayout) getLayoutInflater().inflate(
				R.layout.bari_list_layout, null);
		ll_Base.addView(ll_Work);

		txtViewTitle = (TextView) ll_Base.findViewById(R.id.bari_list_txtTitle);
		listViewData = (ListView) ll_Base.findViewById(R.id.bari_list_listView);
		txtViewTitle.setText(AppConstants.CURRENT_TITLE);
		// Starts empty. If the fetch throws before replacing it, onPostExecute sees size 0 and
		// sets no adapter.
		mResponceArray = new ArrayList<String[]>();
		listViewData.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Position arg2 indexes mResponceArray directly, the same position the adapter
				// uses to pick an entry from nameList.
				String nameStr = mResponceArray.get(arg2)[0].toString();
				String recipeStr = mResponceArray.get(arg2)[1].toString();
				String pictureStr = mResponceArray.get(arg2)[2].toString();

				Intent intent = new Intent(PreOpDietListActivity.this,
						PreOpDetailActivity.class);
				Bundle dataBundle = new Bundle();
				// These keys match the ones PreOpDetailActivity reads from its extras.
				dataBundle.putString("name", nameStr);
				dataBundle.putString("recipe", recipeStr);
				dataBundle.putString("picture", pictureStr);
				intent.putExtras(dataBundle);
				startActivity(intent);

				FlurryAgent.logEvent("Pre - Op Diet Detail Information");
			}
		});
		new PreOpAsyncTask().execute();

	}

	class PreOpAsyncTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Shown as a modal in onPreExecute and dismissed first thing in onPostExecute, so it stays
		 * up for the whole fetch and parse.
		 */
		private ProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			mProgressDialog = ProgressDialog.show(PreOpDietListActivity.this,
					"", "Loading...", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Runs on a background thread. Any exception from the post or the parse is printed
				// and leaves mResponceArray as it was.
				String mResponce = new CommonPostMethodBarriapp()
						.preOfDietNewPost("58");
				ParseInterface commonMethodPars = new AldaLorParser();
				mResponceArray = commonMethodPars
						.getPreOpDietModelParse(mResponce);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			mProgressDialog.dismiss();
			try {
				// An empty result leaves the list without an adapter, so no rows appear. If the
				// parser returned null, size() throws and the catch skips the adapter as well.
				if (mResponceArray.size() != 0) {
					listViewData.setAdapter(new PreOfDietAdapter(
							PreOpDietListActivity.this));
				}
			} catch (Exception e) {
			}
		}
	}

	public class PreOfDietAdapter extends BaseAdapter {
		private Context ctx;

		public PreOfDietAdapter(Context context) {
			ctx = context;
			// Copies column 0 of each row into the outer nameList once. Rows therefore show the
			// names as they were when the adapter was built.
			nameList = new String[mResponceArray.size()];
			for (int i = 0; i < mResponceArray.size(); i++) {
				nameList[i] = mResponceArray.get(i)[0];
			}
		}

		@Override
		public int getCount() {
			return mResponceArray.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the position itself rather than the row's data.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			LayoutInflater inflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater
					.inflate(R.layout.bari_row, arg2, false);
			TextView row_text_recipes = (TextView) rowView.findViewById(R.id.bari_row_text);
			row_text_recipes.setText(nameList[arg0]);
			return rowView;
		}
	}
}
