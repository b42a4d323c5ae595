package dallavan.com.lib_filter.filter.gpu.father;

import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * The GPUImage filter type this library works with. It draws through the GPUImage filter it wraps,
 * so any GPUImage filter (or group) can stand in a FilterGroup (which takes the wrapped filter) or on
 * a GPUImageView under this name.
 */
public class BaseFilter extends GPUImageFilter {

    final GPUImageFilter filter;

    public BaseFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    @Override
    public void onInit() {
        filter.ifNeedInit();
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        filter.onOutputSizeChanged(width, height);
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        filter.onDraw(textureId, cubeBuffer, textureBuffer);
    }

    @Override
    public void onDestroy() {
        filter.destroy();
    }
}
