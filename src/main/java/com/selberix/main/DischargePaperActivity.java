/*
 * Shows one discharge-paperwork entry passed in through Intent extras: a title from
 * AppConstants.CURRENT_TITLE, the HTML-rendered name, the body HTML in a WebView and, when a
 * picture file name is given, a thumbnail loaded by ImageLoader from a fixed upload folder.
 */
package com.selberix.main;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selberix.util.AppConstants;
import com.selberix.util.AppUtility;
import com.selberix.util.ImageLoader;

public class DischargePaperActivity extends BaseActivity {
	private LinearLayout ll_Base;
	private LinearLayout ll_Work;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Expects the string extras "name", "recipe" and "picture"; if the Intent has no extras
		// bundle, the getString calls throw.
		Bundle bundle = getIntent().getExtras();
		String nameStr 			= bundle.getString("name");
		String recipeStr 		= bundle.getString("recipe");
		String pictureStr 		= bundle.getString("picture");
		
		this.ll_Base = (LinearLayout) findViewById(R.id.baseLinearLayout);
		this.ll_Work = (LinearLayout) this.getLayoutInflater().inflate(R.layout.discharege_paper_details, null);
		this.ll_Base.addView(ll_Work);
		ImageLoader mImageloader = new ImageLoader(getApplicationContext());
		TextView txtViewTitle = (TextView) ll_Base.findViewById(R.id.discharge_paperwork_title);
		TextView txtViewSubHeader = (TextView) ll_Base.findViewById(R.id.discharge_details_page_name);
		ImageView imgView = (ImageView) ll_Base.findViewById(R.id.discharge_details_page_imageView);
		WebView webView = (WebView) ll_Base.findViewById(R.id.discharge_details_page_web_descri);
		
		txtViewTitle.setText(AppConstants.CURRENT_TITLE);
		txtViewSubHeader.setText(Html.fromHtml(nameStr));
		webView.loadDataWithBaseURL(null, recipeStr, "text/html", "UTF-8", null);
		AppUtility.setWebUtils(webView);
		
		// An empty picture name hides the image view; a null name throws here, because this check
		// sits outside the try.
		if(pictureStr.equals("")) { 
			imgView.setVisibility(View.GONE);
		} else {
			try {
				 
				  // The view is tagged with the same URL it is asked to display, and any exception
				  // from loading is swallowed by the empty catch.
				  imgView.setTag("https://apps.vendor.example/apps/uploads/recipe/thumb/"+pictureStr);	      
		          mImageloader.displayImage("https://apps.vendor.example/apps/uploads/recipe/thumb/"+pictureStr, this, imgView);			
			
			} catch (Exception e) {
				
			} 					
		}
		
		
	}
}
