/*
 * Holds the settings MergeUtil reads from attach.properties: an APK URL, whether an APK is
 * attached, and three store-choice flags. The flags are package-private, so only this package sets
 * them.
 */
package com.sytadex.go.launcherex.theme.classic;

public class AttachInfo {
	public String mApkUrl;
	boolean mAttachApk;
	boolean mGotoKTOllehMarket;
	boolean mGotoKOOZ;
	boolean mGotoKOTS;

	public boolean isAttachApk() {
		return mAttachApk;
	}

	public boolean isGotoKTOllehMarket() {
		return mGotoKTOllehMarket;
	}

	public boolean isGotoKOOZ() {
		return mGotoKOOZ;
	}

	public boolean isGotoKOTS() {
		return mGotoKOTS;
	}
}
