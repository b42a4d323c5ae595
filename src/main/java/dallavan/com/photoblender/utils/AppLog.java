package dallavan.com.photoblender.utils;

import android.util.Log;

public class AppLog {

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

    /**
     * The names the collage and sticker code call (through Logger): log and debug with a tag go to
     * logWithTag, log without one to logDebug.
     */
    public static void log(String tag, String message) {
        logWithTag(tag, message);
    }

    public static void log(String message) {
        logDebug(message);
    }

    public static void debug(String tag, String message) {
        logWithTag(tag, message);
    }
}
