/*
 * Shows a theme preview screen. Preview drawable names come from an asset XML and become one page
 * each in a ScrollLayout, with a row of indicator dots. A background thread advances the pages
 * through a Handler until the user drags. onCreate binds a locker sync service and shows a loading
 * overlay whose text changes at three timed steps. For non-premium users it also preloads ads and
 * moves through splash, welcome, main and exit states kept in mPageState. One shared
 * OnClickListener handles applying the theme (possibly after an ad), opening wallpapers, the lucky
 * ad and the exit countdown. onDestroy clears ad and loading state and kills the process.
 */
package com.sytadex.go.launcherex.theme.classic;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.m15.demo.wpalbum.activity.MainActivity;

import com.golauncher.statistics.ThemeOperationStaticstc;
import com.gomo.alock.theme.missyou.R;
import com.jiubang.alocker.aidl.LockerSyncData;
import com.jiubang.alocker.aidl.LockerSyncDataHandle;
import com.jiubang.business.ThemeApplication;
import com.jiubang.business.advert.util.AppUtil;
import com.jiubang.business.advert.util.ToolUtil;
import com.jiubang.commerce.ad.AdSdkApi;
import com.jiubang.commerce.ad.sdk.bean.SdkAdSourceAdInfoBean;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * The touch listener only records drags so the auto carousel can stop, and the pager listener
 * keeps the indicator dots in step with the page shown.
 */
public class ViewPageActivity extends Activity implements View.OnTouchListener, OnPagerChangedListener {
	private ScrollLayout mViewPager;
	private LinearLayout mParentLayout;

	private ArrayList<String> mPreImgNameList;
	/**
	 * Index of the dot that is currently disabled, which is how the selected page is marked.
	 */
	private int mCurSel;
	private ImageView[] mImageViews;

	private Button mDownloadBt;
	/**
	 * Message code that RefreshRunner sends and myHandler matches to advance the carousel.
	 */
	private final int mChangeUi = 4;

	/**
	 * Set by any drag in onTouch, or by changPreview once the last page is reached; RefreshRunner
	 * stops looping when it becomes true.
	 */
	private Boolean mTouchMove = false;
	/**
	 * Next page index changPreview will show; it grows by one on each carousel tick.
	 */
	private int mCount = 0;
	private int mDisplayWidth;

	private AttachInfo mAi = null;
	public static final int DOWNLOAD_BUTTON = 0;
	public static final int DOWNLOAD_IMAGE = 1;
	public static final int DOWNLOAD_NOTIFICATION = 2;
	/**
	 * Which path started a download; onDestroy skips the launcher check alarm when it is
	 * DOWNLOAD_NOTIFICATION.
	 */
	private int mDownloadType = DOWNLOAD_BUTTON;
	private boolean mIsClickDownload = false;
	private boolean mIsPrimeLauncher;

	private static final String DEV_HASH = "YOUR_DEV_HASH";

	// 互动广告列表
	private final static String ADINTENT_ID = "adintent_id";
	/**
	 * initViewPage sets this equal to mViewCount, and the page loops and bounds checks use it.
	 */
	private int mViewCountVirtual; // 虚拟页面数量
	private int mViewCount; // 页面数量
	private List<View> mListViews;
	private PurchaseStateManager mPurchaseStateManager = null;
	private static final String SAMPLE_URL = "www.mobilecore.com";

	/**
	 * Percent passed to FacebookNativeAdContainer.initAD for the welcome ad.
	 */
	private int mFBNativeADHeightShrinkPercent = 10;
	boolean mHasAppLock = true;

	/**
	 * Page states: splash until requestExitLoading moves on, welcome after loading ends, main
	 * after the welcome panel slides out, and exit-to-welcome after back slides it in again.
	 */
	static final int PAGE_STATE_SPLASH = -1;
	static final int PAGE_STATE_WELCOME = 0;
	static final int PAGE_STATE_MAIN = 1;
	static final int PAGE_STATE_EXIT_TO_WELCOME = 2;
	static final int PAGE_STATE_EXIT_DIALOG = 3;
	int mPageState = PAGE_STATE_SPLASH;
	/**
	 * Handles the balloon animation started from the lucky gift and lucky background buttons.
	 */
	LuckyAD mLuckyAD = new LuckyAD(this);

	/**
	 * Static, filled in by mConnection once the service binds; it stays null until then, and
	 * onServiceDisconnected leaves the last value in place.
	 */
	private static LockerSyncData mLockerSyncData;

	/**
	 * Created with the looper of the thread constructing the activity, the main thread, so page
	 * changes sent from RefreshRunner run on the UI thread.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case mChangeUi:
					changPreview();
					break;
				default:
					break;
			}
		};
	};

	/**
	 * Shows page mCount and its dot, then moves mCount on. With 3 pages: tick 1 shows page 0 and
	 * sets mCount to 1, tick 2 shows page 1, tick 3 shows page 2 and sets mCount to 3, which
	 * equals mViewCountVirtual, so mTouchMove becomes true and RefreshRunner stops after one pass.
	 */
	public void changPreview() {
		if (mCount >= 0 && mCount <= mViewCountVirtual) {
			setCurView(mCount);
			setCurPoint(mCount % mViewCount);
			mCount++;
			if (mCount == mViewCountVirtual || mCount == 0) {
				mTouchMove = true;
			}
		}
	}

	/**
	 * Order matters: the service is bound first so the 300 ms task can read the account, and
	 * initViewPage must run before init and initWelcomePage because both read mViewCount and the
	 * pager's children.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		createServiceConnection();

		PreviewLoadingManager.getInstance(this).showLoading();

		// Delayed 300 ms to give the service binding time to arrive; if mLockerSyncData is still
		// null, no user id is set.
		ThemeApplication.postRunOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					if (mLockerSyncData != null) {
						ThemeOperations.setUserId(mLockerSyncData.getCurrentAccount());
					}
				} catch (RemoteException e1) {
					e1.printStackTrace();
				}

				// 判断是否是付费用户
				mIsPrimeLauncher = ThemeOperations.isPremiumUser(ViewPageActivity.this);
				// 如果不是付费用户
				if (!mIsPrimeLauncher) {
					ADPreloader.preloadAD(ViewPageActivity.this);
					// Re-posts itself every 100 ms until the ad SDK reports it is initialised,
					// then shows an ad whose completion asks the loading overlay to exit.
					ThemeApplication.postRunOnUiThread(new Runnable() {
						public void run() {
							if (ThemeApplication.sSDKInited == false) {
								ThemeApplication.postRunOnUiThread(this, 100);
							}else {
								AdCoreController adCoreController = new AdCoreController(mActivity);
								adCoreController.showAd(new AdCoreController.IShowAdFinished() {
									@Override
									public void showAdFinished() {
										requestExitLoading();
									}
								}, null);
							}
						}
					});
				}
			}
		}, 300);

		try {
			// The sleep blocks the main thread for 300 ms after the sync data is built.
			LockerSyncDataHandle.buildLocerSyncData(getApplicationContext());
			Thread.sleep(300);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		mActivity = this;
		mIsPrimeLauncher = ThemeOperations.isPremiumUser(this);

		// Spacing of the three loading text steps: premium users see them at 500, 1000 and 1500
		// ms, others at 3000, 6000 and 9000 ms, and the last step also requests the loading exit.
		final int step = mIsPrimeLauncher ? 500 : 3000;
		ThemeApplication.postRunOnUiThread(new Runnable() {

			@Override
			public void run() {
				mLoadingText = getResources().getString(R.string.ad_loading_decompressing_text);
				PreviewLoadingManager.getInstance(mActivity).setLoadingText(mLoadingText);
			}
		}, step * 1);

		ThemeApplication.postRunOnUiThread(new Runnable() {

			@Override
			public void run() {
				mLoadingText = getResources().getString(R.string.ad_loading_optimizing_text);
				PreviewLoadingManager.getInstance(mActivity).setLoadingText(mLoadingText);
			}
		}, step * 2);

		ThemeApplication.postRunOnUiThread(new Runnable() {

			@Override
			public void run() {
				mLoadingText = getResources().getString(R.string.ad_loading_done_text);
				PreviewLoadingManager.getInstance(mActivity).setLoadingText(mLoadingText);
				requestExitLoading();
			}
		}, step * 3);

		mAi = MergeUtil.getAttachInfo(this);
		int downloadType = getIntent().getIntExtra("gotodownload", -1);
		// Opened from the download notification: the download starts and the activity finishes.
		// finish() does not return, so the rest of onCreate still runs.
		if (downloadType == DOWNLOAD_NOTIFICATION) {
			mDownloadType = DOWNLOAD_NOTIFICATION;
			goDownload();
			ThemeUtils.activeApplyThemeFlag(this);
			finish();
		}
		mPurchaseStateManager = new PurchaseStateManager(this, getPackageName());

		setContentView(R.layout.main);

		initViewPage();
		init();

		// The auto carousel only runs when there is more than one page.
		if (mViewCount > 1) {
			Thread t = new Thread(new RefreshRunner());
			t.start();
		}

		ThemeRequestControl.request(mActivity);

		initWelcomePage();
	}

	/**
	 * Starts and binds the locker's theme change service by action and explicit package;
	 * mConnection stores the resulting binder in mLockerSyncData.
	 */
	private void createServiceConnection() {
		Intent intent = new Intent("com.jiubang.alock.action_theme_change");
		intent.setPackage("com.jiubang.alock");

		startService(intent);
		bindService(intent, mConnection, BIND_AUTO_CREATE);
	}

	public ServiceConnection mConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mLockerSyncData = LockerSyncData.Stub.asInterface(service);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}

	};

	public void unbindServiceConnection(Context context) {
		if (mConnection != null) {
			unbindService(mConnection);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resumes the apply-theme flow when mContinueToAdActivity is set, using the same path as
		// an ad finishing.
		if (mContinueToAdActivity) {
			onAdForSetActiveThemePlayDone();
		}
	}

	/**
	 * Gate for the apply-theme flow: set when the user commits to applying, and cleared by
	 * onAdForSetActiveThemePlayDone so an ad callback applies the theme only once per click.
	 */
	boolean mContinueToAdDialogClicked;
	boolean mContinueToAdActivity;

	Dialog mContinueToAdDialog;

	/**
	 * 判断是否存在广告
	 */
	public static boolean sIsExistAd = false;

	/**
	 * Does nothing unless the apply button or continue button set the flag. Otherwise it clears
	 * the flag, closes the continue-to-ad dialog if showing, shows the success dialog and applies
	 * the theme.
	 */
	void onAdForSetActiveThemePlayDone() {
		if (mContinueToAdDialogClicked) {
			mContinueToAdDialogClicked = false;
			if (mContinueToAdDialog != null && mContinueToAdDialog.isShowing()) {
				mContinueToAdDialog.dismiss();
				mContinueToAdDialog = null;
			}

			showContinueToRecommendDialog();

			setActiveTheme();
		}
	}

	/**
	 * Hides the ad progress, shows a non-cancelable success dialog, then after 1500 ms closes it
	 * and opens RecommendedForYouActivity with a bottom slide.
	 */
	void showContinueToRecommendDialog() {
		dismissProgress();
		Dialog dialog = new Dialog(this, R.style.continue_to_ad_dialog);
		dialog.setContentView(R.layout.set_active_theme_success);
		dialog.setCancelable(false);
		TextView textView = (TextView) dialog.findViewById(R.id.set_activie_theme_success_text);
		textView.setTypeface(Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf"));
		dialog.show();
		mContinueToRecommendDialog = dialog;
		dialog.getWindow().getDecorView().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (mContinueToRecommendDialog != null) {
					mContinueToRecommendDialog.dismiss();
					mContinueToRecommendDialog = null;
				}
				startActivity(new Intent(ViewPageActivity.this, RecommendedForYouActivity.class));
				overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
			}
		}, 1500);
	}

	Dialog mContinueToRecommendDialog;

	/**
	 * 初始化预览页面
	 */
	private void initViewPage() {
		mListViews = new ArrayList<View>();
		LayoutInflater layoutInflater = getLayoutInflater();

		// 获得资源
		XmlPullParser xrp = null;
		InputStream istr = null;
		try {
			istr = getAssets().open("themecfg.xml");
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			xrp = factory.newPullParser();
			xrp.setInput(istr, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (xrp != null) {
			try {
				// Walks parser events only until the first preview start tag; the break leaves the
				// loop there, so later tags are never read.
				while (xrp.getEventType() != XmlPullParser.END_DOCUMENT) {
					if (xrp.getEventType() == XmlPullParser.START_TAG) {
						String name = xrp.getName();
						if (name.equals("preview")) {
							// Only the first 5 attributes count, and any named thumb is dropped.
							// For example, 5 attributes with one thumb give 4 preview names, and a
							// sixth attribute is ignored.
							mViewCount = xrp.getAttributeCount();
							// 最大容忍5个atribute
							mViewCount = Math.min(mViewCount, 5);
							// 初始化预览列表名称
							mPreImgNameList = new ArrayList<String>();
							for (int i = 0; i < mViewCount; i++) {
								String attrName = xrp.getAttributeName(i);
								String attrValue = xrp.getAttributeValue(i);
								if (!attrName.equalsIgnoreCase("thumb")) {
									mPreImgNameList.add(attrValue);
								}
							}
							break;
						}
					} else if (xrp.getEventType() == XmlPullParser.END_TAG) {

					} else if (xrp.getEventType() == XmlPullParser.TEXT) {

					}
					xrp.next();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (istr != null) {
			try {
				istr.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// 名字列表转ID，已经进行Null验证
		mViewCount = mPreImgNameList.size();
		// names2Ids returns null only for an empty name list; then a single built-in drawable is
		// used and the page count becomes 1, so mViewCount is at least 1 from here on.
		ArrayList<Integer> idList = names2Ids(mPreImgNameList, getResources());
		if (idList == null) {
			idList = new ArrayList<Integer>();
			idList.add(R.drawable.locker_resource_detail_number);
			mViewCount = 1;
		}

		// 初始化预览列表Bitmap
		SparseArray<Bitmap> previewBitmaps = new SparseArray<Bitmap>();
		for (int i = 0; i < mViewCount; i++) {
			previewBitmaps.put(idList.get(i), FileUtil.decodeBitmap(getResources(), idList.get(i)));
		}
		this.mViewCountVirtual = mViewCount;

		int index = 0;
		mParentLayout = (LinearLayout) findViewById(R.id.preview_container);
		final int itemMarginLeft = getResources().getDimensionPixelSize(
				R.dimen.ad_viewpager_margin_left);
		mDisplayWidth = getResources().getDisplayMetrics().widthPixels;
		// Example: a 1080 px wide display with a 40 px margin gives an item width of 1000 px; with
		// a 500 px item height the item ratio is 0.5.
		final int itemWidth = mDisplayWidth - (itemMarginLeft * 2);
		final int itemHeight = getResources().getDimensionPixelSize(R.dimen.ad_viewpager_height);
		float itemRatio = itemHeight * 1.0f / itemWidth;
		float imageRatio;
		for (int i = 0; i < mViewCountVirtual; i++) {
			final View view = layoutInflater.inflate(R.layout.viewitem, null);
			ImageView imageview = (ImageView) view.findViewById(R.id.preview);
			imageview.setImageBitmap(previewBitmaps.get(idList.get(index)));
			Drawable drawable = imageview.getDrawable();
			ViewGroup.LayoutParams lp = imageview.getLayoutParams();

			int w = drawable.getIntrinsicWidth();
			int h = drawable.getIntrinsicHeight();

			final int layoutHeight;
			imageRatio = h * 1.0f / w;
			if (itemRatio - imageRatio < 0.0001f) {
				layoutHeight = lp.height - imageview.getPaddingTop() * 2;
				if (h != 0) {
					int layoutWidth = layoutHeight * w / h + imageview.getPaddingLeft() * 2;
				}
			} else {

				// 其他图片
				if (mDisplayWidth <= 320) {
					layoutHeight = lp.height - imageview.getPaddingTop() * 6
							- imageview.getPaddingBottom() * 6;
					if (h != 0) {
						int layoutWidth = layoutHeight * w / h - imageview.getPaddingLeft() * 4;
					}
				} else {
					layoutHeight = lp.height - imageview.getPaddingTop() * 2
							- imageview.getPaddingBottom() * 2;
					if (h != 0) {
						int layoutWidth = layoutHeight * w / h - imageview.getPaddingLeft() * 2;
					}
				}
			}
			imageview.setLayoutParams(lp);

			// for FB adds
			if ((mViewCount - 1) == i) {
				imageview.setId(LASTIMAGEID);
			}

			// 绑定后面的FB广告
			imageview.setTag(index % mViewCount);
			mListViews.add(view);

			// Wraps the bitmap index back to 0 once every id has been used.
			index++;
			if (index >= idList.size()) {
				index = 0;
			}
		}
		mViewPager = new ScrollLayout(this, 0);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		mViewPager.setLayoutParams(params);
		mViewPager.setOnTouchListener(this);
		mViewPager.setOnPageChangedListener(this);
		mParentLayout.removeAllViewsInLayout();
		mParentLayout.addView(mViewPager);
		// Only the first mViewCount pages go into the pager, and each one is attached to the pager
		// here.
		for (int i = 0; i < mViewCount; i++) {
			mViewPager.addView(mListViews.get(i));
		}
		mViewPager.setScroller(new FixedSpeedScroller(mViewPager.getContext(),
				new AccelerateInterpolator()));
	}

	/**
	 * Premium users go straight to more themes; others see an ad first and go there when it
	 * finishes.
	 */
	void gotoMoreTheme() {
		if (mIsPrimeLauncher) {
			ThemeOperations.gotoMoreTheme(mActivity);
		} else {
			AdCoreController adCoreController = new AdCoreController(mActivity);
			adCoreController.showAd(new AdCoreController.IShowAdFinished() {
				@Override
				public void showAdFinished() {
					ThemeOperations.gotoMoreTheme(mActivity);
				}
			}, null);
		}
	}

	/**
	 * Resolves each name as a drawable in this package. getIdentifier returns 0 for a name it
	 * cannot find, so the list keeps one entry per name, 0 included. An empty input gives null
	 * rather than an empty list.
	 */
	private ArrayList<Integer> names2Ids(ArrayList<String> names, Resources res) {
		ArrayList<Integer> list = null;
		if (names.size() > 0) {
			list = new ArrayList<Integer>();
			for (int i = 0; i < names.size(); i++) {
				int id = res.getIdentifier(names.get(i), "drawable", getPackageName());
				list.add(id);

			}
		}
		return list;
	}

	OnClickListener mOnClickListener;

	/**
	 * Builds one indicator dot per page, wires the download, apply, lucky and wallpaper buttons,
	 * and decides whether the lucky ad and the apply label for a missing main app are shown.
	 */
	private void init() {
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.llayout);

		mImageViews = new ImageView[mViewCount];
		for (int i = 0; i < mViewCount; i++) {
			mImageViews[i] = getImageViewPoint();

			// 控制滑动切换
			mImageViews[i].setEnabled(true);
			mImageViews[i].setTag(i);

			// 控制净空切换
			mImageViews[i].setEnabled(true);
			mImageViews[i].setTag(i);

			linearLayout.addView(mImageViews[i]);
		}
		mCurSel = 0;
		// Disabling dot 0 marks the first page as selected; initViewPage has left at least one
		// page, so index 0 exists.
		mImageViews[mCurSel].setEnabled(false);

		mDownloadBt = (Button) findViewById(R.id.download);
		if (mAi != null && mAi.isAttachApk()) {
			String btnText = ThemeOperations.getDownloadButtonText(mActivity);
			mDownloadBt.setText(btnText);
		}

		mDownloadBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts a download only when GoDownloadService is not already running; otherwise
				// it shows a toast in Chinese or English by locale.
				if (ThemeUtils.isServiceRunning(ViewPageActivity.this,
						GoDownloadService.class.getName()) == false) {
					mDownloadType = DOWNLOAD_BUTTON;
					goDownload();
					ThemeUtils.activeApplyThemeFlag(ViewPageActivity.this);
					ThemeUtils
							.setStatisticsClickDownloadTime(ViewPageActivity.this, (new Date().getTime() / 1000));
				} else {
					String language = Locale.getDefault().getLanguage();
					String btnText;
					if (language.equals("zh")) {
						btnText = "正在下载中，请查看通知栏";
					} else {
						btnText = "Being downloaded, please view the notification bar";
					}
					Toast.makeText(ViewPageActivity.this, btnText, Toast.LENGTH_LONG).show();
				}
			}
		});

		mOnClickListener = new OnClickListener();

		Button applyThemeTextView = (Button) findViewById(R.id.viewpage_set_active);

		mRightLuckyBt = (ImageView) findViewById(R.id.ad_viewpage_lucky_bg);
		mRightLuckyGift = (ImageView) findViewById(R.id.ad_viewpage_lucky_gift);
		mAdmobLoadingProgress = (ProgressBar) findViewById(R.id.ad_loading_progress);

		// The lucky ad buttons and their wobble only show for non-premium users with a connection
		// on API level 14 or later.
		if (mIsPrimeLauncher == false && ToolUtil.contectionTest(mActivity)
				&& Build.VERSION.SDK_INT >= 14) {
			mRightLuckyBt.setVisibility(View.VISIBLE);
			mRightLuckyGift.setVisibility(View.VISIBLE);
			initLuckyButtonAnimation();
		}

		// Without the main app installed, mHasAppLock becomes false, which sends apply clicks to
		// the update dialog and makes onBackPressed finish directly.
		if (!ThemeOperations.existMainPackage(mActivity)) {
			mHasAppLock = false;
			String btnText = ThemeOperations.getDownloadButtonText(mActivity);
			applyThemeTextView.setText(btnText);
		}

		applyThemeTextView.setOnClickListener(mOnClickListener);
		mRightLuckyBt.setOnClickListener(mOnClickListener);
		mRightLuckyGift.setOnClickListener(mOnClickListener);

		findViewById(R.id.viewpage_free_wallpapers).setOnClickListener(mOnClickListener);
	}

	/**
	 * 处理页面按钮的点击事件
	 * 
	 */
	private class OnClickListener implements View.OnClickListener {
		/**
		 * Shared by every button on the page and by the continue-to-ad and exit dialog buttons.
		 * Clicks are ignored while the ad progress bar is visible.
		 */
		@Override
		public void onClick(View v) {
			if (mAdmobLoadingProgress.getVisibility() == View.VISIBLE) {
				return;
			}
			switch (v.getId()) {
				case R.id.viewpage_set_active: {
					{
						// With the main app installed, applying also posts a notification that
						// opens RateActivity.
						if (mHasAppLock) {
							Intent notificationIntent = new Intent(ViewPageActivity.this,
									RateActivity.class);
							String title = mActivity
									.getString(R.string.push_go_launcherex_title);
							String content = mActivity.getString(R.string.push_go_launcherex);
							AppUtil.sendNotification(ViewPageActivity.this,
									notificationIntent, title, content);
						}
					}

					// Premium with main app version 36 or newer applies at once by setting the
					// gate flag and running onAdForSetActiveThemePlayDone. An older version gets
					// an update dialog, and a missing app gets setDialog.
					if (mIsPrimeLauncher) {
						if (mHasAppLock) {
							int oldCode = ThemeOperations.getAPPVersionCodeFromAPP(
									getApplicationContext(),
									ThemeOperations.MAIN_PACKAGE_NAME);
							if (oldCode >= 36) {
								mContinueToAdDialogClicked = true;
								onAdForSetActiveThemePlayDone();
							} else {
								AlertDialog.Builder builder = new AlertDialog.Builder(
										ViewPageActivity.this);
								builder.setMessage(R.string.theme_update_content1);
								builder.setTitle(R.string.theme_update_title);
								builder.setNegativeButton(R.string.theme_update_ok,
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface arg0, int arg1) {
												String url = "https://play.google.com/store/apps/details?id="
														+ ThemeOperations.MAIN_PACKAGE_NAME;
												AppUtil.gotoDownload(url,
														getApplicationContext());
											}
										});
								builder.setPositiveButton(R.string.theme_update_cancel,
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
											}
										});
								builder.create().show();
							}
						} else {
							setDialog(R.string.theme_update_title1,
									R.string.theme_update_content2,
									R.string.theme_update_ok1);
						}
					} else {
						// With the shown ad checks (video false, static true), non-premium users
						// take the static ad branch. Version 36 or newer plays an ad and applies
						// the theme when it finishes, and older versions get an update dialog.
						if (mHasAppLock) {
							if (hasVideoAdForSetActiveTheme()) {
								Dialog dialog = new Dialog(
										ViewPageActivity.this,
										R.style.continue_to_ad_dialog);
								dialog.setCancelable(false);
								dialog.setContentView(R.layout.continue_to_video);

								TextView textview = (TextView) dialog
										.findViewById(R.id.continue_to_ad_text);

								Button btn = (Button) dialog
										.findViewById(R.id.continue_to_ad_button);
								// The dialog's button reports to this same listener, landing in
								// the continue_to_ad_button case.
								btn.setOnClickListener(this);
								dialog.show();
								mContinueToAdDialog = dialog;
								mContinueToAdDialogClicked = false;
							} else if (hasStaticAdForSetActiveTheme()) {
								int oldCode = ThemeOperations.getAPPVersionCodeFromAPP(
										getApplicationContext(),
										ThemeOperations.MAIN_PACKAGE_NAME);
								if (oldCode >= 36) {
									mContinueToAdDialogClicked = true;
									playAdForSetActiveTheme();
								} else {
									setDialog(R.string.theme_update_title1,
											R.string.theme_update_content2,
											R.string.theme_update_ok);
								}
							} else {
								mContinueToAdDialogClicked = true;
								showContinueToRecommendDialog();
								setActiveTheme();
							}
						} else {
							setDialog(R.string.theme_update_title1,
									R.string.theme_update_content2,
									R.string.theme_update_ok1);
						}
					}
					break;
				}

				case R.id.viewpage_free_wallpapers: {
					if (mIsPrimeLauncher) {
						startActivity(new Intent(ViewPageActivity.this, MainActivity.class));
					} else {
						AdCoreController adCoreController = new AdCoreController(mActivity);
						adCoreController.showAd(new AdCoreController.IShowAdFinished() {
							@Override
							public void showAdFinished() {
								startActivity(new Intent(ViewPageActivity.this, MainActivity.class));
							}
						}, null);
					}
					break;
				}

				case R.id.ad_viewpage_lucky_gift:
				case R.id.ad_viewpage_lucky_bg: {
					mLuckyAD.startBalloonAnimation();
					break;
				}

				case R.id.continue_to_ad_button: {
					mContinueToAdDialogClicked = true;
					playAdForSetActiveTheme();
					break;
				}

				// The countdown is posted only on the first click. An exit ad is then requested
				// with a 10 s timeout, and the activity finishes when it ends.
				case R.id.exit_no_thanks_btn: {
					if (!mExitRunnablePosted) {
						v.post(mExitRunnable);
					}
					mExitRunnablePosted = true;

					if (mAdmobLoadingProgress.getVisibility() != View.VISIBLE) {
						AdCoreController adCoreController = new AdCoreController(mActivity);
						adCoreController.showAd(new AdCoreController.IShowAdFinished() {
							@Override
							public void showAdFinished() {
								finish();
							}
						}, new Integer[] {
										8
						}, ViewPageActivity.EXIT_AD_TIMEOUT);
					}
					break;
				}
			}
		}

	}

	private ImageView mRightLuckyBt;
	private ImageView mRightLuckyGift;
	private SdkAdSourceAdInfoBean mSdkAdBean;

	/**
	 * Relaunches this activity in a new task with ADINTENT_ID 3 only when sIsExistAd is true, then
	 * applies the theme.
	 */
	private void setActiveTheme() {
		Intent intent = new Intent(this, ViewPageActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(ADINTENT_ID, 3);
		if (sIsExistAd)
			startActivity(intent);
		ThemeOperations.setActiveTheme(mActivity);
	}

	/**
	 * Update prompt: the okId button opens the store page of the main package, and the cancel
	 * button only dismisses.
	 */
	private void setDialog(int titleId, int messageId, int okId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(messageId);
		builder.setTitle(titleId);
		builder.setNegativeButton(okId, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				String url = "https://play.google.com/store/apps/details?id="
						+ ThemeOperations.MAIN_PACKAGE_NAME;
				AppUtil.gotoDownload(url, getApplicationContext());
			}
		});
		builder.setPositiveButton(R.string.theme_update_cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * Positions outside 0 to mViewCountVirtual - 1 are ignored.
	 */
	private void setCurView(int position) {
		if (position < 0 || position > mViewCountVirtual - 1) {
			return;
		}
		mViewPager.snapToScreen(position);
	}

	/**
	 * Re-enables the old dot and disables the new one. Moving from page 0 to 2 enables dot 0 and
	 * disables dot 2; choosing the page already selected does nothing.
	 */
	private void setCurPoint(int index) {
		if (index < 0 || index > mViewCountVirtual - 1 || mCurSel == index) {
			return;
		}

		mImageViews[mCurSel].setEnabled(true);
		mImageViews[index % mViewCount].setEnabled(false);
		mCurSel = index % mViewCount;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * A launcher check alarm is set only when there is no launcher, the SD card is available, and
	 * the download did not come from the notification. Before that, the user must have clicked
	 * download, or it must not be the first showing, or a locker must be installed. Ad and loading
	 * state are then cleared and the process is killed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		LockerSyncDataHandle.unbindServiceConnection(getApplicationContext());
		if (mIsClickDownload || !mPurchaseStateManager.isFirstShowViewPage()
				|| GoLockerUtils.isExistGoLocker(this)) {
			if (GoLauncherUtils.getAllGoLauncher(getApplicationContext()).size() == 0
					&& FileUtil.isSDCardAvaiable() && mDownloadType != DOWNLOAD_NOTIFICATION) {
				startCheckGoLauncherExist();
			}
			mPurchaseStateManager.saveFirstShowViewPage(false);
		}
		mPurchaseStateManager.saveFirstShowViewPage(false);

		ADPreloader.clearAD();
		AdSdkApi.destory(mActivity);
		mAdmobLoadingProgress = null;
		mActivity = null;

		PreviewLoadingManager.destory();
		android.os.Process.killProcess(android.os.Process.myPid());

		unbindServiceConnection(this);

	}

	/**
	 * Returns false so ScrollLayout still handles the touch; any move event stops the auto
	 * carousel for good.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final int action = event.getAction();
		if (MotionEvent.ACTION_MOVE == action) {
			mTouchMove = true;
		}
		return false;
	}

	/**
	 * Schedules a wake-up broadcast 30 minutes from now carrying this package name; request code 0
	 * and the same action mean a later call reuses the same PendingIntent.
	 */
	private void startCheckGoLauncherExist() {
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		long checkTime = System.currentTimeMillis() + AUTO_CHECK_GOLAUNCHEREX_EXIST_DELAY;
		Intent intent = new Intent("com.sytadex.go.launhcerex.action.check_golauncherex_exist");
		intent.putExtra("packageName", getPackageName());
		PendingIntent pi = PendingIntent.getBroadcast(this, 0, intent, 0);
		am.set(AlarmManager.RTC_WAKEUP, checkTime, pi);
	}

	/**
	 * 1000 * 60 * 30 = 1,800,000 ms, i.e. 30 minutes.
	 */
	private static final int AUTO_CHECK_GOLAUNCHEREX_EXIST_DELAY = 1000 * 60 * 30;

	/**
	 * Records the download statistic and the pending package and time first. With an attached APK
	 * it installs the merged file if present, otherwise opens a store route, and finishes the
	 * activity; without one it uses the default launcher download.
	 */
	private void goDownload() {
		ThemeOperationStaticstc.uploadThemeButtonDownloadStatistic(this,
				ThemeApplication.THEME_MAP_ID, "com.sytadex.go.launcherex", "");
		ThemeUtils.setCurrentGoAppDownloadPkg(this, "com.sytadex.go.launcherex");
		ThemeUtils.setCurrentGoAppDownloadTime(this, System.currentTimeMillis());

		if (mAi != null && mAi.isAttachApk()) {
			String apkFileName = MergeUtil.getMergeFileName();
			File apkFile = new File(apkFileName);
			if (apkFile != null && apkFile.exists()) {
				installApplication(getApplicationContext(), apkFileName);
			} else {
				downloadGoLauncher();
			}
			finish();
		} else {
			GoLauncherUtils.downLoadGOlauncher(this);
		}
	}

	/**
	 * Adds FLAG_ACTIVITY_NEW_TASK only for non-Activity contexts, which the platform needs to
	 * start an activity from such a context; failures are only printed.
	 */
	static void installApplication(Context context, String apkFile) {
		try {
			Uri uri = Uri.fromFile(new File(apkFile));
			Intent installIntent = new Intent(Intent.ACTION_VIEW);
			installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
			if (!(context instanceof Activity)) {
				installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(installIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The store route is chosen in a fixed order: the three attach-info flags first, then an
	 * explicit APK URL, then the default download.
	 */
	private void downloadGoLauncher() {
		if (mAi != null && mAi.isGotoKTOllehMarket()) {
			ThemeUtils.gotoKTOllehMarket(this);
		} else if (mAi != null && mAi.isGotoKOOZ()) {
			ThemeUtils.gotoOZPID(this);
		} else if (mAi != null && mAi.isGotoKOTS()) {
			ThemeUtils.gotoKOTS(this);
		} else if (mAi != null && mAi.mApkUrl != null) {
			GoLauncherUtils.downloadGoLauncher(this, mAi.mApkUrl);
		} else {
			GoLauncherUtils.downLoadGOlauncher(this);
		}
	}

	/**
	 * Makes one clickable dot with 5 dp padding on every side, centred vertically in the dot row.
	 */
	private ImageView getImageViewPoint() {
		ImageView point = new ImageView(getApplicationContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_VERTICAL;
		point.setClickable(true);
		int paddingdistance = FileUtil.dip2px(5, this);
		point.setPadding(paddingdistance, paddingdistance, paddingdistance, paddingdistance);
		point.setImageResource(R.drawable.guide_round);
		point.setLayoutParams(params);
		return point;
	}

	/**
	 * Back goes through onBackPressed only on a first showing with no launcher, no locker and no
	 * download click; otherwise the default key handling applies.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& GoLauncherUtils.getAllGoLauncher(getApplicationContext()).size() == 0
				&& !mIsClickDownload && mPurchaseStateManager.isFirstShowViewPage()
				&& !GoLockerUtils.isExistGoLocker(this)) {
			onBackPressed();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Wobbles the gift icon. The sine interpolator turns the 0 to 1 degree rotation into a swing:
	 * at a quarter cycle sin is 1, giving 3 degrees, and at three quarters it is -1, giving -5.5
	 * degrees, repeating every 2 s.
	 */
	void initLuckyButtonAnimation() {
		View view = findViewById(R.id.ad_viewpage_lucky_gift);
		Animation a = new RotateAnimation(0,
				1.0f,
				Animation.RELATIVE_TO_SELF,
				0.47727272727272727272727272727273f,
				Animation.RELATIVE_TO_SELF,
				0.96045197740112994350282485875706f);
		a.setDuration(2000);
		a.setRepeatCount(Animation.INFINITE);
		a.setInterpolator(new Interpolator() {
			@Override
			public float getInterpolation(float input) {
				final float max = 3.0f;
				final float min = -5.5f;
				input = (float) Math.sin(input * Math.PI * 2);
				if (input > 0)
					input *= max;
				else
					input *= -min;
				return input;
			}
		});
		view.startAnimation(a);
	}

	/** 未触摸滑动时，利用线程自动轮播预览图 **/
	class RefreshRunner implements Runnable {
		@Override
		public void run() {
			while (!mTouchMove && !Thread.currentThread().isInterrupted()) {
				try {
					Message message = new Message();
					message.what = mChangeUi;
					myHandler.sendMessage(message); // 发送消息
					Thread.sleep(1500); // 线程暂停1.5秒，单位毫秒
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}
	}

	/**
	 * Keeps the dots in step when the user swipes to a page.
	 */
	@Override
	public void onPagerSelected(int position) {
		setCurPoint(position);
	}

	@Override
	public void onPagerScrolled(int xOffset, int xOffsetPixels) {
	}

	boolean mBackKeyPressed;

	/**
	 * Premium users and users without the main app just finish. Otherwise mBackKeyPressed blocks
	 * re-entry: splash clears it at once, main clears it when the welcome panel has slid back in,
	 * and welcome and exit-to-welcome leave it set, so later back presses are ignored.
	 */
	@Override
	public void onBackPressed() {
		if (mIsPrimeLauncher || !mHasAppLock) {
			mActivity.finish();
			return;
		}
		if (!mBackKeyPressed) {
			mBackKeyPressed = true;
		} else {
			return;
		}

		dismissProgress();

		switch (mPageState) {
			case PAGE_STATE_SPLASH: {
				mBackKeyPressed = false;
				break;
			}

			case PAGE_STATE_WELCOME: {
				finish();
				break;
			}

			case PAGE_STATE_MAIN: {
				Animation a = AnimationUtils
						.loadAnimation(mActivity, R.anim.left_in);
				Button button = (Button) findViewById(R.id.welcome_click_to_begin);
				final ViewGroup container = (ViewGroup) button.getParent();
				container.setVisibility(View.VISIBLE);
				container.startAnimation(a);
				a.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						mPageState = PAGE_STATE_EXIT_TO_WELCOME;
						mBackKeyPressed = false;
					}
				});
				break;
			}

			case PAGE_STATE_EXIT_TO_WELCOME: {
				// The exit layout is inflated only the first time; after that the existing first
				// child of the container is reused.
				ViewGroup container = (ViewGroup) findViewById(R.id.exit_dialog_container);
				View exitLayout;

				if (container.getVisibility() != View.VISIBLE) {
					container.setVisibility(View.VISIBLE);
					LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					exitLayout = layoutInflater.inflate(R.layout.exit_dialog, null);
					container.addView(exitLayout);
				} else {
					exitLayout = container.getChildAt(0);
				}

				// Returning true consumes every touch on the exit layout so touches do not reach
				// the views beneath it.
				exitLayout.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (!v.onTouchEvent(event)) {

						}
						return true;
					}
				});

				Button exitbtn = (Button) exitLayout.findViewById(R.id.exit_no_thanks_btn);
				exitbtn.setOnClickListener(mOnClickListener);

				break;
			}
		}
	}

	boolean mExitRunnablePosted;

	/**
	 * Counts down from 10, one step per second, updating the exit button text. At 0 it stops
	 * reposting and finishes only if the ad progress is still visible, which gives about 10 s
	 * after the click.
	 */
	Runnable mExitRunnable = new Runnable() {
		int mRestSeconds = 10;

		@Override
		public void run() {
			Button button = (Button) findViewById(R.id.exit_no_thanks_btn);

			if (button != null) {
				String text = "Waiting... (" + mRestSeconds + ")";
				button.setText(text);
				if (mRestSeconds > 0) {
					button.postDelayed(this, 1000);
				} else {
					if (mAdmobLoadingProgress.getVisibility() == View.VISIBLE) {
						finish();
					}
				}
			}
			mRestSeconds--;
		}
	};

	/**
	 * Fixed answers that decide the apply flow: no video ad, always a static ad.
	 */
	boolean hasVideoAdForSetActiveTheme() {
		return false;
	}

	boolean hasStaticAdForSetActiveTheme() {
		return true;
	}

	/**
	 * Shows an ad and, when it finishes, runs onAdForSetActiveThemePlayDone, which applies the
	 * theme only if the gate flag was set.
	 */
	void playAdForSetActiveTheme() {
		AdCoreController adCoreController = new AdCoreController(mActivity);
		adCoreController.showAd(new AdCoreController.IShowAdFinished() {

			@Override
			public void showAdFinished() {
				onAdForSetActiveThemePlayDone();
			}
		}, null);
	}

	/**
	 * Uptime of the first loading exit request in splash state; -1 means none has been made yet.
	 */
	long mRequestExitLoaingTime = -1;

	/** 开始加载logo */
	public void showProgress() {
		if (mAdmobLoadingProgress != null) {
			mAdmobLoadingProgress.setVisibility(View.VISIBLE);
		}
	}

	/** 结束加载logo */
	public void dismissProgress() {
		if (mAdmobLoadingProgress != null) {
			mAdmobLoadingProgress.setVisibility(View.GONE);
		}
	}

	/**
	 * Premium users skip the welcome panel and go straight to main. Others get a click handler
	 * that slides the panel out, switches to main and loads the welcome native ad. It also feeds
	 * the preview widget the first page image twice and the second page image.
	 */
	void initWelcomePage() {
		if (mIsPrimeLauncher) {
			findViewById(R.id.welcome).setVisibility(View.GONE);
			mPageState = PAGE_STATE_MAIN;
		} else {
			Button button = (Button) findViewById(R.id.welcome_click_to_begin);
			View.OnClickListener l = new OnClickListener() {
				@Override
				public void onClick(View v) {
					final ViewGroup container = (ViewGroup) v.getParent();
					Animation animation = container.getAnimation();
					// A running animation or main state means the panel is already leaving, so
					// repeated clicks do not start a second slide.
					if (animation == null && mPageState != PAGE_STATE_MAIN) {
						animation = AnimationUtils.loadAnimation(mActivity, R.anim.left_out);
						container.startAnimation(animation);

						animation.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {
							}

							@Override
							public void onAnimationRepeat(Animation animation) {
							}

							@Override
							public void onAnimationEnd(Animation animation) {
								container.setVisibility(View.INVISIBLE);
								mPageState = PAGE_STATE_MAIN;
								int key = 0;
								// Loads the welcome native ad only when slot 0 is not still
								// loading.
								if (ADPreloader.getFacebookNativeADState(key) != ADPreloader.STATE_LOADING) {
									ADPreloader.preloadFacebookNativeAD(mActivity,
											key,
											R.string.facebook_native_id_welcome);
									FacebookNativeAdContainer fb = (FacebookNativeAdContainer) findViewById(R.id.welcome);
									fb.initAD(key,
											mFBNativeADHeightShrinkPercent);
								}
							}
						});
					}
				}
			};
			button.setOnClickListener(l);

			findViewById(R.id.welcome_preview).setOnClickListener(l);

			WelcomePagePreview preview = (WelcomePagePreview) findViewById(R.id.welcome_preview);
			// Images are found by their page tag, as the last one's id is LASTIMAGEID. With a
			// single page, its image also stands on the right.
			int right = Math.min(1, mViewCount - 1);
			preview.setImageViews(
					(ImageView) mViewPager.getChildAt(0).findViewWithTag(0),
					(ImageView) mViewPager.getChildAt(0).findViewWithTag(0),
					(ImageView) mViewPager.getChildAt(right).findViewWithTag(right));
		}
	}

	private static final int LASTIMAGEID = 0x00100001;

	private Activity mActivity;
	/**
	 * 10,000 ms timeout passed with the exit ad request.
	 */
	static final int EXIT_AD_TIMEOUT = 1000 * 10;
	private ProgressBar mAdmobLoadingProgress;

	private String mLoadingText = "Initializing...";

	/**
	 * Premium users leave loading at once. Non-premium users only act in splash state, where a
	 * single polling runnable is created; a second call finds it already made. It retries every
	 * second until the ad result arrives or more than 5000 ms have passed since the first request,
	 * so at most about 6 s. It then moves to welcome, starts ad slot 0 and closes the overlay.
	 */
	private void requestExitLoading() {

		if (mIsPrimeLauncher) {
			PreviewLoadingManager.getInstance(mActivity).exitLoading();
		} else {
			if (mPageState == PAGE_STATE_SPLASH) {
				if (mRequestExitLoaingTime < 0) {
					mRequestExitLoaingTime = SystemClock.uptimeMillis();
				}
				if (mRequestExitLoadingRunnable == null) {
					mRequestExitLoadingRunnable = new Runnable() {
						@Override
						public void run() {
							boolean exit = false;
							if (ADPreloader.sFacebookResulted == false
									&& SystemClock.uptimeMillis() - mRequestExitLoaingTime <= 5000) {
								exit = false;
							} else {
								exit = true;
							}

							if (exit) {
								if (mPageState == PAGE_STATE_SPLASH) {
									mPageState = PAGE_STATE_WELCOME;
									FacebookNativeAdContainer fb = (FacebookNativeAdContainer) findViewById(R.id.welcome);
									fb.initAD(0,
											mFBNativeADHeightShrinkPercent);
								}
								PreviewLoadingManager.getInstance(mActivity).exitLoading();
							} else {
								ThemeApplication.postRunOnUiThread(this, 1000);
							}
						}
					};
					mRequestExitLoadingRunnable.run();
				}
			}
		}
	}

	Runnable mRequestExitLoadingRunnable;
}
