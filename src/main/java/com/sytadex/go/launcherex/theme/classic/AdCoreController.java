/*
 * Shows an ad over ViewPageActivity behind a progress indicator and reports back once through
 * IShowAdFinished. showAd shows progress, arms a timeout and starts the load. The listener fires
 * when the timeout passes unanswered, when the load answers with no ad, or when a shown ad is
 * closed. mAnswered and mFinished are never reset, so each instance serves one showAd call.
 */
package com.sytadex.go.launcherex.theme.classic;

import android.app.Activity;

import com.jiubang.business.ThemeApplication;
import com.jiubang.commerce.ad.AdSdkApi;
import com.jiubang.commerce.ad.sdk.bean.SdkAdSourceAdInfoBean;

public class AdCoreController {
	public interface IShowAdFinished {
		void showAdFinished();
	}

	private static final int DEFAULT_AD_ID = 1;
	private static final int DEFAULT_TIMEOUT = 5000;

	private ViewPageActivity mActivity;
	private IShowAdFinished mListener;
	private boolean mAnswered;
	private boolean mFinished;

	public AdCoreController(Activity activity) {
		// The activity must be a ViewPageActivity, or this cast throws.
		mActivity = (ViewPageActivity) activity;
	}

	public void showAd(IShowAdFinished listener, Integer[] adIds) {
		showAd(listener, adIds, DEFAULT_TIMEOUT);
	}

	public void showAd(IShowAdFinished listener, Integer[] adIds, int timeout) {
		mListener = listener;
		mActivity.showProgress();
		ThemeApplication.postRunOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Once the load has answered, the timeout does nothing. A loaded ad then ends only
				// through onAdClosed.
				if (!mAnswered) {
					finish();
				}
			}
		}, timeout);
		// Only the first id is used, and null falls back to DEFAULT_AD_ID. For example, {7, 9}
		// loads "7" and null loads "1".
		String adId = String.valueOf(adIds == null ? DEFAULT_AD_ID : adIds[0]);
		AdSdkApi.loadAd(mActivity, adId, new AdSdkApi.IAdListener() {
			@Override
			public void onAdLoaded(SdkAdSourceAdInfoBean bean) {
				mAnswered = true;
				// With an ad, progress is dismissed but the listener waits for onAdClosed.
				ViewPageActivity.sIsExistAd = bean != null;
				mActivity.dismissProgress();
				if (bean == null) {
					finish();
				}
			}

			@Override
			public void onAdClosed() {
				finish();
			}
		});
	}

	private void finish() {
		// mFinished keeps the timeout and a close from both reporting to the listener.
		if (!mFinished) {
			mFinished = true;
			mActivity.dismissProgress();
			mListener.showAdFinished();
		}
	}
}
