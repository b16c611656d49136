/*
 * Reads and writes purchase-related flags in a preferences file named after the given package plus
 * ".purchase".
 */
package com.sytadex.go.launcherex.theme.classic;

import android.content.Context;
import android.content.SharedPreferences;

public class PurchaseStateManager {
	static final String KEY_PURCHASED = "purchased";
	private static final String KEY_FIRST_SHOW_VIEW_PAGE = "first_show_view_page";

	private SharedPreferences mPreferences;

	public PurchaseStateManager(Context context, String packageName) {
		mPreferences = context.getSharedPreferences(packageName + ".purchase", Context.MODE_PRIVATE);
	}

	public boolean isFirstShowViewPage() {
		// Defaults to true, so a fresh install counts as a first showing until
		// saveFirstShowViewPage(false) is called.
		return mPreferences.getBoolean(KEY_FIRST_SHOW_VIEW_PAGE, true);
	}

	public void saveFirstShowViewPage(boolean first) {
		mPreferences.edit().putBoolean(KEY_FIRST_SHOW_VIEW_PAGE, first).commit();
	}

	/**
	 * Defaults to false; the premium test writes KEY_PURCHASED itself.
	 */
	boolean isPurchased() {
		return mPreferences.getBoolean(KEY_PURCHASED, false);
	}
}
