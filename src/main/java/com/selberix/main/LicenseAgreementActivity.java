/*
 * Shows license text, read from a raw resource, in a WebView. Tapping the agree area stores
 * license status "1" through PreferenceUtils, opens RegisterationActivity and finishes this page,
 * so back does not return here. A read failure in loadRawFile is swallowed, leaving the WebView
 * empty while the agree area still works.
 */
package com.selberix.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.selberix.util.PreferenceUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

@SuppressLint("SetJavaScriptEnabled")
public class LicenseAgreementActivity extends Activity {

	private LinearLayout ll_iAgree;
	private WebView webViewLicense;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.license_agreement_activity);

		ll_iAgree = (LinearLayout) findViewById(R.id.licn_agr_act_linear1);
		webViewLicense = (WebView) findViewById(R.id.licn_agr_act_webView);
		try {
			loadRawFile();
		} catch (Exception e) {

		}

		ll_iAgree.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PreferenceUtils.setLicenseStatus(
						LicenseAgreementActivity.this, "1");
				Intent mIntent = new Intent(LicenseAgreementActivity.this,
						RegisterationActivity.class);
				startActivity(mIntent);
				finish();
			}
		});
	}

	/**
	 * Reads the resource line by line, re-adding "\n" after each line, then loads the whole text
	 * into the WebView as UTF-8 HTML with JavaScript enabled.
	 */
	public void loadRawFile() throws IOException {

		String str = "";
		StringBuffer buf = new StringBuffer();
		InputStream is = getResources().openRawResource(R.drawable.app_ins);
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		if (is != null) {
			while ((str = reader.readLine()) != null) {
				buf.append(str + "\n");
			}
		}
		// The stream is closed only on this normal path; an exception from readLine skips it.
		is.close();

		webViewLicense.setWebChromeClient(new WebChromeClient());
		webViewLicense.setWebViewClient(new WebViewClient());

		webViewLicense.setHorizontalScrollBarEnabled(true);
		webViewLicense.setVerticalScrollBarEnabled(true);

		webViewLicense.setWebViewClient(new WebViewClient());

		webViewLicense.setWebViewClient(new WebViewClient());

		webViewLicense.getSettings().setJavaScriptEnabled(true);
		webViewLicense.setScrollbarFadingEnabled(true);
		webViewLicense.loadDataWithBaseURL("fake-url", buf.toString(),
				"text/html", "UTF-8", null);

	}
}
