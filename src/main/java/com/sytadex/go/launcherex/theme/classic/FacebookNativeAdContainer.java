/*
 * Places a native ad preloaded by ADPreloader at the top of this LinearLayout.
 */
package com.sytadex.go.launcherex.theme.classic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jiubang.commerce.ad.sdk.bean.SdkAdSourceAdInfoBean;

public class FacebookNativeAdContainer extends LinearLayout {
	public FacebookNativeAdContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows the slot's preloaded native ad once, its height the container's less the percent. */
	public void initAD(int key, int heightShrinkPercent) {
		SdkAdSourceAdInfoBean bean = ADPreloader.sNativeADs.get(key);
		if (bean != null) {
			// Removing the bean makes a second initAD for the same key do nothing.
			ADPreloader.sNativeADs.remove(key);
			// getHeight is 0 before layout, which gives a zero-height ad. After layout, 400 px
			// with a 25 percent shrink gives 400 * 75 / 100 = 300 px.
			int height = getHeight() * (100 - heightShrinkPercent) / 100;
			addView(bean.mAdView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, height));
		}
	}
}
