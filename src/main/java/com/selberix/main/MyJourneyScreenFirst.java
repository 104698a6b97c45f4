/*
 * Shows the user's journey as a wheel of tappable segments. On create it inflates the journey
 * layout into the baseLinearLayout container found after super.onCreate, wires each segment image
 * to write one value into the central result text and swap the wheel background, then starts a
 * background task that fetches and parses the journey for AppConstants.USER_ID. That task's
 * onPostExecute fills the string fields the segment handlers read, so a segment tapped before it
 * finishes shows the empty defaults. The profile button asks for confirmation, then sets the
 * static edit flag and opens MeAndMysergery.
 */
package com.selberix.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selberix.objModel.Graph_Bean;
import com.selberix.objModel.MyJourney_bean;
import com.selberix.util.AppConstants;
import com.selberix.util.AppUtility;
import com.selberix.util.PreferenceUtils;
import com.selberix.webService.AldaLorParser;
import com.selberix.webService.CommonPostMethodBarriapp;
import com.selberix.webService.ParseInterface;
import com.selberix.webService.PostMethodInterface;

import java.util.ArrayList;

public class MyJourneyScreenFirst extends BaseActivity{


	public static final String TYPE = "type";
	String clinic_name = "";
	int imageflag;
	String date;
	/**
	 * Set to true only when the user confirms the edit dialog in showRegDialogPopUp; nothing in
	 * this class sets it back to false.
	 */
	public static boolean flagfor_edit_profile =false;
	public static boolean flagForDeleteImage =false;

	RegisterationActivity requiredActivity ;
	LayoutInflater inflator;
	String imagetype;
	 ArrayList<MyJourney_bean> GetResponceArray;
	 ArrayList<Graph_Bean> GetResponceGraphArray;


	String imagename;	
	String GetResponceForParse;
	String GetResponceForParse1;
	TextView txtxfor_result;
	TextView txtxfor_result_txtnaming;
	ImageView wheal_1_img;
	ImageView current_weight_img;
	ImageView target_weight_img;
	ImageView starting_weight_img;
	ImageView surgery_type_img;
	ImageView date_img;
	ImageView weight_loss_img1;
	FrameLayout first_lll;
	RelativeLayout blue_btnintent_editPfofile;
	TextView txt_name;


	Context ctx;
	String filepath;
	String[] arrayweight;

	ProgressDialog progress;
	ProgressDialog lodingProgressDialog;


	/**
	 * These display strings start empty; onPostExecute fills them and the segment click handlers
	 * read them, so until the task finishes a tap shows an empty result.
	 */
	String strcurrent_weight_img ="";
	String strtarget_weight_img ="";
	String strstarting_weight_img="";
	String strsurgery_type_img ="";
	String strdate_img ="";
	String strweight_loss_img1 ="";
	String currenStrday="";
	String currentMonthset ="";
	String strcurrentyear ="";

	int checkresponse=0;
	int PosFlag=0;	
	int PosFlag1=0;	
	RelativeLayout lldesign;
	String currentValueSeekbar="25";
	String strjourney="25";

	int changeValue =28;


	LinearLayout llContent;

	boolean flag =false;

	int startPvalue =25;

	/**
	 * Parallel to shortNameSurgery: a surgery type matched at index j here is shown as the code at
	 * the same index, e.g. "Sleeve Gastrectomy" at index 1 becomes "SG".
	 */
	String type_surgeonsNameArray[]={"Gastric Bypass","Sleeve Gastrectomy","Lap Band/Realize Band","Duodenal Switch","Other"};

	String shortNameSurgery[]={"GB","SG","LB","DS","Other"};


	double max_weight =0.0;
	
	String currentyear="";
	int total_month=0;


	int pos = 0;
	int cnt=0;

	/*Graph Bean Calling String arraysss*/


	int lbsWeight11false[] = new int[14]; 

	int lbsWeight11[];
	int lbsWeightDate[];

	RelativeLayout myjourney_coverRL;

	String currentDateandTime = "";
	String currentYear = "";


	public static String strName="";
	public static String strEmail="";
	public static String strPhone="";
	public static String strWeight_loss="";	


	AlertDialog.Builder alertbox;
	RelativeLayout RLTop;


	LinearLayout base_LY_top;
	LinearLayout myjourney_grid_view_L;
	LinearLayout baseLinearLayout_bottom;
	LinearLayout myjourney_grid_view_LL1;
	LinearLayout myjourney_layout_LY_top2;
	TextView myjourney_grid_view_clinic_nametxt;
	TextView myjourney_emailEditText; 
	TextView myjourney_phoneEditText; 
	TextView myjourney_layout_weight_lost_Edttxt;
	TextView myjourney_endingWEditText;
	TextView myjourney_startWeightEditText;
	TextView myjourney_layout_weight_lost_Edttxt_surgery_type;
	TextView myjourney_layout_weight_lost_Edttxt_surgery_date;
	TextView myjourney_nameEditText;
	TextView row_myjourneyTextView_txt_add_image;
	ImageView daynemicImageView;
	ArrayList<String> addPicArray;
	
	static int dpiClassification = 0;
	Button mOpenButton;
	Button mCloseButton;
	static ContentResolver cr;
	
	String clinic_name_tit = "";
	String location_name = "";
	String locationId = "";
	
	
	static String[] pattens;
	static String[] pattens2;
	String addPicSharedPreValue = "0";
	int flagPosDialogShow = 0;
	int galleyPos = 0;
	static int imagePosition = 0;
	static int imagePositisec = 0;
	static int galleryImagePosi = 0;
	static int nemePosition = 0;
	int total = 0;
	int val=0;
	String checkValue = null;
	String perc = "";
	String shareImagesRes = "0";
	
	/**
	 * True between onStart and onStop.
	 */
	boolean isRunning=false;
	boolean Flag5 = false;
	
	@Override
	protected void onStart() {
		super.onStart();
		isRunning=true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		isRunning=false;
	}

	@SuppressLint({ "SimpleDateFormat", "DefaultLocale", "CutPasteId" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		base_LY_top 	= (LinearLayout)findViewById(R.id.base_LY_top);

		baseLinearLayout_bottom = (LinearLayout) findViewById(R.id.baseLinearLayout_bottom);
		llContent=(LinearLayout) findViewById(R.id.baseLinearLayout);
		lldesign = new RelativeLayout(this);
		// The inflated layout replaces the RelativeLayout created on the line above; once it is
		// added to llContent, the lookups below that go through llContent find the wheel views
		// inside it.
		lldesign = (RelativeLayout) getLayoutInflater().inflate(R.layout.my_journey_screen1, null);
		llContent.addView(lldesign);
		alertbox = new AlertDialog.Builder(this);
		
		
		addPicArray = new ArrayList<String>();
	    requiredActivity=new RegisterationActivity();
	    
	    clinic_name_tit = PreferenceUtils.getBaritricClinicName(MyJourneyScreenFirst.this);
	    
	    cr = this.getContentResolver();  
	    
		
		// Fourteen identical placeholder entries are added in total.
		addPicArray.add("add picture");
		addPicArray.add("add picture");
		addPicArray.add("add picture");
		addPicArray.add("add picture");
		addPicArray.add("add picture");
		addPicArray.add("add picture");
		
		addPicArray.add("add picture");
		addPicArray.add("add picture");
		addPicArray.add("add picture");
		addPicArray.add("add picture");
		
		addPicArray.add("add picture");
		addPicArray.add("add picture");
		addPicArray.add("add picture");
		addPicArray.add("add picture");
		
		ctx=getApplicationContext();
		progress = new ProgressDialog(this);
		progress.setMessage("Please Wait...");
		progress.setIndeterminate(false);
		progress.setCancelable(false);


		txt_name=(TextView)llContent.findViewById(R.id.txt_name);
		txtxfor_result_txtnaming=(TextView)llContent.findViewById(R.id.txtxfor_result_txtnaming);
		txtxfor_result=(TextView)llContent.findViewById(R.id.txtxfor_result);
		wheal_1_img=(ImageView)llContent.findViewById(R.id.wheal_1_img);
		current_weight_img=(ImageView)llContent.findViewById(R.id.wheal_3_img);
		target_weight_img=(ImageView)llContent.findViewById(R.id.wheal_5_img);
		starting_weight_img=(ImageView)llContent.findViewById(R.id.wheal_7_img);
		surgery_type_img=(ImageView)llContent.findViewById(R.id.wheal_2_img);
		date_img=(ImageView)llContent.findViewById(R.id.wheal_4_img);
		weight_loss_img1=(ImageView)llContent.findViewById(R.id.wheal_6_img);


		first_lll=(FrameLayout)llContent.findViewById(R.id.fram_wheel_bg);
		blue_btnintent_editPfofile = (RelativeLayout)llContent.findViewById(R.id.blue_btnintent_editPfofile);
		
		RLTop = (RelativeLayout) lldesign.findViewById(R.id.myjourny_layout_RLTOP);


		// BMI is computed from the start weight and height held in preferences, not from the
		// fetched journey, both here and in onPostExecute.
		wheal_1_img.setOnClickListener(new View.OnClickListener() {			public void onClick(View arg0) {
			txtxfor_result.setText(AppUtility.getBMI(PreferenceUtils.getUserStartWeight(MyJourneyScreenFirst.this),
					PreferenceUtils.getUserHeight(MyJourneyScreenFirst.this)));
			txtxfor_result_txtnaming.setText("BMI");
			first_lll.setBackgroundResource(R.drawable.wheel1st);
		}
		});
		current_weight_img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {


				txtxfor_result_txtnaming.setText("Current Weight");
				txtxfor_result.setText(strcurrent_weight_img);
				first_lll.setBackgroundResource(R.drawable.wheel2nd);


			}
		});
		
		blue_btnintent_editPfofile.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Set before the dialog is shown.
				flagPosDialogShow = 1;
				showRegDialogPopUp("Edit Your Profile ?");
				
			}
		});
		
		target_weight_img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {


				// Target and starting weights pass through getNumber to drop leading zeros and
				// spaces, e.g. "0150 lbs" shows as "150 lbs"; the current weight is shown
				// unchanged.
				String	getStringWeight=getNumber(strtarget_weight_img);
				txtxfor_result.setText(getStringWeight);
				first_lll.setBackgroundResource(R.drawable.wheel3rd);
				txtxfor_result_txtnaming.setText("Target Weight");

			}
		});
		starting_weight_img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {



				String startingWeight=getNumber(strstarting_weight_img);
				txtxfor_result.setText(startingWeight);
				first_lll.setBackgroundResource(R.drawable.wheel4th);
				txtxfor_result_txtnaming.setText("Starting Weight");

			}
		});

		surgery_type_img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				txtxfor_result.setText(strsurgery_type_img);
				first_lll.setBackgroundResource(R.drawable.wheel7th);
				txtxfor_result_txtnaming.setText("Program ");

			}
		});
		date_img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				txtxfor_result.setText(strdate_img);
				first_lll.setBackgroundResource(R.drawable.wheel6th);
				txtxfor_result_txtnaming.setText("Start Date");
			}
		});
		weight_loss_img1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {


				// strweight_loss_img1 holds only the rounded number, so the unit is appended here,
				// unlike the other weights, which already end in " lbs".
				txtxfor_result.setText(strweight_loss_img1+" lbs");
				first_lll.setBackgroundResource(R.drawable.wheel5th);
				txtxfor_result_txtnaming.setText("Weight Loss");


			}
		});




		// Started after every listener is set, so taps work at once but show the empty defaults
		// until the task completes.
		new YourAsyncTaskMyJourney().execute();


	}


	
	/**
	 * Returns source from its first character that is neither '0' nor a space character, e.g. "
	 * 0085 lbs" gives "85 lbs" and "0.5" gives ".5". If every character is a zero or space, the
	 * loop never breaks and the string comes back unchanged, so "000" stays "000"; an empty string
	 * returns empty, and null throws a NullPointerException on length().
	 */
	public static String getNumber(String source){
	    for(int i = 0; i < source.length(); i++){
	        char c = source.charAt(i);
	        if(c != '0' && ! Character.isSpaceChar(c)){
	            source = source.substring(i);
	            break;
	        }   
	    }
	    return source;
	}
	
	
	/**
	 * doInBackground does the request and parsing off the UI thread and stores the raw response
	 * and bean list in the activity's fields. onPostExecute then reads them on the UI thread to
	 * fill the display strings and views. The progress dialog opened in onPreExecute is dismissed
	 * on both the success path and the catch path.
	 */
	class YourAsyncTaskMyJourney extends AsyncTask<Void, Void, Void>{

		private ProgressDialog _ProgressDialog;

		protected void onPreExecute(){
			_ProgressDialog=ProgressDialog.show(MyJourneyScreenFirst.this, "", "Loading",true);
		}

		protected Void doInBackground(Void... params) 
		{
			try{
				PostMethodInterface commonPost  = new CommonPostMethodBarriapp();
				GetResponceForParse = commonPost.myJourney(AppConstants.USER_ID);

				ParseInterface commonMethodPars = new AldaLorParser();
				GetResponceArray =new ArrayList<MyJourney_bean>(); 

				GetResponceArray=commonMethodPars.getMyjourneyModelParse(GetResponceForParse);

				Log.d("GetResponceForParse------------------------------------", GetResponceForParse);
			}
			catch(Exception e){
				Log.e("Error", " In YourAsyncTaskMyJourney :: doInBackground " + e.toString());
				// The request can fail before the list was ever assigned.
				if (GetResponceArray == null) {
					GetResponceArray = new ArrayList<MyJourney_bean>();
				}
				GetResponceArray.add(new MyJourney_bean()); 
			}
			return null;	       
		}

		protected void onPostExecute(Void result)
		{
			try{

				// If the parser returns an empty list, nothing is filled and the dialog is simply
				// dismissed, leaving the wheel on its defaults.
				if(GetResponceArray.size()!=0){


					locationId =	GetResponceArray.get(0).getLocationId();


					strcurrent_weight_img = GetResponceArray.get(0).getCurrent_weight()+" lbs";		
					strtarget_weight_img =GetResponceArray.get(0).getEndWeight()+" lbs"; 
					strstarting_weight_img=GetResponceArray.get(0).getStartWeight()+" lbs";
					txt_name.setText(GetResponceArray.get(0).getName()+" "+GetResponceArray.get(0).getLast_name());
					
					String surgeryDate = GetResponceArray.get(0).getSurgery_date().toString();
					// Weight loss is start minus current, parsed as floats and rounded to the
					// nearest whole number, e.g. start "250.4" and current "200.9" give 49.5,
					// which Math.round makes 50. A non-numeric weight throws
					// NumberFormatException, which lands in the catch below.
					strweight_loss_img1 = String.valueOf(Math.round(Float.valueOf(GetResponceArray.get(0).getStartWeight()) -Float.valueOf(GetResponceArray.get(0).getCurrent_weight())));


					strjourney =GetResponceArray.get(0).getJourney();
					/* BMI----------------------------*/

					txtxfor_result_txtnaming.setText("BMI");
					txtxfor_result.setText(AppUtility.getBMI(PreferenceUtils.getUserStartWeight(MyJourneyScreenFirst.this),
							PreferenceUtils.getUserHeight(MyJourneyScreenFirst.this)));
					first_lll.setBackgroundResource(R.drawable.wheel1st);


					strjourney =GetResponceArray.get(0).getJourney();
					



					// The match is exact and case-sensitive and the loop does not break; the names
					// are distinct, so at most one index matches, and an unknown type leaves the
					// program string empty.
					for(int j=0;j<type_surgeonsNameArray.length;j++){
						if(type_surgeonsNameArray[j].equals(GetResponceArray.get(0).getSurgery_type().toString()))
						{
							strsurgery_type_img =shortNameSurgery[j]; 
						}
					}


					// The date is split on dashes into day, month and year. A value D-M-Y becomes
					// M-D-Y in strdate_img for display and Y-M-D in date. Fewer than three parts
					// throws an index exception, which is handled by the catch below.
					if(!surgeryDate.equals("") && surgeryDate != null ){

						String[] arreydate =  surgeryDate.split("-");
						currenStrday = arreydate[0];
						currentMonthset = arreydate[1];
						currentyear = arreydate[2];
						strdate_img = currentMonthset+"-"+currenStrday+"-"+currentyear;
						
						String[] arreydate1 =  surgeryDate.split("-");
						String currenStrday1 = arreydate1[0];
						String currentMonthset1 = arreydate1[1];
						String currentyear1 = arreydate1[2];
						date = currentyear1+"-"+currentMonthset1+"-"+currenStrday1;
						

					}
				}

				_ProgressDialog.dismiss();

			}catch(Exception e){

				_ProgressDialog.dismiss();
				Log.e("Error", " In YourAsyncTaskMyJourney :: onPostExecute " + e.toString());
				// A journey that could not be read or parsed (a failed request leaves a blank bean,
				// which ends here too) is reported instead of leaving the wheel blank.
				AppUtility.showDoalogPopUp(MyJourneyScreenFirst.this, "Your journey could not be loaded. Please try again.");
				GetResponceArray.add(new MyJourney_bean()); 
			}
		}
	}
	
	
	/**
	 * The dialog cannot be dismissed by back or outside touch. The positive button, labelled
	 * "Cancel", only closes it. The negative button, labelled "Ok", sets flagfor_edit_profile,
	 * starts MeAndMysergery and closes the dialog.
	 */
	protected void showRegDialogPopUp(String messageStr) {

		// set dialog message
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("A New Me");
		// set dialog message
		alertDialogBuilder
		.setMessage(messageStr)
		.setCancelable(false)
		.setPositiveButton("Cancel",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				dialog.cancel();
			}
		})
		.setCancelable(false).setNegativeButton("Ok",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				flagfor_edit_profile =true;		
				    		   	   
				Intent i=new Intent(MyJourneyScreenFirst.this,MeAndMysergery.class);
				//call activity
				startActivity(i);
			    dialog.cancel();
			}
		});
		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		// show it
		alertDialog.show();
	}

	}
