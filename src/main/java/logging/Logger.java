package logging;

import dallavan.com.photoblender.utils.AppLog;

/**
 * The collage code's log calls, written through AppLog.
 */
public class Logger {

    public static void log(String message) {
        AppLog.logDebug(message);
    }

    public static void log(String tag, String message) {
        AppLog.logWithTag(tag, message);
    }

    public static void debug(String tag, String message) {
        AppLog.logWithTag(tag, message);
    }
}
