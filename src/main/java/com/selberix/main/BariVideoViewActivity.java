/*
 * Plays a video URL passed in the launching Intent by handing it to whichever external app handles
 * video, while showing a black full-screen backdrop. When that player returns, the screen either
 * shows the shared contact pop-up from BaseActivity or closes itself, depending on a boolean
 * extra.
 */
package com.selberix.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class BariVideoViewActivity extends BaseActivity {

	public static final String B_KEY_URL = "B_KEY_URL";
	public static final String B_KEY_SHOW_POP_UP = "B_KEY_POP_UP";
	
	private LinearLayout onLineSeminarinflate, onLineSeminarBasell;
	private boolean mShowPopUp;

	/** Called when the activity is first created. */
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The shared header from BaseActivity is hidden, and the black, vertically centred body
		// frames the inflated layout while the external player runs.
		base_LY_top.setVisibility(View.GONE);

		onLineSeminarBasell = (LinearLayout) findViewById(R.id.baseLinearLayout);
		onLineSeminarBasell.setBackgroundColor(Color.BLACK);
		onLineSeminarBasell.setGravity(Gravity.CENTER_VERTICAL);
		
		onLineSeminarinflate = new LinearLayout(this);
		onLineSeminarinflate = (LinearLayout) getLayoutInflater().inflate(R.layout.bari_webview, null);
		onLineSeminarBasell.addView(onLineSeminarinflate);

		// The launcher must supply extras: getExtras returns null when there are none, and the
		// next line would then throw. A missing pop-up key reads as false.
		Bundle bundle = getIntent().getExtras();
		String URL = bundle.getString(B_KEY_URL);
		mShowPopUp = bundle.getBoolean(B_KEY_SHOW_POP_UP);
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(URL), "video/*");
		// The result is not inspected; any return from the player, including cancel, reaches
		// onActivityResult. A screen recreated with saved state already started the player.
		if (savedInstanceState == null) {
			startActivityForResult(intent, 1);
		}
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		// The pop-up path keeps this screen open until the user answers. The other path closes the
		// screen as soon as the player returns.
		if (mShowPopUp) {
			showCustomPopUp();
		} else {
			forceFullyCalledBackPress();
		}
	}
	
	/**
	 * Runs the framework's default back handling, which closes this screen.
	 */
	protected void forceFullyCalledBackPress() {
		super.onBackPressed();
	}

}
