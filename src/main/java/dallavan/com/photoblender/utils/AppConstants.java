package dallavan.com.photoblender.utils;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dallavan.com.photoblender.model.BorderFrameItem;
import dallavan.com.photoblender.model.CropRatio;

/**
 * The folder saved pictures go to and the editor tools' catalogues. Every list entry is a path
 * under assets/, loaded as "file:///android_asset/" + entry. The load and init methods refill
 * their lists (clearing them first), so calling them again does not repeat entries.
 */
public class AppConstants {

    /** Folder under Pictures that saved images are written to and the studio lists. */
    public static final String FOLDER_NAME = "PhotoBlender";
    public static final String SAVE_FOLDER_NAME = FOLDER_NAME;
    /**
     * That folder's full path (external storage root, then Pictures, then SAVE_FOLDER_NAME), built
     * once at class load: SaveImageTask writes there and the studio lists the images under it.
     */
    public static String saveDirectory = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + SAVE_FOLDER_NAME;

    /** Asset folders of the collage background and path-border patterns (DataInitializer's names). */
    public static final String patternFolder = "bg/";
    public static final String pathBorderDir = "bg/";

    /** Opacity of the sticker being edited, shared by the editors and the opacity panel. */
    public static int stickerOpacity;

    public static final ArrayList<String> flares = new ArrayList<>();
    public static final ArrayList<String> patternNames = new ArrayList<>();
    public static final ArrayList<String> patternAssets = new ArrayList<>();
    public static final ArrayList<String> mirrorList = new ArrayList<>();
    public static final ArrayList<String> mirror3dList = new ArrayList<>();
    public static final ArrayList<String> ratioList = new ArrayList<>();
    public static final ArrayList<String> splashShapes = new ArrayList<>();
    public static final ArrayList<String> popularItems = new ArrayList<>();
    public static final ArrayList<String> backgroundItems = new ArrayList<>();

    private static final int FLARE_COUNT = 8;
    private static final int TEXT_PATTERN_COUNT = 8;
    // MirrorAdapter tells the lists apart by size: 14 mirrors, 11 ratios, anything else is 3D.
    private static final int MIRROR_COUNT = 14;
    private static final int MIRROR_3D_COUNT = 24;
    private static final String[] MIRROR_RATIOS = {"1_1", "1_2", "2_1", "2_3", "3_2", "3_4", "4_3", "4_5", "5_4", "16_9", "9_16"};
    private static final int SPLASH_SHAPE_COUNT = 8;
    private static final int POPULAR_COUNT = 8;
    private static final int SQUARE_BACKGROUND_COUNT = 10;
    private static final int SQUARE_FRAME_COUNT = 30;

    /** Flare thumbnails (in FlareManager's order) and the text patterns with their previews. */
    public static void init() {
        fill(flares, "flare/flare_", 1, FLARE_COUNT);
        fill(patternNames, "text_pattern/thumb/pattern_", 1, TEXT_PATTERN_COUNT);
        fill(patternAssets, "text_pattern/pattern_", 1, TEXT_PATTERN_COUNT);
    }

    /** Thumbnail i selects mirror mode i + 1. */
    public static void initMirrorList() {
        fill(mirrorList, "mirror/mirror_", 1, MIRROR_COUNT);
    }

    public static void initMirror3dList() {
        fill(mirror3dList, "mirror/3d_", 1, MIRROR_3D_COUNT);
    }

    /** In MirrorFragment's ratio order: 1:1, 1:2, 2:1, 2:3, 3:2, 3:4, 4:3, 4:5, 5:4, 16:9, 9:16. */
    public static void initRatioList() {
        ratioList.clear();
        for (String ratio : MIRROR_RATIOS) {
            ratioList.add("mirror/ratio_" + ratio + ".png");
        }
    }

    /** The mirror screen calls it with the others; the list it filled has no reader in this app. */
    public static void initAdditionalList() {
    }

    /** Shape n (1-based) of the splash tool is entry n - 1. */
    public static void loadSplashShapes() {
        fill(splashShapes, "splash/shape_", 1, SPLASH_SHAPE_COUNT);
    }

    public static void loadPopularItems() {
        fill(popularItems, "square/popular/popular_", 1, POPULAR_COUNT);
    }

    /** Entry 0 is the square screen's "original background" item. */
    public static void loadBackgroundItems() {
        fill(backgroundItems, "square/bg/bg_", 0, SQUARE_BACKGROUND_COUNT - 1);
    }

    /**
     * The square frames FunctionActivity registers as "square_frame", from border_1 (the picker
     * puts its own "no frame" item first).
     */
    public static List<BorderFrameItem> getBorderFrames() {
        List<BorderFrameItem> frames = new ArrayList<>();
        for (int i = 1; i <= SQUARE_FRAME_COUNT; i++) {
            frames.add(new BorderFrameItem("square_frame/frame/border_" + i + ".png"));
        }
        return frames;
    }

    /** Ratio x 0, 100 and 1000 are the crop screen's fit, circle and free modes. */
    public static List<CropRatio> getCropRatios() {
        return Arrays.asList(
                new CropRatio("Free", "Free", 1000, 1000),
                new CropRatio("Fit", "Fit", 0, 0),
                new CropRatio("Circle", "Circle", 100, 100),
                new CropRatio("Square", "1:1", 1, 1),
                new CropRatio("Ins Portrait", "4:5", 4, 5),
                new CropRatio("Ins Story", "9:16", 9, 16),
                new CropRatio("Fb Post", "5:4", 5, 4),
                new CropRatio("Youtube", "16:9", 16, 9),
                new CropRatio("Twitter", "2:1", 2, 1),
                new CropRatio("3:4", "3:4", 3, 4),
                new CropRatio("4:3", "4:3", 4, 3),
                new CropRatio("2:3", "2:3", 2, 3),
                new CropRatio("3:2", "3:2", 3, 2));
    }

    private static void fill(ArrayList<String> list, String prefix, int from, int to) {
        list.clear();
        for (int i = from; i <= to; i++) {
            list.add(prefix + i + ".png");
        }
    }
}
