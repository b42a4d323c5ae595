package filters;

import dallavan.com.lib_filter.filter.gpu.father.BaseFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

/**
 * Adjustment 3, saturation: 0 is grey, 1 leaves the image as it is, 2 doubles the colour.
 */
public class ThirdAdjustFilter extends BaseFilter {

    private final GPUImageSaturationFilter filter;

    public ThirdAdjustFilter(float saturation) {
        this(new GPUImageSaturationFilter(saturation));
    }

    private ThirdAdjustFilter(GPUImageSaturationFilter filter) {
        super(filter);
        this.filter = filter;
    }

    public void setLevel(float level) {
        filter.setSaturation(level);
    }
}
