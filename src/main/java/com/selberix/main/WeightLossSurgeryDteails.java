/*
 * Shows one weight-loss surgery entry opened from WeightLossListActivity, using the "image",
 * "content1" and "title1" extras that the list supplies. It inflates weight_loss_surgery_details
 * into the base layout, sets the header from AppConstants.CURRENT_TITLE and the subtitle from the
 * extra, and renders the content as HTML in a WebView. It then loads the thumbnail through an
 * ImageLoader kept in a field, or hides the image when no name was passed.
 */
package com.selberix.main;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selberix.util.AppConstants;
import com.selberix.util.AppUtility;
import com.selberix.util.ImageLoader;

public class WeightLossSurgeryDteails extends BaseActivity
{

	private LinearLayout	ll_Base;
	private LinearLayout	ll_Work;
	/**
	 * Created in onCreate with the application context, before the image branch that uses it.
	 */
	private ImageLoader mImageloader;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		/* Getting Bundle data from the previous activity */
		Bundle bundle = getIntent().getExtras();
		String imageUrl = bundle.getString("image");
		String contentStr = bundle.getString("content1");
		String subtitleStr = bundle.getString("title1");

		ll_Base = (LinearLayout) findViewById(R.id.baseLinearLayout);
		ll_Work = (LinearLayout) getLayoutInflater().inflate(R.layout.weight_loss_surgery_details, null);
		ll_Base.addView(ll_Work);
		
		mImageloader = new ImageLoader(getApplicationContext());

		/* Assigning the Controls */
		TextView txtViewTitle = (TextView) ll_Base.findViewById(R.id.weight_loss_surgery_headerTitle);
		TextView txtViewsubTitle = (TextView) ll_Base.findViewById(R.id.weight_loss_surgery_title_txt);
		ImageView imgView = (ImageView) ll_Base.findViewById(R.id.weight_loss_details_page_imageView);

		/* Set All the Text and Other Items in necessary Area */
		txtViewTitle.setText(AppConstants.CURRENT_TITLE);
		txtViewsubTitle.setText(subtitleStr);

		// Load the description
		WebView webView = (WebView) ll_Base.findViewById(R.id.discharge_details_page_web_descri);
		// The HTML string is rendered directly, with no base URL, and the WebView is then passed
		// to AppUtility.setWebUtils.
		webView.loadDataWithBaseURL(null, contentStr, "text/html", "UTF-8", null);
		AppUtility.setWebUtils(webView);

		/* Load the Image */
		if (imageUrl.equals(""))
		{
			// An empty image name hides the view with GONE, so no space is kept for it.
			imgView.setVisibility(View.GONE);
		} else
		{
			try
			{
				// The image name is appended to a fixed thumbnail base address, so "b.png" becomes
				// that address ending in "b.png". The full address is also stored as the view's
				// tag.
				imgView.setTag("https://content.example/apps/uploads/recipe/thumb/" + imageUrl);
				mImageloader.displayImage("https://content.example/apps/uploads/recipe/thumb/" + imageUrl, this, imgView);
			} catch (Exception e)
			{

			}
		}

	}
}
