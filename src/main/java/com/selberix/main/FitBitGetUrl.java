/*
 * Shows a fixed external web page in a WebView. A loading dialog appears at once and is dismissed
 * after six seconds by a background thread, whether or not the page has loaded, or earlier when
 * the activity is destroyed. loadUrl configures the WebView's settings, starts the load and
 * installs a plain WebViewClient.
 */
package com.selberix.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

@SuppressLint("SetJavaScriptEnabled") 
public class FitBitGetUrl extends BaseActivity{

	WebView  fitbit_login_webview_getpage;
	LinearLayout baseLL;
	RelativeLayout  fitBitRR;
	ProgressDialog lodingProgressDialog = null;
	ImageView call_btn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The dialog is shown before the layout exists and is tied to the timer, not to page-load
		// events.
		lodingProgressDialog = ProgressDialog.show(FitBitGetUrl.this, "", "Loading", true);
		
		baseLL = (LinearLayout) findViewById(R.id.baseLinearLayout);

		fitBitRR = (RelativeLayout) getLayoutInflater().inflate(R.layout.fitbit_geturl, null);

		baseLL.addView(fitBitRR);

		fitbit_login_webview_getpage =(WebView)baseLL.findViewById(R.id.fitbit_login_webview_getpage);
		loadUrl();
		
		// dismiss the loading dialog after a fixed delay
		Thread _trd1 = new Thread() {
			@Override
			public void run() {
				try{
						// 6000 ms is 6 seconds. The dismiss is posted back to the UI thread
						// because dialogs must be touched there.
						sleep(6000);
						runOnUiThread(new Runnable(){
							@Override
							public void run() {
								lodingProgressDialog.dismiss();
							}
						});
				}catch (InterruptedException e) {  
					e.printStackTrace();  
				}
			}		
	    };
	     _trd1.start();
		
	}
	
	@Override
	protected void onDestroy() {
		// closed with the screen; the timer's later dismiss then does nothing
		lodingProgressDialog.dismiss();
		super.onDestroy();
	}
	
	public void loadUrl()
	{
		// JavaScript is enabled, while the next three settings block file access and access from
		// file URLs.
		fitbit_login_webview_getpage.getSettings().setJavaScriptEnabled(true);
		fitbit_login_webview_getpage.getSettings().setLoadWithOverviewMode(true);
		fitbit_login_webview_getpage.getSettings().setUseWideViewPort(true);
		fitbit_login_webview_getpage.getSettings().setAllowFileAccess(false);
		fitbit_login_webview_getpage.getSettings().setAllowFileAccessFromFileURLs(false);
		fitbit_login_webview_getpage.getSettings().setAllowUniversalAccessFromFileURLs(false);
		// Requests carry this fixed mobile browser user agent string instead of the WebView
		// default.
		fitbit_login_webview_getpage.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");
		fitbit_login_webview_getpage.getSettings().setBuiltInZoomControls(true);
		fitbit_login_webview_getpage.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		// The initial scale of 15 is in percent, so the page starts zoomed far out, and users can
		// zoom in with the built-in controls.
		fitbit_login_webview_getpage.setInitialScale(15);
		fitbit_login_webview_getpage.getSettings().setSupportZoom(true);
		fitbit_login_webview_getpage.loadUrl("https://www.shareasale.com/r.cfm?u=YOUR_AFFILIATE_ID&b=301421&m=31379&afftrack=&urllink=www%2Efitbit%2Ecom%2Fstore ");
		// A plain WebViewClient keeps link and redirect navigation inside this WebView instead of
		// handing it to an external browser.
		fitbit_login_webview_getpage.setWebViewClient(new WebViewClient());
	}
}
