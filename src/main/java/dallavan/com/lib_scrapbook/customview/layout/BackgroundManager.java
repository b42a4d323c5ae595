package dallavan.com.lib_scrapbook.customview.layout;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import app.scrapbook.ScrapbookRegistry;

/**
 * The scrapbook backgrounds bg_1..bg_count from ScrapbookRegistry. Each category lists
 * b11, b54, f11, f54 and icon: the background and the frame over the photos, square and 4:5.
 */
public class BackgroundManager {

    private final List<BaseLayer> items = new ArrayList<>();

    public BackgroundManager(Activity activity, int count) {
        for (int i = 1; i <= count; i++) {
            List<String> paths = ScrapbookRegistry.assetsByCategory.get(ScrapbookRegistry.bgPrefix + i);
            if (paths == null || paths.size() < 5) {
                continue;
            }
            BaseLayer layer = new BaseLayer();
            layer.setContext(activity);
            layer.setName(ScrapbookRegistry.bgPrefix + i);
            layer.setBackgroundPaths(paths.get(0), paths.get(1));
            layer.setFramePaths(paths.get(2), paths.get(3));
            layer.setIconPath(paths.get(4));
            items.add(layer);
        }
    }

    public List<BaseLayer> getItems() {
        return items;
    }
}
