/*
 * Replacement for the android-wheel library's WheelViewAdapter (the library is not served): what
 * a WheelView asks of its adapter.
 */
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

	/**
	 * The library's interface also has getEmptyItem and the data set observer methods; this one
	 * has only these two.
	 */
	int getItemsCount();

	/** The view for item index; cachedView, when not null, is this item's view from before. */
	View getItem(int index, View cachedView, ViewGroup parent);
}
