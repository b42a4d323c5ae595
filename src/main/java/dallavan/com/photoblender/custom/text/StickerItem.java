package dallavan.com.photoblender.custom.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * An image sticker: its bitmap drawn with an opacity from 0 to 255.
 */
public class StickerItem extends CollageItem {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private int opacity = 255;

    public StickerItem(CollageView collageView) {
        super(collageView);
    }

    @Override
    public CollageItemType getType() {
        return CollageItemType.STICKER;
    }

    public void setBitmap(Bitmap bitmap) {
        replaceBitmap(bitmap);
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    /**
     * Shifts the sticker by dx, dy view pixels; direction names the arrow pressed (1 up, 2 down,
     * 3 left, 4 right).
     */
    public void move(int direction, float dx, float dy) {
        translate(dx, dy);
    }

    /**
     * Turns the sticker about its centre, in degrees (clockwise for positive values).
     */
    public void rotate(float degrees) {
        rotateAndScale(degrees, 1f);
    }

    /**
     * Resizes the sticker about its centre.
     */
    public void scale(float factor) {
        rotateAndScale(0f, factor);
    }

    /**
     * A new sticker takes at most a third of the canvas' shorter side.
     */
    @Override
    float initialScale(int viewWidth, int viewHeight) {
        if (bitmap == null || viewWidth <= 0 || viewHeight <= 0) {
            return 1f;
        }
        float side = Math.min(viewWidth, viewHeight) / 3f;
        return side / Math.max(bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    void draw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        paint.setAlpha(opacity);
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
