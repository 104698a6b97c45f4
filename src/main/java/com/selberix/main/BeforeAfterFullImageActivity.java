/*
 * Shows one image full-screen, with the header reduced to a close button. onCreate reads the image
 * name from the "image" extra, appends it to the thumbnail base path, and hands it to ImageLoader.
 * The helper methods fetch images directly over HTTP with a Basic Authorization header built from
 * AppConstants.IMAGE_CREDENTIALS. LoadImage decodes through OpenHttpConnection, and the static
 * drawableWidht decodes into a shared static bitmap.
 */
package com.selberix.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selberix.util.AppConstants;
import com.selberix.util.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class BeforeAfterFullImageActivity extends BaseActivity {
	
	LinearLayout llContent, lldesign;
	
	ImageLoader imageloader;
	ImageView mImageView;
	static Bitmap xi = null;
	LinearLayout contact_surgen_layout_nextLL, contact_surgen_layout_btnPreviousLL;
	String imageURL = "";
	int newWidth, newHeight;
	Bitmap resizedBitmap = null;
	Bitmap x = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//Header Bar
		imageViewHome.setVisibility(View.GONE);
		imageViewSetting.setVisibility(View.GONE);
		imageViewBack.setVisibility(View.GONE);
		imageViewBack.setVisibility(View.GONE);
		btnClose.setVisibility(View.VISIBLE);
		
		llContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		llContent.setGravity(Gravity.CENTER_HORIZONTAL);
		lldesign = new LinearLayout(this);
		imageloader= new ImageLoader(getApplicationContext());
		
		//Getting Intent 
		Bundle bundle = getIntent().getExtras();
		// If the extra is absent this is null, and string concatenation then appends the text
		// "null" to the path.
		imageURL = bundle.getString("image");
		
		lldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.fullview_before_after, null);
		// setGravity replaces the earlier CENTER_HORIZONTAL, so the content ends up vertically
		// centred.
		llContent.setGravity(Gravity.CENTER_VERTICAL);
		llContent.addView(lldesign);
		mImageView=(ImageView)llContent.findViewById(R.id.before_after_full_image);
		
		BitmapFactory.Options bmOptions;
		bmOptions = new BitmapFactory.Options();
		bmOptions.inSampleSize = 1;
	
	    
		mImageView.setTag("https://images.example/apps/uploads/recipe/thumb/"+imageURL);
		imageloader.displayImage("https://images.example/apps/uploads/recipe/thumb/"+imageURL, this, mImageView);

	}
	
	/**
	 * Returns null when the connection fails, when the server answers with a code other than 200,
	 * or when decoding runs out of memory.
	 */
	private Bitmap LoadImage(String URL, BitmapFactory.Options options) {
		Bitmap bitmap = null;
		InputStream in = null;
		try {
			
			in = OpenHttpConnection(URL);
			try {
				bitmap = BitmapFactory.decodeStream(in, null, options);
				in.close();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		} catch (IOException e1) {
		}
		return bitmap;
	}

	/**
	 * Any failure while configuring or connecting is swallowed, so the caller gets null rather
	 * than an exception. Only the URL construction and openConnection can throw IOException out of
	 * this method.
	 */
	private InputStream OpenHttpConnection(String strURL) throws IOException {
		InputStream inputStream = null;
		URL url = new URL(strURL);
		URLConnection conn = url.openConnection();
		try {
			HttpURLConnection httpConn = (HttpURLConnection) conn;
			String creds = AppConstants.IMAGE_CREDENTIALS;

		    byte[] bytes = creds.getBytes();
		    // NO_WRAP: a header value may not hold the line breaks DEFAULT adds.
		    String authStringEnc = Base64.encodeToString(bytes, Base64.NO_WRAP);
		    conn.setRequestProperty("Authorization", "Basic " + authStringEnc);
			httpConn.setRequestMethod("GET");
			httpConn.connect();
			// Only HTTP 200 yields a stream; any other status returns null.
			if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				inputStream = httpConn.getInputStream();
			}
		} catch (Exception ex) {
		}
		return inputStream;
	}

	 /**
	  * Fetches and decodes an image synchronously on the calling thread with the same Basic
	  * authorization, and logs its width. Failures are printed and not rethrown.
	  */
	 public static Bitmap drawableWidht(String url) throws IOException {
	        try {

	            URL imageUrl = new URL(url);
	            HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
	            String creds = AppConstants.IMAGE_CREDENTIALS;

			    byte[] bytes = creds.getBytes();
			    String authStringEnc = Base64.encodeToString(bytes, Base64.NO_WRAP);
			    conn.setRequestProperty("Authorization", "Basic " + authStringEnc);
	            conn.connect();
	            InputStream in = conn.getInputStream();

	            try {
	                // The result is kept in the static xi, so a failed decode or fetch returns the
	                // bitmap from the last successful call, or null if there has been none. A null
	                // decode makes getWidth throw, which the outer catch absorbs.
	                xi = BitmapFactory.decodeStream(in);
	                int WIDTH = xi.getWidth();
	                Log.d("width_tmp", ""+WIDTH);
	                
	            }
	            catch(OutOfMemoryError e)
	            {
	            	e.printStackTrace();
	            }

	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        return xi;
	    }

}
