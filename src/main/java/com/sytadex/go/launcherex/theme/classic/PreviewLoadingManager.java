/*
 * Keeps one full-screen loading dialog for the whole process, with a text line callers can change.
 * The first context passed to getInstance builds it, and later contexts are ignored. destory drops
 * the instance so the next getInstance builds a fresh dialog, which the tests rely on between
 * runs.
 */
package com.sytadex.go.launcherex.theme.classic;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.gomo.alock.theme.missyou.R;

public class PreviewLoadingManager {
	private static PreviewLoadingManager sInstance;

	private Dialog mDialog;

	private PreviewLoadingManager(Context context) {
		mDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		mDialog.setContentView(R.layout.preview_loading);
		// Back cannot dismiss it; only exitLoading does.
		mDialog.setCancelable(false);
	}

	public static PreviewLoadingManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new PreviewLoadingManager(context);
		}
		return sInstance;
	}

	public void showLoading() {
		mDialog.show();
	}

	/**
	 * The text view comes from the preview_loading layout set in the constructor.
	 */
	public void setLoadingText(String text) {
		((TextView) mDialog.findViewById(R.id.loading_text)).setText(text);
	}

	public void exitLoading() {
		mDialog.dismiss();
	}

	public static void destory() {
		sInstance = null;
	}
}
