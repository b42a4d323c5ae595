package dallavan.com.photoblender.utils;

/**
 * The name most screens use for NavigationUtils: the same share, feedback, gallery-scan and
 * interstitial helpers, and the same static gallery list.
 */
public class ShareUtils extends NavigationUtils {
}
