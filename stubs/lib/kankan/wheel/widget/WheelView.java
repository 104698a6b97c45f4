/*
 * Replacement for the android-wheel library's WheelView (the library is not served): a vertical
 * picker that draws the adapter's item views in rows, the current item in the middle row under
 * the wheel_val highlight. Dragging up or down moves to the next or previous items; a tap on a
 * row above or below the middle selects that row's item.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.selberix.main.R;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * Uses the current item's view height as the row height and draws the items that fit, each shifted
 * by mScroll, with the highlight drawable over the middle row. A drag steps the current item
 * whenever mScroll passes half a row, stopping at both ends; a tap moves by the tapped row's
 * distance from the middle.
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;

	private final SparseArray<View> mItemViews = new SparseArray<View>();
	private final Drawable mCenterDrawable;
	private final int mTouchSlop;
	private WheelViewAdapter mAdapter;
	private int mCurrentItem;
	/** Pixels the rows are dragged off their places, less than one row. */
	private float mScroll;
	private float mLastY;
	private float mDownY;
	private boolean mDragging;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundResource(R.drawable.wheel_bg);
		mCenterDrawable = getResources().getDrawable(R.drawable.wheel_val);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		mAdapter = adapter;
		mItemViews.clear();
		mCurrentItem = 0;
		mScroll = 0;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return mCurrentItem;
	}

	private int count() {
		return mAdapter == null ? 0 : mAdapter.getItemsCount();
	}

	/** The adapter's view for index, measured to the given width. */
	private View itemView(int index, int width) {
		View view = mAdapter.getItem(index, mItemViews.get(index), null);
		if (view.getLayoutParams() == null) {
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		mItemViews.put(index, view);
		view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return view;
	}

	private int itemHeight() {
		if (count() == 0) {
			return 0;
		}
		return itemView(mCurrentItem, Math.max(getWidth(), 1)).getMeasuredHeight();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int rows = count() == 0 ? 0 : itemView(mCurrentItem, Math.max(width, 1)).getMeasuredHeight() * VISIBLE_ITEMS;
		setMeasuredDimension(width, resolveSize(rows, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int rowHeight = itemHeight();
		if (rowHeight == 0) {
			return;
		}
		int centerTop = (getHeight() - rowHeight) / 2;
		int reach = centerTop / rowHeight + 1;
		for (int i = -reach; i <= reach; i++) {
			int index = mCurrentItem + i;
			if (index < 0 || index >= count()) {
				continue;
			}
			View view = itemView(index, getWidth());
			view.layout(0, 0, getWidth(), view.getMeasuredHeight());
			canvas.save();
			canvas.translate(0, centerTop + i * rowHeight + mScroll);
			view.draw(canvas);
			canvas.restore();
		}
		mCenterDrawable.setBounds(0, centerTop, getWidth(), centerTop + rowHeight);
		mCenterDrawable.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int rowHeight = itemHeight();
		if (rowHeight == 0 || !isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = mLastY = event.getY();
			mDragging = false;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			mDragging |= Math.abs(event.getY() - mDownY) > mTouchSlop;
			mScroll += event.getY() - mLastY;
			mLastY = event.getY();
			while (mScroll > rowHeight / 2f && mCurrentItem > 0) {
				mCurrentItem--;
				mScroll -= rowHeight;
			}
			while (mScroll < -rowHeight / 2f && mCurrentItem < count() - 1) {
				mCurrentItem++;
				mScroll += rowHeight;
			}
			mScroll = Math.max(-rowHeight / 2f, Math.min(rowHeight / 2f, mScroll));
			invalidate();
			return true;
		// On release the rows snap straight back, with no fling or animated settling, unlike the
		// library's WheelView, which flings and scrolls to the nearest item.
		case MotionEvent.ACTION_UP:
			if (!mDragging) {
				int rows = (int) Math.floor((event.getY() - (getHeight() - rowHeight) / 2f) / rowHeight);
				mCurrentItem = Math.max(0, Math.min(count() - 1, mCurrentItem + rows));
			}
			// fall through
		case MotionEvent.ACTION_CANCEL:
			mScroll = 0;
			invalidate();
			return true;
		default:
			return true;
		}
	}
}
