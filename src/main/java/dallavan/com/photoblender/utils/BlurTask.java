/*
 * Chained setters configure the task before execute; doInBackground reads only the first bitmap
 * passed to execute, scales it down and blurs it on the worker thread, and onPostExecute hands any
 * non-null result to BlurListener on the main thread.
 */
package dallavan.com.photoblender.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.lib.collageview.helpers.bitmap.BlurUtils;

/**
 * Blurs a background photo off the UI thread: it is shrunk by the sample size, then blurred by
 * the radius (or, without one, the level), and handed to the listener.
 */
public class BlurTask extends AsyncTask<Bitmap, Void, Bitmap> {
    /**
     * The application context is kept rather than the caller's, since the task can outlive the
     * screen that started it.
     */
    private final Context context;
    private int level;
    private int radius;
    private int sampleSize = 1;
    private BlurListener listener;

    public BlurTask(Context context) {
        this.context = context.getApplicationContext();
    }

    public BlurTask setLevel(int level) {
        this.level = level;
        return this;
    }

    public BlurTask setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public BlurTask setSampleSize(int sampleSize) {
        // Clamped to at least 1 so the division in doInBackground never divides by zero:
        // setSampleSize(0) stores 1.
        this.sampleSize = Math.max(1, sampleSize);
        return this;
    }

    public BlurTask setListener(BlurListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected Bitmap doInBackground(Bitmap... bitmaps) {
        Bitmap source = bitmaps[0];
        // A null result is dropped by onPostExecute, so the listener is not called.
        if (source == null || source.isRecycled()) {
            return null;
        }
        // A 1000 x 600 source with sample size 4 becomes 250 x 150; Math.max keeps each side at
        // least 1 pixel, so a 3-pixel-wide source at size 4 becomes 1 wide.
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / sampleSize),
                Math.max(1, source.getHeight() / sampleSize), true);
        // A positive radius wins, else the level is used (radius 0 with level 8 blurs at 8); the
        // last argument tells BlurUtils whether small is a different bitmap from the source.
        return BlurUtils.blur(context, small, radius > 0 ? radius : level, small != source);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null && listener != null) {
            listener.setBackgroundGallery(bitmap);
        }
    }

    public interface BlurListener {
        void setBackgroundGallery(Bitmap bitmap);
    }
}
