/*
 * Shows a titled list of five fixed names and plays a video for the chosen one. onCreate inflates
 * the list layout into the base layout from BaseActivity, sets the title from
 * AppConstants.CURRENT_TITLE, fills nameArray and binds it through PreOfDietAdapter. A row tap
 * maps the row's name to a video URL and starts BariVideoViewActivity with that URL in a Bundle
 * under the key B_KEY_URL.
 */
package com.selberix.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selberix.util.AppConstants;

public class BeforeAfterPatientListActivity extends BaseActivity
{
	private LinearLayout ll_Base,ll_Work;
	private TextView txtViewTitle;
	private ListView listViewData;
	/**
	 * Row labels shared by the adapter and the click listener; the row position indexes it
	 * directly, so the array order decides which name each row shows and which URL a tap picks.
	 */
	private String[] nameArray;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		ll_Base=(LinearLayout)findViewById(R.id.baseLinearLayout);
		ll_Work = (LinearLayout) getLayoutInflater().inflate(R.layout.bari_list_layout, null);
		ll_Base.addView(ll_Work);

		txtViewTitle=(TextView)ll_Base.findViewById(R.id.bari_list_txtTitle);
		listViewData=(ListView)ll_Base.findViewById(R.id.bari_list_listView);

		txtViewTitle.setText(AppConstants.CURRENT_TITLE);

		listViewData.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,	int position, long arg3) {

				// Default URL, kept when the tapped name matches none of the cases below; every
				// comparison ignores case.
				String strURL="http://media.example/apps/Which_Procedure.mp4";
				if(nameArray[position].equalsIgnoreCase("Our Dietitian")){
					strURL="http://media.example/apps/ANM_Dietitian.mp4";
				}else if(nameArray[position].equalsIgnoreCase("Roberto")){
					strURL="http://media.example/apps/ANM_Roberto.mp4";
				}
				else if(nameArray[position].equalsIgnoreCase("Lucia and Elena")){
					strURL="http://media.example/apps/ANM_Lucia.mp4";
				}
				else if(nameArray[position].equalsIgnoreCase("Teresa")){
					strURL="http://media.example/apps/ANM_Teresa.mp4";
				}
				else if(nameArray[position].equalsIgnoreCase("Paula")){
					strURL="http://media.example/apps/ANM_Paula.mp4";
				}

				Intent vI=new Intent(BeforeAfterPatientListActivity.this,BariVideoViewActivity.class);
				Bundle gBundle=new Bundle();
				gBundle.putString("B_KEY_URL", strURL);
				vI.putExtras(gBundle);
				startActivity(vI);
			}
		});

		// Filled before setAdapter, so getCount and getView never see a null array; the listener
		// reads it only on a tap, which comes after onCreate returns.
		nameArray=new String[5];
		nameArray[0]="Our Dietitian";
		nameArray[1]="Roberto";
		nameArray[2]="Lucia and Elena";
		nameArray[3]="Teresa";
		nameArray[4]="Paula";
		listViewData.setAdapter(new PreOfDietAdapter(BeforeAfterPatientListActivity.this));
	}

	/******* Adapter classs for Listview binding starts here *******/
	public class PreOfDietAdapter extends BaseAdapter {
		private Context ctx;

		public PreOfDietAdapter(Context context) {
			ctx = context;
		}

		public int getCount() {
			return nameArray.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a fresh row on every call rather than reusing convertView, and sets its text to
		 * the name at the same position.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.bari_row, parent, false);
			TextView row_text_recipes = (TextView) rowView.findViewById(R.id.bari_row_text);
			row_text_recipes.setText(nameArray[position]);
			return rowView;
		}
	}
	/******* Adapter classs for Listview binding ends here *******/	
}
