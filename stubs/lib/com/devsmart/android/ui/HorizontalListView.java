/*
 * Replacement for the DevSmart HorizontalListView (not served): an AdapterView that lays the
 * adapter's views out side by side, left to right, as tall as the list, and scrolls them
 * sideways by dragging. All items are children, so getChildAt(i) is item i, and a layout wider
 * than the screen holds (and draws) every item.
 */
package com.devsmart.android.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public class HorizontalListView extends AdapterView<ListAdapter> {
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			mStale = true;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			mStale = true;
			requestLayout();
		}
	};
	private final int mTouchSlop;
	private ListAdapter mAdapter;
	/** The children are not yet the adapter's current items. */
	private boolean mStale;
	private int mScrollX;
	private float mDownX;
	private float mLastX;
	private boolean mDragging;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(mObserver);
		}
		mScrollX = 0;
		mStale = true;
		requestLayout();
	}

	/** Items are not selectable. */
	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/**
	 * Makes a child for every item when the adapter has changed since, and measures each child to
	 * the given height (wrap content if 0).
	 */
	private void fillChildren(int height) {
		if (mStale) {
			mStale = false;
			removeAllViewsInLayout();
			int count = mAdapter == null ? 0 : mAdapter.getCount();
			for (int i = 0; i < count; i++) {
				View child = mAdapter.getView(i, null, this);
				LayoutParams params = child.getLayoutParams();
				if (params == null) {
					params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				addViewInLayout(child, -1, params, true);
			}
		}
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams params = child.getLayoutParams();
			int heightSpec = height == 0 ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
					: getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY), 0, params.height);
			child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, params.width),
					heightSpec);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = MeasureSpec.getSize(heightMeasureSpec);
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			fillChildren(0);
			int tallest = 0;
			for (int i = 0; i < getChildCount(); i++) {
				tallest = Math.max(tallest, getChildAt(i).getMeasuredHeight());
			}
			height = resolveSize(tallest, heightMeasureSpec);
		}
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		fillChildren(bottom - top);
		int total = 0;
		for (int i = 0; i < getChildCount(); i++) {
			total += getChildAt(i).getMeasuredWidth();
		}
		mScrollX = Math.max(0, Math.min(mScrollX, total - (right - left)));
		int x = -mScrollX;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = mLastX = event.getX();
			mDragging = false;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - mDownX) > mTouchSlop) {
			mDragging = true;
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = mLastX = event.getX();
			return true;
		case MotionEvent.ACTION_MOVE:
			mScrollX -= (int) (event.getX() - mLastX);
			mLastX = event.getX();
			requestLayout();
			return true;
		// On lift or cancel the list stops where the finger left it, unlike DevSmart's view, which
		// flings on with its scroller.
		default:
			mDragging = false;
			return true;
		}
	}
}
