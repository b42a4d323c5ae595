package deviceutils;

import device.DisplayUtils;

/**
 * The name the picture-in-picture editor uses for DisplayUtils.
 */
public class ScreenSizeUtils extends DisplayUtils {
}
