/*
 * Replacement for the MultiDirectionSlidingDrawer custom view (its source is not in the project):
 * a drawer with a handle child and a content child, named by the handle/content attributes
 * (R.styleable.MultiDirectionSlidingDrawer). Closed, only the handle shows, at the edge the
 * drawer opens from; open, the content fills the drawer beside the handle. "direction" is the way
 * the content slides in when opening; bottomOffset moves the closed handle out past its edge,
 * topOffset leaves a gap at the far side when open. Tapping the handle opens or closes it.
 */
package com.app.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import com.selberix.main.R;

public class MultiDirectionSlidingDrawer extends ViewGroup {
	private static final int BOTTOM_TO_TOP = 0;
	private static final int LEFT_TO_RIGHT = 1;
	private static final int RIGHT_TO_LEFT = 2;
	private static final int TOP_TO_BOTTOM = 3;
	private static final int ANIMATION_MS = 250;

	private final int mDirection;
	private final boolean mVertical;
	private final int mHandleId;
	private final int mContentId;
	private final int mBottomOffset;
	private final int mTopOffset;
	private final boolean mAllowSingleTap;
	private final boolean mAnimateOnClick;
	private View mHandle;
	private View mContent;
	private boolean mOpened;

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiDirectionSlidingDrawer);
		mDirection = a.getInt(R.styleable.MultiDirectionSlidingDrawer_direction, BOTTOM_TO_TOP);
		mHandleId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_handle, R.id.handle);
		mContentId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_content, R.id.content);
		mBottomOffset = a.getDimensionPixelSize(R.styleable.MultiDirectionSlidingDrawer_bottomOffset, 0);
		mTopOffset = a.getDimensionPixelSize(R.styleable.MultiDirectionSlidingDrawer_topOffset, 0);
		mAllowSingleTap = a.getBoolean(R.styleable.MultiDirectionSlidingDrawer_allowSingleTap, true);
		mAnimateOnClick = a.getBoolean(R.styleable.MultiDirectionSlidingDrawer_animateOnClick, true);
		a.recycle();
		mVertical = mDirection == BOTTOM_TO_TOP || mDirection == TOP_TO_BOTTOM;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mHandle = findViewById(mHandleId);
		mContent = findViewById(mContentId);
		if (mHandle == null || mContent == null) {
			throw new IllegalArgumentException("MultiDirectionSlidingDrawer needs its handle and content children");
		}
		mContent.setVisibility(GONE);
		if (mAllowSingleTap) {
			mHandle.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOpened) {
						if (mAnimateOnClick) animateClose(); else close();
					} else {
						if (mAnimateOnClick) animateOpen(); else open();
					}
				}
			});
		}
	}

	public boolean isOpened() {
		return mOpened;
	}

	public void open() {
		mOpened = true;
		mContent.setVisibility(VISIBLE);
		requestLayout();
	}

	public void close() {
		mOpened = false;
		mContent.clearAnimation();
		mContent.setVisibility(GONE);
		requestLayout();
	}

	/** Opens at once; the handle and content then slide in from the closed side. */
	public void animateOpen() {
		open();
		int distance = mVertical ? mContent.getMeasuredHeight() : mContent.getMeasuredWidth();
		slide(mContent, distance);
		slide(mHandle, distance);
	}

	/** Closes at once; the handle then slides back to its edge. */
	public void animateClose() {
		close();
		int distance = mVertical ? mContent.getMeasuredHeight() : mContent.getMeasuredWidth();
		slide(mHandle, -distance);
	}

	/** Starts the view this far back along the opening direction and moves it to its place. */
	private void slide(View view, int distance) {
		int sign = (mDirection == BOTTOM_TO_TOP || mDirection == RIGHT_TO_LEFT) ? 1 : -1;
		TranslateAnimation animation = mVertical
				? new TranslateAnimation(0, 0, sign * distance, 0)
				: new TranslateAnimation(sign * distance, 0, 0, 0);
		animation.setDuration(ANIMATION_MS);
		view.startAnimation(animation);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		measureChild(mHandle, widthMeasureSpec, heightMeasureSpec);
		if (mVertical) {
			int contentHeight = Math.max(0, height - mHandle.getMeasuredHeight() - mTopOffset);
			mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
		} else {
			int contentWidth = Math.max(0, width - mHandle.getMeasuredWidth() - mTopOffset);
			mContent.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		int hw = mHandle.getMeasuredWidth();
		int hh = mHandle.getMeasuredHeight();
		int cw = mContent.getMeasuredWidth();
		int ch = mContent.getMeasuredHeight();
		int handleX = (width - hw) / 2;
		int handleY = (height - hh) / 2;
		int contentX = 0;
		int contentY = 0;
		switch (mDirection) {
		case BOTTOM_TO_TOP:
			handleY = mOpened ? mTopOffset : height - hh + mBottomOffset;
			contentY = mTopOffset + hh;
			break;
		case TOP_TO_BOTTOM:
			handleY = mOpened ? ch : -mBottomOffset;
			break;
		case RIGHT_TO_LEFT:
			handleX = mOpened ? mTopOffset : width - hw + mBottomOffset;
			contentX = mTopOffset + hw;
			break;
		default: // LEFT_TO_RIGHT
			handleX = mOpened ? cw : -mBottomOffset;
			break;
		}
		mHandle.layout(handleX, handleY, handleX + hw, handleY + hh);
		mContent.layout(contentX, contentY, contentX + cw, contentY + ch);
	}
}
