package filters;

import dallavan.com.lib_filter.filter.gpu.father.BaseFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;

/**
 * Adjustment 6, shadows: the level lifts the shadows (0 with highlights 1 leaves the image as it is).
 */
public class SixthAdjustFilter extends BaseFilter {

    private final GPUImageHighlightShadowFilter filter;

    public SixthAdjustFilter(float shadows, float highlights) {
        this(new GPUImageHighlightShadowFilter(shadows, highlights));
    }

    private SixthAdjustFilter(GPUImageHighlightShadowFilter filter) {
        super(filter);
        this.filter = filter;
    }

    public void setLevel(float level) {
        filter.setShadows(level);
    }
}
