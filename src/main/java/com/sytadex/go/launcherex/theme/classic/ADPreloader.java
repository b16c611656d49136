/*
 * Preloads native ads into static slots keyed by an int, so a later screen can show one without
 * waiting. preloadFacebookNativeAD marks the slot loading and asks AdSdkApi for the ad whose id
 * comes from a string resource. On load the bean goes into sNativeADs and the slot becomes
 * resulted. FacebookNativeAdContainer later takes the bean out, and clearAD resets all slots and
 * the flag.
 */
package com.sytadex.go.launcherex.theme.classic;

import android.app.Activity;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.gomo.alock.theme.missyou.R;
import com.jiubang.commerce.ad.AdSdkApi;
import com.jiubang.commerce.ad.sdk.bean.SdkAdSourceAdInfoBean;

public class ADPreloader {
	static final int STATE_NONE = -1;
	static final int STATE_LOADING = 0;
	static final int STATE_RESULTED = 1;

	public static boolean sFacebookResulted = false;

	static SparseArray<SdkAdSourceAdInfoBean> sNativeADs = new SparseArray<SdkAdSourceAdInfoBean>();
	/**
	 * Keys never preloaded read as STATE_NONE through the default in getFacebookNativeADState.
	 */
	private static SparseIntArray sStates = new SparseIntArray();

	public static void preloadAD(Activity activity) {
		preloadFacebookNativeAD(activity, 0, R.string.facebook_native_id_welcome);
	}

	public static void preloadFacebookNativeAD(Activity activity, final int key, int idRes) {
		sStates.put(key, STATE_LOADING);
		AdSdkApi.loadAd(activity, activity.getString(idRes), new AdSdkApi.IAdListener() {
			@Override
			public void onAdLoaded(SdkAdSourceAdInfoBean bean) {
				sNativeADs.put(key, bean);
				sStates.put(key, STATE_RESULTED);
				// A single flag for all slots: any key that loads sets it.
				sFacebookResulted = true;
			}

			@Override
			public void onAdClosed() {
			}
		});
	}

	public static int getFacebookNativeADState(int key) {
		return sStates.get(key, STATE_NONE);
	}

	public static void clearAD() {
		sNativeADs.clear();
		sStates.clear();
		sFacebookResulted = false;
	}
}
