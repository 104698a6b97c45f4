/*
 * Replacement for the ArcMenu view (an in-house variant of the capricorn ArcMenu, not served): a
 * round centre control (layout arc_menu) with items added by addItem. Expanded, the items stand on
 * an arc around the control, from fromDegrees to toDegrees (0 = right, 90 = down, clockwise), each
 * childSize wide; collapsed, they are hidden. Tapping an item collapses the menu and runs its
 * listener. Tapping the centre control expands or collapses the menu; collapsing this way also
 * dismisses the dialog given to setDialog.
 */
package com.capricorn;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import com.selberix.main.R;

public class ArcMenu extends ViewGroup {
	private static final int ANIMATION_MS = 200;

	private final float mFromDegrees;
	private final float mToDegrees;
	private final int mChildSize;
	private final View mControl;
	private final View mControlHint;
	private Dialog mDialog;
	private boolean mExpanded;
	/** Centre of the control and of the arc, set by onMeasure. */
	private int mCenterX;
	private int mCenterY;
	private int mRadius;

	public ArcMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArcMenu);
		mFromDegrees = a.getFloat(R.styleable.ArcMenu_fromDegrees, 180f);
		mToDegrees = a.getFloat(R.styleable.ArcMenu_toDegrees, 360f);
		mChildSize = a.getDimensionPixelSize(R.styleable.ArcMenu_childSize,
				(int) (48 * getResources().getDisplayMetrics().density));
		a.recycle();
		LayoutInflater.from(context).inflate(R.layout.arc_menu, this);
		mControl = findViewById(R.id.control_layout);
		mControlHint = findViewById(R.id.control_hint);
		mControl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!mExpanded) {
					doExpand();
					return;
				}
				collapse();
				if (mDialog != null) {
					mDialog.dismiss();
				}
			}
		});
	}

	/**
	 * The dialog that shows this menu; a tap on the centre control that collapses the menu
	 * dismisses it. The context is the dialog's owner and is not needed here.
	 */
	public void setDialog(Dialog dialog, Context context) {
		mDialog = dialog;
	}

	public void addItem(View item, final OnClickListener listener) {
		item.setVisibility(mExpanded ? VISIBLE : GONE);
		item.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				collapse();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
		addView(item, new LayoutParams(mChildSize, mChildSize));
	}

	/** Shows the items on the arc; each slides out from the centre. */
	public void doExpand() {
		mExpanded = true;
		mControlHint.setRotation(45);
		for (int i = 0; i < itemCount(); i++) {
			View item = item(i);
			item.setVisibility(VISIBLE);
			double angle = Math.toRadians(angle(i));
			TranslateAnimation animation = new TranslateAnimation((float) (-mRadius * Math.cos(angle)), 0,
					(float) (-mRadius * Math.sin(angle)), 0);
			animation.setDuration(ANIMATION_MS);
			item.startAnimation(animation);
		}
	}

	private void collapse() {
		mExpanded = false;
		mControlHint.setRotation(0);
		for (int i = 0; i < itemCount(); i++) {
			item(i).clearAnimation();
			item(i).setVisibility(GONE);
		}
	}

	/** The control is child 0, the items follow in the order they were added. */
	private int itemCount() {
		return getChildCount() - 1;
	}

	private View item(int i) {
		return getChildAt(i + 1);
	}

	private float angle(int i) {
		int n = itemCount();
		return n <= 1 ? mFromDegrees : mFromDegrees + (mToDegrees - mFromDegrees) * i / (n - 1);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChild(mControl, widthMeasureSpec, heightMeasureSpec);
		int n = itemCount();
		double step = n <= 1 ? Math.PI : Math.toRadians(Math.abs(mToDegrees - mFromDegrees)) / (n - 1);
		// items stand at least 1.2 item widths apart along the arc, and clear of the control
		mRadius = (int) Math.max(1.2 * mChildSize / Math.max(step, 0.01),
				mChildSize / 2 + Math.max(mControl.getMeasuredWidth(), mControl.getMeasuredHeight()) / 2 + mChildSize / 4);
		// bounds of the control and of every item place, relative to the centre
		int halfControlW = mControl.getMeasuredWidth() / 2;
		int halfControlH = mControl.getMeasuredHeight() / 2;
		int minX = -halfControlW, maxX = halfControlW, minY = -halfControlH, maxY = halfControlH;
		for (int i = 0; i < n; i++) {
			getChildAt(i + 1).measure(MeasureSpec.makeMeasureSpec(mChildSize, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(mChildSize, MeasureSpec.EXACTLY));
			double angle = Math.toRadians(angle(i));
			int x = (int) Math.round(mRadius * Math.cos(angle));
			int y = (int) Math.round(mRadius * Math.sin(angle));
			minX = Math.min(minX, x - mChildSize / 2);
			maxX = Math.max(maxX, x + mChildSize / 2);
			minY = Math.min(minY, y - mChildSize / 2);
			maxY = Math.max(maxY, y + mChildSize / 2);
		}
		int width = resolveSize(maxX - minX, widthMeasureSpec);
		int height = resolveSize(maxY - minY, heightMeasureSpec);
		// the arc's box is centred in the view
		mCenterX = (width - (maxX - minX)) / 2 - minX;
		mCenterY = (height - (maxY - minY)) / 2 - minY;
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int w = mControl.getMeasuredWidth();
		int h = mControl.getMeasuredHeight();
		mControl.layout(mCenterX - w / 2, mCenterY - h / 2, mCenterX + w - w / 2, mCenterY + h - h / 2);
		for (int i = 0; i < itemCount(); i++) {
			double angle = Math.toRadians(angle(i));
			int x = mCenterX + (int) Math.round(mRadius * Math.cos(angle)) - mChildSize / 2;
			int y = mCenterY + (int) Math.round(mRadius * Math.sin(angle)) - mChildSize / 2;
			item(i).layout(x, y, x + mChildSize, y + mChildSize);
		}
	}
}
