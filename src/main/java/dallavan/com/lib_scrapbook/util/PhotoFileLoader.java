package dallavan.com.lib_scrapbook.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

import dallavan.com.photoblender.utils.BitmapUtils;

/**
 * Decodes a photo file at about the size it is shown (BitmapUtils.decodeSampledBitmap: the
 * power-of-two sample size that keeps it at least reqWidth x reqHeight) and turns it by its EXIF
 * orientation. Returns null when the file does not decode.
 */
public class PhotoFileLoader {

    /** Callers hand in their context; decoding a file needs none. */
    public PhotoFileLoader(Context context) {
    }

    public Bitmap loadBitmap(String path, int reqWidth, int reqHeight) {
        Bitmap bitmap = path == null ? null : BitmapUtils.decodeSampledBitmap(path, reqWidth, reqHeight);
        if (bitmap == null) {
            return null;
        }
        int degrees = rotationOf(path);
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /** EditorFragment's name for loadBitmap. */
    public Bitmap loadScaled(String path, int reqWidth, int reqHeight) {
        return loadBitmap(path, reqWidth, reqHeight);
    }

    private static int rotationOf(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
