package dallavan.com.lib_filter.filter.gpu;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import callback.BitmapCallback;

import dallavan.com.lib_filter.filter.gpu.father.BaseFilter;

import java.util.Collections;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Renders a bitmap through a filter (for example the filter group on a GPUImageView) into a new
 * bitmap of the same size, off the main thread, and calls back on the main thread. The filter is
 * set up afresh in the offscreen buffer and released there afterwards.
 */
public final class FilterBitmapRenderer {

    private FilterBitmapRenderer() {
    }

    public static void render(Bitmap bitmap, BaseFilter filter, BitmapCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        GpuFilterRunner.WORKER.execute(() -> GPUImage.getBitmapForMultipleFilters(bitmap,
                Collections.<GPUImageFilter>singletonList(filter),
                result -> main.post(() -> callback.onBitmapReady(result))));
    }
}
