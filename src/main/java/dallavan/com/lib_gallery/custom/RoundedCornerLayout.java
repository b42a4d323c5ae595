/*
 * Clips its children to rounded corners. It draws the whole layout into an offscreen bitmap,
 * erases the corners with a cached mask, and copies the result to the real canvas. The mask is an
 * alpha-only bitmap whose rounded rectangle uses the radius cornerRadius.
 */
package dallavan.com.lib_gallery.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dallavan.com.lib_gallery.helper.BitmapHelper;

public class RoundedCornerLayout extends FrameLayout {

    private static final float CORNER_RADIUS_DP = 15.0f;

    private float cornerRadius;
    private Paint outputPaint;
    private Paint maskPaint;
    private Bitmap cornerMask;

    public RoundedCornerLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    // Builds an alpha mask that is opaque only outside the rounded rectangle
    private Bitmap createMask(int width, int height) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);

        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFFFFF);
        canvas.drawRect(0, 0, width, height, paint);

        // With CLEAR, the rounded rectangle drawn next sets its pixels to transparent instead of
        // painting them.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        RectF rect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        return mask;
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        context.getResources().getDisplayMetrics();
        // Radius in pixels, the same for every corner and every screen density.
        cornerRadius = 30.0f;

        outputPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    public void draw(Canvas canvas) {
        // A new full-size ARGB bitmap is allocated on every draw to hold the children before
        // masking.
        Bitmap offscreenBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas offscreenCanvas = new Canvas(offscreenBitmap);
        super.draw(offscreenCanvas);

        // prepare mask
        if (cornerMask == null) {
            cornerMask = BitmapHelper.prepare(cornerMask);
            cornerMask = createMask(canvas.getWidth(), canvas.getHeight());
        }
        // Drawing with the CLEAR paint erases the offscreen pixels under the mask's opaque corner
        // areas, so only the rounded interior reaches the canvas.
        offscreenCanvas.drawBitmap(cornerMask, 0f, 0f, maskPaint);

        canvas.drawBitmap(offscreenBitmap, 0f, 0f, outputPaint);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }
}
