package com.selberix.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.selberix.main.R;

/**
 * Loads remote pictures into image views off the UI thread, with a memory and disk cache, through
 * the universal image loader. The pictures live on the clinic's web service: only the path of each
 * address is kept and read from AppConstants.WEB_SERVICE_URL.
 */
public class ImageLoader {

	private DisplayImageOptions mOptions;
	private DisplayImageOptions mRoundedOptions;

	public ImageLoader(Context context) {
		com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		// One loader serves the whole app, so it is set up by the first screen that needs it.
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
		mOptions = newOptions().build();
		// The same 20 px corner radius as the screens' own getRoundedCornerBitmap copies.
		mRoundedOptions = newOptions().displayer(new RoundedBitmapDisplayer(20)).build();
	}

	private DisplayImageOptions.Builder newOptions() {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.noimage_available)
				.showImageForEmptyUri(R.drawable.noimage_available)
				.showImageOnFail(R.drawable.noimage_available)
				.cacheInMemory(true)
				.cacheOnDisk(true);
	}

	/**
	 * A later call for the same view replaces this one, so a recycled view never gets an older
	 * picture.
	 */
	public void displayImage(String url, Activity activity, ImageView imageView) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
				getServiceUrl(url), imageView, mOptions);
	}

	public void displayImageRounded(String url, Activity activity, ImageView imageView) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
				getServiceUrl(url), imageView, mRoundedOptions);
	}

	/**
	 * "https://host/apps/uploads/x.jpg" becomes WEB_SERVICE_URL + "apps/uploads/x.jpg". Text that is
	 * not an address is returned as it is.
	 */
	private static String getServiceUrl(String url) {
		// Null stays null, which the loader shows as the empty-address placeholder.
		if (url == null) {
			return null;
		}
		int hostStart = url.indexOf("://");
		if (hostStart < 0) {
			return url;
		}
		int pathStart = url.indexOf('/', hostStart + 3);
		String path = pathStart < 0 ? "" : url.substring(pathStart + 1);
		String base = AppConstants.WEB_SERVICE_URL;
		// The slash is added only when the base lacks one. post in CommonPostMethodBarriapp adds
		// none.
		return base.endsWith("/") ? base + path : base + "/" + path;
	}
}
