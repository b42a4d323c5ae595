/*
 * Runs one decode as an AsyncTask. The background step first checks a cache shared by all tasks.
 * On a miss it reads the file twice: once for its size only, then again with a power-of-two sample
 * size. It then rotates the result upright and stores it in the cache. On the UI thread the result
 * goes to the callback together with the id and option passed in, which are returned unchanged.
 */
package com.lib.collageview.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.util.LruCache;

import androidx.exifinterface.media.ExifInterface;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes one photo file off the UI thread, scaled down to about w x h and turned upright by its
 * EXIF orientation. A path loaded at the same size a moment ago comes from a small cache and is
 * reported as recent. A null or unreadable path gives a null bitmap.
 */
public class PhotoLoadTask extends AsyncTask<Void, Void, Bitmap> {
    /**
     * The cache is static, so every task shares it; with the default entry size it holds at most
     * four bitmaps, dropping the least recently used.
     */
    private static final LruCache<String, Bitmap> RECENT = new LruCache<>(4);

    private final int id;
    private final String path;
    private final int width;
    private final int height;
    /**
     * The option is not used in decoding; it only travels through to the callback.
     */
    private final int option;
    /**
     * This is set in the background step and read in onPostExecute, which runs after it.
     */
    private boolean fromRecent;
    private PhotoLoadCallback callback;

    public PhotoLoadTask(Context context, int id, String path, int width, int height, int option) {
        this.id = id;
        this.path = path;
        this.width = width;
        this.height = height;
        this.option = option;
    }

    public PhotoLoadTask setCallback(PhotoLoadCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        if (path == null) {
            return null;
        }
        // The key includes the requested size, so the same file asked for at another size is
        // decoded again, e.g. "a.jpg@500x400".
        String key = path + "@" + width + "x" + height;
        Bitmap cached = RECENT.get(key);
        if (cached != null && !cached.isRecycled()) {
            fromRecent = true;
            return cached;
        }
        Bitmap bitmap = decode(path, width, height);
        if (bitmap != null) {
            RECENT.put(key, bitmap);
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (callback != null) {
            callback.onPhotoBitmapReady(id, bitmap, fromRecent, option);
        }
    }

    private static Bitmap decode(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass allocates no pixels and only fills outWidth and outHeight; a size of zero
        // or less means the file could not be read as an image.
        options.inJustDecodeBounds = true;
        decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // The sample doubles while both halved sides still reach the target, so neither side drops
        // below it. For a 4000 x 3000 file and a 1000 x 750 target: 2 gives 2000 x 1500, 4 gives
        // 1000 x 750, and 8 would give 500, so 4 is used.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try {
            // If the EXIF data cannot be read, the angle stays 0 and the bitmap is returned
            // unrotated.
            degrees = new ExifInterface(path).getRotationDegrees();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // For 90 or 270 degrees the new bitmap has its width and height swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        try (InputStream stream = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(stream, null, options);
        } catch (IOException e) {
            // A file that cannot be opened gives null, which decode treats as unreadable.
            return null;
        }
    }

    public interface PhotoLoadCallback {
        void onPhotoBitmapReady(int index, Bitmap bitmap, boolean isFromRecent, int option);
    }
}
