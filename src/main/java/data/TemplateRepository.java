/*
 * loadTemplates fills templateMap from the assets, each template carrying its SVG parsed by
 * TemplateLoader, and the three getters only read that map, so they give zero or empty lists until
 * a load has finished. init swaps in an empty map. A load builds a new map and assigns it only at
 * the end, so a read that throws leaves the previous map in place.
 */
package data;

import android.content.Context;

import com.lib.collageview.helpers.svg.SVGItem;

import dallavan.com.photoblender.model.TemplateModel;
import dallavan.com.photoblender.utils.TemplateLoader;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The collage templates, grouped by template type under keys "4097" (circle), "4113" (shape) and
 * "4369" (square). Each group lists its templates by photo count, then by file name, as found in
 * the 1:1 asset folders 11/Circle|Shape|Square/count/.
 */
public class TemplateRepository {
    /**
     * The template types read per load; each becomes a map key as its decimal string, e.g. "4097".
     */
    private static final int[] TYPES = {TemplateModel.CIRCLE_TYPE, TemplateModel.SHAPE_TYPE, TemplateModel.SQUARE_TYPE};

    public static Map<String, List<TemplateModel>> templateMap = new HashMap<>();

    public static void init() {
        templateMap = new HashMap<>();
    }

    /**
     * Reads every template of the photo collage (collage type 17, the one the app opens) into
     * templateMap.
     */
    public static void loadTemplates(Context context, int collageType) throws IOException, XmlPullParserException {
        Map<String, List<TemplateModel>> map = new HashMap<>();
        for (int type : TYPES) {
            List<TemplateModel> models = new ArrayList<>();
            // One asset folder per photo count, from 1 up to MAX_ITEMS, so each type's list comes
            // out grouped by count in ascending order.
            for (int count = 1; count <= TemplateModel.MAX_ITEMS; count++) {
                String folder = TemplateModel.buildFolderPath(TemplateModel.GROUP_ONE, type, count);
                String[] names = context.getAssets().list(folder);
                // A null listing is skipped; an empty folder simply adds no templates.
                if (names == null) {
                    continue;
                }
                // Sorting fixes the file-name order within a count, which decides which template
                // getMainTemplates treats as first.
                Arrays.sort(names);
                for (String name : names) {
                    // Only .xml files are templates; any other file in the folder is skipped.
                    if (!name.endsWith(".xml")) {
                        continue;
                    }
                    TemplateModel model = new TemplateModel(TemplateModel.GROUP_ONE, type, count, name);
                    SVGItem svgItem = TemplateLoader.readSvgFromAssets(context, model.buildPath());
                    model.setSvgItem(svgItem);
                    models.add(model);
                }
            }
            // The type's list is stored even when empty.
            map.put(String.valueOf(type), models);
        }
        // Assigned only after every folder has been read.
        templateMap = map;
    }

    public static int getTemplateCount(int type) {
        List<TemplateModel> models = templateMap.get(String.valueOf(type));
        return models == null ? 0 : models.size();
    }

    /**
     * The first template of each photo count.
     */
    public static List<TemplateModel> getMainTemplates(int type) {
        List<TemplateModel> main = new ArrayList<>();
        List<TemplateModel> models = templateMap.get(String.valueOf(type));
        if (models == null) {
            return main;
        }
        for (TemplateModel model : models) {
            // Relies on the list being grouped by count: counts 1, 1, 2, 2, 2, 3 give the first 1,
            // the first 2 and the 3.
            if (main.isEmpty() || main.get(main.size() - 1).getCount() != model.getCount()) {
                main.add(model);
            }
        }
        return main;
    }

    /**
     * Every template of the type with that photo count.
     */
    public static List<TemplateModel> getSubTemplates(int type, int count) {
        List<TemplateModel> sub = new ArrayList<>();
        List<TemplateModel> models = templateMap.get(String.valueOf(type));
        if (models == null) {
            return sub;
        }
        // A count with no templates yields an empty list.
        for (TemplateModel model : models) {
            if (model.getCount() == count) {
                sub.add(model);
            }
        }
        return sub;
    }
}
