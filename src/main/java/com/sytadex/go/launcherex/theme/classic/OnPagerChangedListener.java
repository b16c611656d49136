/*
 * Callbacks from ScrollLayout. onPagerSelected gets the target page of each snap; onPagerScrolled
 * gets the scroll x and its offset from the current page.
 */
package com.sytadex.go.launcherex.theme.classic;

public interface OnPagerChangedListener {
	void onPagerSelected(int position);

	void onPagerScrolled(int xOffset, int xOffsetPixels);
}
