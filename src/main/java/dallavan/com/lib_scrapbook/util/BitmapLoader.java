package dallavan.com.lib_scrapbook.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the scrapbook's bundled images: asset files (backgrounds, stickers, border pieces) and
 * drawable resources. Both return null when nothing decodes.
 */
public class BitmapLoader {

    public static Bitmap loadFromAsset(Context context, String assetPath) {
        if (context == null || assetPath == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap loadFromRes(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
