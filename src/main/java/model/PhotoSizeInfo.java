package model;

/**
 * Size of one photo cell: its path bounds and the size of the area the photo is fitted to.
 */
public class PhotoSizeInfo {
    public final float width;
    public final float height;
    public final float fitWidth;
    public final float fitHeight;

    public PhotoSizeInfo(float width, float height, float fitWidth, float fitHeight) {
        this.width = width;
        this.height = height;
        this.fitWidth = fitWidth;
        this.fitHeight = fitHeight;
    }
}
