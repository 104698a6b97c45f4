/*
 * Lists weight-loss surgery entries from the JSON string in the CONTENTS extra and opens
 * WeightLossSurgeryDteails for the tapped entry. onCreate parses response.surgery into jsonArray
 * before it builds any views. The adapter reads each entry's title for its row. The click listener
 * reads title, content and image at the same position, passes them as the "title1", "content1" and
 * "image" extras, then logs an analytics event through FlurryAgent once per tap. The header shows
 * the shared AppConstants.CURRENT_TITLE.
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
import com.selberix.util.AppConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeightLossListActivity extends BaseActivity
{

	/**
	 * Extra key that the starting activity must fill with the raw JSON response.
	 */
	public static final String	B_KEY_CONTENTS	= "CONTENTS";

	private LinearLayout		ll_Base;
	private LinearLayout		ll_Work;

	private ListView			listViewData;
	/**
	 * Entries of response.surgery, indexed by list position; it remains null when the response
	 * cannot be parsed.
	 */
	private JSONArray			jsonArray;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		String strContent = getIntent().getExtras().getString(B_KEY_CONTENTS);

		try
		{
			// A JSONException, such as a missing response object or surgery array, leaves
			// jsonArray null, so the adapter reports zero rows.
			JSONObject responsdObject = new JSONObject(strContent);
			jsonArray = responsdObject.getJSONObject("response").getJSONArray("surgery");// array
																							// of
																							// surgery

		} catch (JSONException e1)
		{
			e1.printStackTrace();
		}

		ll_Base = (LinearLayout) findViewById(R.id.baseLinearLayout);
		ll_Work = (LinearLayout) getLayoutInflater().inflate(R.layout.bari_list_layout, null);
		ll_Base.addView(ll_Work);

		// The header is looked up on the activity's whole view hierarchy, which includes the
		// inflated bari_list_layout once addView has run.
		TextView txtViewHeader = (TextView) findViewById(R.id.bari_list_txtTitle);
		listViewData = (ListView) ll_Base.findViewById(R.id.bari_list_listView);

		/* Send the title */
		txtViewHeader.setText(AppConstants.CURRENT_TITLE);

		/**
		 * Listview data
		 */
		listViewData.setAdapter(new WeightLossSurgeryBaseAdapter());

		listViewData.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The values default to empty strings, and the first missing key stops the reads
				// after it. For example, with no "title" the content and image also stay empty,
				// though all three extras are still passed on.
				String content = "";
				String title1 = "";
				String image = "";
				try
				{
					JSONObject medicineObject = jsonArray.getJSONObject(position);
					title1 = medicineObject.getString("title");
					content = medicineObject.getString("content");
					image = medicineObject.getString("image");

				} catch (JSONException e)
				{
				}

				// The detail screen reads exactly these three bundle keys, so their names must
				// match on both sides.
				Intent intent = new Intent(WeightLossListActivity.this,
						WeightLossSurgeryDteails.class);

				/* sending data to new activity via bundle */
				Bundle bundle = new Bundle();
				bundle.putString("content1", content);
				bundle.putString("title1", title1);
				bundle.putString("image", image);

				intent.putExtras(bundle);
				startActivity(intent);

				/*
				 * Flurry Analytics
				 */
				FlurryAgent.logEvent("Weight Loss Surgery Detail Information");

			}
		});
	}

	/**
	 * Listview adapter class
	 */
	public class WeightLossSurgeryBaseAdapter extends BaseAdapter
	{

		@Override
		public int getCount()
		{
			// The array stays null when the response could not be parsed
			return jsonArray == null ? 0 : jsonArray.length();
		}

		@Override
		public Object getItem(int position)
		{
			// Item and id lookups are unused; rows and clicks read jsonArray directly by position.
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Passing the parent with attachToRoot false gives the row the ListView's layout
			// parameters without attaching it here.
			View rowView = inflater.inflate(R.layout.bari_row, parent, false);
			TextView textView = (TextView) rowView.findViewById(R.id.bari_row_text);

			String title = "";
			try
			{
				// An entry without a title leaves its row blank instead of failing the whole list.
				title = jsonArray.getJSONObject(position).getString("title");
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			textView.setText(title);
			return rowView;
		}
	}
}
