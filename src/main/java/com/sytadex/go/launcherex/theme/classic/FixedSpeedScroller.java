/*
 * A Scroller whose scrolls always last DURATION milliseconds, whatever the caller asks for. It can
 * be installed through ScrollLayout.setScroller.
 */
package com.sytadex.go.launcherex.theme.classic;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedSpeedScroller extends Scroller {
	private static final int DURATION = 400;

	public FixedSpeedScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// The passed duration is dropped: ScrollLayout's request of |delta| * 2 still runs in 400
		// ms.
		super.startScroll(startX, startY, dx, dy, DURATION);
	}
}
