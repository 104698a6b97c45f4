/*
 * Shows a fixed list of three procedure names. A tap opens BariVideoViewActivity with a video URL
 * chosen by the tapped name, passed under "B_KEY_URL". nameArray holds the names: the adapter
 * draws them, and the click listener maps the same entry to its URL.
 */
package com.selberix.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selberix.util.AppConstants;

public class ProcedureListViewActivity extends BaseActivity {

	private LinearLayout ll_Base, ll_Work;

	private TextView txtViewTitle;
	private ListView listViewData;
	private String[] nameArray;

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

		listViewData.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// This is the default URL, replaced when the name matches one of the three known
				// names, ignoring case. With the current array every row matches, so the default
				// is used only if a name in nameArray is changed.
				String strURL = "http://clinic-apps.example/apps/Which_Procedure.mp4";
				if (nameArray[arg2]
						.equalsIgnoreCase("Gastric Band")) {
					strURL = "http://clinic-apps.example/apps/Lap_Band_Bariatrics.mp4";
				} else if (nameArray[arg2]
						.equalsIgnoreCase("Sleeve Gastrectomy")) {
					strURL = "http://clinic-apps.example/apps/Gastric_Georgia.mp4";

				} else if (nameArray[arg2]
						.equalsIgnoreCase("Gastric Bypass")) {
					strURL = "http://clinic-apps.example/apps/Gastric_Bypass.mp4";
				}
				Intent intent = new Intent(ProcedureListViewActivity.this,
						BariVideoViewActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("B_KEY_URL", strURL);
				intent.putExtras(bundle);
				startActivity(intent);

			}
		});
		// Filled before setAdapter because getCount reads nameArray.length. The listener, set
		// earlier, only fires once rows exist, so it never sees a null array.
		nameArray = new String[3];
		nameArray[0] = "Gastric Band";
		nameArray[1] = "Sleeve Gastrectomy";
		nameArray[2] = "Gastric Bypass";
		listViewData.setAdapter(new PreOfDietAdapter(this));

	}

	public class PreOfDietAdapter extends BaseAdapter {
		private Context ctx;

		/**
		 * The context is kept only to get the layout inflater in getView.
		 */
		public PreOfDietAdapter(Context context) {
			ctx = context;

		}

		@Override
		public int getCount() {
			// Always 3, one row per name set in onCreate.
			return nameArray.length;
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
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			LayoutInflater inflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.bari_row, arg2, false);
			TextView row_text_recipes = (TextView) rowView
					.findViewById(R.id.bari_row_text);
			// Row position indexes nameArray directly, the same index the click listener uses to
			// choose the URL.
			row_text_recipes.setText(nameArray[arg0]);
			return rowView;
		}
	}

}
