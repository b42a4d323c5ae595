/*
 * Wraps the GPUImage sharpen filter as a BaseFilter and keeps its own reference to it. setLevel
 * therefore changes the sharpness of the same filter instance the base class was given.
 */
package filters;

import dallavan.com.lib_filter.filter.gpu.father.BaseFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

/**
 * Adjustment 4, sharpness: below 0 softens, above 0 sharpens (0 leaves the image as it is).
 */
public class FourthAdjustFilter extends BaseFilter {

    private final GPUImageSharpenFilter filter;

    public FourthAdjustFilter(float sharpness) {
        this(new GPUImageSharpenFilter(sharpness));
    }

    private FourthAdjustFilter(GPUImageSharpenFilter filter) {
        super(filter);
        this.filter = filter;
    }

    public void setLevel(float level) {
        filter.setSharpness(level);
    }
}
