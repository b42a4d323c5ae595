package dallavan.com.lib_filter.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import callback.BitmapCallback;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Applies a filter preset to a bitmap off the main thread (GPUImage renders into an offscreen
 * buffer there) and hands the result to the callback on the handler's thread.
 */
public final class GpuFilterRunner {

    /** One worker for all GPU read-backs, so they run one at a time in the order asked. */
    static final Executor WORKER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "gpu-filter");
        thread.setDaemon(true);
        return thread;
    });

    private GpuFilterRunner() {
    }

    /**
     * @param executor where to render; null means the shared GPU worker
     * @param handler  where to call back; null means the main thread
     */
    public static void run(Context context, Bitmap source, GpuFilter filter, Executor executor,
                           Handler handler, BitmapCallback callback) {
        Context appContext = context.getApplicationContext();
        Handler target = handler != null ? handler : new Handler(Looper.getMainLooper());
        (executor != null ? executor : WORKER).execute(() -> {
            GPUImage gpuImage = new GPUImage(appContext);
            gpuImage.setFilter(filter.createFilter());
            Bitmap result = gpuImage.getBitmapWithFilterApplied(source);
            target.post(() -> callback.onBitmapReady(result));
        });
    }
}
