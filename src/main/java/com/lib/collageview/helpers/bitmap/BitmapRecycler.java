package com.lib.collageview.helpers.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class BitmapRecycler {

    /**
     * Frees the bitmap's pixels and returns null, so a field can be cleared in the same call.
     */
    public static Bitmap recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return null;
    }

    /**
     * Decodes an asset, or returns null when it cannot be read.
     */
    public static Bitmap loadFromAssets(Context context, String path) {
        try (InputStream stream = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A fully transparent bitmap of the same size (1 x 1 without a source), so a cell keeps its
     * layout while its fill shows through.
     */
    public static Bitmap createPlaceholder(Bitmap source) {
        int width = source != null && !source.isRecycled() ? source.getWidth() : 1;
        int height = source != null && !source.isRecycled() ? source.getHeight() : 1;
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }
}
