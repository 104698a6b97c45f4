/*
 * Lists vitamin and supplement entries from a JSON string passed in the JSON_CONTENTS extra and
 * opens VitaminsDetailActivity for the tapped entry. onCreate parses the string once into
 * mDataJsonArray, taken from response.VitaminSupplement. The inner adapter and the click listener
 * both index that array by list position, so row N and tap N refer to the same element. Each row
 * shows its entry's title, and a tap copies title, content and image into the "title1", "content1"
 * and "image" extras that the detail screen reads.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VitaminsListActivity extends BaseActivity
{
	/**
	 * Extra key under which callers must put the raw JSON response before starting this activity.
	 */
	public static final String	B_KEY_JSON_CONTENTS	= "JSON_CONTENTS";

	private LinearLayout		ll_Base;
	private LinearLayout		ll_Work;
	private TextView			txtViewTitle;
	private ListView			listViewData;
	/**
	 * Parsed entries shared by the adapter and the click listener; it stays null if parsing fails.
	 */
	private JSONArray			mDataJsonArray;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		String strVitaminSupplement = getIntent().getExtras().getString(B_KEY_JSON_CONTENTS);

		ll_Base = (LinearLayout) findViewById(R.id.baseLinearLayout);
		ll_Work = (LinearLayout) getLayoutInflater().inflate(R.layout.bari_list_layout, null);
		ll_Base.addView(ll_Work);

		txtViewTitle = (TextView) ll_Base.findViewById(R.id.bari_list_txtTitle);// header
																				// textview
		listViewData = (ListView) ll_Base.findViewById(R.id.bari_list_listView);

		// Set Page Title
		txtViewTitle.setText(AppConstants.CURRENT_TITLE);

		/**
		 * 
		 * Parsing the response data
		 */
		try
		{
			// Any exception while parsing, including a missing response object or
			// VitaminSupplement array, leaves mDataJsonArray null, so getCount returns 0 and the
			// list is empty.
			JSONObject responsdObject = new JSONObject(strVitaminSupplement);

			mDataJsonArray = responsdObject.getJSONObject("response").getJSONArray("VitaminSupplement");

		} catch (Exception e1)
		{
		}

		listViewData.setAdapter(new BariListBaseAdapter());

		listViewData.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The values default to empty strings, and the first missing key skips the reads
				// after it. For example, with no "content" key the title is kept while content and
				// image stay empty, yet all three extras are still sent.
				String strTitle = "";
				String strContent = "";
				String strimage = "";
				try
				{

					JSONObject medicineObject = mDataJsonArray.getJSONObject(position);
					strTitle = medicineObject.getString("title");
					strContent = medicineObject.getString("content");
					strimage = medicineObject.getString("image");

				} catch (JSONException e)
				{
					e.printStackTrace();
				}

				Intent intent = new Intent(VitaminsListActivity.this, VitaminsDetailActivity.class);

				Bundle bundle = new Bundle();
				bundle.putString("content1", strContent);
				bundle.putString("title1", strTitle);
				bundle.putString("image", strimage);

				intent.putExtras(bundle);
				startActivity(intent);

			}
		});
	}

	/**
	 * 
	 * Adapter Class For List View
	 * 
	 */

	private class BariListBaseAdapter extends BaseAdapter
	{

		@Override
		public int getCount()
		{
			// The array stays null when the response could not be parsed
			return mDataJsonArray == null ? 0 : mDataJsonArray.length();
		}

		@Override
		public Object getItem(int position)
		{
			// Item and id lookups are not used; rows and clicks read mDataJsonArray directly by
			// position.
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
			// Inflating with the parent but attachToRoot false gives the row the ListView's layout
			// parameters and leaves attaching it to the ListView.
			View rowView = inflater.inflate(R.layout.bari_row, parent, false);
			TextView textView = (TextView) rowView.findViewById(R.id.bari_row_text);

			String title = "";
			try
			{
				// An entry without a title leaves this row's text empty instead of failing the
				// whole list.
				title = mDataJsonArray.getJSONObject(position).getString("title");
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			textView.setText(title);

			return rowView;
		}
	}
}
