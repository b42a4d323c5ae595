package blur;

import android.graphics.Bitmap;

/**
 * The blur the scrapbook and the old PIP screen call: the collage engine's box blur under its
 * three-argument form.
 */
public class BlurUtils {

    /**
     * Returns a blurred copy (a radius under 1 gives a plain copy). With canReuseInBitmap the caller
     * gives the source up and it is recycled.
     */
    public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap) {
        return com.lib.collageview.helpers.bitmap.BlurUtils.blur(null, source, radius, canReuseInBitmap);
    }
}
