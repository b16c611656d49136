/*
 * Store links, download bookkeeping and a running-service check. The URL constants are prefixes:
 * gotoMarket appends GO_LAUNCHER_PACKAGE and opens the result through AppUtil.gotoDownload, and
 * the three named store helpers only choose the prefix. The setters record download and apply
 * state in the theme_utils preferences, each as a separate commit.
 */
package com.sytadex.go.launcherex.theme.classic;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.content.SharedPreferences;

import com.jiubang.business.advert.util.AppUtil;

public class ThemeUtils {
	/**
	 * Details prefixes take a package id appended; search prefixes take a query.
	 */
	static final String GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id=";
	static final String GOOGLE_PLAY_SEARCH_URL = "https://play.google.com/store/search?q=";
	static final String KT_OLLEH_MARKET_URL = "https://market.olleh.com/search?keyword=";
	static final String OZ_STORE_URL = "https://ozstore.uplus.co.kr/search?keyword=";
	static final String T_STORE_URL = "https://www.tstore.co.kr/search?keyword=";

	private static SharedPreferences.Editor edit(Context context) {
		// Each call returns a new editor, so each setter commits only its own key.
		return context.getSharedPreferences("theme_utils", Context.MODE_PRIVATE).edit();
	}

	public static void activeApplyThemeFlag(Context context) {
		// commit writes synchronously, so the flag is stored before the method returns.
		edit(context).putBoolean("apply_theme_flag", true).commit();
	}

	public static void setCurrentGoAppDownloadPkg(Context context, String packageName) {
		edit(context).putString("download_pkg", packageName).commit();
	}

	public static void setCurrentGoAppDownloadTime(Context context, long time) {
		edit(context).putLong("download_time", time).commit();
	}

	public static void setStatisticsClickDownloadTime(Context context, long time) {
		edit(context).putLong("click_download_time", time).commit();
	}

	public static boolean isServiceRunning(Context context, String className) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for every running service. The match is on the fully qualified
		// class name, which is how the download test fakes a running GoDownloadService.
		for (RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
			if (info.service.getClassName().equals(className)) {
				return true;
			}
		}
		return false;
	}

	public static void gotoKTOllehMarket(Activity activity) {
		gotoMarket(activity, KT_OLLEH_MARKET_URL);
	}

	public static void gotoOZPID(Activity activity) {
		gotoMarket(activity, OZ_STORE_URL);
	}

	public static void gotoKOTS(Activity activity) {
		gotoMarket(activity, T_STORE_URL);
	}

	/** Opens the GO launcher's page in the store whose URL is given. */
	static void gotoMarket(Activity activity, String storeUrl) {
		AppUtil.gotoDownload(storeUrl + GoLauncherUtils.GO_LAUNCHER_PACKAGE, activity);
	}
}
