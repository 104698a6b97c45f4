/*
 * Fetches map locations in a background task. If exactly one comes back, it opens
 * GoogleMapActivity for it and closes this page; if several come back, it lists their titles so
 * the user can pick one. YourAsyncTaskMap fills mResponceArray, which MapListAdapter and the click
 * handler both read by position. showGoogleMap passes latitude, longitude and a title-plus-address
 * label as string extras.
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

import com.selberix.objModel.Map_Bean;
import com.selberix.webService.AldaLorParser;
import com.selberix.webService.CommonPostMethodBarriapp;
import com.selberix.webService.ParseInterface;

import java.util.ArrayList;

public class MapViewPage extends BaseActivity {
	private LinearLayout ll_Base, ll_Work;
	private String[] nameList = null;
	private ArrayList<Map_Bean> mResponceArray;
	private ListView listViewData;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ll_Base = (LinearLayout) this.findViewById(R.id.baseLinearLayout);
		ll_Work=(LinearLayout)getLayoutInflater().inflate(R.layout.bari_list_layout, null);
		ll_Base.addView(ll_Work);
		listViewData=(ListView)ll_Base.findViewById(R.id.bari_list_listView);
		TextView name = (TextView) findViewById(R.id.bari_list_txtTitle);
		name.setText("MAP");
		listViewData.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Row position maps straight to the list index, because the adapter shows element
				// i in row i.
				Map_Bean mapObj = mResponceArray.get(arg2);
				String lat = mapObj.getLatitude();
				String lng = mapObj.getLongitude();
				// The title and address are joined by a run of spaces into one label.
				String title = mapObj.getTitle() + "                              "
				+ mapObj.getAddress();
				showGoogleMap(lat, lng, title);
			}

		});
		new YourAsyncTaskMap().execute();
	}

	private class YourAsyncTaskMap extends AsyncTask<Void, Void, Void> {
		private ProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			mProgressDialog = ProgressDialog.show(MapViewPage.this, "",
					MapViewPage.this.getResources().getString(R.string.loading), true);
		}

		@Override
		protected Void doInBackground(Void... params) {

			// Errors are swallowed. If the request throws, mResponceArray keeps its previous value
			// (null on first run); if the parser throws, it stays the empty list assigned just
			// before.
			try {

				CommonPostMethodBarriapp CommonPost = new CommonPostMethodBarriapp();
				String GetResponceForParse = CommonPost
						.map("58");

				ParseInterface CommonMethodPars = new AldaLorParser();

				mResponceArray = new ArrayList<Map_Bean>();

				mResponceArray = CommonMethodPars
						.getMapModelParse(GetResponceForParse);

			} catch (Exception e) {

			}

			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			mProgressDialog.dismiss();
			try {
				// With one location, the map opens directly and this page finishes, so back skips
				// the list.
				if (mResponceArray != null && mResponceArray.size() == 1) {
					Map_Bean mapObj = mResponceArray.get(0);
					String lat = mapObj.getLatitude();
					String lng = mapObj.getLongitude();
					String title = mapObj.getTitle() + "                              "
							+ mapObj.getAddress();
					showGoogleMap(lat, lng, title);
					finish();
				} else if (mResponceArray != null && mResponceArray.size() != 0) {
					listViewData.setAdapter(new MapListAdapter(MapViewPage.this));
				}

			} catch (Exception e) {

			}
		}

	}

	private class MapListAdapter extends BaseAdapter {

		private Context ctx;

		public MapListAdapter(Context context) {
			ctx = context;
			// Copies the titles in list order into nameList, which getView indexes by row
			// position.
			nameList = new String[mResponceArray.size()];
			for (int i = 0; i < mResponceArray.size(); i++) {
				Map_Bean mapObj = mResponceArray.get(i);
				nameList[i] = mapObj.getTitle();
			}
		}

		@Override
		public int getCount() {
			return mResponceArray.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the position itself, not the Map_Bean.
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
			// A new row is inflated on every call; the recycled view in arg1 is not reused.
			View rowView = inflater.inflate(R.layout.bari_row, arg2, false);
			TextView row_text_recipes = (TextView) rowView
					.findViewById(R.id.bari_row_text);

			row_text_recipes.setText(nameList[arg0]);

			return rowView;
		}
	}
	private void showGoogleMap(String latitude, String longitude,
			String clinic_name) {
		Intent intent = new Intent(MapViewPage.this, GoogleMapActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("B_KEY_Latitude", latitude);
		bundle.putString("B_KEY_Longitude", longitude);
		bundle.putString("B_KEY_Title", clinic_name);
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
