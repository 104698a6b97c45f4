/*
 * Loads the URL given under BariVideoViewActivity.B_KEY_URL into a WebView inside the base frame,
 * with JavaScript, wide viewport and zoom turned on. A single ProgressDialog field is shown when a
 * page starts and cleared when it finishes or the activity is destroyed.
 */
package com.selberix.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

/**
 * Shows the web page given under B_KEY_URL inside the app's frame.
 */
public class BariWebViewActivity extends BaseActivity {

	private LinearLayout ll_Base, ll_Work;
	private WebView webView;
	private ProgressDialog mProgressDialog;

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ll_Base = (LinearLayout) findViewById(R.id.baseLinearLayout);
		ll_Work = (LinearLayout) getLayoutInflater().inflate(R.layout.bari_webview, null);
		ll_Base.addView(ll_Work);

		webView = (WebView) ll_Base.findViewById(R.id.onlineseminar_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setBuiltInZoomControls(true);
		// Links and redirects stay in this view; the dialog shows while a page loads.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// The null check keeps one dialog across redirects, which can start several pages
				// before one finishes; none is shown once the activity is finishing.
				if (mProgressDialog == null && !isFinishing()) {
					mProgressDialog = ProgressDialog.show(BariWebViewActivity.this, "", "Loading", true);
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				dismissProgress();
			}
		});

		webView.loadUrl(getIntent().getExtras().getString(BariVideoViewActivity.B_KEY_URL));
	}

	/**
	 * Clearing the field lets the next page start show a new dialog and makes a second call do
	 * nothing.
	 */
	private void dismissProgress() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissed before super so the dialog is not left attached to a window that is going
		// away.
		dismissProgress();
		super.onDestroy();
	}
}
