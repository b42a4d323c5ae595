/*
 * Describes one image layer and fetches its bitmap according to its SourceType. RES and ASSERT
 * both decode the asset named by assetName, while ONLINE reads a file downloaded under the app's
 * files directory. findCachedFile supplies that file path to both loadBitmap and isAvailable.
 * loadBitmap reports through a LoadCallback, while getBitmap returns the bitmap directly and
 * covers only the asset sources.
 */
package dallavan.com.lib_scrapbook.customview.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import dallavan.com.lib_scrapbook.util.BitmapLoader;

public class ImageLayer  extends BaseLayer{

    public enum LabelMode {TITLE, SCALE}

    public static final String ICON_DIR = "icon", MATERIAL_DIR = "material", GROUP_ICONS_DIR = "group_icons", ICON_SUFFIX = "_icon", JSON_INFO_FILE = "JSONInfo.txt";

    protected String assetName;
    protected SourceType source;
    private LabelMode labelMode;
    private int resId ;

    // Returns the path of the downloaded material file, or null if it is not cached yet
    private String findCachedFile(Context context) {
        String cacheRoot = context.getFilesDir().getAbsolutePath();
        File matDir = new File(cacheRoot + "/" + MATERIAL_DIR);
        // Creates the material folder on first lookup as a side effect, even when no file is found
        // afterwards.
        if (!matDir.exists()) {
            matDir.mkdir();
        }
        File contentDir = new File(cacheRoot + "/" + MATERIAL_DIR + "/" + getName());
        if (contentDir.exists()) {
            // Each material is a file named like the layer inside a folder of the same name, so a
            // layer named star resolves to <filesDir>/material/star/star.
            String filePath = cacheRoot + "/" + MATERIAL_DIR + "/" + getName() + "/" + getName();

            if (new File(filePath).exists()) {
                return filePath;
            }
        }
        return null;
    }

    public interface LoadCallback {
        void onLoaded(Bitmap bitmap);
        void onFailed();
    }
    public interface PathCallback {
        void onPathReady(String pathName );
        void onFailed();
    }

    public void loadBitmap(Context context, LoadCallback callback) {
        // With no source the failure is reported, and since no branch below matches null, no
        // second callback follows.
        if (this.source == null&&callback!=null)
            callback.onFailed();

        if (source == SourceType.RES ) {
            if(callback!=null)
            callback.onLoaded(BitmapLoader.loadFromAsset(getContext(), assetName));
        } else if (source == SourceType.ASSERT) {
            if(callback!=null)
                callback.onLoaded(BitmapLoader.loadFromAsset(getContext(), assetName));
        } else if (source == SourceType.ONLINE) {
            // When the file is not cached, findCachedFile returns null and that null is passed
            // straight to decodeFile; CACHE or any other source calls neither callback method.
            Bitmap bitmap = BitmapFactory.decodeFile(findCachedFile(context));
            if(callback!=null)
            callback.onLoaded(bitmap);
        }
    }

    public Bitmap getBitmap() {
        if (this.source == null ) {
            return null;
        }
        // Synchronous counterpart of loadBitmap for asset sources only; ONLINE and CACHE yield
        // null here.
        if (source == SourceType.RES) {
            return BitmapLoader.loadFromAsset(getContext(), assetName);
        } else if (source == SourceType.ASSERT ) {
            return BitmapLoader.loadFromAsset(getContext(), assetName);
        } else {
            return null;
        }
    }

    public boolean isAvailable(Context context) {
        // A layer counts as available unless it is ONLINE and its file has not been downloaded
        // yet; a source outside those listed returns false.
        if (source == SourceType.RES ) {
            return true;
        } else if (source == SourceType.ASSERT) {
            return true;
        } else if (source == null) {
            return true;
        } else if (source == SourceType.CACHE) {
            return true;
        } else if (source == SourceType.ONLINE) {
            return findCachedFile(context) != null;
        } else
            return false;
    }

    public SourceType getSource() {
        return source;
    }

    public LabelMode getLabelModeAlt() {
        return labelMode;
    }


    public String getAssetName() {
        return assetName;
    }

    public LabelMode getLabelMode() {
        return labelMode;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public void setSource(SourceType source) {
        this.source = source;
    }

    public void setLabelMode(LabelMode labelMode) {
        this.labelMode = labelMode;
    }

}
