package dallavan.com.lib_filter.filter.gpu.vignette;

import dallavan.com.lib_filter.filter.gpu.father.BaseFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * GPUImage's black vignette driven by one strength: 0 leaves the image untouched (the dark ring
 * starts outside the corners), 1 darkens from the centre out to half the image.
 */
public class VignetteFilter extends BaseFilter {

    private final GPUImageVignetteFilter vignette;

    public VignetteFilter() {
        this(new GPUImageVignetteFilter());
    }

    private VignetteFilter(GPUImageVignetteFilter vignette) {
        super(vignette);
        this.vignette = vignette;
        setStrength(0f);
    }

    public void setStrength(float strength) {
        float start = 0.75f * (1f - strength);
        vignette.setVignetteStart(start);
        vignette.setVignetteEnd(start + 0.5f);
    }
}
