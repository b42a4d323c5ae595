package dallavan.com.lib_filter.filter;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * GL does not draw under Robolectric: GPUImage's offscreen read-backs return a magenta bitmap of the
 * source's size instead, and the filters they were asked to apply are recorded.
 */
@Implements(GPUImage.class)
public class ShadowGPUImage {

    static final List<GPUImageFilter> applied = new ArrayList<>();

    /** GPUImage asks the device for OpenGL ES 2.0, as a phone reports it. */
    static void reportGlEs2(Context... contexts) {
        applied.clear();
        for (Context context : contexts) {
            ConfigurationInfo info = new ConfigurationInfo();
            info.reqGlEsVersion = 0x20000;
            shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
        }
    }

    private static Bitmap magenta(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        result.eraseColor(Color.MAGENTA);
        return result;
    }

    @Implementation
    protected void setFilter(GPUImageFilter filter) {
        synchronized (applied) {
            applied.add(filter);
        }
    }

    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return magenta(bitmap);
    }

    @Implementation
    protected static void getBitmapForMultipleFilters(Bitmap bitmap, List<GPUImageFilter> filters,
                                                      GPUImage.ResponseListener<Bitmap> listener) {
        synchronized (applied) {
            applied.addAll(filters);
        }
        listener.response(magenta(bitmap));
    }
}
