/*
 * Launches the theme as the home screen would, under Robolectric, and prints what ends up on
 * screen. installLocker registers the locker package with a chosen version code and routes any
 * bind to the theme-change action to a stub. The stub's getCurrentAccount returns the given
 * account. start then builds ViewPageActivity with the launcher intent and lets ten seconds of
 * looper time pass. It prints the page state, welcome visibility, preview count, visible buttons,
 * gift visibility and every shown dialog. ViewPageActivityTest reuses installLocker whenever it
 * needs the locker present.
 */
package com.sytadex.go.launcherex.theme.classic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.gomo.alock.theme.missyou.R;
import com.jiubang.alocker.aidl.LockerSyncData;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part, as the README's start command runs it: the locker app is installed and hands in
 * its binder, then the home screen launches the theme and the screen is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	/**
	 * Both registrations are needed. The package entry makes package-manager lookups of
	 * MAIN_PACKAGE_NAME succeed with this versionCode, and the bind registration makes a
	 * bindService with the same action and package deliver the stub's binder. Every account query
	 * through that binder returns account.
	 */
	static void installLocker(int versionCode, final String account) {
		Application app = RuntimeEnvironment.getApplication();
		PackageInfo locker = new PackageInfo();
		locker.packageName = ThemeOperations.MAIN_PACKAGE_NAME;
		locker.versionCode = versionCode;
		shadowOf(app.getPackageManager()).installPackage(locker);
		Intent service = new Intent("com.jiubang.alock.action_theme_change");
		service.setPackage(ThemeOperations.MAIN_PACKAGE_NAME);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service,
				new ComponentName(ThemeOperations.MAIN_PACKAGE_NAME, "LockerSyncService"),
				new LockerSyncData.Stub() {
					@Override
					public String getCurrentAccount() {
						return account;
					}
				});
	}

	@Test
	public void start() {
		installLocker(36, "user@example.com");
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// setup runs create, start and resume, so the loading dialog and any delayed posts are
		// queued before the clock is advanced.
		ViewPageActivity activity = Robolectric.buildActivity(ViewPageActivity.class, launcher)
				.setup().get();
		// Advances the paused main looper ten seconds of virtual time, so every post queued during
		// setup has run before anything is printed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

		// The +1 offset maps mPageState onto this array: a state of -1 reads as splash, 0 as
		// welcome, 3 as exit dialog.
		String[] states = { "splash", "welcome", "main", "exit to welcome", "exit dialog" };
		System.out.println("page state: " + states[activity.mPageState + 1]);
		System.out.println("welcome page shown: " + activity.findViewById(R.id.welcome).isShown());
		ViewGroup container = (ViewGroup) activity.findViewById(R.id.preview_container);
		// The pager is the container's first child, so its child count is the number of preview
		// pages.
		System.out.println("previews: " + ((ViewGroup) container.getChildAt(0)).getChildCount());
		printButtons(activity.getWindow().getDecorView());
		System.out.println("lucky gift shown: " + activity.findViewById(R.id.ad_viewpage_lucky_gift).isShown());
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			System.out.println("dialog: " + dialog.getClass().getSimpleName() + " showing " + dialog.isShowing());
		}
	}

	/**
	 * Walks the view tree depth first and prints each shown Button's resource entry name and text.
	 * Hidden buttons print nothing, and only ViewGroups are descended into.
	 */
	private static void printButtons(View view) {
		if (view instanceof Button && view.isShown()) {
			System.out.println("button: " + view.getResources().getResourceEntryName(view.getId())
					+ " \"" + ((Button) view).getText() + "\"");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printButtons(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
