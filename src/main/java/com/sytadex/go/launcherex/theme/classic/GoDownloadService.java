/*
 * Handles each start on its own worker thread. download streams the URL into the file named by
 * MergeUtil.getMergeFileName and updates a progress notification after every chunk. It cancels
 * that notification when the copy ends or fails, and on success passes the file to
 * ViewPageActivity.installApplication. The service stops itself afterwards and is not restarted if
 * killed.
 */
package com.sytadex.go.launcherex.theme.classic;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/** Downloads the GO launcher from the given URL, with its progress in a notification, then installs it. */
public class GoDownloadService extends Service {
	static final String EXTRA_URL = "url";
	private static final int NOTIFICATION_ID = 1;

	@Override
	public IBinder onBind(Intent intent) {
		// Start-only; binding returns no interface.
		return null;
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		// Network and file I/O must stay off the main thread. The final intent is read on the
		// worker thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				download(intent.getStringExtra(EXTRA_URL));
				stopSelf();
			}
		}).start();
		return START_NOT_STICKY;
	}

	private void download(String url) {
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(this)
				.setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle(url);
		File file = new File(MergeUtil.getMergeFileName());
		try {
			URLConnection connection = new URL(url).openConnection();
			// The length is -1 when the server sends none. setProgress then gets indeterminate
			// true, so -1 shows an indeterminate bar and 3 shows total out of 3.
			int length = connection.getContentLength();
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				int total = 0;
				// A read of 0 or -1 ends the copy.
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
					total += n;
					nm.notify(NOTIFICATION_ID, builder.setProgress(length, total, length < 0).build());
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			return;
		} finally {
			// Runs on success and on failure, so the progress notification is gone before any
			// install starts.
			nm.cancel(NOTIFICATION_ID);
		}
		// Reached only when the copy finished without an IOException; a failure has already
		// returned.
		ViewPageActivity.installApplication(this, file.getPath());
	}
}
