package com.lib.collageview.stickers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lib.collageview.CollageView;

/**
 * An item drawn over the collage photos: a bitmap placed by its own matrix and drawn with its
 * paint (its properties, such as opacity). The tool strip moves, turns and zooms it by fixed steps
 * (the same steps as the editor's sticker tools); a locked sticker stays where it is.
 */
public abstract class Sticker {
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_TEXT = 1;

    /** Degrees per rotate tap. */
    public static final int ROTATE_STEP = 2;
    /** Pixels per move tap. */
    public static final int MOVE_STEP = 5;
    public static final float ZOOM_IN = 1.05f;
    public static final float ZOOM_OUT = 0.95f;
    /** How far a duplicate sits from its original, down and to the right. */
    public static final int DUPLICATE_OFFSET = 30;

    protected CollageView collageView;
    protected int index;
    protected Bitmap bitmap;
    protected Matrix matrix = new Matrix();
    protected Paint properties = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    protected boolean focused;
    private boolean locked;
    private int rotationDegree;
    private final Paint focusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected Sticker(CollageView collageView, int index) {
        this.collageView = collageView;
        this.index = index;
        focusPaint.setStyle(Paint.Style.STROKE);
        focusPaint.setStrokeWidth(3);
        focusPaint.setColor(0xFF2196F3);
    }

    /**
     * 0 for an image sticker, 1 for a text sticker.
     */
    public abstract int getType();

    /**
     * A new sticker of the same kind showing the same content, not yet on any collage.
     */
    protected abstract Sticker createCopy();

    public void setCollageView(CollageView collageView) {
        this.collageView = collageView;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * The first bitmap places the sticker where a new one starts (see place).
     */
    public void setBitmap(Bitmap bitmap) {
        boolean first = this.bitmap == null;
        this.bitmap = bitmap;
        if (first) {
            place();
        }
    }

    /**
     * Where a new sticker starts, as the editor's items do: centred on the collage at its start zoom.
     */
    private void place() {
        matrix.reset();
        if (bitmap == null || collageView == null) {
            return;
        }
        float scale = startScale(collageView.getWidth(), collageView.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((collageView.getWidth() - bitmap.getWidth() * scale) / 2f,
                (collageView.getHeight() - bitmap.getHeight() * scale) / 2f);
    }

    /**
     * The start zoom: the longer side a third of the collage's shorter one (a text keeps its size).
     */
    protected float startScale(int width, int height) {
        if (width <= 0 || height <= 0) {
            return 1f;
        }
        return Math.min(width, height) / 3f / Math.max(bitmap.getWidth(), bitmap.getHeight());
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = new Matrix(matrix);
    }

    public Paint getProperties() {
        return properties;
    }

    public void setProperties(Paint properties) {
        this.properties = new Paint(properties);
    }

    /**
     * 0 (clear) to 255 (solid).
     */
    public int getOpacity() {
        return properties.getAlpha();
    }

    public void setOpacity(int opacity) {
        properties.setAlpha(Math.max(0, Math.min(255, opacity)));
        refresh();
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Toggles the lock: a locked sticker is neither dragged, pinched nor moved by the tools.
     */
    public void lock() {
        locked = !locked;
        refresh();
    }

    /**
     * The sticker's outline in collage coordinates.
     */
    public RectF getMappedBounds() {
        RectF rect = bitmap == null ? new RectF() : new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(rect);
        return rect;
    }

    public boolean contains(float x, float y) {
        if (bitmap == null) {
            return false;
        }
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    /**
     * The bitmap's centre in collage coordinates; tools turn, zoom and flip about it.
     */
    private float[] center() {
        float[] point = bitmap == null ? new float[]{0, 0}
                : new float[]{bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(point);
        return point;
    }

    public int getRotationDegree() {
        return rotationDegree;
    }

    /**
     * Turns the sticker about its centre until it stands at the given angle.
     */
    public void setRotationDegree(int degree) {
        rotate(degree - rotationDegree);
    }

    private void rotate(int degrees) {
        if (locked) {
            return;
        }
        float[] c = center();
        matrix.postRotate(degrees, c[0], c[1]);
        rotationDegree += degrees;
        refresh();
    }

    public void rotateRight() {
        rotate(ROTATE_STEP);
    }

    public void rotateLeft() {
        rotate(-ROTATE_STEP);
    }

    private void scale(float factor) {
        if (locked) {
            return;
        }
        float[] c = center();
        matrix.postScale(factor, factor, c[0], c[1]);
        refresh();
    }

    public void zoomIn() {
        scale(ZOOM_IN);
    }

    public void zoomOut() {
        scale(ZOOM_OUT);
    }

    private void move(float dx, float dy) {
        if (locked) {
            return;
        }
        matrix.postTranslate(dx, dy);
        refresh();
    }

    public void moveUp() {
        move(0, -MOVE_STEP);
    }

    public void moveDown() {
        move(0, MOVE_STEP);
    }

    public void moveLeft() {
        move(-MOVE_STEP, 0);
    }

    public void moveRight() {
        move(MOVE_STEP, 0);
    }

    private void flip(float sx, float sy) {
        if (locked) {
            return;
        }
        float[] c = center();
        matrix.postScale(sx, sy, c[0], c[1]);
        refresh();
    }

    public void flipHorizontal() {
        flip(-1, 1);
    }

    public void flipVertical() {
        flip(1, -1);
    }

    /**
     * Back to where it was added: no turn, zoom, flip or move, full opacity, unlocked.
     */
    public void resetSticker() {
        place();
        rotationDegree = 0;
        locked = false;
        properties.setAlpha(255);
        refresh();
    }

    /**
     * Adds a copy (same content, placement and opacity, a little lower and to the right) on top;
     * the copy becomes the selected sticker.
     */
    public void duplicateSticker() {
        if (collageView == null) {
            return;
        }
        Sticker copy = createCopy();
        if (copy.bitmap == null) {
            copy.setBitmap(bitmap);
        }
        copy.setMatrix(matrix);
        copy.matrix.postTranslate(DUPLICATE_OFFSET, DUPLICATE_OFFSET);
        copy.rotationDegree = rotationDegree;
        copy.setProperties(properties);
        collageView.addSticker(copy);
        collageView.invalidate();
    }

    /**
     * Takes the sticker off its collage.
     */
    public void delete() {
        if (collageView == null) {
            return;
        }
        CollageView view = collageView;
        view.removeSticker(index);
        view.invalidate();
    }

    protected void refresh() {
        if (collageView != null) {
            collageView.invalidate();
        }
    }

    public void draw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, properties);
        if (focused) {
            canvas.drawRect(getMappedBounds(), focusPaint);
        }
    }

    public void release() {
        bitmap = null;
    }
}
