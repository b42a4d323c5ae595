package com.lib.collageview.stickers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lib.collageview.CollageView;

/**
 * An item drawn over the collage photos: a bitmap placed by its own matrix and drawn with its
 * paint (its properties, such as opacity).
 */
public abstract class Sticker {
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_TEXT = 1;

    protected CollageView collageView;
    protected int index;
    protected Bitmap bitmap;
    protected Matrix matrix = new Matrix();
    protected Paint properties = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    protected boolean focused;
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

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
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
