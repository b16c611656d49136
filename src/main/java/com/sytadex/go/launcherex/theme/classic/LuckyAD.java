/*
 * Drives the lucky-gift view on ViewPageActivity through three steps: a one-second accelerating
 * rise, an ad shown through AdCoreController, then the activity's initLuckyButtonAnimation once
 * the ad is done.
 */
package com.sytadex.go.launcherex.theme.classic;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.gomo.alock.theme.missyou.R;

public class LuckyAD {
	private ViewPageActivity mActivity;

	public LuckyAD(ViewPageActivity activity) {
		mActivity = activity;
	}

	/** Floats the gift up off the screen, then shows an ad; after it the gift swings again. */
	public void startBalloonAnimation() {
		View gift = mActivity.findViewById(R.id.ad_viewpage_lucky_gift);
		// Moving up by the gift's bottom edge carries it just past the top of its parent. A bottom
		// of 300 moves it from 0 to -300 px.
		Animation a = new TranslateAnimation(0, 0, 0, -gift.getBottom());
		a.setDuration(1000);
		// fillAfter keeps the gift off screen until the next animation replaces this one.
		a.setFillAfter(true);
		a.setInterpolator(new AccelerateInterpolator());
		a.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Null ids make the controller load DEFAULT_AD_ID.
				new AdCoreController(mActivity).showAd(new AdCoreController.IShowAdFinished() {
					@Override
					public void showAdFinished() {
						mActivity.initLuckyButtonAnimation();
					}
				}, null);
			}
		});
		gift.startAnimation(a);
	}
}
