/*
 * A screen whose whole content is one button that opens the store search for more lock themes.
 */
package com.sytadex.go.launcherex.theme.classic;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.gomo.alock.theme.missyou.R;

public class RecommendedForYouActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Button button = new Button(this);
		button.setText(R.string.more_themes);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ThemeOperations.gotoMoreTheme(RecommendedForYouActivity.this);
			}
		});
		// The button is the only view and fills the window.
		setContentView(button);
	}
}
