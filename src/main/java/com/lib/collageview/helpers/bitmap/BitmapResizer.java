package com.lib.collageview.helpers.bitmap;

import android.graphics.Bitmap;

public class BitmapResizer {
    private static final BitmapResizer INSTANCE = new BitmapResizer();

    public static BitmapResizer getInstance() {
        return INSTANCE;
    }

    /**
     * Scales the bitmap to exactly width x height; a bitmap already that size is returned as it is.
     */
    public Bitmap resize(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0
                || (bitmap.getWidth() == width && bitmap.getHeight() == height)) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
