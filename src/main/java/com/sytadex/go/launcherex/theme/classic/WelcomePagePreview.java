/*
 * Builds a three-part preview strip from copies of three source images, with each copy taking an
 * equal share of the width.
 */
package com.sytadex.go.launcherex.theme.classic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class WelcomePagePreview extends LinearLayout {
	public WelcomePagePreview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageViews(ImageView left, ImageView center, ImageView right) {
		for (ImageView source : new ImageView[] { left, center, right }) {
			ImageView image = new ImageView(getContext());
			// Each source must have a drawable. newDrawable gives each copy its own drawable built
			// from the shared constant state.
			image.setImageDrawable(source.getDrawable().getConstantState().newDrawable());
			// A width of 0 with weight 1 splits the row into equal thirds.
			addView(image, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
	}
}
