/*
 * Keeps one process-wide LockerSyncData proxy for the locker's sync service. buildLocerSyncData
 * binds to the theme-change action inside MAIN_PACKAGE_NAME. The shared connection stores the
 * proxy in sLockerSyncData on connect and clears it on disconnect. Readers see null until the bind
 * completes.
 */
package com.jiubang.alocker.aidl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.sytadex.go.launcherex.theme.classic.ThemeOperations;

public class LockerSyncDataHandle {
	static LockerSyncData sLockerSyncData;

	/**
	 * One static connection is used so that unbindServiceConnection hands back the same object the
	 * bind registered.
	 */
	private static ServiceConnection sConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			sLockerSyncData = LockerSyncData.Stub.asInterface(service);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			sLockerSyncData = null;
		}
	};

	public static void buildLocerSyncData(Context context) {
		Intent intent = new Intent("com.jiubang.alock.action_theme_change");
		intent.setPackage(ThemeOperations.MAIN_PACKAGE_NAME);
		context.bindService(intent, sConnection, Context.BIND_AUTO_CREATE);
	}

	public static void unbindServiceConnection(Context context) {
		context.unbindService(sConnection);
	}
}
