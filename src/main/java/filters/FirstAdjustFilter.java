package filters;

import dallavan.com.lib_filter.filter.gpu.father.BaseFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;

/**
 * Adjustment 1, brightness: the level is added to each channel (0 leaves the image as it is).
 */
public class FirstAdjustFilter extends BaseFilter {

    private final GPUImageBrightnessFilter filter;

    public FirstAdjustFilter(float brightness) {
        this(new GPUImageBrightnessFilter(brightness));
    }

    private FirstAdjustFilter(GPUImageBrightnessFilter filter) {
        super(filter);
        this.filter = filter;
    }

    public void setLevel(float level) {
        filter.setBrightness(level);
    }
}
