/*
 * Replacement for the android-wheel library's ArrayWheelAdapter (the library is not served): shows
 * each array element's text in a centred one-line TextView.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Makes or reuses a TextView for each index, with the element's String.valueOf text in a black,
 * centred, one-line style padded by half the text size.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
	private final Context mContext;
	private final T[] mItems;
	private int mTextSize = 24;

	public ArrayWheelAdapter(Context context, T[] items) {
		mContext = context;
		mItems = items;
	}

	/** Text size in sp. */
	public void setTextSize(int textSize) {
		mTextSize = textSize;
	}

	protected void configureTextView(TextView view) {
		int padding = (int) (mTextSize * mContext.getResources().getDisplayMetrics().density / 2);
		view.setTextColor(Color.BLACK);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(mTextSize);
		view.setLines(1);
		view.setPadding(0, padding, 0, padding);
	}

	@Override
	public int getItemsCount() {
		return mItems.length;
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		TextView view = cachedView instanceof TextView ? (TextView) cachedView : new TextView(mContext);
		view.setText(String.valueOf(mItems[index]));
		configureTextView(view);
		return view;
	}
}
