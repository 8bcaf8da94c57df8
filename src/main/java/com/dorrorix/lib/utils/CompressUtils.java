package com.dorrorix.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片压缩
 */
public class CompressUtils {

    /**
     * Decodes the picture at the path, scaled down to at most the screen width. Returns null when
     * the file cannot be decoded.
     */
    public static Bitmap compress(Context context, String path) {
        int maxWidth = DeviceUtils.getScreenWidth(context);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Sub-sampling by powers of 2 while the picture stays at least the target width.
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= maxWidth) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null && bitmap.getWidth() > maxWidth) {
            int height = (int) ((long) bitmap.getHeight() * maxWidth / bitmap.getWidth());
            bitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, height, true);
        }
        return bitmap;
    }
}
