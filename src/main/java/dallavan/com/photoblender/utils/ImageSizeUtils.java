package dallavan.com.photoblender.utils;

/**
 * Size of the images the editor tools render for saving.
 */
public class ImageSizeUtils {

    private static final int OUTPUT_SIZE = 2160;

    /** The side, in pixels, a saved mirror image is scaled toward. */
    public static int getOutputSize() {
        return OUTPUT_SIZE;
    }
}
