package dallavan.com.lib_scrapbook.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import dallavan.com.photoblender.utils.BitmapUtils;

/**
 * Decodes the scrapbook's bundled images: asset files (backgrounds, stickers, border pieces) and
 * drawable resources. Both return null when nothing decodes.
 */
public class BitmapLoader {

    public static Bitmap loadFromAsset(Context context, String assetPath) {
        if (context == null || assetPath == null) {
            return null;
        }
        return BitmapUtils.loadAssetBitmap(context.getResources(), assetPath);
    }

    public static Bitmap loadFromRes(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
