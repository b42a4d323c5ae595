package dallavan.com.lib_filter.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;

import callback.ImageCallback;

import dallavan.com.lib_filter.filter.gpu.father.BaseFilter;

import java.util.function.Supplier;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * A named filter preset. It builds a fresh GPUImage filter for each use (GPUImage releases a filter
 * after rendering with it) and renders its own thumbnail from a sample bitmap.
 */
public class GpuFilter {

    private final Context context;
    private final String name;
    private final Bitmap sample;
    private final Supplier<GPUImageFilter> factory;
    private Bitmap thumbnail;
    private ImageCallback callback;

    public GpuFilter(Context context, String name, Bitmap sample, Supplier<GPUImageFilter> factory) {
        this.context = context;
        this.name = name;
        this.sample = sample;
        this.factory = factory;
    }

    public String getName() {
        return name;
    }

    public BaseFilter createFilter() {
        return new BaseFilter(factory.get());
    }

    /**
     * The thumbnail goes to the latest callback: at once when it has been rendered before,
     * otherwise on the main thread once the sample has been filtered.
     */
    public void setCallback(ImageCallback callback) {
        this.callback = callback;
        if (thumbnail != null) {
            callback.onImage(thumbnail);
            return;
        }
        GpuFilterRunner.run(context, sample, this, null, null, bitmap -> {
            thumbnail = bitmap;
            this.callback.onImage(bitmap);
        });
    }
}
