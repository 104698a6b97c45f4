/*
 * Shows the splash layout, then picks the first real screen. Without connectivity it opens
 * NoConnectivityPopUp and starts no timer. Otherwise a background thread waits, reads the stored
 * license status and user id, and opens one of three screens. If the license status is "1", it
 * opens registration when the user id is empty and the dashboard otherwise. Any other status opens
 * the license agreement. onDestroy interrupts that thread so that leaving early skips the
 * hand-off.
 */
package com.selberix.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.selberix.util.AppUtility;
import com.selberix.util.PreferenceUtils;

public class SplashActivity extends Activity 
{
	/**
	 * Wait before leaving the splash, in milliseconds; 3000 gives three seconds.
	 */
	private final int SPLASH_DELAY = 3000; // 3 seconds.
	/**
	 * Stays null when there is no connectivity, which is why onDestroy checks it before
	 * interrupting.
	 */
	private Thread mSplashThread;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.splash_activity);
	    
	    // The splash itself is not finished here, so it stays beneath the popup.
	    if(!AppUtility.isConnectivityAvailable(this)) 
		{
			Intent myintent = new Intent(getBaseContext(), NoConnectivityPopUp.class);
			startActivity(myintent);
		} 
	    else 
	    {
	    	
	    
		    mSplashThread = new Thread() 
		    {
		        @Override
		        public void run()
		        {
		            try 
		            {
		                // An interrupt during this sleep throws InterruptedException, which the
		                // catch below logs, so none of the screens is opened.
		                sleep(SPLASH_DELAY);
		                
		                // Only a status of exactly "1" (case ignored) counts as accepted; any
		                // other value leads to the license agreement.
		                String licenseFlag = PreferenceUtils.getLicenseStatus(SplashActivity.this);
		                String learnYesNOctag = PreferenceUtils.getLicenseStatus(SplashActivity.this);
		                String registrationFlag = PreferenceUtils.getUserID(SplashActivity.this);
		               
		            
		                	if(licenseFlag.equalsIgnoreCase("1"))
							{
		                		// An empty user id means the user is not registered yet.
		                		if(registrationFlag.equalsIgnoreCase("")) 
								{
										Intent mIntent = new Intent(SplashActivity.this,RegisterationActivity.class);
										startActivity(mIntent);
										// Finishing removes the splash from the back stack, so
										// Back from the next screen does not return here.
										finish();
								}else {
									
									
									Intent mIntent = new Intent(SplashActivity.this,
										   DashboardActivity.class);
									startActivity(mIntent);
									finish();
									
									
									}
								
							} else {
								
								
								Intent i = new Intent(SplashActivity.this,
									   LicenseAgreementActivity.class);
								startActivity(i);
								finish();
								
								}
		            }
		            catch (Exception e)
		            {
		                // Any failure after the sleep, including a null from the preference reads,
		                // is only logged and leaves the user on the splash.
		                Log.e(getClass().getName(), e.toString());
		            }
		        }
		    };
		    mSplashThread.start();
	    }
	}

	@Override
	protected void onDestroy()
	{
		// Leaving during the delay interrupts the sleep, so no next screen is started.
		if (mSplashThread != null) mSplashThread.interrupt();
		super.onDestroy();
	}
	
	@Override
    protected void onStart() 
	{
	     super.onStart();
	     
	     Log.d("", "On StartUp Section");
	     
	     // Starts an analytics session for this activity with the key given here, and turns off
	     // location reporting for it.
	     FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	     FlurryAgent.setReportLocation(false);
	}
}
