package com.selberix.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Shows one timeline picture, a file on the phone given under "ImagePath", over the whole screen.
 * The header buttons are hidden and only Close is shown, which finishes the screen.
 */
public class FullScreenActivity extends BaseActivity {

	private LinearLayout llContent, lldesign;
	private ImageView mImageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		imageViewHome.setVisibility(View.GONE);
		imageViewSetting.setVisibility(View.GONE);
		imageViewBack.setVisibility(View.GONE);
		btnClose.setVisibility(View.VISIBLE);

		llContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		// Centres the picture vertically in the frame.
		llContent.setGravity(Gravity.CENTER_VERTICAL);
		lldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.full_screen, null);
		llContent.addView(lldesign);
		mImageView = (ImageView) llContent.findViewById(R.id.full_image_view);

		String imagePath = getIntent().getStringExtra("ImagePath");
		// The path is "" when no saved file matched the picture; the layout's placeholder stays.
		if (imagePath != null && !imagePath.equals("")) {
			// decodeFile returns null for a missing or unreadable file, and the placeholder then
			// stays. The file is decoded at full size.
			Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
			if (bitmap != null) {
				mImageView.setImageBitmap(bitmap);
			}
		}
	}
}
