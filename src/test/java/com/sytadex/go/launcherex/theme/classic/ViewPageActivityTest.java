/*
 * Robolectric tests that drive ViewPageActivity through its screens and the helpers around it.
 * Each test builds the activity, advances the main looper's clock with idle so delayed posts run,
 * and checks results through Robolectric shadows. Those results include views, dialogs, started
 * activities and services, notifications, preferences and log output. StartExample.installLocker
 * installs the locker package and its sync binder when a test needs the locker present. tearDown
 * clears the static singletons so one test's dialog or preloaded ads do not carry into the next.
 */
package com.sytadex.go.launcherex.theme.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.m15.demo.wpalbum.activity.MainActivity;

import com.gomo.alock.theme.missyou.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class ViewPageActivityTest {
	/**
	 * The store page the download paths open for the launcher package.
	 */
	private static final String GO_LAUNCHER_PAGE = ThemeUtils.GOOGLE_PLAY_URL + GoLauncherUtils.GO_LAUNCHER_PACKAGE;

	private final Application mApp = RuntimeEnvironment.getApplication();

	@After
	public void tearDown() {
		// Both hold static state: a cached dialog bound to an old activity, and preloaded ads with
		// their slot states.
		PreviewLoadingManager.destory();
		ADPreloader.clearAD();
	}

	private static void idle(long ms) {
		// Advances the paused main looper's clock by ms and runs every post that falls due;
		// idle(0) runs only what is due now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Launches as the home screen does and runs past the loading screen. */
	private static ViewPageActivity start(Intent intent) {
		ViewPageActivity activity = Robolectric.buildActivity(ViewPageActivity.class, intent).setup().get();
		// The loading test shows the loading dialog gone after one second, so callers start past
		// it.
		idle(1000);
		return activity;
	}

	private static ViewPageActivity start() {
		return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
	}

	private Intent nextActivity() {
		// Pops the queue of started activities, so each call returns the next one, or null once
		// none remain.
		return shadowOf(mApp).getNextStartedActivity();
	}

	private List<Notification> notifications() {
		// Notifications posted and not yet cancelled, in the shadow NotificationManager.
		return shadowOf(mApp.getSystemService(NotificationManager.class)).getAllNotifications();
	}

	private static int progress(ViewPageActivity activity) {
		// Visibility of the progress view AdCoreController shows and dismisses through the
		// activity.
		return activity.findViewById(R.id.ad_loading_progress).getVisibility();
	}

	private static void pressBack(ViewPageActivity activity) {
		// Down then up, so the activity sees a complete back press.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private static void drag(View view, float fromX, float toX, long duration) {
		// All three events share one down time, and the move and up land duration ms later. The
		// tracker's velocity is therefore roughly distance over duration. 250 px in 100 ms is
		// about 2500 px/s, past SNAP_VELOCITY; 50 px in 2000 ms is about 25 px/s, below it.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 50, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + duration, MotionEvent.ACTION_MOVE, toX, 50, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + duration, MotionEvent.ACTION_UP, toX, 50, 0));
	}

	@Test
	public void loadingScreenStepsItsTextAndGivesWayToWelcomePage() {
		// Only created, not started, so the loading dialog is caught while it still shows.
		ActivityController<ViewPageActivity> controller = Robolectric.buildActivity(ViewPageActivity.class).create();
		Dialog loading = ShadowDialog.getLatestDialog();
		TextView text = (TextView) loading.findViewById(R.id.loading_text);
		assertTrue(loading.isShowing());
		assertEquals("Initializing...", text.getText().toString());
		idle(1000);
		assertFalse(loading.isShowing());
		// The text keeps changing after the dialog closes. The idles put the checks at 3.5, 6.5
		// and 9.5 seconds after create.
		assertEquals(ViewPageActivity.PAGE_STATE_WELCOME, controller.get().mPageState);
		idle(2500);
		assertEquals("Decompressing...", text.getText().toString());
		idle(3000);
		assertEquals("Optimizing...", text.getText().toString());
		idle(3000);
		assertEquals("Done", text.getText().toString());
	}

	@Test
	public void premiumUserStartsOnMainPageAndAppliesWithoutAd() {
		// Writes the flag into the file PurchaseStateManager reads, so isPremiumUser becomes true.
		mApp.getSharedPreferences(mApp.getPackageName() + ".purchase", 0).edit()
				.putBoolean(PurchaseStateManager.KEY_PURCHASED, true).commit();
		StartExample.installLocker(36, "user");
		ViewPageActivity activity = start();
		// A dialog still shows right after start and is gone 600 ms later.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		idle(600);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(ViewPageActivity.PAGE_STATE_MAIN, activity.mPageState);
		assertEquals(View.GONE, activity.findViewById(R.id.welcome).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.ad_viewpage_lucky_gift).getVisibility());
		// For a premium user, apply shows no ad progress and goes straight to the success dialog.
		activity.findViewById(R.id.viewpage_set_active).performClick();
		assertEquals(View.GONE, progress(activity));
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.set_activie_theme_success_text));
	}

	@Test
	public void welcomePageShowsPreviewsAndSlidesAwayOnTap() {
		ViewPageActivity activity = start();
		ViewGroup preview = (ViewGroup) activity.findViewById(R.id.welcome_preview);
		// Three image copies, as WelcomePagePreview.setImageViews always adds.
		assertEquals(3, preview.getChildCount());
		assertNotNull(((ImageView) preview.getChildAt(2)).getDrawable());
		// Tapping the preview leaves welcome; the page ends INVISIBLE rather than GONE.
		preview.performClick();
		idle(1000);
		assertEquals(ViewPageActivity.PAGE_STATE_MAIN, activity.mPageState);
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.welcome).getVisibility());
	}

	/** Reads its theme config from the assets that a test hands in. */
	public static class ThemeAssetsActivity extends ViewPageActivity {
		/**
		 * Static, because Robolectric constructs the activity; the test sets it before the build.
		 */
		static AssetManager sAssets;

		@Override
		public AssetManager getAssets() {
			return sAssets;
		}
	}

	@Test
	public void welcomePageShowsAThemeWithOnePreview() throws IOException {
		// Packs a themecfg.xml declaring one preview, plus Roboto-Light.ttf copied from the app's
		// assets, into a zip laid out as an APK's assets.
		File assets = File.createTempFile("one-preview", ".zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(assets))) {
			out.putNextEntry(new ZipEntry("assets/themecfg.xml"));
			out.write("<theme><preview thumb=\"preview1\" preview1=\"preview1\" /></theme>".getBytes());
			out.putNextEntry(new ZipEntry("assets/Roboto-Light.ttf"));
			out.write(mApp.getAssets().open("Roboto-Light.ttf").readAllBytes());
		}
		// The AssetManager constructor and addAssetPath are hidden platform API, so both are
		// reached by reflection.
		ThemeAssetsActivity.sAssets = ReflectionHelpers.callConstructor(AssetManager.class);
		ReflectionHelpers.callInstanceMethod(ThemeAssetsActivity.sAssets, "addAssetPath",
				ClassParameter.from(String.class, assets.getPath()));
		ViewPageActivity activity = Robolectric.buildActivity(ThemeAssetsActivity.class).setup().get();
		idle(1000);
		ViewGroup preview = (ViewGroup) activity.findViewById(R.id.welcome_preview);
		assertEquals(3, preview.getChildCount());
		assertNotNull(((ImageView) preview.getChildAt(2)).getDrawable());
		// With one preview, the welcome strip still gets three images while the page indicator
		// gets a single dot.
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.llayout)).getChildCount());
	}

	@Test
	public void swipeMovesPagerAndIndicatorFollows() {
		ViewPageActivity activity = start();
		View pager = ((ViewGroup) activity.findViewById(R.id.preview_container)).getChildAt(0);
		ViewGroup indicator = (ViewGroup) activity.findViewById(R.id.llayout);
		assertEquals(3, indicator.getChildCount());
		// A fast leftward drag of 250 px in 100 ms flings to page 1.
		drag(pager, 300, 50, 100);
		idle(1000);
		// Nothing is drawn here, so computeScroll is called by hand to apply the scroller's
		// finished position.
		pager.computeScroll();
		assertEquals(pager.getWidth(), pager.getScrollX());
		// The indicator marks the current page by disabling its dot.
		assertFalse(indicator.getChildAt(1).isEnabled());
		assertTrue(indicator.getChildAt(0).isEnabled());
		// A slow drag short of half a page snaps back.
		drag(pager, 200, 150, 2000);
		idle(1000);
		pager.computeScroll();
		assertEquals(pager.getWidth(), pager.getScrollX());
		// A fast rightward drag flings back to page 0.
		drag(pager, 50, 300, 100);
		idle(1000);
		pager.computeScroll();
		assertEquals(0, pager.getScrollX());
		assertFalse(indicator.getChildAt(0).isEnabled());
	}

	@Test
	public void untouchedPreviewsTurnOnceAndStopOnTheLast() throws Exception {
		ViewPageActivity activity = start();
		ViewGroup indicator = (ViewGroup) activity.findViewById(R.id.llayout);
		// Waits in real time, then runs whatever the looper has due, for at most 80 rounds of 100
		// ms, until the last dot turns disabled.
		for (int i = 0; i < 80 && indicator.getChildAt(2).isEnabled(); i++) {
			Thread.sleep(100);
			idle(0);
		}
		assertFalse(indicator.getChildAt(2).isEnabled());
		// Two more seconds of real time and one of looper time must not move the pager past or
		// away from the last page.
		Thread.sleep(2000);
		idle(1000);
		assertFalse(indicator.getChildAt(2).isEnabled());
		View pager = ((ViewGroup) activity.findViewById(R.id.preview_container)).getChildAt(0);
		pager.computeScroll();
		// Page 2 sits two widths along.
		assertEquals(2 * pager.getWidth(), pager.getScrollX());
	}

	@Test
	public void applyWithCurrentLockerShowsSuccessThenRecommendedAndTellsLocker() {
		// The old-locker test uses version 35 to get the update dialog; 36 applies directly.
		StartExample.installLocker(36, "user");
		ViewPageActivity activity = start();
		activity.findViewById(R.id.viewpage_set_active).performClick();
		// Applying posts a notification at once, and its tap opens RateActivity.
		PendingIntent rate = notifications().get(0).contentIntent;
		assertEquals(RateActivity.class.getName(), shadowOf(rate).getSavedIntent().getComponent().getClassName());
		// Progress shows while the ad loads; 100 ms later the success dialog is up.
		assertEquals(View.VISIBLE, progress(activity));
		idle(100);
		Dialog success = ShadowDialog.getLatestDialog();
		assertTrue(success.isShowing());
		assertNotNull(success.findViewById(R.id.set_activie_theme_success_text));
		List<Intent> services = shadowOf(mApp).getAllStartedServices();
		// The newest started service is the apply request from ThemeOperations.setActiveTheme.
		Intent apply = services.get(services.size() - 1);
		assertEquals("com.jiubang.alock.action_theme_change", apply.getAction());
		assertEquals(mApp.getPackageName(), apply.getStringExtra("packageName"));
		// After 1.5 more seconds the success dialog closes and RecommendedForYouActivity starts.
		idle(1500);
		assertFalse(success.isShowing());
		assertEquals(RecommendedForYouActivity.class.getName(), nextActivity().getComponent().getClassName());
	}

	@Test
	public void applyWithOldLockerAsksForUpdateInStore() {
		StartExample.installLocker(35, "user");
		ViewPageActivity activity = start();
		activity.findViewById(R.id.viewpage_set_active).performClick();
		// The update dialog's negative button opens the locker's store page.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertEquals(ThemeUtils.GOOGLE_PLAY_URL + ThemeOperations.MAIN_PACKAGE_NAME, nextActivity().getDataString());
	}

	@Test
	public void applyWithoutLockerOffersItsDownload() {
		ViewPageActivity activity = start();
		Button apply = (Button) activity.findViewById(R.id.viewpage_set_active);
		// Without the locker the apply button reads Download, and clicking it posts no
		// notification.
		assertEquals("Download", apply.getText().toString());
		apply.performClick();
		assertTrue(notifications().isEmpty());
		Button ok = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Download", ok.getText().toString());
	}

	@Test
	public void freeWallpapersOpensAlbumAfterAdOnce() {
		ViewPageActivity activity = start();
		// The album opens after the ad; ten further seconds start nothing more.
		activity.findViewById(R.id.viewpage_free_wallpapers).performClick();
		assertEquals(View.VISIBLE, progress(activity));
		idle(100);
		assertEquals(View.GONE, progress(activity));
		assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
		idle(10000);
		assertNull(nextActivity());
	}

	@Test
	public void luckyGiftFloatsUpThenAdThenSwingsAgain() {
		ViewPageActivity activity = start();
		View gift = activity.findViewById(R.id.ad_viewpage_lucky_gift);
		assertEquals(View.VISIBLE, gift.getVisibility());
		gift.performClick();
		// The tap starts LuckyAD's rise.
		assertTrue(gift.getAnimation() instanceof TranslateAnimation);
		// Steps the looper one task at a time, up to 500, so the moment progress shows is caught
		// before the ad answers and hides it again.
		for (int i = 0; i < 500 && progress(activity) != View.VISIBLE; i++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		assertEquals(View.VISIBLE, progress(activity));
		idle(500);
		// After the ad, initLuckyButtonAnimation has given the gift a rotating swing.
		assertTrue(gift.getAnimation() instanceof RotateAnimation);
		assertEquals(View.GONE, progress(activity));
	}

	@Test
	public void downloadRecordsAndOpensGoLauncherStorePage() {
		ViewPageActivity activity = start();
		activity.findViewById(R.id.download).performClick();
		assertEquals(GO_LAUNCHER_PAGE, nextActivity().getDataString());
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ThemeOperationStaticstc");
		// The newest log from the statistics tag records the download click.
		assertTrue(logs.get(logs.size() - 1).msg.startsWith("download"));
		SharedPreferences preferences = mApp.getSharedPreferences("theme_utils", 0);
		assertEquals(GoLauncherUtils.GO_LAUNCHER_PACKAGE, preferences.getString("download_pkg", null));
		assertTrue(preferences.getBoolean("apply_theme_flag", false));
	}

	@Test
	public void downloadWhileServiceRunsOnlyToasts() {
		ViewPageActivity activity = start();
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(mApp, GoDownloadService.class);
		// A faked running GoDownloadService makes ThemeUtils.isServiceRunning true, so the click
		// only shows a toast.
		shadowOf(mApp.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
		activity.findViewById(R.id.download).performClick();
		assertEquals("Being downloaded, please view the notification bar", ShadowToast.getTextOfLatestToast());
		assertNull(nextActivity());
	}

	@Test
	public void attachedUrlIsDownloadedByServiceThenTheApkIsInstalled() throws Exception {
		final byte[] apk = "apk".getBytes();
		// Port 0 picks a free loopback port; the server answers /go.apk with three bytes.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/go.apk", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				exchange.sendResponseHeaders(200, apk.length);
				exchange.getResponseBody().write(apk);
				exchange.close();
			}
		});
		server.start();
		try {
			ViewPageActivity activity = start();
			AttachInfo info = new AttachInfo();
			info.mAttachApk = true;
			info.mApkUrl = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/go.apk";
			// mAi is the activity's attach info; with mAttachApk set, the click goes to the URL
			// download.
			ReflectionHelpers.setField(activity, "mAi", info);
			activity.findViewById(R.id.download).performClick();
			assertTrue(activity.isFinishing());
			// Skips started services that name no component until the explicit GoDownloadService
			// start.
			Intent download = shadowOf(mApp).getNextStartedService();
			while (download.getComponent() == null) {
				download = shadowOf(mApp).getNextStartedService();
			}
			assertEquals(info.mApkUrl, download.getStringExtra(GoDownloadService.EXTRA_URL));
			// Run by hand. startCommand launches the real download thread, so the result is polled
			// below.
			Robolectric.buildService(GoDownloadService.class, download).create().startCommand(0, 1);
			File file = new File(MergeUtil.getMergeFileName());
			Intent install = null;
			// Polls up to five seconds of real time for the install activity.
			for (int i = 0; i < 50 && install == null; i++) {
				Thread.sleep(100);
				install = nextActivity();
			}
			assertEquals(Uri.fromFile(file), install.getData());
			assertEquals("apk", new String(Files.readAllBytes(file.toPath())));
			// The APK now lies on external storage: the next click installs it at once.
			activity.findViewById(R.id.download).performClick();
			// The second click sends an install intent typed as an Android package archive.
			assertEquals("application/vnd.android.package-archive", nextActivity().getType());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void backFromWelcomeFinishes() {
		StartExample.installLocker(36, "user");
		ViewPageActivity activity = start();
		// Back on the welcome page ends the activity.
		pressBack(activity);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backFromMainSlidesWelcomeInThenExitLayoutCountsDownAndFinishes() {
		StartExample.installLocker(36, "user");
		ViewPageActivity activity = start();
		activity.findViewById(R.id.welcome_click_to_begin).performClick();
		idle(1000);
		// Back from main slides welcome in and enters the exit-to-welcome state; a second back
		// shows the exit layout.
		pressBack(activity);
		idle(1000);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.welcome).getVisibility());
		assertEquals(ViewPageActivity.PAGE_STATE_EXIT_TO_WELCOME, activity.mPageState);
		pressBack(activity);
		Button noThanks = (Button) activity.findViewById(R.id.exit_no_thanks_btn);
		assertTrue(noThanks.isShown());
		// No thanks starts an ad. An apply click during it posts no notification.
		noThanks.performClick();
		assertEquals(View.VISIBLE, progress(activity));
		activity.findViewById(R.id.viewpage_set_active).performClick();
		assertTrue(notifications().isEmpty());
		idle(100);
		assertTrue(activity.isFinishing());
		// Once the ad answers, the activity finishes while the button counts down once a second
		// from 10.
		assertEquals("Waiting... (10)", noThanks.getText().toString());
		idle(1000);
		assertEquals("Waiting... (9)", noThanks.getText().toString());
	}

	@Test
	public void closingAfterFirstShowingSetsReminderThatOffersDownloadWithoutGoLauncher() throws Exception {
		// FileUtil.isSDCardAvaiable reads this state.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AlarmManager alarmManager = mApp.getSystemService(AlarmManager.class);
		// The first build and destroy sets no alarm; the second schedules one.
		Robolectric.buildActivity(ViewPageActivity.class).setup().destroy();
		assertNull(shadowOf(alarmManager).getNextScheduledAlarm());
		long now = System.currentTimeMillis();
		Robolectric.buildActivity(ViewPageActivity.class).setup().destroy();
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
		// 30 * 60 * 1000 ms is thirty minutes, with 100 ms slack for the time setup took.
		assertEquals(now + 30 * 60 * 1000, alarm.triggerAtTime, 100);
		// Firing the alarm's pending intent runs GoLauncherCheckReceiver, which posts the reminder
		// while the launcher is absent.
		alarm.operation.send();
		idle(0);
		Intent open = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
		assertEquals(ViewPageActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(ViewPageActivity.DOWNLOAD_NOTIFICATION, open.getIntExtra("gotodownload", -1));
		PackageInfo goLauncher = new PackageInfo();
		goLauncher.packageName = GoLauncherUtils.GO_LAUNCHER_PACKAGE;
		// With the launcher installed, the same alarm posts nothing.
		shadowOf(mApp.getPackageManager()).installPackage(goLauncher);
		mApp.getSystemService(NotificationManager.class).cancelAll();
		alarm.operation.send();
		idle(0);
		assertTrue(notifications().isEmpty());
	}

	@Test
	public void reminderLaunchStartsDownloadAndFinishes() {
		// A launch from the reminder opens the store page at once and finishes.
		ViewPageActivity activity = start(new Intent().putExtra("gotodownload", ViewPageActivity.DOWNLOAD_NOTIFICATION));
		assertEquals(GO_LAUNCHER_PAGE, nextActivity().getDataString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lockerAccountBecomesUserIdAndBothConnectionsBind() {
		StartExample.installLocker(36, "user@example.com");
		start();
		// sUserId takes the stub's account once the locker binder is delivered during start.
		assertEquals("user@example.com", ThemeOperations.sUserId);
		assertEquals(2, shadowOf(mApp).getBoundServiceConnections().size());
	}

	@Test
	public void openStatisticIsSentAtMostOnceADay() {
		ViewPageActivity activity = start();
		ThemeRequestControl.request(activity);
		// Across start and this call, exactly one statistic is logged.
		assertEquals(1, ShadowLog.getLogsForTag("ThemeOperationStaticstc").size());
		SharedPreferences preferences = mApp.getSharedPreferences("theme_request", 0);
		// Backdating the stored time by exactly INTERVAL_DAY meets the >= check in
		// ThemeRequestControl, so the next call sends again.
		preferences.edit().putLong("last_request", System.currentTimeMillis() - AlarmManager.INTERVAL_DAY).commit();
		ThemeRequestControl.request(activity);
		assertEquals(2, ShadowLog.getLogsForTag("ThemeOperationStaticstc").size());
	}

	@Test
	public void rateAndRecommendedScreensOpenTheStore() {
		RateActivity rate = Robolectric.buildActivity(RateActivity.class).setup().get();
		// The positive button opens the theme's own store page and finishes RateActivity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertEquals(ThemeUtils.GOOGLE_PLAY_URL + mApp.getPackageName(), nextActivity().getDataString());
		assertTrue(rate.isFinishing());
		RecommendedForYouActivity recommended = Robolectric.buildActivity(RecommendedForYouActivity.class).setup().get();
		// The code sets no title, so it comes from the activity's label.
		assertEquals("Recommended for you", recommended.getTitle().toString());
		ViewGroup content = (ViewGroup) recommended.findViewById(android.R.id.content);
		// The button is the content view's only child.
		content.getChildAt(0).performClick();
		assertEquals(ThemeUtils.GOOGLE_PLAY_SEARCH_URL + "com.gomo.alock.theme", nextActivity().getDataString());
	}
}
