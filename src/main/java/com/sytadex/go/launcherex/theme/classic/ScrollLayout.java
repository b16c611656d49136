/*
 * A horizontal pager: each child fills the container and sits one width to the right of the one
 * before. Drags scroll the view directly. On release, the fling speed or the nearest page picks a
 * target, and snapToScreen animates there through mScroller, which computeScroll steps each frame.
 * mCurScreen is the selected page. The listener is called on every snap and scroll without a null
 * check, so it must be set before either happens.
 */
package com.sytadex.go.launcherex.theme.classic;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewGroup;
import android.widget.Scroller;

public class ScrollLayout extends ViewGroup {
	/**
	 * Pixels per second, the unit computeCurrentVelocity(1000) produces.
	 */
	private static final int SNAP_VELOCITY = 600;

	private Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	private int mCurScreen;
	private float mLastMotionX;
	private OnPagerChangedListener mListener;

	public ScrollLayout(Context context, int defaultScreen) {
		super(context);
		mScroller = new Scroller(context);
		mCurScreen = defaultScreen;
	}

	public void setScroller(Scroller scroller) {
		mScroller = scroller;
	}

	public void setOnPageChangedListener(OnPagerChangedListener listener) {
		mListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			// Each child gets the container's own specs, so every page is full size.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			// Child i spans i * width to (i + 1) * width. At width 480, page 2 runs from 960 to
			// 1440.
			getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
		}
		if (changed) {
			// Only a layout change resets the scroll to mCurScreen. Page 1 at width 480 scrolls to
			// 480.
			scrollTo(mCurScreen * width, 0);
		}
	}

	public void snapToScreen(int whichScreen) {
		// Clamps to valid pages: -1 becomes 0, and 5 with three children becomes 2.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		int delta = whichScreen * getWidth() - getScrollX();
		// The duration is twice the distance, so 300 px takes 600 ms unless the scroller fixes its
		// own duration.
		mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
		mCurScreen = whichScreen;
		invalidate();
		mListener.onPagerSelected(whichScreen);
	}

	@Override
	public void computeScroll() {
		// computeScrollOffset is true while the animation runs, and postInvalidate brings another
		// frame so this runs again.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The second argument is the offset from the selected page: scroll 520 on page 1 at width
		// 480 gives 40.
		mListener.onPagerScrolled(l, l - mCurScreen * getWidth());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
		float x = event.getX();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A new touch stops a running snap, so the finger takes over from the current
				// position.
				mScroller.abortAnimation();
				mLastMotionX = x;
				break;
			case MotionEvent.ACTION_MOVE:
				// Moving the finger left raises scroll x; going from 300 to 250 scrolls by 50.
				scrollBy((int) (mLastMotionX - x), 0);
				mLastMotionX = x;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mVelocityTracker.computeCurrentVelocity(1000);
				int velocityX = (int) mVelocityTracker.getXVelocity();
				// A positive velocity is a rightward fling and goes back a page. At 800 px/s, page
				// 1 snaps to 0.
				if (velocityX > SNAP_VELOCITY) {
					snapToScreen(mCurScreen - 1);
				} else if (velocityX < -SNAP_VELOCITY) {
					snapToScreen(mCurScreen + 1);
				} else {
					// Adding half a width rounds to the nearest page: (700 + 240) / 480 = 1.
					snapToScreen((getScrollX() + getWidth() / 2) / getWidth());
				}
				mVelocityTracker.recycle();
				// Recycled and nulled so the next gesture obtains a fresh tracker.
				mVelocityTracker = null;
				break;
		}
		// Returning true after a down keeps the move and up events coming here.
		return true;
	}
}
