package com.jiubang.commerce.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jiubang.commerce.ad.sdk.bean.SdkAdSourceAdInfoBean;

/**
 * Stand-in for the ad SDK, which can't be had here. It has no ads to give: every load answers
 * "no ad" on the main thread.
 */
public class AdSdkApi {
	public interface IAdListener {
		/** bean is null when there is no ad; a shown ad calls onAdClosed when it closes. */
		void onAdLoaded(SdkAdSourceAdInfoBean bean);

		void onAdClosed();
	}

	public static void initSDK(Context context) {
	}

	public static void loadAd(Context context, String adId, final IAdListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onAdLoaded(null);
			}
		});
	}

	public static void destory(Context context) {
	}
}
