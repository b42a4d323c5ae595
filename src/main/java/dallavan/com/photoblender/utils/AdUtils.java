package dallavan.com.photoblender.utils;

import com.dallavan.core.AdManager;

/**
 * Whether a native ad is ready to show: the app's native ad cache (filled from the home screen)
 * holds at least one.
 */
public class AdUtils {

    public static boolean isAdAvailable() {
        return AdManager.getInstance().getLoadedCount() > 0;
    }
}
