package dallavan.com.lib_gallery.helper;

import android.graphics.Bitmap;

/**
 * Bitmap chores of the gallery's views.
 */
public class BitmapHelper {

    /**
     * Frees a bitmap that is about to be rebuilt and returns null, the value its field holds until
     * the new one is made.
     */
    public static Bitmap prepare(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return null;
    }
}
