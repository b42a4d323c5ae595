package dallavan.com.lib_filter.filter;

/**
 * Turns the adjust seek bar's progress into the level of each adjustment filter. Adjustments 1 to 4
 * are neutral at 50 of 0..100, adjustment 5 at 0 of 0..50, adjustment 6, the extra one and the
 * vignette at 0 of 0..100; the neutral levels are the ones that leave the image as it is.
 */
public final class FilterValues {

    private FilterValues() {
    }

    /** Brightness -0.5..0.5, neutral 0. */
    public static float firstAdjustLevel(int progress) {
        return (progress - 50) / 100f;
    }

    /** Contrast 0.5..1.5, neutral 1. */
    public static float secondAdjustLevel(int progress) {
        return 0.5f + progress / 100f;
    }

    /** Saturation 0 (grey)..2, neutral 1. */
    public static float thirdAdjustLevel(int progress) {
        return progress / 50f;
    }

    /** Sharpness -2..2, neutral 0. */
    public static float fourthAdjustLevel(int progress) {
        return (progress - 50) / 25f;
    }

    /** Warmth as the red gain 1..1.5 over 0..50, neutral 1. */
    public static float fifthAdjustLevel(int progress) {
        return 1f + progress / 100f;
    }

    /** Shadow lift 0..1, neutral 0. */
    public static float sixthAdjustLevel(int progress) {
        return progress / 100f;
    }

    /** Hue turn 0..360 degrees, neutral 0. */
    public static float extraAdjustLevel(int progress) {
        return progress * 3.6f;
    }

    /** Vignette strength 0..1, neutral 0. */
    public static float vignetteLevel(int progress) {
        return progress / 100f;
    }
}
