package com.jalvorio.solution.activity.slidemenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds a content view above a menu view. Opening slides the content to the right and uncovers
 * the menu under it, leaving the behind offset's width of the content in view. A shadow is drawn
 * along the content's left edge and the uncovered menu is darkened by the fade degree, less the
 * further it is open.
 */
public class SlidingMenu extends ViewGroup {

    /**
     * Milliseconds for every toggle or settle, however far the menu still has to move.
     */
    private static final int SETTLE_DURATION = 250;

    private final FrameLayout mBehind;
    private final FrameLayout mAbove;

    private Drawable mShadowDrawable;
    private int mShadowWidth;
    private int mBehindOffset;
    private float mFadeDegree;
    private int mTouchModeAbove;
    private final Paint mFadePaint = new Paint();

    /** 0 while the content covers the menu, 1 when the menu is fully open. */
    private float mOpenFraction;
    /** Where the menu is, or is moving to. */
    private boolean mMenuShowing;
    private ValueAnimator mAnimator;

    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private float mDownX, mDownY, mLastX;
    private boolean mCanDrag;
    private boolean mDragging;

    public SlidingMenu(Context context) {
        super(context);
        mBehind = new FrameLayout(context);
        mAbove = new FrameLayout(context);
        // The menu is added first, so the content is drawn over it and gets touches first.
        addView(mBehind);
        addView(mAbove);
        // Hidden while closed so the covered menu is not drawn; setOpenFraction shows it once the
        // fraction is above 0.
        mBehind.setVisibility(View.INVISIBLE);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    ViewGroup getContent() {
        return mAbove;
    }

    ViewGroup getMenu() {
        return mBehind;
    }

    public void setShadowWidthRes(int resId) {
        mShadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        mShadowDrawable = getResources().getDrawable(resId);
        invalidate();
    }

    /**
     * The width of content that stays in view while the menu is open; the menu is as wide as
     * this view less the offset.
     */
    public void setBehindOffsetRes(int resId) {
        mBehindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    /**
     * How dark the menu is while the content covers it, from 0 (no shading) to 1 (black).
     */
    public void setFadeDegree(float degree) {
        mFadeDegree = degree;
        invalidate();
    }

    /**
     * Where a swipe on the content may open the menu: 1 anywhere on it, any other value nowhere
     * (the menu then opens only through toggle).
     */
    public void setTouchModeAbove(int mode) {
        mTouchModeAbove = mode;
    }

    /**
     * Opens the menu when it is closed or closing, and closes it otherwise.
     */
    public void toggle() {
        animateTo(!mMenuShowing);
    }

    private int getBehindWidth() {
        // Clamped at 0 so an offset wider than the view gives no negative width. For example, 1080
        // px wide with a 200 px offset leaves an 880 px menu.
        return Math.max(0, getMeasuredWidth() - mBehindOffset);
    }

    private void animateTo(boolean open) {
        // Set first, so a toggle during an animation reverses it. The new animation starts from
        // the current fraction, so the slide does not jump.
        mMenuShowing = open;
        if (mAnimator != null) {
            // Stops the old animator's updates so two animators never set the fraction at once.
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOpenFraction, open ? 1f : 0f);
        mAnimator.setDuration(SETTLE_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOpenFraction((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void setOpenFraction(float fraction) {
        // Clamped so drags past either end stop at fully closed or fully open.
        mOpenFraction = Math.max(0f, Math.min(1f, fraction));
        // Translation, not layout, moves the content, so a frame needs no relayout.
        mAbove.setTranslationX(mOpenFraction * getBehindWidth());
        mBehind.setVisibility(mOpenFraction > 0f ? View.VISIBLE : View.INVISIBLE);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        mAbove.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        // Uses the width just set by setMeasuredDimension.
        mBehind.measure(MeasureSpec.makeMeasureSpec(getBehindWidth(), MeasureSpec.EXACTLY), heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mAbove.layout(0, 0, r - l, b - t);
        mBehind.layout(0, 0, getBehindWidth(), b - t);
        // Reapplied because the behind width may have changed with the new size.
        mAbove.setTranslationX(mOpenFraction * getBehindWidth());
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean more = super.drawChild(canvas, child, drawingTime);
        if (child == mBehind) {
            // Drawn over the menu and under the content: the fade, then the content's shadow.
            int left = (int) mAbove.getX();
            mFadePaint.setColor(Color.argb((int) (255 * mFadeDegree * (1f - mOpenFraction)), 0, 0, 0));
            canvas.drawRect(0, 0, left, getHeight(), mFadePaint);
            if (mShadowDrawable != null) {
                mShadowDrawable.setBounds(left - mShadowWidth, 0, left, getHeight());
                mShadowDrawable.draw(canvas);
            }
        }
        return more;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            startGesture(ev);
            // While the menu is open the strip of content in view only closes it; its own views
            // get no touches.
            return mMenuShowing && mDownX >= mAbove.getX();
        case MotionEvent.ACTION_MOVE:
            if (mVelocityTracker != null) {
                mVelocityTracker.addMovement(ev);
                checkDragStart(ev);
            }
            break;
        default:
            break;
        }
        // Returning true takes the rest of the gesture from the children, which get ACTION_CANCEL,
        // and sends it to onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Reached when no child took the down. The gesture keeps coming here only if a drag may
        // start.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startGesture(ev);
            return mCanDrag;
        }
        // Null after endGesture, so events after UP or CANCEL are ignored.
        if (mVelocityTracker == null) {
            return false;
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_MOVE:
            checkDragStart(ev);
            if (mDragging) {
                float x = ev.getX();
                int behindWidth = getBehindWidth();
                if (behindWidth > 0) {
                    // Finger movement over the menu width is the change in fraction. For example,
                    // 220 px on an 880 px menu adds 0.25.
                    setOpenFraction(mOpenFraction + (x - mLastX) / behindWidth);
                }
                mLastX = x;
            }
            return true;
        case MotionEvent.ACTION_UP:
            if (mDragging) {
                // 1000 gives pixels per second, the unit of the scaled minimum fling velocity.
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getXVelocity();
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    // A fast fling decides by direction alone: rightward opens and leftward
                    // closes, wherever the menu is.
                    animateTo(velocity > 0);
                } else {
                    // A slow release settles toward whichever end is nearer.
                    animateTo(mOpenFraction > 0.5f);
                }
            } else if (mMenuShowing && ev.getX() >= mAbove.getX()) {
                // A tap on the content in view closes the menu.
                animateTo(false);
            }
            endGesture();
            return true;
        case MotionEvent.ACTION_CANCEL:
            if (mDragging) {
                animateTo(mOpenFraction > 0.5f);
            }
            endGesture();
            return true;
        default:
            return true;
        }
    }

    private void startGesture(MotionEvent ev) {
        // Ends a gesture that got no UP or CANCEL, recycling its tracker.
        endGesture();
        mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(ev);
        mDownX = mLastX = ev.getX();
        mDownY = ev.getY();
        mDragging = false;
        // An open menu can always be dragged shut; a closed one only in touch mode 1.
        mCanDrag = mMenuShowing || mTouchModeAbove == 1;
    }

    private void checkDragStart(MotionEvent ev) {
        if (mCanDrag && !mDragging) {
            float dx = ev.getX() - mDownX;
            float dy = ev.getY() - mDownY;
            // Only a mostly horizontal move past the touch slop starts a drag, so vertical
            // scrolling in the content is left alone.
            if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                mDragging = true;
                mLastX = ev.getX();
                // The drag takes over a running animation from its current fraction.
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                // Keeps ancestors from intercepting the rest of the gesture once the drag has
                // begun.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    private void endGesture() {
        mDragging = false;
        mCanDrag = false;
        if (mVelocityTracker != null) {
            // Returns the tracker to its pool. Clearing the field makes later moves be ignored
            // until the next down.
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
