/*
 * Shows a translucent copy of a photo, half the size of its source cell, centred under the finger
 * during a swap drag. The owner sets the cell with setSourceRect and starts a drag with startSwap,
 * which supplies the bitmap and the starting point. onTouch moves that point and asks the collage
 * to redraw, and drawShadow paints the preview at the current point. On lift or cancel the bitmap
 * is cleared, so nothing more is drawn, and the listener receives the final event so it can work
 * out where the swap landed.
 */
package com.lib.collageview.customviews.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.lib.collageview.CollageView;

/**
 * The drag preview of a long-press swap: a translucent copy of the source photo, half the size of
 * its cell, follows the finger. Lifting the finger reports where the swap ended.
 */
public class SwapView {
    private final CollageView collageView;
    /**
     * Bitmap filtering keeps the scaled-down preview smooth.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private SwapListener swapListener;
    private final RectF sourceRect = new RectF();
    private Bitmap bitmap;
    private float x;
    private float y;

    public SwapView(CollageView collageView) {
        this.collageView = collageView;
        // An alpha of 150 out of 255 lets the photos underneath show through the preview.
        paint.setAlpha(150);
    }

    public SwapView setSwapListener(SwapListener swapListener) {
        this.swapListener = swapListener;
        return this;
    }

    public void setSourceRect(RectF rect) {
        // The values are copied, so later changes to the caller's rect do not resize the preview.
        sourceRect.set(rect);
    }

    public void startSwap(Bitmap bitmap, float x, float y) {
        this.bitmap = bitmap;
        this.x = x;
        this.y = y;
    }

    public void drawShadow(Canvas canvas) {
        // With no drag in progress, or with a recycled or empty bitmap, nothing is drawn; this
        // also keeps the divisions below away from a zero width or height.
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return;
        }
        float width = Math.max(sourceRect.width(), 1) / 2f;
        float height = Math.max(sourceRect.height(), 1) / 2f;
        // The bitmap is fitted inside half of the cell. For example, a 400 x 300 cell and an 800 x
        // 800 bitmap give min(200/800, 150/800) = 0.1875, a 150 x 150 preview.
        float scale = Math.min(width / bitmap.getWidth(), height / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // The translation centres the scaled bitmap on the finger; in the example it is drawn from
        // (x - 75, y - 75).
        matrix.postTranslate(x - bitmap.getWidth() * scale / 2f, y - bitmap.getHeight() * scale / 2f);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    public boolean onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                x = event.getX();
                y = event.getY();
                collageView.invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The bitmap is cleared before the listener runs, so any redraw it triggers shows
                // no preview.
                bitmap = null;
                if (swapListener != null) {
                    swapListener.onSwapDone(event);
                }
                return true;
            default:
                // Every other action, including the down, is still consumed so the gesture keeps
                // coming here.
                return true;
        }
    }

    public void release() {
        bitmap = null;
        swapListener = null;
    }

    public interface SwapListener {
        void onSwapDone(MotionEvent e);
    }
}
