package dallavan.com.photoblender.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The collage's pattern names, filled once the home screen has storage access. The names are
 * files in the patternDir asset folder; "ic_bag_0.png" is the plain (no pattern) entry, which the
 * collage draws as a colour instead of loading it. The lists are filled in place, so adapters
 * holding them see the refill.
 */
public class DataInitializer {

    private static final int PATTERN_COUNT = 10;

    public static final String patternDir = "bg/";
    public static final List<String> patterns = new ArrayList<>();
    /** The text background picker's list; it leaves out the first (plain) entry itself. */
    public static final List<String> patternPaths = new ArrayList<>();

    public static void initialize() {
        patterns.clear();
        for (int i = 0; i < PATTERN_COUNT; i++) {
            patterns.add("ic_bag_" + i + ".png");
        }
        patternPaths.clear();
        patternPaths.addAll(patterns);
    }
}
