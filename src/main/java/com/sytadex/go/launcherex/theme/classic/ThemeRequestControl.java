/*
 * Throttles the theme-open statistic with a timestamp kept in the theme_request preferences.
 */
package com.sytadex.go.launcherex.theme.classic;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.golauncher.statistics.ThemeOperationStaticstc;
import com.jiubang.business.ThemeApplication;

public class ThemeRequestControl {
	private static final String KEY_LAST_REQUEST = "last_request";

	/** Sends the theme's open statistic at most once a day. */
	public static void request(Activity activity) {
		SharedPreferences preferences = activity.getSharedPreferences("theme_request",
				Context.MODE_PRIVATE);
		long now = System.currentTimeMillis();
		// A missing timestamp reads as 0, so the first call always sends. A send at time t blocks
		// the next until now reaches t plus INTERVAL_DAY.
		if (now - preferences.getLong(KEY_LAST_REQUEST, 0) >= AlarmManager.INTERVAL_DAY) {
			ThemeOperationStaticstc.uploadThemeOpenStatistic(activity, ThemeApplication.THEME_MAP_ID,
					ThemeOperations.sUserId);
			// The time is stored only after the upload call returns.
			preferences.edit().putLong(KEY_LAST_REQUEST, now).commit();
		}
	}
}
