package dallavan.com.lib_filter.filter.gpu;

import android.graphics.Bitmap;

import java.util.function.Supplier;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/**
 * An overlay preset: an overlay image (texture, noise...) blended over the photo by a GPUImage
 * two-input blend filter, with a small copy of the overlay as its thumbnail.
 */
public class GpuOverlayFilter {

    private static final int THUMBNAIL_SIZE = 150;

    private final Bitmap overlay;
    private final Bitmap thumbnail;
    private final Supplier<? extends GPUImageTwoInputFilter> blend;

    public GpuOverlayFilter(Bitmap overlay, Supplier<? extends GPUImageTwoInputFilter> blend) {
        this.overlay = overlay;
        this.blend = blend;
        this.thumbnail = Bitmap.createScaledBitmap(overlay, THUMBNAIL_SIZE, THUMBNAIL_SIZE, true);
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    /** A fresh blend filter with the overlay as its second image. */
    public GPUImageTwoInputFilter createFilter() {
        GPUImageTwoInputFilter filter = blend.get();
        filter.setBitmap(overlay);
        return filter;
    }
}
