package dallavan.com.photoblender.utils;

/**
 * Argument keys passed between the app's screens.
 */
public class IntentKeys {

    /** Path of the photo the square screen opens with. */
    public static final String EXTRA_IMAGE_PATH = "EXTRA_IMAGE_PATH";
}
