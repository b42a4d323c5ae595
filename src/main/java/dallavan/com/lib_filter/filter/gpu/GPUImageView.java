package dallavan.com.lib_filter.filter.gpu;

import android.content.Context;
import android.util.AttributeSet;

import dallavan.com.lib_filter.filter.gpu.father.BaseFilter;

/**
 * GPUImage's preview view; the filters this app sets on it are BaseFilters, and getFilter says so.
 */
public class GPUImageView extends jp.co.cyberagent.android.gpuimage.GPUImageView {

    public GPUImageView(Context context) {
        super(context);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public BaseFilter getFilter() {
        return (BaseFilter) super.getFilter();
    }
}
