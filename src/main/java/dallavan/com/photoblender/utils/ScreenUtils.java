package dallavan.com.photoblender.utils;

import android.app.Activity;

import device.DisplayUtils;

/**
 * Screen helpers of the old picture-in-picture screen (PipFragment).
 */
public class ScreenUtils {

    /**
     * The longer side of a saved picture: the screen's longer side, at least defaultSize and at
     * most the app's output size (ImageSizeUtils). E.g. a 1080x2340 screen with 1280 gives 2160.
     */
    public static int getMaxImageSize(Activity activity, int defaultSize) {
        int[] size = DisplayUtils.getScreenSize(activity);
        int screenSide = Math.max(size[0], size[1]);
        return Math.min(ImageSizeUtils.getOutputSize(), Math.max(defaultSize, screenSide));
    }

    /**
     * Called after the picture changed (a new template): the window is redrawn.
     */
    public static void onImageChanged(Activity activity) {
        activity.getWindow().getDecorView().invalidate();
    }
}
