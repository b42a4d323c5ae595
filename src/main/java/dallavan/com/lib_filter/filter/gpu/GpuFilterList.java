/*
 * Builds, for one group number, a fixed list of named GpuFilter presets that all share one decoded
 * sample bitmap. Each preset keeps a factory for a fresh GPUImage filter or filter group. The
 * constructor loads the sample before filling the list, because add passes that field to every
 * preset; getCount and getItem then read the list, which nothing changes afterwards. A group
 * outside 0..9 gives an empty list, and a missing asset makes the constructor throw
 * UncheckedIOException.
 */
package dallavan.com.lib_filter.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * The filter presets of one group of the filter strip (0..9): tone, sepia, grey, contrast, warm,
 * cool, vintage, hue, fade and art. Their thumbnails are rendered from the sample image at
 * samplePath in the assets; an empty path means the group's own icon.
 */
public class GpuFilterList {

    private final Context context;
    private final Bitmap sample;
    private final List<GpuFilter> filters = new ArrayList<>();

    public GpuFilterList(Context context, int group, String samplePath) {
        this.context = context;
        // samplePath must not be null; an empty one picks the group's icon, for example
        // filter/icon/f3.png for group 3.
        this.sample = loadSample(context, samplePath.isEmpty() ? "filter/icon/f" + group + ".png" : samplePath);
        switch (group) {
            case 0:
                // Each factory must build new filter objects on every call, because GpuFilter
                // calls it for each use; the constructor reference here does so.
                add("Original", GPUImageFilter::new);
                add("Bright", () -> new GPUImageBrightnessFilter(0.15f));
                add("Dim", () -> new GPUImageBrightnessFilter(-0.15f));
                add("Exposure", () -> new GPUImageExposureFilter(0.6f));
                add("Gamma", () -> new GPUImageGammaFilter(1.4f));
                break;
            case 1:
                add("Sepia 35", () -> new GPUImageSepiaToneFilter(0.35f));
                add("Sepia 65", () -> new GPUImageSepiaToneFilter(0.65f));
                add("Sepia", () -> new GPUImageSepiaToneFilter(1f));
                // A filter group runs its members in list order, so sepia toning comes before the
                // contrast boost.
                add("Sepia contrast", () -> group(new GPUImageSepiaToneFilter(1f), new GPUImageContrastFilter(1.4f)));
                break;
            case 2:
                add("Grey", GPUImageGrayscaleFilter::new);
                add("Grey contrast", () -> group(new GPUImageGrayscaleFilter(), new GPUImageContrastFilter(1.6f)));
                add("Mono brown", () -> new GPUImageMonochromeFilter(1f, new float[]{0.6f, 0.45f, 0.3f, 1f}));
                // Pixels with luminance above 0.5 turn white and the rest black.
                add("Black and white", () -> new GPUImageLuminanceThresholdFilter(0.5f));
                break;
            case 3:
                add("Contrast 130", () -> new GPUImageContrastFilter(1.3f));
                add("Contrast 160", () -> new GPUImageContrastFilter(1.6f));
                add("Soft", () -> new GPUImageContrastFilter(0.75f));
                add("Vivid", () -> new GPUImageSaturationFilter(1.5f));
                add("Vibrance", () -> new GPUImageVibranceFilter(0.8f));
                break;
            case 4:
                add("Warm 6000", () -> new GPUImageWhiteBalanceFilter(6000f, 0f));
                add("Warm 7000", () -> new GPUImageWhiteBalanceFilter(7000f, 0f));
                add("Warm 8000", () -> new GPUImageWhiteBalanceFilter(8000f, 10f));
                // The RGB filter multiplies each channel: a mid grey of 0.5 becomes 0.575, 0.525
                // and 0.45, tinting it warm.
                add("Warm red", () -> new GPUImageRGBFilter(1.15f, 1.05f, 0.9f));
                break;
            case 5:
                add("Cool 4300", () -> new GPUImageWhiteBalanceFilter(4300f, 0f));
                add("Cool 3600", () -> new GPUImageWhiteBalanceFilter(3600f, 0f));
                add("Cool 3000", () -> new GPUImageWhiteBalanceFilter(3000f, -10f));
                // The same grey becomes 0.45, 0.5 and 0.575, tinting it cool.
                add("Cool blue", () -> new GPUImageRGBFilter(0.9f, 1f, 1.15f));
                break;
            case 6:
                // vignette() is called inside the lambda, so each build gets its own vignette
                // filter.
                add("Vintage", () -> group(new GPUImageSepiaToneFilter(0.4f), vignette()));
                add("Old print", () -> group(new GPUImageSepiaToneFilter(0.3f), new GPUImageContrastFilter(1.2f), vignette()));
                add("Washed", () -> group(new GPUImageSaturationFilter(0.6f), new GPUImageContrastFilter(0.85f), new GPUImageBrightnessFilter(0.05f)));
                add("Dark corners", GpuFilterList::vignette);
                break;
            case 7:
                // Hue turns are in degrees, matching the 0..360 range FilterValues gives the extra
                // adjustment.
                add("Hue 60", () -> new GPUImageHueFilter(60f));
                add("Hue 120", () -> new GPUImageHueFilter(120f));
                add("Hue 180", () -> new GPUImageHueFilter(180f));
                add("Hue 240", () -> new GPUImageHueFilter(240f));
                add("Hue 300", () -> new GPUImageHueFilter(300f));
                break;
            case 8:
                add("Fade", () -> group(new GPUImageContrastFilter(0.7f), new GPUImageBrightnessFilter(0.1f)));
                add("Haze", () -> new GPUImageHazeFilter(0.2f, 0f));
                add("Muted", () -> new GPUImageSaturationFilter(0.5f));
                add("Lifted shadows", () -> new GPUImageHighlightShadowFilter(0.5f, 0.85f));
                break;
            case 9:
                // Six levels per colour channel.
                add("Posterize", () -> new GPUImagePosterizeFilter(6));
                add("Sharpen", () -> new GPUImageSharpenFilter(1.5f));
                add("Toon", () -> new GPUImageToonFilter(0.2f, 10f));
                add("Sketch", GPUImageSketchFilter::new);
                add("Emboss", () -> new GPUImageEmbossFilter(1f));
                add("Invert", GPUImageColorInvertFilter::new);
                break;
        }
    }

    public int getCount() {
        return filters.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0..getCount()-1.
     */
    public GpuFilter getItem(int position) {
        return filters.get(position);
    }

    private void add(String name, Supplier<GPUImageFilter> factory) {
        // Every preset shares the same sample bitmap, so none may recycle or change it.
        filters.add(new GpuFilter(context, name, sample, factory));
    }

    private static GPUImageFilter group(GPUImageFilter... filters) {
        // Copied into an ArrayList so the group holds a growable list rather than the fixed-size
        // view Arrays.asList returns.
        return new GPUImageFilterGroup(new ArrayList<>(Arrays.asList(filters)));
    }

    private static GPUImageFilter vignette() {
        // Black darkening centred on the image, starting at 0.3 and complete at 0.75 from the
        // centre.
        return new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0f, 0f, 0f}, 0.3f, 0.75f);
    }

    private static Bitmap loadSample(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            // decodeStream yields null for data it cannot decode, and that null then becomes every
            // preset's sample.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // Wrapped unchecked so the constructor needs no throws clause; a missing asset fails
            // construction.
            throw new UncheckedIOException(e);
        }
    }
}
