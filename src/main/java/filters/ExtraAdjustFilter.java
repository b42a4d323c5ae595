package filters;

import dallavan.com.lib_filter.filter.gpu.father.BaseFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;

/**
 * Extra adjustment, hue: the level turns the colours by that many degrees (0 leaves the image as it is).
 */
public class ExtraAdjustFilter extends BaseFilter {

    private final GPUImageHueFilter filter;

    public ExtraAdjustFilter(float hue) {
        this(new GPUImageHueFilter(hue));
    }

    private ExtraAdjustFilter(GPUImageHueFilter filter) {
        super(filter);
        this.filter = filter;
    }

    public void setLevel(float level) {
        filter.setHue(level);
    }
}
