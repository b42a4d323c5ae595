package logging;

import dallavan.com.photoblender.utils.AppLog;

/**
 * The name the collage, sticker and text code log through; the logging itself is AppLog's.
 */
public class Logger extends AppLog {
}
