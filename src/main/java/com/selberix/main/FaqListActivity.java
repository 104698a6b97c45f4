/*
 * Shows a list of FAQ questions built from a JSON string passed in the starting intent, and opens
 * a detail screen when one is tapped. onCreate parses response.faqs into question/answer pairs
 * held in mArrayList, then inflates the list layout into the base container and attaches
 * ListBaseAdapter, which reads that same list. A tap passes the chosen pair to FaqActivity as
 * extras and logs an analytics event. Parse errors are swallowed, so the list may be null, partly
 * filled or complete.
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FaqListActivity extends BaseActivity
{
	public static final String B_KEY_CONTENTS = "B_KEY_CONTENTS";
	
	private LinearLayout ll_Base, ll_Work;
	private TextView txtViewTitle;
	private ListView listViewData;
	
	private ArrayList<String[]> mArrayList;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		//getting value from prev Acitivity
		String strContent = this.getIntent().getExtras().getString(B_KEY_CONTENTS);
		
		//extract JSON
		try
		{
			// For {"response":{"faqs":[{"question":"Q1","answer":"A1"}]}} this yields one entry
			// {"Q1","A1"}. If "response" is missing, the list is never created. If a later entry
			// lacks a key, the entries before it are kept.
			JSONObject responseJsonObj = new JSONObject(strContent).getJSONObject("response");
			mArrayList = new ArrayList<String[]>();
			JSONArray MedicineArray = responseJsonObj.getJSONArray("faqs");
			for( int i=0; i<MedicineArray.length(); i++ )
			{
				String[] key = new String[2];
				JSONObject MedicineObject = MedicineArray.getJSONObject(i);
				key[0] = MedicineObject.getString("question");
				key[1] = MedicineObject.getString("answer");
				mArrayList.add(key);
			}
		} catch (Exception e) {
		}
		
		// findViewById only finds this container if super.onCreate has already set a content view
		// that holds it.
		ll_Base = (LinearLayout) findViewById(R.id.baseLinearLayout);
		ll_Work = (LinearLayout) getLayoutInflater().inflate(R.layout.bari_list_layout, null);
		ll_Base.addView(ll_Work);
		
		//findviewId
		txtViewTitle = (TextView)ll_Base.findViewById(R.id.bari_list_txtTitle);
		listViewData = (ListView)ll_Base.findViewById(R.id.bari_list_listView);
		
		// The title comes from the shared static AppConstants.CURRENT_TITLE, not from the intent.
		txtViewTitle.setText(AppConstants.CURRENT_TITLE);
		listViewData.setAdapter(new ListBaseAdapter());
		
		listViewData.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				//open next activity
				Intent i	= new Intent(FaqListActivity.this, FaqActivity.class);
				Bundle bundle = new Bundle();
				// The click position indexes mArrayList directly, matching the row order that
				// getView uses.
				bundle.putString("question", mArrayList.get(position)[0]);
				bundle.putString("answer", mArrayList.get(position)[1]);
				i.putExtras(bundle);
				startActivity(i);
				
				FlurryAgent.logEvent("FAQ Detail Information");
			}
		});
	}
	
	/**
	 * getItem and getItemId return null and 0, so both getView and the click handler work from the
	 * position alone.
	 */
	public class ListBaseAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			// list stays null when the response could not be parsed
			return mArrayList == null ? 0 : mArrayList.size();
		}
	
		@Override
		public Object getItem(int position)
		{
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
			LayoutInflater inflater	= (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call, and convertView is not used.
			View rowView			= inflater.inflate(R.layout.bari_row, parent, false);
			TextView row_text_recipes			= (TextView) rowView.findViewById(R.id.bari_row_text);
			
			row_text_recipes.setText(mArrayList.get(position)[0]);
			return rowView;
		}
	}
}
