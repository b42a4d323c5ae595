package dallavan.com.photoblender.utils;

import device.DisplayUtils;

/**
 * The name the splash and picture-in-picture editors use for DisplayUtils.
 */
public class ScreenUtils2 extends DisplayUtils {
}
