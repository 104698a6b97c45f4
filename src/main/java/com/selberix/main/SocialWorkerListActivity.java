/*
 * Shows the counselor list. onCreate adds the ditician_list layout to the base container, relabels
 * its header and starts YourAsyncTaskSocialWorker. That task fetches and parses the list off the
 * UI thread and, when the list is non-empty, installs a DiticianAdapter that shows first names.
 * Tapping a row sends that person's details to AskDiticianActivity.
 */
package com.selberix.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selberix.objModel.Ditician_Bean;
import com.selberix.webService.AldaLorParser;
import com.selberix.webService.CommonPostMethodBarriapp;
import com.selberix.webService.ParseInterface;
import com.selberix.webService.PostMethodInterface;

import java.util.ArrayList;

public class SocialWorkerListActivity extends BaseActivity{
	private ArrayList<Ditician_Bean> mResponceArray;
	private ListView mList;
	private LinearLayout ll_Base;
	private RelativeLayout ll_DiticianView;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ll_Base=(LinearLayout)findViewById(R.id.baseLinearLayout);
		ll_DiticianView=new RelativeLayout(SocialWorkerListActivity.this);
		ll_DiticianView=(RelativeLayout)getLayoutInflater().inflate(R.layout.ditician_list,null);
		
		ll_Base.addView(ll_DiticianView);

		
		TextView headerTxtView=(TextView)findViewById(R.id.ditician_list_h1);
		// The shared ditician_list layout is relabelled here for this list.
		headerTxtView.setText("COUNSELOR LIST");
		
		mList=(ListView)ll_Base.findViewById(R.id.recipes_listview);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				Intent i=new Intent(SocialWorkerListActivity.this,AskDiticianActivity.class);
				Bundle bundel=new Bundle();
				// The eleven fields are packed in a fixed order (image, first name, last name,
				// title, business, phone, address, email, about, city, pin) under Ditician_Info,
				// and the receiving screen must read them by the same positions.
				String[] diticiaInfo=new String[11];
				// Reads the activity's mResponceArray, which only the DiticianAdapter constructor
				// sets, so row positions match this list.
				Ditician_Bean diticianObj=mResponceArray.get(arg2);
				diticiaInfo[0]=diticianObj.getImage();
				diticiaInfo[1]=diticianObj.getFirst_name();
				diticiaInfo[2]=diticianObj.getLast_name();
				diticiaInfo[3]=diticianObj.getTitle();
				diticiaInfo[4]=diticianObj.getBusiness();
				diticiaInfo[5]=diticianObj.getPhone_no();
				diticiaInfo[6]=diticianObj.getAddress();
				diticiaInfo[7]=diticianObj.getEmail();
				diticiaInfo[8]=diticianObj.getAbout();
				diticiaInfo[9]=diticianObj.getCity();
				diticiaInfo[10]=diticianObj.getPin();
				bundel.putStringArray("Ditician_Info", diticiaInfo);
				i.putExtras(bundel);
				startActivity(i);
				
			}
		});
		new YourAsyncTaskSocialWorker().execute();
	}

	private class YourAsyncTaskSocialWorker extends AsyncTask<Void, Void, Void>{

		private String mMenuID,mResponceForParse;
		/**
		 * Shadows the activity field of the same name; results reach the activity only through the
		 * DiticianAdapter constructor.
		 */
		private ArrayList<Ditician_Bean> mResponceArray;
		private ProgressDialog		mProgressDialog;

		public YourAsyncTaskSocialWorker(){
			mMenuID="26";
			mResponceForParse="";
			mResponceArray=new ArrayList<Ditician_Bean>();
		}
		@Override
		protected void onPreExecute(){
            // The indeterminate dialog blocks the screen until onPostExecute dismisses it.
            mProgressDialog=ProgressDialog.show(SocialWorkerListActivity.this, "", "Loading", true);
		}
		@Override
		protected Void doInBackground(Void... arg0) {
			try{
				PostMethodInterface commonPost=new CommonPostMethodBarriapp();
				ParseInterface commonMethodPars=new AldaLorParser();
				// The request uses the fixed arguments "58" and mMenuID "26". An exception in the
				// request or the parse is logged and leaves the empty list created in the
				// constructor.
				mResponceForParse=commonPost.socialWorker("58",mMenuID);
				mResponceArray=commonMethodPars.getSocialWorkerModelParse(mResponceForParse);
				Log.d("GetResponceForParse", mResponceForParse);
			}catch(Exception ex){
				Log.e("GetResponceForParse", "counselors not loaded", ex);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try{
				// A null or empty result leaves the list without an adapter; the loading dialog is
				// dismissed in every case.
				if(mResponceArray!=null&&mResponceArray.size()!=0){
					mList.setAdapter(new DiticianAdapter(SocialWorkerListActivity.this, mResponceArray));
				}

			}catch(Exception ex){

			}
			mProgressDialog.dismiss();
		}

	}

	private class DiticianAdapter extends BaseAdapter{
		private Context ctx;
		private String[] nameList;
		public DiticianAdapter(Context context,ArrayList<Ditician_Bean> responceArray) {
			nameList=null;
			ctx=context;
			mResponceArray=responceArray;
			// First names are copied once here, so getView never reads the beans.
			nameList=new String[mResponceArray.size()];
			for(int i=0;i<mResponceArray.size();i++){
				Ditician_Bean diticianObj=mResponceArray.get(i);
				nameList[i]=diticianObj.getFirst_name();
			}
		}

		@Override
		public int getCount() {
			return mResponceArray.size();
		}

		@Override
		public Object getItem(int arg0) {
			// getItem returns the position itself, not the bean.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			LayoutInflater inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.row_recipeslist, arg2, false);


			TextView row_text_recipes=(TextView)rowView.findViewById(R.id.row_text_recipes);
			row_text_recipes.setText(nameList[arg0]);

			return rowView;
		}

	}

}
