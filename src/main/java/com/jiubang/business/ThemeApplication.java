/*
 * Initializes the ad SDK once per process and marks that in sSDKInited. It also lets any thread
 * post work to the main looper, either at once or after a delay in milliseconds.
 */
package com.jiubang.business;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.jiubang.commerce.ad.AdSdkApi;

public class ThemeApplication extends Application {
	public static final String THEME_MAP_ID = "classic";

	public static boolean sSDKInited = false;

	@Override
	public void onCreate() {
		super.onCreate();
		AdSdkApi.initSDK(this);
		sSDKInited = true;
	}

	public static void postRunOnUiThread(Runnable runnable) {
		postRunOnUiThread(runnable, 0);
	}

	public static void postRunOnUiThread(Runnable runnable, long delay) {
		// Every handler targets the main looper, so a fresh one per call is enough. A delay of 0
		// still runs after the current message finishes.
		new Handler(Looper.getMainLooper()).postDelayed(runnable, delay);
	}
}
