/*
 * Reports whether the locker package MAIN_PACKAGE_NAME is installed by deferring to
 * ThemeOperations.
 */
package com.sytadex.go.launcherex.theme.classic;

import android.content.Context;

public class GoLockerUtils {
	public static boolean isExistGoLocker(Context context) {
		return ThemeOperations.existMainPackage(context);
	}
}
