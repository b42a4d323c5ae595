/*
 * Holds a GpuFilter together with a Bitmap, stored and returned through plain getters and setters
 * with no checks or conversions.
 */
package app.filter.model;

import android.graphics.Bitmap;

import dallavan.com.lib_filter.filter.gpu.GpuFilter;

public class FilterItem {
    private GpuFilter filter;
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public GpuFilter getFilter() {
        return this.filter;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setFilter(GpuFilter gpuFilter) {
        this.filter = gpuFilter;
    }
}
