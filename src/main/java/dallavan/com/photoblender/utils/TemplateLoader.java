/*
 * Builds template models by parsing SVG path files from the app's assets. The single loaders read
 * fixed frame assets. loadHeaderTemplates walks two numbered frame series, and
 * loadCollageTemplates walks a ratio and group folder and tags each entry with picture and mask
 * flags from two per-group tables. Every loader prints an asset that fails to open or parse and
 * skips it, or returns null, instead of throwing; a null context gives null or an empty list.
 * getAspectRatio and toCollagePath turn ratio codes into width-to-height floats and asset folder
 * names.
 */
package dallavan.com.photoblender.utils;

import android.content.Context;

import dallavan.com.photoblender.fragment.pip_new.TemplateModelPIP2;

import com.lib.collageview.helpers.svg.SVGItem;
import com.lib.collageview.helpers.svg.SvgParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class TemplateLoader {
    /**
     * Ratio codes join the width and height digits, for example 16:9 is 169 and 4:5 is 45. The
     * same code names the folder under collage/ in loadCollageTemplates and toCollagePath.
     */
    public static final int RATIO_1_1 = 11;
    public static final int RATIO_1_2 = 12;
    public static final int RATIO_2_1 = 21;
    public static final int RATIO_2_3 = 23;
    public static final int RATIO_3_2 = 32;
    public static final int RATIO_3_4 = 34;
    public static final int RATIO_4_3 = 43;
    public static final int RATIO_4_5 = 45;
    public static final int RATIO_5_4 = 54;
    public static final int RATIO_16_9 = 169;
    public static final int RATIO_9_16 = 916;

    /**
     * These width and height pairs run from tallest (1:2, 0.5) to widest (2:1, 2.0).
     */
    private int[][] RATIO_PAIRS = new int[][]{
            {1, 2}, {9, 16}, {2, 3},
            {3, 4}, {4, 5}, {1, 1},
            {5, 4}, {4, 3}, {3, 2},
            {16, 9}, {2, 1}
    };

    /**
     * Returns null if reading or parsing the SVG fails, because the model is built only after
     * parsing succeeds. The 1 passed here is the same value every frame loader uses.
     */
    public static TemplateModelPIP2 loadH1Template(Context context) {
        if (context == null) return null;

        TemplateModelPIP2 templateModel = null;
        try {
            SVGItem svgItem = readSvgFromAssets(context, "frame/path/h1.xml");
            templateModel = new TemplateModelPIP2("frame/path/h1.xml",
                    "frame/picture/h1.webp",
                    "frame/thumb/h1.webp",
                    1,
                    svgItem);
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
        }
        return templateModel;
    }

    /**
     * Works like loadH1Template but reads the first numbered frame, whose picture is a PNG rather
     * than WebP.
     */
    public static TemplateModelPIP2 loadTemplate1(Context context) {
        if (context == null) return null;

        TemplateModelPIP2 templateModel = null;
        try {
            SVGItem svgItem = readSvgFromAssets(context, "frame/path/1.xml");
            templateModel = new TemplateModelPIP2("frame/path/1.xml",
                    "frame/picture/1.png",
                    "frame/thumb/1.webp",
                    1,
                    svgItem);
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
        }
        return templateModel;
    }

    public static List<TemplateModelPIP2> loadHeaderTemplates(Context context) {
        if (context == null) return new ArrayList<>();

        List<TemplateModelPIP2> list = new ArrayList<>();

        // The header series covers h1 to h10, because the loop condition is strict (< 11), and
        // uses WebP pictures.
        int count = 11;
        for (int i = 1; i < count; i++) {
            String header = "frame/path/h" + i + ".xml";
            String bg = "frame/picture/h" + i + ".webp";
            String thumb = "frame/thumb/h" + i + ".webp";
            try {
                SVGItem svgItem = readSvgFromAssets(context, header);
                TemplateModelPIP2 templateModel = new TemplateModelPIP2(header, bg, thumb, 1, svgItem);
                list.add(templateModel);
            } catch (IOException | XmlPullParserException e) {
                e.printStackTrace();
            }
        }

        // The numbered series covers 1 to 48 inclusive, with PNG pictures and WebP thumbnails. The
        // list therefore holds h1 to h10 followed by 1 to 48, up to 58 entries, minus any that
        // failed to load.
        count = 48;
        for (int i = 1; i <= count; i++) {
            String header = "frame/path/" + i + ".xml";
            String bg = "frame/picture/" + i + ".png";
            String thumb = "frame/thumb/" + i + ".webp";
            try {
                SVGItem svgItem = readSvgFromAssets(context, header);
                TemplateModelPIP2 templateModel = new TemplateModelPIP2(header, bg, thumb, 1, svgItem);
                list.add(templateModel);
            } catch (IOException | XmlPullParserException e) {
                e.printStackTrace();
            }
        }

        return list;
    }

    public static List<TemplateModelPIP2> loadCollageTemplates(Context context, int groupId, int ratioId) {
        if (context == null) return new ArrayList<>();

        List<TemplateModelPIP2> list = new ArrayList<>();

        int count = 0;
        String prefix = "collage/" + ratioId + "/" + groupId + "/";
        // Files per group are 15, 13, 17, 26, 11 and 14. An unknown groupId leaves count at 0, so
        // the loop never runs and the list comes back empty.
        switch (groupId) {
            case 1:
                count = 15;
                break;
            case 2:
                count = 13;
                break;
            case 3:
                count = 17;
                break;
            case 4:
                count = 26;
                break;
            case 5:
                count = 11;
                break;
            case 6:
                count = 14;
                break;
        }

        for (int i = 1; i <= count; i++) {
            // Index 14 of group 4 is always skipped, so at most 25 of its 26 files load.
            if (groupId == 4) {
                if (i == 14) continue;
            }
            String assets = prefix + i + ".xml";
            try {
                SVGItem svgItem = readSvgFromAssets(context, assets);
                // For example, group 1, index 7 gives picture true and mask true, while index 3
                // gives picture false and mask false.
                boolean enablePicture = isCollageEnabled(groupId, i);
                boolean enableMask = isCollageMaskEnabled(groupId, i);
                TemplateModelPIP2 templateModel = new TemplateModelPIP2(assets, groupId, svgItem,
                        enablePicture,
                        enableMask);
                list.add(templateModel);
            } catch (IOException | XmlPullParserException e) {
                e.printStackTrace();
            }
        }

        return list;
    }

    /**
     * The finally block closes the stream whether parsing returns or throws. A missing asset makes
     * open throw IOException, which the loaders catch to skip that entry.
     */
    public static SVGItem readSvgFromAssets(Context context, String path) throws IOException, XmlPullParserException {
        InputStream stream = context.getAssets().open(path);
        try {
            return SvgParser.parse(stream);
        } finally {
            stream.close();
        }
    }

    /**
     * Drops the first 8 characters (the length of "collage/"), keeps everything from the next
     * slash onward and puts the new ratio in front. For example, "collage/34/2/5.xml" with 169
     * gives child "34/2/5.xml", suffix "/2/5.xml" and the result "collage/169/2/5.xml". An empty
     * path gives null. A path with no slash after the eighth character makes indexOf return -1,
     * and substring then throws.
     */
    public static String toCollagePath(String bgPath, int ratioCode) {
        if (bgPath.isEmpty()) return null;
        String child = bgPath.substring(8);
        String suffix = child.substring(child.indexOf("/"));
        AppLog.logDebug("fappajf==" + child + "..." + suffix);
        return "collage/" + ratioCode + suffix;
    }

    /**
     * Lists the indexes in each group that have no picture; group 5 enables all of them and an
     * unknown group enables none. For example, group 3 with index 11 gives false and with index 9
     * gives true.
     */
    private static boolean isCollageEnabled(int groupId, int index) {
        switch (groupId) {
            case 1:
                return index != 1 && index != 3 && index != 10 && index != 13;
            case 2:
                return !(index == 2 || index == 3 || index == 4 ||
                        index == 5 || index == 6 || index == 7 || index == 10 || index == 13);
            case 3:
                return !(index == 10 || index == 11 || index == 12 || index == 16);
            case 4:
                return !(index == 17 || index == 18 || index == 19 || index == 20 ||
                        index == 21 || index == 22 || index == 23 || index == 24);
            case 5:
                return true;
            case 6:
                return !(index == 12 || index == 13);
        }
        return false;
    }

    /**
     * Matches isCollageEnabled for groups 2, 3, 5 and 6. Group 1 turns the mask on only for
     * indexes 7 and 9, and group 4 also excludes index 26.
     */
    private static boolean isCollageMaskEnabled(int groupId, int index) {
        switch (groupId) {
            case 1:
                return index == 7 || index == 9;
            case 2:
                return !(index == 2 || index == 3 || index == 4 ||
                        index == 5 || index == 6 || index == 7 || index == 10 || index == 13);
            case 3:
                return !(index == 10 || index == 11 || index == 12 || index == 16);
            case 4:
                return !(index == 17 || index == 18 || index == 19 || index == 20 ||
                        index == 21 || index == 22 || index == 23 || index == 24 || index == 26);
            case 5:
                return true;
            case 6:
                return !(index == 12 || index == 13);
        }
        return false;
    }

    /**
     * Returns width divided by height, so RATIO_3_4 (34) gives 0.75 and RATIO_16_9 (169) gives
     * about 1.778. Any code not listed, 0 included, falls back to 1, like a square.
     */
    public static float getAspectRatio(int ratioId) {
        switch (ratioId) {
            case RATIO_16_9:
                return 16f / 9f;
            case RATIO_9_16:
                return 9f / 16f;
            case RATIO_1_1:
                return 1f;
            case RATIO_1_2:
                return 0.5f;
            case RATIO_2_1:
                return 2f;
            case RATIO_2_3:
                return 2f / 3f;
            case RATIO_3_2:
                return 3f / 2f;
            case RATIO_3_4:
                return 3f / 4f;
            case RATIO_4_3:
                return 4f / 3f;
            case RATIO_4_5:
                return 4f / 5f;
            case RATIO_5_4:
                return 5f / 4f;
        }
        return 1f;
    }
}
