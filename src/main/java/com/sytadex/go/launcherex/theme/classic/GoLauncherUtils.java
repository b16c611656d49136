/*
 * Finds installed copies of the launcher package and starts its download. It either opens the
 * store page or hands a URL to GoDownloadService.
 */
package com.sytadex.go.launcherex.theme.classic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

public class GoLauncherUtils {
	static final String GO_LAUNCHER_PACKAGE = "com.sytadex.go.launcherex";

	public static List<String> getAllGoLauncher(Context context) {
		List<String> launchers = new ArrayList<String>();
		// Scans every installed package for an exact match. Package names are unique, so the list
		// is empty or holds GO_LAUNCHER_PACKAGE once.
		for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
			if (info.packageName.equals(GO_LAUNCHER_PACKAGE)) {
				launchers.add(info.packageName);
			}
		}
		return launchers;
	}

	public static void downLoadGOlauncher(Activity activity) {
		// gotoMarket appends GO_LAUNCHER_PACKAGE to GOOGLE_PLAY_URL, so this opens the launcher's
		// store details page.
		ThemeUtils.gotoMarket(activity, ThemeUtils.GOOGLE_PLAY_URL);
	}

	public static void downloadGoLauncher(Activity activity, String url) {
		Intent intent = new Intent(activity, GoDownloadService.class);
		// GoDownloadService reads the URL back from this extra.
		intent.putExtra(GoDownloadService.EXTRA_URL, url);
		activity.startService(intent);
	}
}
