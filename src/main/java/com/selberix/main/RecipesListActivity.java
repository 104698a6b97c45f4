/*
 * Lists recipes parsed from content passed in by the caller and opens RecipesDetailActivity for a
 * tapped one. onCreate reads the raw text from the CONTENTS extra and parses it synchronously into
 * rows of strings. It then builds the list: RecipesAdapter draws column 0 of each row, and the
 * click listener forwards columns 0 to 3 as name, recipe, picture and ingredient.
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
import com.selberix.webService.AldaLorParser;
import com.selberix.webService.ParseInterface;

import java.util.ArrayList;

public class RecipesListActivity extends BaseActivity {
	/**
	 * The extra key callers must use for the raw content that getReceipsModelParse turns into
	 * rows.
	 */
	public static final String B_KEY_CONTENTS = "CONTENTS";
	private LinearLayout ll_Base, ll_Work;
	private TextView txtViewTitle;
	private ListView listViewData;
	private ArrayList<String[]> mResponceDataArray;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Parsing happens on the main thread before any view is built. The list is therefore
		// complete when the adapter is set, and no loading step runs.
		String strContent = getIntent().getExtras().getString(B_KEY_CONTENTS);
		ParseInterface commonMethodPars = new AldaLorParser();
		mResponceDataArray = commonMethodPars.getReceipsModelParse(strContent);

		ll_Base = (LinearLayout) findViewById(R.id.baseLinearLayout);
		ll_Work = (LinearLayout) getLayoutInflater().inflate(
				R.layout.bari_list_layout, null);
		ll_Base.addView(ll_Work);

		txtViewTitle = (TextView) ll_Base.findViewById(R.id.bari_list_txtTitle);
		listViewData = (ListView) ll_Base.findViewById(R.id.bari_list_listView);
		txtViewTitle.setText(AppConstants.CURRENT_TITLE);

		listViewData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				String name = "";
				String recipe = "";
				String picture = "";
				String ingredient = "";

				for (int i = 0; i < 3; i++) {
					name = mResponceDataArray.get(arg2)[0].toString();
					recipe = mResponceDataArray.get(arg2)[1].toString();
					picture = mResponceDataArray.get(arg2)[2].toString();
					ingredient = mResponceDataArray.get(arg2)[3].toString();
				}
				// The bundle keys name, recipe and picture match those RecipesDetailActivity
				// reads; ingredient is sent as well.
				Intent i = new Intent(RecipesListActivity.this,
						RecipesDetailActivity.class);
				Bundle dataBundle = new Bundle();
				dataBundle.putString("name", name);
				dataBundle.putString("recipe", recipe);
				dataBundle.putString("picture", picture);
				dataBundle.putString("ingredient", ingredient);
				i.putExtras(dataBundle);
				startActivity(i);

				FlurryAgent.logEvent("Recipes Detail Information");
			}
		});
		listViewData.setAdapter(new RecipesAdapter(this));
	}

	private class RecipesAdapter extends BaseAdapter {
		/**
		 * Filled once in the constructor, so getView reads this snapshot of column 0 rather than
		 * the row list.
		 */
		private String[] nameList = null;
		private Context ctx;

		public RecipesAdapter(Context context) {
			ctx = context;

			nameList = new String[mResponceDataArray.size()];
			for (int i = 0; i < mResponceDataArray.size(); i++) {
				nameList[i] = mResponceDataArray.get(i)[0];
			}
		}

		@Override
		public int getCount() {
			return mResponceDataArray.size();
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
			// Rows use recipe_row rather than bari_row, but must still contain a view with id
			// bari_row_text for the lookup below.
			View rowView = inflater
					.inflate(R.layout.recipe_row, arg2, false);
			TextView row_text_recipes = (TextView) rowView
					.findViewById(R.id.bari_row_text);
			row_text_recipes.setText(nameList[arg0]);
			return rowView;
		}

	}

}
