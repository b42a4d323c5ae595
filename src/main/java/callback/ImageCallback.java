package callback;

import android.graphics.Bitmap;

/**
 * Receives a filter preset's thumbnail once it has been rendered.
 */
public interface ImageCallback {
    void onImage(Bitmap image);
}
