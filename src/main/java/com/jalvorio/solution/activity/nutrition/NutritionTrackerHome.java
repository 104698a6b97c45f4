/*
 * Hosts the nutrition tracker's screens as fragments inside one activity and keeps its own back
 * history of them. onCreate builds the header buttons and opens the module named by the
 * B_Key_Value intent extra, or the summary module when the intent has no extras. moveToFragment is
 * the single path for switching screens: it detaches every module created so far, adds a fresh
 * instance of the requested one, and pushes that instance onto backStack_FragList. onBackPressed
 * reads that stack to reopen the previous module, and hands back to the superclass once only one
 * entry is left. Scan results arriving in onActivityResult go to the food search module.
 */
package com.jalvorio.solution.activity.nutrition;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.aldalor.database.DatabaseHandler;
import com.jalvorio.solution.activity.modules.AddFoodDetailModule;
import com.jalvorio.solution.activity.modules.FoodDiaryModule;
import com.jalvorio.solution.activity.modules.FoodEditModule;
import com.jalvorio.solution.activity.modules.FoodSearchModule;
import com.jalvorio.solution.activity.modules.GraphModule;
import com.jalvorio.solution.activity.modules.MyCreateFoodModule;
import com.jalvorio.solution.activity.modules.MyCreateFoodModule2;
import com.jalvorio.solution.activity.modules.NT_Constants;
import com.jalvorio.solution.activity.modules.NutritionGoalModule;
import com.jalvorio.solution.activity.modules.SummaryModule;
import com.jalvorio.solution.activity.modules.TrendsModule;
import com.jalvorio.solution.activity.modules.WaterModule;
import com.jalvorio.solution.activity.slidemenu.BaseActivity;
import com.selberix.main.DashboardActivity;
import com.selberix.main.R;
import com.selberix.main.SettingActivity;
import com.selberix.util.AppConstants;

import java.io.IOException;
import java.util.List;
import java.util.Stack;

public class NutritionTrackerHome extends BaseActivity {
	/**
	 * Module names double as fragment tags; moveToFragment compares them with equalsIgnoreCase, so
	 * "summary_module" also opens the summary module. SHARE_MODULE has no branch there, so passing
	 * it commits nothing and the current screen stays.
	 */
	public static final String SUMMARY_MODULE = "Summary_Module";
	public static final String FOOD_DIARY_MODULE = "Food_Diary_Module";
	public static final String ADD_FOOD_DETAIL_MODULE = "Add_Food_Detail_Module";
	public static final String GOAL_MODULE = "Goal_Module";
	public static final String SHARE_MODULE = "Share_Module";
	public static final String WATER_MODULE = "Water_Module";
	public static final String FOOD_SEARCH_MODULE = "Food_Search_Module";
	public static final String FOOD_EDIT_MODULE = "FOOD_EDIT_MODULE";
	public static final String GRAPH_MODULE = "Graph_MODULE";
	public static final String MY_CREATE_FOOD_MODULE = "MY_CREATE_FOOD_MODULE";
	public static final String MY_CREATE_FOOD_MODULE_2 = "MY_CREATE_FOOD_MODULE_2";
	public static final String TRENDS_MODULE = "TRENDS_MODULE";


	/**
	 * Intent extra key whose string value names the first module to open; it is public and not
	 * final, so reassigning it changes the key that initializeGUI reads.
	 */
	public static String B_Key_Value = "B_Key_Value";

	private ImageView imgViewSetting;
	private ImageView imgViewHome;
	private ImageView imgViewBack;

	/**
	 * Each module field holds the most recently created instance of its type, or null if that type
	 * was never opened; resetFragment detaches whichever are non-null before each switch.
	 */
	private FragmentManager mFragmentManager;
	private SummaryModule mSummaryModule;
	private WaterModule mWaterModule;
	private FoodDiaryModule mFoodDiaryModule;
	private NutritionGoalModule mNutritionGoalModule;
	private FoodSearchModule mFoodSearchModule;
	private AddFoodDetailModule mAddFoodDetailModule;
    private FoodEditModule mFoodEditModule;
    private GraphModule mGraphModule;
    private MyCreateFoodModule mMyCreateFoodModule;
    private MyCreateFoodModule2 mMyCreateFoodModule2;
	private TrendsModule mTrendsModule;
	/**
	 * Set to the newest instance at the end of onCreate, after initializeGUI, so code run during
	 * the first module load still sees the previous instance or null.
	 */
	public static NutritionTrackerHome nutritionTrackerHome;

	/**
	 * Entries are fragment instances in the order they were shown, pushed only by addToStack; the
	 * top is the module on screen, and onBackPressed pops from it.
	 */
	private Stack<Fragment> backStack_FragList; // stack for fragment stuff

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// No saved fragments are restored: after a recreation (e.g. rotation) the screen opens its
		// module from the intent again, as on a fresh start, and restored modules would stay in
		// the container under the new one.
		super.onCreate(null);
		// The layout must be set before initializeGUI, which looks up the header image views and
		// the fragmentController container in it.
		setContentView(R.layout.nut_home);
		initializeGUI();
		nutritionTrackerHome=this;
	}

	private void initializeGUI() {
        // Reset to 0 each time the GUI is built, so every new instance of this screen starts with
        // the counter at zero.
        NT_Constants.S_F_F_currentDateCounter = 0;
		imgViewSetting = (ImageView) findViewById(R.id.base_layout_my_setting_imageview);
		imgViewHome=(ImageView)findViewById(R.id.base_layout_my_Home_imageview);
		imgViewBack=(ImageView)findViewById(R.id.base_layout_back_imageview);

		mFragmentManager = getSupportFragmentManager();

		backStack_FragList = new Stack<Fragment>();

		imgViewSetting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// SettingActivity is started only when no reported task has it on top, which keeps
				// repeated taps from stacking another copy.
				if(!getCurrentTopActivity(NutritionTrackerHome.this)){
					Intent mIntent= new Intent(NutritionTrackerHome.this, SettingActivity.class);
					NutritionTrackerHome.this.startActivity(mIntent);
				}
                // The database is written out on every settings tap, whether or not
                // SettingActivity was started; an IOException is only printed, so the click still
                // completes.
                DatabaseHandler mDataHandler=	new DatabaseHandler(NutritionTrackerHome.this);
                try {
                    mDataHandler.writeToSD();
                } catch (IOException e) {
                    e.printStackTrace();
                }
			}
		});

		imgViewHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mIntent= new Intent(NutritionTrackerHome.this, DashboardActivity.class);
				// CLEAR_TOP removes activities above an existing DashboardActivity in its task,
				// and finish() removes this screen as well.
				mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				NutritionTrackerHome.this.startActivity(mIntent);
				finish();
			}
		});

		imgViewBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Routed through onBackPressed so the header back image and the device back key
				// share the same stack handling.
				onBackPressed();
			}
		});

		ImageView imgViewCall=(ImageView)findViewById(R.id.base_layout_callTop);
		imgViewCall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {           
                // The dialog shows AppConstants.APP_PHONE_NUM as its text; the number actually
                // called is set separately in invokeCall.
                showAlertDialog(AppConstants.APP_PHONE_NUM, NutritionTrackerHome.this);
			}
		});
		// Get the key which is provide by another activity
		Bundle bundle = getIntent().getExtras();
		// Any extras at all select this branch; the B_Key_Value string then picks the module, and
		// a name that matches no module leaves the container empty with nothing on the stack.
		if(bundle != null) {
			String moveFragment = bundle.getString(B_Key_Value);
			moveToFragment(moveFragment, false); 		
		} else {
			moveToFragment(SUMMARY_MODULE, false); 	
		}
	}
	
	  /**
	   * Builds a non-cancelable dialog, so back presses and outside taps do not close it; only its
	   * two buttons do. The button labelled "Yes" is registered as the negative button and is the
	   * one that places the call, while "Cancel" only closes the dialog.
	   */
	  public void showAlertDialog(String message, final Activity currentActivity)
      {  	 
          AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(currentActivity);
    
          // set dialog message
          alertDialogBuilder.setTitle("A New Me");  
          alertDialogBuilder
              .setMessage(message)
              .setCancelable(false)
              .setPositiveButton("Cancel",new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog,int id) {
                      dialog.cancel();                    
                  }
              })      
              .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog,int id) {
                      // close the dialog and place the call
                	 dialog.cancel();
                	  invokeCall();
                  }
              });
    
              // create alert dialog
              AlertDialog alertDialog = alertDialogBuilder.create();
    
              // show it
              alertDialog.show();  
         
      }

	/**
	 *  Method to invoke call.
	 */
	protected void invokeCall() {
		// ACTION_CALL starts the call directly with no dialer step and on Android needs the
		// CALL_PHONE permission; the tel: number is fixed here.
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		callIntent.setData(Uri.parse("tel:1-555-010-0100"));                                   
		startActivity(callIntent);
	}

	/**
	 * Every call begins a transaction that detaches all previously created modules, then one
	 * branch adds a new instance under its name as tag, commits and pushes it. A name matching no
	 * branch commits nothing and pushes nothing, so the current screen stays. Example: from the
	 * summary screen, moveToFragment(WATER_MODULE, false) detaches mSummaryModule, adds a new
	 * WaterModule, and the stack goes from [Summary] to [Summary, Water]. doToggle only decides
	 * whether the inherited toggle() runs; every call in this class passes false.
	 */
	@Override
	public void moveToFragment(String menuName, boolean doToggle) {

        FragmentTransaction fragTransaction = mFragmentManager.beginTransaction();
        // Detaching in the same transaction as the add means the old module's view leaves
        // fragmentController in the same commit that brings in the new one.
        resetFragment(fragTransaction);

		if (menuName.equalsIgnoreCase(SUMMARY_MODULE)) { // Move to the summary module
			// Each visit creates a new instance and overwrites the field, so later resetFragment
			// calls detach only this newest summary instance.
			mSummaryModule = new SummaryModule();
			fragTransaction.add(R.id.fragmentController, mSummaryModule, SUMMARY_MODULE);
			// commit() is asynchronous, so the fragment is attached later on the main thread,
			// while addToStack records it right away.
			fragTransaction.commit();
			addToStack(mSummaryModule);


        }else if (menuName.equalsIgnoreCase(FOOD_DIARY_MODULE)) {   // Move to the Food Diary module
			mFoodDiaryModule = new FoodDiaryModule();
			fragTransaction.add(R.id.fragmentController, mFoodDiaryModule, FOOD_DIARY_MODULE);
			fragTransaction.commit();
			addToStack(mFoodDiaryModule);

        }else if (menuName.equalsIgnoreCase(GOAL_MODULE)) {   // Move to the Goal module

			mNutritionGoalModule  = new NutritionGoalModule();
            fragTransaction.add(R.id.fragmentController, mNutritionGoalModule, GOAL_MODULE);
			fragTransaction.commit();
			addToStack(mNutritionGoalModule);

		} else if (menuName.equalsIgnoreCase(WATER_MODULE)) {   // Move to the Water module
            mWaterModule  = new WaterModule();
            fragTransaction.add(R.id.fragmentController, mWaterModule, WATER_MODULE);
            fragTransaction.commit();
            addToStack(mWaterModule);

        }else if (menuName.equalsIgnoreCase(FOOD_SEARCH_MODULE)){  // Move to the Food search module
            mFoodSearchModule  = new FoodSearchModule();
            fragTransaction.add(R.id.fragmentController, mFoodSearchModule, FOOD_SEARCH_MODULE);
            fragTransaction.commit();
            addToStack(mFoodSearchModule);

        }else if (menuName.equalsIgnoreCase(ADD_FOOD_DETAIL_MODULE)){  // Move to the food add detail module
            mAddFoodDetailModule  = new AddFoodDetailModule();
            fragTransaction.add(R.id.fragmentController, mAddFoodDetailModule, ADD_FOOD_DETAIL_MODULE);
            fragTransaction.commit();
            addToStack(mAddFoodDetailModule);

        }else if (menuName.equalsIgnoreCase(FOOD_EDIT_MODULE)){  // Move to the food edit module
            mFoodEditModule  = new FoodEditModule();
            fragTransaction.add(R.id.fragmentController, mFoodEditModule, FOOD_EDIT_MODULE);
            fragTransaction.commit();
            addToStack(mFoodEditModule);

        }else if (menuName.equalsIgnoreCase(TRENDS_MODULE)){  // Move to the trends module
            mTrendsModule  = new TrendsModule();
			fragTransaction.add(R.id.fragmentController, mTrendsModule, TRENDS_MODULE);
            fragTransaction.commit();
            addToStack(mTrendsModule);

		}else if (menuName.equalsIgnoreCase(GRAPH_MODULE)){  // Move to the Graph module
            mGraphModule  = new GraphModule();
			fragTransaction.add(R.id.fragmentController, mGraphModule, GRAPH_MODULE);
            fragTransaction.commit();
            addToStack(mGraphModule);
        }else if (menuName.equalsIgnoreCase(MY_CREATE_FOOD_MODULE)){  // Move to the MyCreateFood module
            mMyCreateFoodModule  = new MyCreateFoodModule();
			fragTransaction.add(R.id.fragmentController, mMyCreateFoodModule, MY_CREATE_FOOD_MODULE);
            fragTransaction.commit();
            addToStack(mMyCreateFoodModule);
        }else if (menuName.equalsIgnoreCase(MY_CREATE_FOOD_MODULE_2)){  // Move to the MyCreateFood module 2
            mMyCreateFoodModule2  = new MyCreateFoodModule2();
			fragTransaction.add(R.id.fragmentController, mMyCreateFoodModule2, MY_CREATE_FOOD_MODULE_2);
            fragTransaction.commit();
            addToStack(mMyCreateFoodModule2);
		}

		if(doToggle)
			toggle();
	}


	/**
	 * Pops the module on screen, then pops the one below it and reopens that type through
	 * moveToFragment, which pushes a new instance back. Example: [Summary, Diary, Search] becomes
	 * [Summary] after both pops, then moveToFragment(FOOD_DIARY_MODULE, false) gives [Summary,
	 * Diary]. With one entry the pop empties the stack and the superclass handles back; with zero
	 * entries the superclass handles it directly.
	 */
	@Override
	public void onBackPressed() {
		if(backStack_FragList.size() > 0){
           Fragment currentFragment = backStack_FragList.pop();

            if (backStack_FragList.size() > 0){
                // The target is popped as well because moveToFragment creates a new instance and
                // pushes it again, so each back step shrinks the stack by two and grows it by one.
                currentFragment = backStack_FragList.pop();
                // The instance's type picks the module name; each of the eleven types
                // moveToFragment pushes has a branch here, tested in this order.
                if(currentFragment instanceof SummaryModule){ // Move to the summary module
                    moveToFragment(SUMMARY_MODULE, false);
                }else if(currentFragment instanceof FoodDiaryModule){ // Move to the Food Diary module
                    moveToFragment(FOOD_DIARY_MODULE, false);
                }else if(currentFragment instanceof NutritionGoalModule){ // Move to the Goal module
                    moveToFragment(GOAL_MODULE, false);
                }else if(currentFragment instanceof WaterModule){ // Move to the Water module
                    moveToFragment(WATER_MODULE, false);
                }else if(currentFragment instanceof FoodSearchModule){ // Move to the Food search module
                    moveToFragment(FOOD_SEARCH_MODULE, false);
                }else if(currentFragment instanceof AddFoodDetailModule){ // Move to the food add detail module
                    moveToFragment(ADD_FOOD_DETAIL_MODULE, false);
                }else if(currentFragment instanceof FoodEditModule){ // Move to the food edit module
                    moveToFragment(FOOD_EDIT_MODULE, false);
                } else if(currentFragment instanceof TrendsModule){ // Move to the trends module
                    moveToFragment(TRENDS_MODULE, false);
				} else if(currentFragment instanceof GraphModule){ // Move to the Graph module
					moveToFragment(GRAPH_MODULE, false);
				} else if(currentFragment instanceof MyCreateFoodModule){ // Move to the MyCreateFood module
					moveToFragment(MY_CREATE_FOOD_MODULE, false);
				} else if(currentFragment instanceof MyCreateFoodModule2){ // Move to the MyCreateFood module 2
					moveToFragment(MY_CREATE_FOOD_MODULE_2, false);
				}
            }
            else {
               // The only module on the stack has just been popped, so the stack is empty when the
               // superclass handles back.
               super.onBackPressed();
            }
		} else {
			super.onBackPressed();
		}
	}
    /**
     * Detach every fragment that has already been created.
     *
     * @param fragTransaction : FragmentTransaction
     */
    private void resetFragment(FragmentTransaction fragTransaction) {
        // Detach removes a fragment's view but keeps it in the FragmentManager; fields still null
        // belong to modules never opened and are skipped.
        if (mFoodDiaryModule        !=  null)   fragTransaction.detach(mFoodDiaryModule);
        if (mNutritionGoalModule    !=  null)   fragTransaction.detach(mNutritionGoalModule);
        if (mSummaryModule          !=  null)   fragTransaction.detach(mSummaryModule);
        if (mWaterModule            !=  null)   fragTransaction.detach(mWaterModule);
        if (mFoodSearchModule       !=  null)   fragTransaction.detach(mFoodSearchModule);
        if (mAddFoodDetailModule    !=  null)   fragTransaction.detach(mAddFoodDetailModule);
        if (mFoodEditModule         !=  null)   fragTransaction.detach(mFoodEditModule);
		if (mTrendsModule         !=  null)   fragTransaction.detach(mTrendsModule);
        if (mGraphModule            !=  null)   fragTransaction.detach(mGraphModule);
        if (mMyCreateFoodModule     !=  null)   fragTransaction.detach(mMyCreateFoodModule);
        if (mMyCreateFoodModule2    !=  null)   fragTransaction.detach(mMyCreateFoodModule2);
    }
    /**
     * Add fragments to a stack.
     * @param fragment : Fragment
     */
    private void addToStack(Fragment fragment){

            // Called right after each commit in moveToFragment, so push order is the order
            // onBackPressed walks back through.
            backStack_FragList.push(fragment);

    }

	/**
	 * Returns FOOD_EDIT_MODULE when the top of the stack is a FoodEditModule and an empty string
	 * for any other module. lastElement reads the top without removing it and throws
	 * NoSuchElementException when the stack is empty.
	 */
	public String getCurrentFragment(){
		String moduleName = "";
		Fragment firstFrag = backStack_FragList.lastElement();
		if (firstFrag instanceof FoodEditModule) {
			moduleName = FOOD_EDIT_MODULE;
		}
		return moduleName;
	}

    /**
     * Returns true if SettingActivity is the top activity of any task the system reports. On newer
     * Android versions getRunningTasks reports only the caller's own tasks, so the check then
     * covers just this app.
     */
    public boolean getCurrentTopActivity(Context context) {
    	boolean isServiceFound=false;
    	ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    	// getRunningTasks with Integer.MAX_VALUE asks for every task the system will report, and
    	// each one's top activity is compared with SettingActivity. The loop does not stop at the
    	// first match.
    	List<ActivityManager.RunningTaskInfo> services = manager.getRunningTasks(Integer.MAX_VALUE);

    	  // An empty task list skips the loop and leaves the result false.
    	  for (int i=0;i<services.size();i++) {
    		  if(services.get(i).topActivity.getClassName().equals(SettingActivity.class.getName())) 
    			  isServiceFound=true;             
    		 }

    	return isServiceFound;

    }

	/*
	 *
	 * @see
	 * android.support.v4.app.FragmentActivity#onActivityResult(int,
	 * int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Every OK result lands here whatever its requestCode, but only once the search module has
		// been created; the SCAN_RESULT string is handed to it unchanged.
		if (resultCode == RESULT_OK && mFoodSearchModule != null ) { //Handle if the result is oke.
			String contents = data.getStringExtra("SCAN_RESULT");
			mFoodSearchModule.invokeUPCScan(contents);
		}
	}
}
