/*
 * Builds a colour-splash picture from a photo. A styled copy (greyscale, mosaic or grey polka
 * dots) covers the whole photo, and the original photo shows through inside a shape mask placed in
 * photo pixels. setBitmap centres the shape and builds the styled copy, setStyleMode rebuilds that
 * copy, and setShape loads the mask from assets. onDraw scales the canvas and reuses drawOnCanvas,
 * so the screen and the full-size output share one drawing path.
 */
package dallavan.com.photoblender.custom.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import dallavan.com.photoblender.utils.AppConstants;

import java.io.IOException;
import java.io.InputStream;

/**
 * Colour splash: inside the chosen shape the photo keeps its colour; outside it the photo is shown
 * in the chosen style (black and white, mosaic or polka dots). The shape sits in the middle of the
 * photo and follows a drag. The view shows the photo at the given scale; drawOnCanvas draws the
 * same picture at the photo's full size.
 */
public class SplashShapeView extends View {

    public enum ShapeStyle { B_W, MOSAIC, POLKA_DOT }

    /** Mosaic tiles and polka dots per longer side of the photo. */
    private static final int CELLS = 40;

    private Bitmap bitmap;
    private float scale = 1f;
    private Bitmap shape;
    private Bitmap styled;
    private ShapeStyle style = ShapeStyle.B_W;
    /** Where the shape is, in photo pixels. */
    private final RectF shapeRect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private float lastX, lastY;

    public SplashShapeView(Context context) {
        super(context);
    }

    /** number is 1-based: shape n is AppConstants.splashShapes entry n - 1. */
    public void setShape(int number) {
        Bitmap old = shape;
        // Loads from the asset path in AppConstants.splashShapes; on a read error the previous
        // shape stays.
        try (InputStream in = getContext().getAssets().open(AppConstants.splashShapes.get(number - 1))) {
            shape = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (old != null && old != shape) {
            old.recycle();
        }
        invalidate();
    }

    public void setBitmap(Bitmap bitmap, float scale) {
        this.bitmap = bitmap;
        this.scale = scale;
        // The shape area is a square 60% of the shorter side, centred: a 1000 x 800 photo gives a
        // 480 px square at (260, 160).
        float side = Math.min(bitmap.getWidth(), bitmap.getHeight()) * 0.6f;
        shapeRect.set(0, 0, side, side);
        shapeRect.offset((bitmap.getWidth() - side) / 2f, (bitmap.getHeight() - side) / 2f);
        // The styled copy depends on the photo, so it is rebuilt for the new one in the current
        // style.
        setStyleMode(style);
    }

    public void setStyleMode(ShapeStyle style) {
        this.style = style;
        if (styled != null) {
            styled.recycle();
            styled = null;
        }
        if (bitmap != null) {
            styled = makeStyled();
        }
        invalidate();
    }

    /** The whole picture at the photo's size (the canvas is expected to be that big). */
    public void drawOnCanvas(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(styled, 0, 0, paint);
        if (shape != null) {
            // The offscreen layer is limited to the shape rect. The mask is drawn into it, then
            // the photo with SRC_IN keeps only the photo pixels where the mask is opaque, and
            // restoring the layer composites that patch over the styled copy.
            int layer = canvas.saveLayer(shapeRect, null);
            canvas.drawBitmap(shape, null, shapeRect, paint);
            // A copy of the shared paint, so the SRC_IN mode does not stay on the paint for later
            // draws.
            Paint inside = new Paint(paint);
            inside.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, 0, 0, inside);
            canvas.restoreToCount(layer);
        }
    }

    public void release() {
        if (styled != null) {
            styled.recycle();
            styled = null;
        }
        if (shape != null) {
            shape.recycle();
            shape = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Photo pixels become view pixels through this scale, so shapeRect stays in photo units
        // both on screen and in the output.
        canvas.scale(scale, scale);
        drawOnCanvas(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Finger movement in view pixels divided by scale gives photo pixels. lastX and lastY
            // are set on every event, so the first move is measured from the down point.
            float dx = (event.getX() - lastX) / scale, dy = (event.getY() - lastY) / scale;
            // The move is clamped so the shape's centre stays within the photo, though the shape
            // itself may stick out by up to half its size.
            dx = Math.max(-shapeRect.centerX(), Math.min(dx, bitmap.getWidth() - shapeRect.centerX()));
            dy = Math.max(-shapeRect.centerY(), Math.min(dy, bitmap.getHeight() - shapeRect.centerY()));
            shapeRect.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    private Bitmap makeStyled() {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint grey = new Paint(Paint.FILTER_BITMAP_FLAG);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        grey.setColorFilter(new ColorMatrixColorFilter(matrix));
        if (style == ShapeStyle.B_W) {
            canvas.drawBitmap(bitmap, 0, 0, grey);
            return result;
        }
        // One cell per fortieth of the longer side, at least 1 px: a 4000 x 3000 photo gives 100
        // px cells, 40 columns and 30 rows.
        float cell = Math.max(1f, (float) Math.max(width, height) / CELLS);
        int columns = Math.max(1, Math.round(width / cell)), rows = Math.max(1, Math.round(height / cell));
        // Shrunk with filtering to one pixel per cell, so each pixel carries its cell's colour.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, columns, rows, true);
        if (style == ShapeStyle.MOSAIC) {
            // Stretched back up with no paint and so no bitmap filtering, which turns each pixel
            // into a hard-edged tile.
            canvas.drawBitmap(small, null, new RectF(0, 0, width, height), null);
        } else {
            canvas.drawColor(0xFFFFFFFF);
            Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
            dot.setColorFilter(grey.getColorFilter());
            float cellW = (float) width / columns, cellH = (float) height / rows;
            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < columns; x++) {
                    dot.setColor(small.getPixel(x, y));
                    // Each dot sits in the middle of its cell with a radius of 45% of the smaller
                    // cell side, leaving white between dots; the grey filter turns the cell colour
                    // to grey.
                    canvas.drawCircle((x + 0.5f) * cellW, (y + 0.5f) * cellH, Math.min(cellW, cellH) * 0.45f, dot);
                }
            }
        }
        // createScaledBitmap can hand back the source itself, and the photo must not be recycled
        // here.
        if (small != bitmap) {
            small.recycle();
        }
        return result;
    }
}
