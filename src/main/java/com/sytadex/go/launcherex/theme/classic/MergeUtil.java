/*
 * Finds the theme's attach settings and the download target for the launcher APK. getAttachInfo
 * builds an AttachInfo from an asset file. getMergeFileName names the single file
 * GoDownloadService writes and installs from.
 */
package com.sytadex.go.launcherex.theme.classic;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class MergeUtil {
	/** Reads assets/attach.properties; null when the theme ships no attach data. */
	public static AttachInfo getAttachInfo(Context context) {
		Properties properties = new Properties();
		try (InputStream in = context.getAssets().open("attach.properties")) {
			properties.load(in);
		} catch (IOException e) {
			return null;
		}
		AttachInfo info = new AttachInfo();
		// apkUrl stays null when the key is absent.
		info.mApkUrl = properties.getProperty("apkUrl");
		// parseBoolean is true only for a case-insensitive "true", so an absent or misspelled
		// value gives false.
		info.mAttachApk = Boolean.parseBoolean(properties.getProperty("attachApk"));
		info.mGotoKTOllehMarket = Boolean.parseBoolean(properties.getProperty("gotoKTOllehMarket"));
		info.mGotoKOOZ = Boolean.parseBoolean(properties.getProperty("gotoKOOZ"));
		info.mGotoKOTS = Boolean.parseBoolean(properties.getProperty("gotoKOTS"));
		return info;
	}

	public static String getMergeFileName() {
		// A fixed name on the external storage root, so every call returns the same path.
		return new File(Environment.getExternalStorageDirectory(), "golauncherex.apk").getPath();
	}
}
