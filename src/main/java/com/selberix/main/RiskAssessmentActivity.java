/*
 * Shows four fixed risk assessments and opens the tapped one's web page in BariWebViewActivity.
 * onCreate builds mResponceArray as title and URL pairs. The adapter draws each title from column
 * 0, and the click listener passes column 1 under "B_KEY_URL". Rows are added only in onCreate, so
 * list position n always maps to entry n of mResponceArray.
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

import java.util.ArrayList;

public class RiskAssessmentActivity extends BaseActivity {

	private LinearLayout ll_Base,ll_Work;
	private TextView txtViewTitle;
	private ListView listViewData;
	private ArrayList<String[]> mResponceArray;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ll_Base=(LinearLayout)findViewById(R.id.baseLinearLayout);
		ll_Work=(LinearLayout)getLayoutInflater().inflate(R.layout.bari_list_layout, null);	
		ll_Base.addView(ll_Work);
		
		txtViewTitle=(TextView)ll_Base.findViewById(R.id.bari_list_txtTitle);
		listViewData=(ListView)ll_Base.findViewById(R.id.bari_list_listView);
		txtViewTitle.setText(AppConstants.CURRENT_TITLE);
		
		mResponceArray=new ArrayList<String[]>();
		// Each row is {title, URL}. The order of the add calls below is the order on screen; for
		// example, position 2 is the diabetic risk entry.
		String[] heartDiseaseRow=new String[]{"Heart Disease Assessment","http://risk-tools.example/heart-disease-mobile-app"};
		String[] cancerRiskRow=new String[]{"Cancer Risk Assessment","http://risk-tools.example/cancer-risk-mobile-app"};
		String[] diabeticRiskRow=new String[]{"Diabetic Risk Assessment","http://risk-tools.example/diabetic-risk-mobile-app"};
		String[] metabolicRiskRow=new String[]{"Metabolic Risk Assessment","http://risk-tools.example/metabolic-risk-mobile-app"};
		
		mResponceArray.add(heartDiseaseRow);
		mResponceArray.add(cancerRiskRow);
		mResponceArray.add(diabeticRiskRow);
		mResponceArray.add(metabolicRiskRow);
		
		
		listViewData.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				
				// Column 1 holds the URL. For example, tapping position 0 sends the heart disease
				// assessment page.
				String url=mResponceArray.get(arg2)[1];
				
				Intent intent= new Intent(RiskAssessmentActivity.this,BariWebViewActivity.class);
				Bundle bundle= new Bundle();
				bundle.putString("B_KEY_URL",url);
				intent.putExtras(bundle);
				startActivity(intent);
				
				
			}
		});
		
		// Set after mResponceArray is filled because the adapter constructor copies all titles
		// when it is built.
		listViewData.setAdapter(new DischargePaperRecipesAdapter());
	}
	public class DischargePaperRecipesAdapter extends BaseAdapter
	  {
	    /**
	     * A snapshot of column 0 taken in the constructor and indexed by position in getView. Its
	     * length equals mResponceArray.size() because no rows are added afterwards.
	     */
	    private String[] nameList;
	    
	    public DischargePaperRecipesAdapter(){
	    	nameList=new String[mResponceArray.size()];
	    	for (int i = 0; i < mResponceArray.size(); i++) {
				nameList[i]=mResponceArray.get(i)[0];
			}
	    }

	    public int getCount()
	    {
	      // Always 4, the number of rows added in onCreate.
	      return mResponceArray.size();
	    }

	    public Object getItem(int position)
	    {
	      return position;
	    }

	    public long getItemId(int position)
	    {
	      return position;
	    }

	    /**
	     * Inflates through the application context rather than the activity, and builds a new row
	     * on each call without using convertView.
	     */
	    public View getView(int position, View convertView, ViewGroup parent) {
	        // 1. Create inflater 
	        LayoutInflater inflater = (LayoutInflater) RiskAssessmentActivity.this.getApplicationContext()
	            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        // 2. Get rowView from inflater
	        View rowView = inflater.inflate(R.layout.bari_row, parent, false);

	          // 3. Set the text for textView 
	      TextView row_text_recipes = (TextView) rowView.findViewById(R.id.bari_row_text);
	      row_text_recipes.setText(nameList[position]);
	        
	      return rowView;
	    }
	  }
}
