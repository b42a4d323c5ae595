package dallavan.com.photoblender.custom.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

/**
 * One item on a CollageView: a bitmap placed by a matrix in view pixels. The same bitmap and
 * matrix, scaled, put the item on the saved image.
 */
public abstract class CollageItem {

    public enum CollageItemType {
        TEXT,
        STICKER
    }

    /**
     * What a touch on the canvas did to an item.
     */
    public interface CollageItemListener {
        /**
         * A tap (no drag) on the item that was already the current one.
         */
        void onItemClick(CollageItem item);

        /**
         * A touch went down on this item and made it the current one.
         */
        void onItemPressed(CollageItem item);

        /**
         * The finger lifted from the item; doubleTap is true on the second of two quick taps.
         */
        void onItemReleased(CollageItem item, boolean doubleTap);

        /**
         * The item stopped being the current one: a touch outside every item, or its removal.
         */
        void onItemDeselected(CollageItem item);

        /**
         * The item was deleted with its close handle (after onItemDeselected).
         */
        void onItemRemoved(CollageItem item);
    }

    protected final CollageView collageView;
    protected final Matrix matrix = new Matrix();
    protected Bitmap bitmap;
    boolean selected;
    private CollageItemListener listener;

    protected CollageItem(CollageView collageView) {
        this.collageView = collageView;
    }

    public abstract CollageItemType getType();

    abstract void draw(Canvas canvas);

    /**
     * Scale the item starts at when it is added to a canvas of the given size.
     */
    float initialScale(int viewWidth, int viewHeight) {
        return 1f;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setListener(CollageItemListener listener) {
        this.listener = listener;
    }

    CollageItemListener getListener() {
        return listener;
    }

    /**
     * Swaps the bitmap and keeps the item's centre where it was.
     */
    void replaceBitmap(Bitmap newBitmap) {
        if (bitmap != null && newBitmap != null) {
            matrix.preTranslate((bitmap.getWidth() - newBitmap.getWidth()) / 2f,
                    (bitmap.getHeight() - newBitmap.getHeight()) / 2f);
        }
        bitmap = newBitmap;
    }

    /**
     * The four corners of the bitmap in view pixels: top-left, top-right, bottom-right,
     * bottom-left.
     */
    float[] corners() {
        float w = bitmap == null ? 0 : bitmap.getWidth();
        float h = bitmap == null ? 0 : bitmap.getHeight();
        float[] points = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(points);
        return points;
    }

    PointF center() {
        float[] point = {bitmap == null ? 0 : bitmap.getWidth() / 2f, bitmap == null ? 0 : bitmap.getHeight() / 2f};
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (bitmap == null || !matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    void translate(float dx, float dy) {
        matrix.postTranslate(dx, dy);
    }

    void rotateAndScale(float degrees, float factor) {
        PointF c = center();
        matrix.postRotate(degrees, c.x, c.y);
        matrix.postScale(factor, factor, c.x, c.y);
    }
}
