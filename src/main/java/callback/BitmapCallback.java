package callback;

import android.graphics.Bitmap;

/**
 * Receives a bitmap produced off the main thread (a filtered image or a rendered adjustment).
 */
public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}
