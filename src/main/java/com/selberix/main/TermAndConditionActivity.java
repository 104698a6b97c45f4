/*
 * Shows the terms and conditions in a WebView. The HTML comes from a raw resource that is read
 * line by line into one string and loaded with JavaScript enabled. A loading dialog opens at once,
 * and a separate thread closes it on the UI thread after three seconds. That timer does not wait
 * for the load to finish. onDestroy also dismisses the dialog, so leaving early does not leave it
 * open.
 */
package com.selberix.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TermAndConditionActivity extends BaseActivity {
	LinearLayout TermAndConditionllContent, base_LY_top;
	LinearLayout TermAndConditionlldesign;
	/**
	 * Shared between onCreate, the timer thread and onDestroy; whichever dismisses it first closes
	 * it.
	 */
	ProgressDialog lodingProgressDialog;

	WebView qAns;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TermAndConditionllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		TermAndConditionlldesign = new LinearLayout(this);
		TermAndConditionlldesign = (LinearLayout) getLayoutInflater().inflate(
				R.layout.term_and_condition, null);
		TermAndConditionllContent.addView(TermAndConditionlldesign);
		lodingProgressDialog = ProgressDialog.show(
				TermAndConditionActivity.this, "", "Loading",
				true);

		qAns = (WebView) TermAndConditionllContent
				.findViewById(R.id.term_codition_txt);

		Thread _trd1 = (new Thread() {

			@Override
			public void run() {
				try {
					// A fixed three-second wait, independent of how long the page takes to load.
					sleep(3000);

					// Dialogs must be touched on the UI thread, so the dismiss is posted there
					// from this background thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							lodingProgressDialog.dismiss();

						}
					});
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
		_trd1.start();

		qAns.setScrollbarFadingEnabled(true);

		try {
			// Any read failure is swallowed, leaving the web view blank with no message.
			PlayWithRawFiles();
		} catch (Exception e) {
		}

	}

	@Override
	protected void onDestroy() {
		// Closed with the screen, so the timer's later dismiss finds it closed already.
		lodingProgressDialog.dismiss();
		super.onDestroy();
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void PlayWithRawFiles() throws IOException {
		String str = "";

		StringBuffer buf = new StringBuffer();
		// The resource is addressed through a drawable id, and openRawResource returns its bytes
		// unchanged.
		InputStream is = this.getResources().openRawResource(
				R.drawable.app_ins);
		BufferedReader reader = new BufferedReader(
				new InputStreamReader(is));
		if (is != null) {
			while ((str = reader.readLine()) != null) {
				// readLine strips line endings, so a newline is added back after each line to keep
				// the text's line breaks.
				buf.append(str + "\n");
			}
		}
		is.close();

		// A plain WebViewClient makes links open inside this WebView instead of in another app;
		// each later call just replaces the previous client.
		qAns.setWebViewClient(new WebViewClient());

		qAns.setHorizontalScrollBarEnabled(true);

		qAns.setVerticalScrollBarEnabled(true);

		qAns.setWebViewClient(new WebViewClient());

		qAns.setWebViewClient(new WebViewClient());

		qAns.getSettings().setJavaScriptEnabled(true);

		// The base URL is what relative links in the loaded HTML resolve against; passing null for
		// history leaves no history entry for it.
		qAns.loadDataWithBaseURL("fake-url", buf.toString(), "text/html",
				"UTF-8", null);

	}
}
