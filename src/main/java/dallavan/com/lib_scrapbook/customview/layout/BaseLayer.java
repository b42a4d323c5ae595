package dallavan.com.lib_scrapbook.customview.layout;

import android.content.Context;

/**
 * A named style item with its asset paths: the background image and the frame drawn over the
 * photos, each in a square (1:1) and a 4:5 version, an optional mask and the picker icon.
 */
public class BaseLayer extends LayerItem {

    protected Context context;
    private String name;
    private String iconPath;
    private String maskPath;
    private String backgroundPath;
    private String framePath;
    private String background54Path;
    private String frame54Path;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getMaskPath() {
        return maskPath;
    }

    public void setMaskPath(String maskPath) {
        this.maskPath = maskPath;
    }

    /** The square background, also the image a blurred background starts from. */
    public String getBackgroundPath() {
        return backgroundPath;
    }

    public String getFramePath() {
        return framePath;
    }

    /** Scale type 0 is the square canvas; any other takes the 4:5 version when there is one. */
    public String getBackgroundPath(int scaleType) {
        return scaleType == 0 || background54Path == null ? backgroundPath : background54Path;
    }

    public String getFramePath(int scaleType) {
        return scaleType == 0 || frame54Path == null ? framePath : frame54Path;
    }

    public void setBackgroundPaths(String square, String portrait) {
        this.backgroundPath = square;
        this.background54Path = portrait;
    }

    public void setFramePaths(String square, String portrait) {
        this.framePath = square;
        this.frame54Path = portrait;
    }
}
