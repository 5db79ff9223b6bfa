/*
 * Decodes an image file at a reduced resolution. A bounds-only pass reads its size, and a
 * power-of-two sample size is then chosen so that neither side drops below the requested size.
 */
package com.melnolia.wallpapermarket.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;

public class BitmapUtil {

	/**
	 * @Title: getBitmapByPath
	 * @Description:按宽高缩小读取图片
	 */
	public static Bitmap getBitmapByPath(String filePath, int width, int height)
			throws FileNotFoundException {
		// Checked first so a missing path raises FileNotFoundException instead of a null decode.
		if (!new File(filePath).exists()) {
			throw new FileNotFoundException(filePath);
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, opts);
		int scale = 1;
		// Example: a 1000x800 image with 200x200 requested goes from scale 2 (500x400) to 4
		// (250x200) and stops at 8 (125 < 200). The result is about 250x200, and an image smaller
		// than requested keeps scale 1.
		while (opts.outWidth / (scale * 2) >= width
				&& opts.outHeight / (scale * 2) >= height) {
			scale *= 2;
		}
		opts.inSampleSize = scale;
		opts.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, opts);
	}
}
