/*
 * Ties the theme to the locker app MAIN_PACKAGE_NAME. It checks that the locker is installed and
 * reads its version, reads premium state, asks the locker to apply this theme, and links to more
 * themes in the store. sUserId holds the account that ThemeRequestControl sends with the open
 * statistic; the tests see it set from the locker's getCurrentAccount.
 */
package com.sytadex.go.launcherex.theme.classic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;

import com.gomo.alock.theme.missyou.R;
import com.jiubang.business.advert.util.AppUtil;

public class ThemeOperations {
	public static final String MAIN_PACKAGE_NAME = "com.jiubang.alock";

	static String sUserId;

	public static void setUserId(String userId) {
		sUserId = userId;
	}

	/** Premium is bought in the locker; this reads the purchase state kept for it. */
	public static boolean isPremiumUser(Context context) {
		// The preferences file is named after this theme's own package.
		return new PurchaseStateManager(context, context.getPackageName()).isPurchased();
	}

	public static boolean existMainPackage(Context context) {
		try {
			context.getPackageManager().getPackageInfo(MAIN_PACKAGE_NAME, 0);
			return true;
		} catch (NameNotFoundException e) {
			return false;
		}
	}

	public static int getAPPVersionCodeFromAPP(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (NameNotFoundException e) {
			// A missing package gives 0 instead of an exception.
			return 0;
		}
	}

	public static String getDownloadButtonText(Context context) {
		return context.getString(R.string.download_button_text);
	}

	public static void setActiveTheme(Activity activity) {
		// The same action the sync bind uses, now started as a service, with this theme's package
		// in the packageName extra.
		Intent intent = new Intent("com.jiubang.alock.action_theme_change");
		intent.setPackage(MAIN_PACKAGE_NAME);
		intent.putExtra("packageName", activity.getPackageName());
		activity.startService(intent);
	}

	public static void gotoMoreTheme(Activity activity) {
		// Searches the store for the lock-theme package prefix.
		AppUtil.gotoDownload(ThemeUtils.GOOGLE_PLAY_SEARCH_URL + "com.gomo.alock.theme", activity);
	}
}
