package dallavan.com.lib_scrapbook.customview.layout;

import android.graphics.Bitmap;

/**
 * Scales a bitmap down to fit within width x height, keeping its aspect ratio (never up), into a
 * new bitmap. The blurred background uses it to get a small source before blurring.
 */
public class BitmapScaler {

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        float factor = Math.min(1f, Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()));
        int w = Math.max(1, Math.round(bitmap.getWidth() * factor));
        int h = Math.max(1, Math.round(bitmap.getHeight() * factor));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
        // A bitmap already small enough comes back as itself: copy it, so the caller may blur the
        // result in place.
        return scaled == bitmap ? bitmap.copy(Bitmap.Config.ARGB_8888, true) : scaled;
    }
}
