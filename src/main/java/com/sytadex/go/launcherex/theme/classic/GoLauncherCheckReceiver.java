/*
 * Checks for the launcher package each time the alarm fires and posts nothing once it is
 * installed.
 */
package com.sytadex.go.launcherex.theme.classic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gomo.alock.theme.missyou.R;
import com.jiubang.business.advert.util.AppUtil;

/** The reminder the activity's alarm fires: with no GO launcher installed it offers the download. */
public class GoLauncherCheckReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (GoLauncherUtils.getAllGoLauncher(context).isEmpty()) {
			// The notification opens ViewPageActivity with gotodownload set to
			// DOWNLOAD_NOTIFICATION. The explicit component is what AppUtil.sendNotification
			// hashes for the notification id.
			Intent download = new Intent(context, ViewPageActivity.class);
			download.putExtra("gotodownload", ViewPageActivity.DOWNLOAD_NOTIFICATION);
			AppUtil.sendNotification(context, download,
					context.getString(R.string.push_go_launcherex_title),
					context.getString(R.string.push_go_launcherex));
		}
	}
}
