/*
 * Small helpers: decode a bitmap resource, convert dip to pixels, and check that external storage
 * is mounted.
 */
package com.sytadex.go.launcherex.theme.classic;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

public class FileUtil {
	public static Bitmap decodeBitmap(Resources res, int id) {
		return BitmapFactory.decodeResource(res, id);
	}

	public static int dip2px(int dip, Context context) {
		// Adding 0.5 before the int cast rounds to the nearest pixel. For example, 3 dip at
		// density 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static boolean isSDCardAvaiable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
