/*
 * Shows a fixed list of seven exercise video titles and plays the tapped one in the YouTube
 * standalone player. onCreate places the list layout into the base layout, installs the click
 * handler, fills nameArray and sets PreOfDietAdapter, which renders nameArray directly. On a tap
 * the handler reads the developer key from config and maps the title at that position to a video
 * id by case-insensitive comparison. It then starts the player and shows a popup if that fails.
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

import com.flurry.android.FlurryAgent;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.selberix.util.AppConstants;
import com.selberix.util.AppUtility;
import com.selberix.util.Helper;

public class ExerciseVideoActivity extends BaseActivity {

	private LinearLayout ll_Base;
	private LinearLayout ll_Work;
	private TextView txtViewTitle;
	private ListView listViewData;
	/**
	 * Single source for both the row labels and the title-to-video lookup, so a title added here
	 * also needs a matching branch in the click handler.
	 */
	private String[] nameArray;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ll_Base = (LinearLayout) findViewById(R.id.baseLinearLayout);
		ll_Work = (LinearLayout) getLayoutInflater().inflate(R.layout.bari_list_layout, null);
		
		ll_Base.addView(ll_Work);
		
		txtViewTitle = (TextView) ll_Base.findViewById(R.id.bari_list_txtTitle);
		listViewData = (ListView) ll_Base.findViewById(R.id.bari_list_listView);
		
		txtViewTitle.setText(AppConstants.CURRENT_TITLE);
		
		listViewData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Read from config on each tap, not cached.
				String DEVELOPER_KEY = Helper.getConfigValue(ExerciseVideoActivity.this, "developer_keys");
				String VIDEO_ID = "";

				// Each of the seven titles in nameArray has a branch here; a title without one
				// would leave VIDEO_ID empty.
				if (nameArray[position].equalsIgnoreCase("Abs")) {
					VIDEO_ID = "DXeF7J1YyPc";
				} else if (nameArray[position].equalsIgnoreCase("Relieving tension at work")) {
					VIDEO_ID = "ASfEk8se90U";
				} else if (nameArray[position].equalsIgnoreCase("Morning routine")) {
					VIDEO_ID = "ttnfrj2voFI";
				} else if (nameArray[position].equalsIgnoreCase("Arm routine")) {
					VIDEO_ID = "dpXGEL_id9I";
				} else if (nameArray[position].equalsIgnoreCase("Leg routine")) {
					VIDEO_ID = "7WZm7rzljvs";
				} else if (nameArray[position].equalsIgnoreCase("Energy boost")) {
					VIDEO_ID = "Tjt6a3dXwPc";
				} else if(nameArray[position].equalsIgnoreCase("Beginner Yoga")) {
					VIDEO_ID = "4PgIfOOHwH8";
				}

			    //Flurry Method For Vitamins & Supplemnets
			    FlurryAgent.logEvent("Vitamins & Supplements Detail Information");
				
				// Any exception while building or launching the player intent is reported with a
				// popup instead of ending the activity.
				try {
					Intent intent = YouTubeStandalonePlayer.createVideoIntent(ExerciseVideoActivity.this, DEVELOPER_KEY,VIDEO_ID);
					startActivity(intent);
				} catch (Exception e) {
					AppUtility.showDoalogPopUp(ExerciseVideoActivity.this, "Resource not found to play this video.");
				}

			}
		});
		
		// Filled after the listener is set but before the adapter, so both the rows and the clicks
		// see all seven titles; array order is the display order.
		nameArray = new String[7];
		nameArray[0] = "Beginner Yoga";
		nameArray[1] = "Abs";
		nameArray[2] = "Relieving tension at work";
		nameArray[3] = "Morning routine";
		nameArray[4] = "Arm routine";
		nameArray[5] = "Leg routine";
		nameArray[6] = "Energy boost";

		listViewData.setAdapter(new PreOfDietAdapter(this));
	}
	
	public class PreOfDietAdapter extends BaseAdapter {

		private Context ctx;

		public PreOfDietAdapter(Context context) {
			ctx = context;
		}

		@Override
		public int getCount() {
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
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.bari_row, parent, false);
			TextView row_text_recipes = (TextView) rowView.findViewById(R.id.bari_row_text);
			row_text_recipes.setText(nameArray[position]);
			return rowView;
		}

	}

}
