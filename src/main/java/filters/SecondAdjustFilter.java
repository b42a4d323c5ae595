package filters;

import dallavan.com.lib_filter.filter.gpu.father.BaseFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;

/**
 * Adjustment 2, contrast: the level scales the distance from mid grey (1 leaves the image as it is).
 */
public class SecondAdjustFilter extends BaseFilter {

    private final GPUImageContrastFilter filter;

    public SecondAdjustFilter(float contrast) {
        this(new GPUImageContrastFilter(contrast));
    }

    private SecondAdjustFilter(GPUImageContrastFilter filter) {
        super(filter);
        this.filter = filter;
    }

    public void setLevel(float level) {
        filter.setContrast(level);
    }
}
