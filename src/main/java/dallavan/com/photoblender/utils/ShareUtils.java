package dallavan.com.photoblender.utils;

/**
 * The name the studio, save, home and editor screens use for NavigationUtils (the same gallery
 * list, share, view and interstitial helpers).
 */
public class ShareUtils extends NavigationUtils {
}
