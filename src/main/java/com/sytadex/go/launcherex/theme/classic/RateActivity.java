/*
 * Shows only a rate dialog. The positive button opens this theme's own store page, and either
 * button then finishes the activity.
 */
package com.sytadex.go.launcherex.theme.classic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.gomo.alock.theme.missyou.R;
import com.jiubang.business.advert.util.AppUtil;

public class RateActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// One listener serves both buttons; which tells them apart.
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					AppUtil.gotoDownload(ThemeUtils.GOOGLE_PLAY_URL + getPackageName(), RateActivity.this);
				}
				finish();
			}
		};
		// Non-cancelable, so back or an outside tap cannot close the dialog without reaching the
		// listener that finishes the activity.
		new AlertDialog.Builder(this).setMessage(R.string.rate_content).setCancelable(false)
				.setPositiveButton(R.string.rate_ok, listener)
				.setNegativeButton(R.string.rate_later, listener).show();
	}
}
