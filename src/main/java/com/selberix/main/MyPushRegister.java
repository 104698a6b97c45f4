package com.selberix.main;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;
import com.selberix.util.AppConstants;
import com.selberix.util.PushNotificationUtils;
import com.selberix.webService.CommonPostMethodBarriapp;
import com.selberix.webService.PostMethodInterface;

/**
 * Starts GCM registration for this device and sends the token with the user id to the server on
 * each construction when a network is connected and the token is known.
 */
public class MyPushRegister {

	 // declare objects
    private String mDeviceName   = "android";
    /**
     * Captured when the object is created, so a later change to USER_ID is not seen here.
     */
    private String mUserID     = AppConstants.USER_ID;
    private String mDeviceToken;
    
    public MyPushRegister(Activity currentActivity){
    	
        // Find the registration ID from the GCM server
        mDeviceToken = GCMRegistrar.getRegistrationId(currentActivity);

        // If our registration ID is blank, then it means it hasn't been obtained yet
        if (mDeviceToken.equals("")) {  
            // Set the sender ID of the server
            GCMRegistrar.register(currentActivity, "YOUR_GCM_SENDER_ID");
        } else {  
            // Otherwise we already have it, let them know
            Log.v("", "Already registered:  " + mDeviceToken);
        }

        // Only continue the setup when a user is logged in
        if(!mUserID.equals("nothing")) {

            // Ensures that the device supports GCM
            GCMRegistrar.checkDevice(currentActivity);

            // Ensures that the Android Manifest is properly set up for GCM
            GCMRegistrar.checkManifest(currentActivity);

            // If a registration ID has been received by PushNotificationUtils
            if (!PushNotificationUtils.registrationId.equals("")) {

                // Update our local variable
                mDeviceToken = PushNotificationUtils.registrationId;
            }



            //If we need to process a notification right now
            if(PushNotificationUtils.notificationReceived) {

                // Handle the pending notification
                onNotification();
            }
            
        }

      //check the internet connection..
    	// The request is sent only in the CONNECTED state and once a token is known (registration
    	// answers later; the next construction sends it); otherwise nothing is sent.
    	ConnectivityManager connectivityManager = (ConnectivityManager)currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE );
    	NetworkInfo networkInfo =connectivityManager.getActiveNetworkInfo();
    	
    	if (networkInfo != null)  
    	{
    		Log.d("isConnectivityAvailable", networkInfo.getState().toString());
    		if(networkInfo.getState() == NetworkInfo.State.CONNECTED && !mDeviceToken.equals(""))
    		{
    			//new auto login for push notification 					
    			
    			new YourAsyncAutoLoginForPN().execute();
    		}
    	}
    	else
    	{
    		Log.d("isConnectivityAvailable","No Connection Available" );

    	}
                   	
        
    }
    
    
    /**
     * Clears the pending notification flag.
     */
    public void onNotification() {
        // Reset the notification flag so it is handled only once
        PushNotificationUtils.notificationReceived = false;
        
    }
	
	
    
    /**
     * Sends device name, token and user id. Failures are only printed and the response is only
     * logged.
     */
    class YourAsyncAutoLoginForPN extends AsyncTask<Void, Void, Void>{
	    protected void onPreExecute(){
	    }
	    
	    protected Void doInBackground(Void... params) {				
			try{		
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				String responce = commonPost.autoLoginForPN(mDeviceName, mDeviceToken, mUserID);
				Log.d("YourAsyncAutoLoginForPN Response",responce);
				
			}
			catch(Exception e){
				e.printStackTrace();	
			}			
			
		return null;
		
		}
	    
	    
		protected void onPostExecute(Void result){
		}
    }
	
}
