package dallavan.com.lib_scrapbook.customview.border;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import app.scrapbook.ScrapbookRegistry;
import dallavan.com.lib_scrapbook.customview.layout.LayerItem;
import dallavan.com.lib_scrapbook.customview.layout.StyledLayer;

/**
 * The photo borders border_1..border_count from ScrapbookRegistry. Each category lists the pieces
 * of one border by file name: sides l, t, r, b, corners l-t, r-t, l-b, r-b, and the picker icon.
 */
public class BorderFactory {

    private final List<StyledLayer> borders = new ArrayList<>();

    public BorderFactory(Activity activity, int count) {
        for (int i = 1; i <= count; i++) {
            List<String> paths = ScrapbookRegistry.assetsByCategory.get(ScrapbookRegistry.borderPrefix + i);
            if (paths == null) {
                continue;
            }
            StyledLayer border = new StyledLayer();
            border.setContext(activity);
            border.setName(ScrapbookRegistry.borderPrefix + i);
            border.setIconPath(piece(paths, "icon"));
            border.setLeftPath(piece(paths, "l"));
            border.setTopPath(piece(paths, "t"));
            border.setRightPath(piece(paths, "r"));
            border.setBottomPath(piece(paths, "b"));
            border.setCornerPaths(piece(paths, "l-t"), piece(paths, "r-t"), piece(paths, "l-b"), piece(paths, "r-b"));
            borders.add(border);
        }
    }

    /** The border at position (0 for border_1), or null past the end. */
    public LayerItem getBorder(int position) {
        return position >= 0 && position < borders.size() ? borders.get(position) : null;
    }

    private static String piece(List<String> paths, String name) {
        for (String path : paths) {
            String file = path.substring(path.lastIndexOf('/') + 1);
            if (file.substring(0, file.lastIndexOf('.')).equals(name)) {
                return path;
            }
        }
        return null;
    }
}
