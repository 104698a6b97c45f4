/*
 * Stand-in for the ZBar barcode scanner library's ZBarScannerActivity (a camera scanning device,
 * not rebuilt). It scans nothing: it finishes at once with RESULT_CANCELED, as the real scanner
 * does when the user backs out, so its caller gets no "SCAN_RESULT" extra.
 */
package com.dm.zbar.android.scanner;

import android.app.Activity;
import android.os.Bundle;

public class ZBarScannerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
