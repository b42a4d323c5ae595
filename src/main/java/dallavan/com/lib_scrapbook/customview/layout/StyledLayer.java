/*
 * Extends an image layer with styling data for a decorated frame: image mode, background kind,
 * label, tile count, gradient colors and orientation, padding, stroke width, and asset paths for
 * front, side, center, edge and corner pieces. Callers fill it through the setters, then each load
 * method decodes one piece on demand from the app assets through readFromAssets, which turns a
 * missing or unreadable asset into null. Nothing is cached, so every load call decodes a fresh
 * bitmap.
 */
package dallavan.com.lib_scrapbook.customview.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class StyledLayer extends ImageLayer {
    public enum ImageMode {IMAGE, NINE}

    public enum BackgroundType {NORMAL, GRADIENT, BGIMAGE}

    /**
     * This field has no default, so getImageMode returns null until setImageMode is called.
     */
    private ImageMode imageMode;
    /**
     * Starts as NORMAL, so a layer that never sets a background type reports a plain background
     * instead of null.
     */
    private BackgroundType backgroundType = BackgroundType.NORMAL;
    private String label, bgPath;
    /**
     * The tile count and padding values are stored and returned as given; no range is enforced, so
     * zero or negative values pass through.
     */
    private int tileCount;
    /**
     * The list is stored by reference exactly as passed to setColors and may be null.
     */
    private List<Integer> colors;
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    /**
     * Defaults to left-to-right, so getGradientOrientation returns a direction even when no setter
     * was called.
     */
    private GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
    private String leftPath, rightPath, frontPath;
    private int strokeWidth;

    private String centerPath, edgePath, bottomPath, topPath;

    public Bitmap loadBgBitmap() {
        // Every load method follows the same rule: a null path means that piece is absent and
        // returns null without touching the assets. Otherwise the piece is decoded through
        // readFromAssets with the context inherited from the base layer.
        if (bgPath != null)
            return StyledLayer.this.readFromAssets(context, bgPath);
        return null;
    }

    public Bitmap loadFrontBitmap() {
        if (frontPath != null)
            return StyledLayer.this.readFromAssets(context, frontPath);
        return null;
    }

    public Bitmap loadLeftBitmap() {
        if (leftPath != null)
            return StyledLayer.this.readFromAssets(context, leftPath);
        return null;
    }

    public Bitmap loadRightBitmap() {
        if (rightPath != null)
            return StyledLayer.this.readFromAssets(context, rightPath);
        return null;
    }

    public Bitmap loadBottomBitmap() {
        if (bottomPath != null)
            return StyledLayer.this.readFromAssets(context, bottomPath);
        return null;
    }

    public Bitmap loadCenterBitmap() {
        if (centerPath != null)
            return StyledLayer.this.readFromAssets(context, centerPath);
        return null;
    }

    public Bitmap loadEdgeBitmap() {
        if (edgePath != null)
            return StyledLayer.this.readFromAssets(context, edgePath);
        return null;
    }

    public Bitmap loadTopBitmap() {
        // The requested top path is logged before loading, so a null path also shows up in the
        // log.
        Log.d("getTopBitmap ", " " + topPath);
        if (topPath != null)
            return StyledLayer.this.readFromAssets(context, topPath);
        return null;
    }

    protected Bitmap readFromAssets(Context context, String path) {
        Log.d("readFromAssert ", " ");
        Bitmap bitmap = null;
        try {
            // A missing asset makes open throw IOException, which is caught below, so the method
            // returns null instead of failing.
            InputStream is = context.getAssets().open(path);
            try {
                // decodeStream returns null for data it cannot decode, so an asset that is not an
                // image also yields null.
                bitmap = BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public void setLeftPath(String leftPath) {
        this.leftPath = leftPath;
    }

    public void setRightPath(String rightPath) {
        this.rightPath = rightPath;
    }

    public void setFrontPath(String frontPath) {
        this.frontPath = frontPath;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setGradientOrientation(GradientDrawable.Orientation gradientOrientation) {
        this.gradientOrientation = gradientOrientation;
    }

    public void setCenterPath(String centerPath) {
        this.centerPath = centerPath;
    }

    public void setEdgePath(String edgePath) {
        this.edgePath = edgePath;
    }

    public void setBottomPath(String bottomPath) {
        this.bottomPath = bottomPath;

    }

    public void setTopPath(String topPath) {
        this.topPath = topPath;

    }

    public BackgroundType getBackgroundType() {
        return backgroundType;
    }

    public String getLabel() {
        return label;
    }

    public ImageMode getImageMode() {
        return imageMode;
    }

    public String getBgPath() {
        return bgPath;
    }

    public int getTileCount() {
        return tileCount;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public GradientDrawable.Orientation getGradientOrientation() {
        return gradientOrientation;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public String getLeftPath() {
        return leftPath;
    }

    public String getRightPath() {
        return rightPath;
    }

    public String getFrontPath() {
        return frontPath;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public String getCenterPath() {
        return centerPath;
    }

    public String getEdgePath() {
        return edgePath;
    }

    public String getBottomPath() {
        return bottomPath;
    }

    public String getTopPath() {
        return topPath;
    }

    public void setBackgroundType(BackgroundType backgroundType) {
        this.backgroundType = backgroundType;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setImageMode(ImageMode imageMode) {
        this.imageMode = imageMode;
    }

    public void setBgPath(String bgPath) {
        this.bgPath = bgPath;
    }

    public void setTileCount(int tileCount) {
        this.tileCount = tileCount;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    /**
     * These corner paths are set only together through setCornerPaths and have no individual
     * getters.
     */
    private String leftTopPath, rightTopPath, leftBottomPath, rightBottomPath;

    /**
     * The corner pieces of a photo border (BorderFactory), beside the side pieces left, top,
     * right and bottom.
     */
    public void setCornerPaths(String leftTop, String rightTop, String leftBottom, String rightBottom) {
        this.leftTopPath = leftTop;
        this.rightTopPath = rightTop;
        this.leftBottomPath = leftBottom;
        this.rightBottomPath = rightBottom;
    }

    /**
     * The corners in the order left-top, right-top, left-bottom, right-bottom; an unset or
     * unreadable one is null.
     */
    public Bitmap[] loadCornerBitmaps() {
        String[] paths = {leftTopPath, rightTopPath, leftBottomPath, rightBottomPath};
        // The array always has four slots, so callers can index corners by position without
        // checking its length.
        Bitmap[] corners = new Bitmap[4];
        for (int i = 0; i < 4; i++) {
            // A null path skips readFromAssets entirely, so no asset lookup or log entry happens
            // for that corner.
            if (paths[i] != null)
                corners[i] = readFromAssets(context, paths[i]);
        }
        return corners;
    }
}
