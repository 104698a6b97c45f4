/*
 * Shows a web login page for linking the tracker account and decides where to go next from what
 * that page shows. onCreate loads the page for AppConstants.USER_ID with JavaScript on and a
 * bridge object named INTERFACE registered. After each page finishes, script passes the body text
 * to MyJavaScriptInterface.processContent, which moves the checks to the UI thread. There, a body
 * of success or a token redirect opens FitBitUserBoard, while an error body or the provider's
 * oauth page closes the screen. Any other result only dismisses the dialog.
 */
package com.selberix.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selberix.util.AppConstants;

@SuppressLint("SetJavaScriptEnabled")
public class FitBitLogin extends BaseActivity {

	WebView fitbit_login_webview;
	/**
	 * The last body text received, compared with "success" and "error" on the UI thread.
	 */
	String content1 = "";
	TextView fitbit_login_textview;
	LinearLayout baseLL;
	RelativeLayout fitBitRR;
	ProgressDialog dialog;
	Button fit_bit_login_connect_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseLL = (LinearLayout) findViewById(R.id.baseLinearLayout);
		fitBitRR = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.fitbit_login_screen, null);
		baseLL.addView(fitBitRR);
		fitbit_login_webview = (WebView) baseLL
				.findViewById(R.id.fitbit_login_webview);
		fitbit_login_textview = (TextView) baseLL
				.findViewById(R.id.fitbit_login_textview);
		dialog = ProgressDialog.show(FitBitLogin.this, "", "Loading", true);

		try {
		
			String URL = "https://apps.vendor.example/apps/fitbits?clinic_id=58&user_id="
					+ AppConstants.USER_ID;

			fitbit_login_webview.loadUrl(URL);

			try {
				fitbit_login_webview.getSettings().setLoadWithOverviewMode(true);
				fitbit_login_webview.getSettings().setUseWideViewPort(true);
				fitbit_login_webview.getSettings().setAllowFileAccess(false);
				fitbit_login_webview.getSettings().setAllowFileAccessFromFileURLs(false);
				fitbit_login_webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
				fitbit_login_webview.getSettings().setBuiltInZoomControls(true);
				fitbit_login_webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
				fitbit_login_webview.setInitialScale(15);
				fitbit_login_webview.getSettings().setSupportZoom(true);
				
			fitbit_login_webview.getSettings().setJavaScriptEnabled(true);
			// Page script reaches this object as window.INTERFACE, the name called by the
			// onPageFinished script.
			fitbit_login_webview.addJavascriptInterface(
					new MyJavaScriptInterface(fitbit_login_textview),
					"INTERFACE");
			
			} catch (Exception e2) {
				dialog.dismiss();
				e2.setStackTrace(null);
				return;
			}

			try {
				fitbit_login_webview.setWebViewClient(new WebViewClient() {

					@Override
					public void onPageFinished(WebView view, String url) {

						try {
							// hand the page's body text to processContent
							view.loadUrl("javascript:window.INTERFACE.processContent(document.getElementsByTagName('body')[0].innerText);");
							dialog.dismiss();

						} catch (Exception e) {
							dialog.dismiss();
							e.printStackTrace();
						}
					}
				});
			} catch (Exception e1) {
				try {
					dialog.dismiss();
					e1.printStackTrace();
				} catch (Exception e) {
					dialog.dismiss();
					e.setStackTrace(null);
					
				}
			}
		} catch (Exception e2) {
			dialog.dismiss();
			e2.printStackTrace();
		}
	}

	class MyJavaScriptInterface {
		private TextView contentView;

		public MyJavaScriptInterface(TextView aContentView) {
			contentView = aContentView;
		}

		@JavascriptInterface
		public void processContent(String aContent) {
			final String content = aContent;
			content1 = aContent;

			contentView.post(new Runnable() {
				public void run() {
					contentView.setText(content);
					Log.i("contentView.setText(content)  ", content);
					final String contentUrl= fitbit_login_webview.getUrl();
					Log.i("contentUrl  ", contentUrl);
					
					// The success body is checked before any address match. Both success and the
					// token redirect open FitBitUserBoard and finish this screen, so back does not
					// return to the login page.
					if (content1.equals("success")) {
						fitbit_login_webview.setVisibility(View.GONE);
						Intent intent = new Intent(FitBitLogin.this,
								FitBitUserBoard.class);
						startActivity(intent);
						dialog.dismiss();
						finish();
						
					}
					else
					 if (contentUrl.startsWith("https://vendor.example/apps/fitbits?oauth_token="))
						{
							fitbit_login_webview.setVisibility(View.GONE);
							Intent intent = new Intent(FitBitLogin.this,
									FitBitUserBoard.class);
							startActivity(intent);
							dialog.dismiss();
							finish();
							
						}
					 else if (contentUrl.equals("https://api.fitbit.com/oauth")) {
						 dialog.dismiss();
						 finish();
					}
					 else if (content1.equals("error")) {
						 dialog.dismiss();
						 finish();
					}
					
					else {
						Log.i("Dismiss=========", "Dismiss response");
						dialog.dismiss();
					}

				}
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		dialog.dismiss();
		super.onDestroy();
	}

}
