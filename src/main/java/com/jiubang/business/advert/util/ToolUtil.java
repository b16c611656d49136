/*
 * Reports whether an active network exists and is connected. With no active network the result is
 * false.
 */
package com.jiubang.business.advert.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ToolUtil {
	public static boolean contectionTest(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
