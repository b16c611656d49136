/*
 * Two helpers for ads and downloads. One posts an auto-cancelling notification whose tap starts
 * the given activity intent; the other opens a URL in whichever activity handles ACTION_VIEW.
 */
package com.jiubang.business.advert.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppUtil {
	public static void sendNotification(Context context, Intent intent, String title, String content) {
		// Request code 0 with FLAG_UPDATE_CURRENT means a later call for an equal intent updates
		// the extras of the earlier pending intent instead of making a new one.
		PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(context.getApplicationInfo().icon).setContentTitle(title)
				.setContentText(content).setContentIntent(pi).setAutoCancel(true).build();
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The id is the target component's hash, so a second notification for the same activity
		// replaces the first. The intent must name a component.
		nm.notify(intent.getComponent().hashCode(), notification);
	}

	public static void gotoDownload(String url, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// NEW_TASK is required to start an activity from a non-activity context such as a receiver
		// or service.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
