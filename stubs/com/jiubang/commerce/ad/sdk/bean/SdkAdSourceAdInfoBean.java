package com.jiubang.commerce.ad.sdk.bean;

import android.view.View;

/** Stand-in for the ad SDK's ad data, which can't be had here: the view that shows the ad. */
public class SdkAdSourceAdInfoBean {
	public View mAdView;
}
