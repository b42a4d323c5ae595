package dallavan.com.photoblender.model;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * A sticker as placed on the photo, kept to be drawn again at full size on save.
 */
public class StickerModel {

    private final Bitmap bitmap;
    private final Matrix matrix;
    private final int alpha;

    public StickerModel(Bitmap bitmap, Matrix matrix, int alpha) {
        this.bitmap = bitmap;
        this.matrix = matrix;
        this.alpha = alpha;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public int getAlpha() {
        return alpha;
    }
}
