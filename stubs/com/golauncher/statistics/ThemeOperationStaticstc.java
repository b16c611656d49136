package com.golauncher.statistics;

import android.content.Context;
import android.util.Log;

/** Stand-in for the statistics SDK, which can't be had here: it logs each statistic it is given. */
public class ThemeOperationStaticstc {
	private static final String TAG = "ThemeOperationStaticstc";

	public static void uploadThemeButtonDownloadStatistic(Context context, String mapId,
			String packageName, String extra) {
		Log.i(TAG, "download " + mapId + " " + packageName + " " + extra);
	}

	public static void uploadThemeOpenStatistic(Context context, String mapId, String userId) {
		Log.i(TAG, "open " + mapId + " " + userId);
	}
}
