package dallavan.com.photoblender.custom.square;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Cuts a rectangle out of a bitmap at full size (PipFragment.cropScaleBitmap does the same at 0.4).
 */
public class ImageCropper {

    /**
     * Returns a new width x height bitmap holding the source from (x, y); parts outside the
     * source stay transparent. filter smooths the copy. Sizes under 1 become 1.
     */
    public static Bitmap crop(Bitmap bitmap, int x, int y, int width, int height, boolean filter) {
        Bitmap cropped = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setFilterBitmap(filter);
        new Canvas(cropped).drawBitmap(bitmap, -x, -y, paint);
        return cropped;
    }
}
