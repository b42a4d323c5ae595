package dallavan.com.photoblender.utils;

import android.util.Log;

public final class AppLog {

    /**
     * A compile-time constant. Setting it to false turns every log call into a no-op.
     */
    private static final boolean LOGGING_ENABLED = true;

    public static final String TAG = "BlenderLog";

    public static void logDebug(String message) {
        if (LOGGING_ENABLED) {
            Log.d(TAG, message);
        }
    }

    public static void logWithTag(String tag, String message) {
        if (LOGGING_ENABLED) {
            Log.d(tag, message);
        }
    }
}
