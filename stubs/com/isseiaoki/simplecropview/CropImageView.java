/*
 * Offers only four crop modes and two turns, while the library's CropImageView also has fixed
 * ratios such as square, 4:3 and 16:9, a circle mode with square output, and turns of 180 and 270
 * degrees.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for com.isseiaoki:simplecropview's CropImageView (not served): a small working crop
 * view with only what the crop screen uses. It shows a bitmap fitted in the view with a crop frame
 * over it; the frame keeps the chosen ratio (or is free), moves when dragged inside and resizes
 * when a corner is dragged. The image can be turned by 90 degrees and mirrored; getCroppedBitmap
 * returns the framed part (a circle on transparent for CropMode.CIRCLE).
 */
public class CropImageView extends View {

    public enum CropMode { FIT_IMAGE, CIRCLE, FREE, CUSTOM }

    /** When the corner handles are drawn. */
    public enum HandleShowMode { SHOW_ALWAYS, NOT_SHOW, SHOW_ON_TOUCH }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private static final int NONE = 0, MOVE = 1, CORNER = 2;

    private Bitmap bitmap;
    private CropMode cropMode = CropMode.FREE;
    private float ratioX = 1, ratioY = 1;
    /** The crop frame in bitmap pixels. */
    private final RectF frame = new RectF();
    private final Matrix toView = new Matrix();
    private final Matrix toBitmap = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    private final float handle;
    private int touch = NONE;
    private HandleShowMode handleShowMode = HandleShowMode.SHOW_ON_TOUCH;
    /** For a corner drag, the opposite (fixed) corner in bitmap pixels. */
    private float anchorX, anchorY, lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handle = 24 * context.getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        dimPaint.setColor(0xAA000000);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetFrame();
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        // The frame jumps to its new shape at once, whereas the library's setCropMode can animate
        // the change.
        resetFrame();
    }

    public void setHandleShowMode(HandleShowMode mode) {
        handleShowMode = mode;
        invalidate();
    }

    public void setCustomRatio(int x, int y) {
        cropMode = CropMode.CUSTOM;
        ratioX = x;
        ratioY = y;
        resetFrame();
    }

    public void rotateImage(RotateDegrees degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.getValue());
        transformImage(matrix);
    }

    /** Mirrors the image left to right. */
    public void flipImage() {
        Matrix matrix = new Matrix();
        matrix.postScale(-1, 1);
        transformImage(matrix);
    }

    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        int left = Math.round(frame.left), top = Math.round(frame.top);
        int width = Math.max(1, Math.min(Math.round(frame.width()), bitmap.getWidth() - left));
        int height = Math.max(1, Math.min(Math.round(frame.height()), bitmap.getHeight() - top));
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
        if (cropMode != CropMode.CIRCLE) {
            return cropped;
        }
        Bitmap circle = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, width, height), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropped, 0, 0, paint);
        return circle;
    }

    private void transformImage(Matrix matrix) {
        if (bitmap != null) {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            resetFrame();
        }
    }

    /** Width over height of the frame, or 0 for a free frame. */
    private float ratio() {
        switch (cropMode) {
            case FIT_IMAGE:
                return (float) bitmap.getWidth() / bitmap.getHeight();
            case CIRCLE:
                return 1f;
            case CUSTOM:
                return ratioX / ratioY;
            default:
                return 0f;
        }
    }

    /** The largest frame of the mode's ratio, centred on the image (the whole image when free). */
    private void resetFrame() {
        if (bitmap != null) {
            float w = bitmap.getWidth(), h = bitmap.getHeight(), ratio = ratio();
            if (ratio > 0) {
                if (w / h > ratio) {
                    w = h * ratio;
                } else {
                    h = w / ratio;
                }
            }
            frame.set((bitmap.getWidth() - w) / 2f, (bitmap.getHeight() - h) / 2f,
                    (bitmap.getWidth() + w) / 2f, (bitmap.getHeight() + h) / 2f);
            fitImage();
        }
        invalidate();
    }

    private void fitImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        toView.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(handle / 2, handle / 2, getWidth() - handle / 2, getHeight() - handle / 2),
                Matrix.ScaleToFit.CENTER);
        toView.invert(toBitmap);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, toView, null);
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF shown = new RectF(frame);
        toView.mapRect(image);
        toView.mapRect(shown);
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(image, Path.Direction.CW);
        if (cropMode == CropMode.CIRCLE) {
            outside.addOval(shown, Path.Direction.CW);
        } else {
            outside.addRect(shown, Path.Direction.CW);
        }
        canvas.drawPath(outside, dimPaint);
        // Draws only the frame and its handles, with no guide grid inside the frame, which the
        // library can show.
        canvas.drawRect(shown, framePaint);
        if (handleShowMode == HandleShowMode.SHOW_ALWAYS
                || (handleShowMode == HandleShowMode.SHOW_ON_TOUCH && touch != NONE)) {
            for (float x : new float[]{shown.left, shown.right}) {
                for (float y : new float[]{shown.top, shown.bottom}) {
                    canvas.drawCircle(x, y, handle / 2, framePaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float[] point = {event.getX(), event.getY()};
        toBitmap.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touch = startTouch(point[0], point[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                if (touch == MOVE) {
                    moveFrame(point[0] - lastX, point[1] - lastY);
                } else if (touch == CORNER) {
                    resizeFrame(point[0], point[1]);
                }
                invalidate();
                break;
            default:
                touch = NONE;
                break;
        }
        lastX = point[0];
        lastY = point[1];
        return touch != NONE;
    }

    private int startTouch(float x, float y) {
        float reach = toBitmap.mapRadius(handle);
        float[] xs = {frame.left, frame.right}, ys = {frame.top, frame.bottom};
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 2; j++) {
                if (Math.abs(x - xs[i]) < reach && Math.abs(y - ys[j]) < reach) {
                    anchorX = xs[1 - i];
                    anchorY = ys[1 - j];
                    return CORNER;
                }
            }
        }
        return frame.contains(x, y) ? MOVE : NONE;
    }

    private void moveFrame(float dx, float dy) {
        dx = Math.max(-frame.left, Math.min(dx, bitmap.getWidth() - frame.right));
        dy = Math.max(-frame.top, Math.min(dy, bitmap.getHeight() - frame.bottom));
        frame.offset(dx, dy);
    }

    /** The dragged corner follows the touch, within the image, keeping the ratio if there is one. */
    private void resizeFrame(float x, float y) {
        float min = toBitmap.mapRadius(handle * 2);
        float maxW = x < anchorX ? anchorX : bitmap.getWidth() - anchorX;
        float maxH = y < anchorY ? anchorY : bitmap.getHeight() - anchorY;
        float w = Math.min(Math.max(Math.abs(x - anchorX), min), maxW);
        float h = Math.min(Math.max(Math.abs(y - anchorY), min), maxH);
        float ratio = ratio();
        if (ratio > 0) {
            w = Math.min(Math.max(w, h * ratio), maxW);
            h = w / ratio;
            if (h > maxH) {
                h = maxH;
                w = h * ratio;
            }
        }
        float left = x < anchorX ? anchorX - w : anchorX;
        float top = y < anchorY ? anchorY - h : anchorY;
        frame.set(left, top, left + w, top + h);
    }
}
