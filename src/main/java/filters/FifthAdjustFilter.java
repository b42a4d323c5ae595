package filters;

import dallavan.com.lib_filter.filter.gpu.father.BaseFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;

/**
 * Adjustment 5, warmth: channel gains, the level being the red gain (1, 1, 1 leaves the image as it is).
 */
public class FifthAdjustFilter extends BaseFilter {

    private final GPUImageRGBFilter filter;

    public FifthAdjustFilter(float red, float green, float blue) {
        this(new GPUImageRGBFilter(red, green, blue));
    }

    private FifthAdjustFilter(GPUImageRGBFilter filter) {
        super(filter);
        this.filter = filter;
    }

    public void setLevel(float level) {
        filter.setRed(level);
    }
}
