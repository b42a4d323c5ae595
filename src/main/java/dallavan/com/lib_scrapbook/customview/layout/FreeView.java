package dallavan.com.lib_scrapbook.customview.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import dallavan.com.lib_scrapbook.util.BitmapLoader;

/**
 * The scrapbook page. Photos are laid out by a compose index (one of six arrangements per photo
 * count, three for a single photo) and can then be dragged, scaled and rotated (corner handle or two
 * fingers) or deleted (cross handle); stickers lie above them. Under the photos lies the chosen
 * background (or a blurred image), over them the background's frame; a photo border, when chosen,
 * frames every photo. exportBitmap redraws the page at another size without the selection marks.
 */
public class FreeView extends View {

    /** Told after the user deleted an item from the page. */
    public interface OnDeleteItemListener {
        void onItemDeleted();
    }

    /** The number of photos the editor decoded (set by the editor). */
    public int bitmapCount;

    private static final int MODE_NONE = 0, MODE_DRAG = 1, MODE_HANDLE = 2, MODE_PINCH = 3;
    private static final int SELECTION_COLOR = Color.rgb(0, 235, 232);

    private final List<Bitmap> bitmaps = new ArrayList<>();
    private final List<Item> photos = new ArrayList<>();
    private final List<Item> stickers = new ArrayList<>();
    private Item selected;
    private int composeIndex;
    private int layoutWidth, layoutHeight;
    private boolean layoutPending;

    private Bitmap layerBackground, layerFrame;
    private BitmapDrawable blurDrawable;
    private Bitmap blurBitmap;
    private Drawable overlay;
    /** Border pieces: left, top, right, bottom, then the corners left-top, right-top, left-bottom, right-bottom. */
    private Bitmap[] borderPieces;

    private OnDeleteItemListener deleteListener;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;

    private int mode = MODE_NONE;
    private float lastX, lastY, startDistance, startAngle, startScale, startRotation;

    public FreeView(Context context) {
        this(context, null);
    }

    public FreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        selectionPaint.setStyle(Paint.Style.STROKE);
        selectionPaint.setStrokeWidth(2 * density);
        selectionPaint.setColor(SELECTION_COLOR);
        selectionPaint.setPathEffect(new DashPathEffect(new float[]{6 * density, 4 * density}, 0));
        handlePaint.setStrokeWidth(2 * density);
    }

    // ---- photos and layouts ----

    /** The photos to lay out (undecoded ones, null, are left out); the list is copied. */
    public void setBitmapList(List<Bitmap> list) {
        bitmaps.clear();
        for (Bitmap bitmap : list) {
            if (bitmap != null) {
                bitmaps.add(bitmap);
            }
        }
    }

    public void setComposeIndex(int index) {
        composeIndex = index;
    }

    public int getComposeIndex() {
        return composeIndex;
    }

    /** Photos still on the page (a deleted photo leaves the list). */
    public int getCountBitmapFromList() {
        return bitmaps.size();
    }

    /** Photo items on the page, stickers not counted. */
    public int getStickerFreeCount() {
        return photos.size();
    }

    /** Puts one fresh item per photo back on the page, dropping moves; stickers stay. */
    public void resetItems() {
        if (selected != null && !selected.sticker) {
            selected = null;
        }
        photos.clear();
        for (Bitmap bitmap : bitmaps) {
            photos.add(new Item(bitmap, false));
        }
    }

    /**
     * Places the photos by the compose index on a width x height page; stickers keep their
     * relative place. Called before the page has a size, the page lays itself out at its own size
     * until the next call with one.
     */
    public void layoutItems(int width, int height) {
        layoutPending = width <= 0 || height <= 0;
        if (layoutPending) {
            placeItems(getWidth(), getHeight());
        } else {
            placeItems(width, height);
        }
    }

    private void placeItems(int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        if (layoutWidth > 0 && layoutHeight > 0) {
            for (Item sticker : stickers) {
                sticker.cx = sticker.cx * width / layoutWidth;
                sticker.cy = sticker.cy * height / layoutHeight;
                sticker.update();
            }
        }
        layoutWidth = width;
        layoutHeight = height;
        int n = photos.size();
        int shorter = Math.min(width, height);
        for (int i = 0; i < n; i++) {
            float[] slot = slot(n, composeIndex, i);
            Item item = photos.get(i);
            item.fit(slot[2] * shorter);
            item.cx = slot[0] * width;
            item.cy = slot[1] * height;
            item.scale = 1f;
            item.rotation = slot[3];
            item.update();
        }
        invalidate();
    }

    /**
     * Slot i of n in arrangement k: centre x and y as fractions of the page, size as a fraction of
     * its shorter side, rotation in degrees. 0 grid, 1 tilted grid, 2 cascade, 3 circle, 4 zigzag
     * row, 5 scattered.
     */
    private static float[] slot(int n, int k, int i) {
        int cols = (int) Math.ceil(Math.sqrt(n));
        int rows = (n + cols - 1) / cols;
        float gx = (i % cols + 0.5f) / cols;
        float gy = (i / cols + 0.5f) / rows;
        float cell = 1f / Math.max(cols, rows);
        float t = n == 1 ? 0.5f : (float) i / (n - 1);
        switch (k % 6) {
            case 1:
                return new float[]{gx, gy, cell * 0.85f, i % 2 == 0 ? -6 : 6};
            case 2:
                return new float[]{0.3f + 0.4f * t, 0.3f + 0.4f * t, n == 1 ? 0.6f : 0.55f - 0.02f * n, -10 + 20 * t};
            case 3: {
                if (n == 1) {
                    return new float[]{0.5f, 0.5f, 0.8f, 0};
                }
                double a = 2 * Math.PI * i / n - Math.PI / 2;
                return new float[]{0.5f + 0.3f * (float) Math.cos(a), 0.5f + 0.3f * (float) Math.sin(a),
                        Math.max(0.22f, 0.5f - 0.04f * n), (float) Math.toDegrees(a + Math.PI / 2) / 10};
            }
            case 4:
                return new float[]{(i + 0.5f) / n, n == 1 ? 0.5f : (i % 2 == 0 ? 0.4f : 0.6f),
                        Math.min(0.7f, 1.5f / n), i % 2 == 0 ? -8 : 8};
            case 5: {
                Random random = new Random(n * 10L + i);
                return new float[]{0.25f + 0.5f * random.nextFloat(), 0.25f + 0.5f * random.nextFloat(),
                        0.35f + 0.25f / n, -15 + 30 * random.nextFloat()};
            }
            default:
                return new float[]{gx, gy, cell * 0.92f, 0};
        }
    }

    // ---- stickers, border, filter, selection ----

    /** Adds a sticker in the middle of the page, a third of its shorter side, selected. */
    public void addSticker(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        Item sticker = new Item(bitmap, true);
        sticker.fit(Math.min(width(), height()) / 3f);
        sticker.cx = width() / 2f;
        sticker.cy = height() / 2f;
        sticker.update();
        stickers.add(sticker);
        selected = sticker;
        invalidate();
    }

    /** The border drawn round every photo, or none for null. */
    public void setPhotoBorder(StyledLayer border) {
        if (border == null) {
            borderPieces = null;
        } else {
            Bitmap[] corners = border.loadCornerBitmaps();
            borderPieces = new Bitmap[]{border.loadLeftBitmap(), border.loadTopBitmap(), border.loadRightBitmap(),
                    border.loadBottomBitmap(), corners[0], corners[1], corners[2], corners[3]};
        }
        invalidate();
    }

    /** The selected photo, the one a filter applies to; null when no photo is selected. */
    public Bitmap getSelectedPhoto() {
        return selected != null && !selected.sticker ? selected.bitmap : null;
    }

    /** Replaces the selected photo with its filtered version. */
    public void setFilteredPhoto(Bitmap bitmap) {
        if (selected == null || selected.sticker) {
            return;
        }
        int index = bitmaps.indexOf(selected.bitmap);
        if (index >= 0) {
            bitmaps.set(index, bitmap);
        }
        selected.bitmap = bitmap;
        invalidate();
    }

    public void clearSelection() {
        selected = null;
        invalidate();
    }

    public void setOnDeleteItemListener(OnDeleteItemListener listener) {
        deleteListener = listener;
    }

    // ---- background ----

    /** Shows a background at the page's current size (see updateBackground). */
    public void setLayer(BaseLayer layer, int scaleType) {
        updateBackground(layer, width(), height(), scaleType);
    }

    /**
     * Shows a background's image and frame for the scale type (0 square, else 4:5) at width x
     * height, replacing a blurred background; null leaves only the blurred background.
     */
    public void updateBackground(BaseLayer layer, int width, int height, int scaleType) {
        if (layer == null) {
            layerBackground = null;
            layerFrame = null;
        } else {
            layerBackground = scaled(BitmapLoader.loadFromAsset(getContext(), layer.getBackgroundPath(scaleType)), width, height);
            layerFrame = scaled(BitmapLoader.loadFromAsset(getContext(), layer.getFramePath(scaleType)), width, height);
            blurDrawable = null;
            blurBitmap = null;
        }
        invalidate();
    }

    /** A blurred image filling the page (centre-cropped) under the photos. */
    public void setBlurBackground(BitmapDrawable drawable, Bitmap bitmap) {
        blurDrawable = drawable;
        blurBitmap = bitmap;
        invalidate();
    }

    /** A drawable over the whole page; null removes it. */
    public void setOverlay(Drawable drawable) {
        overlay = drawable;
        invalidate();
    }

    private static Bitmap scaled(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (layoutPending) {
            placeItems(w, h);
        }
    }

    // ---- drawing and export ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPage(canvas, getWidth(), getHeight());
        if (selected != null) {
            drawSelection(canvas, selected);
        }
    }

    /**
     * Draws the page at outWidth x outHeight, scale times the on-screen viewWidth x viewHeight,
     * without the selection marks.
     */
    public Bitmap exportBitmap(int outWidth, int outHeight, float scale, int viewWidth, int viewHeight) {
        Bitmap out = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.scale(scale, scale);
        drawPage(canvas, viewWidth, viewHeight);
        return out;
    }

    private void drawPage(Canvas canvas, int width, int height) {
        canvas.drawColor(Color.WHITE);
        Rect page = new Rect(0, 0, width, height);
        if (layerBackground != null) {
            canvas.drawBitmap(layerBackground, null, page, bitmapPaint);
        } else if (blurDrawable != null && blurBitmap != null) {
            // Centre-crop: the drawable is stretched past the page on one side, keeping its aspect.
            float s = Math.max((float) width / blurBitmap.getWidth(), (float) height / blurBitmap.getHeight());
            int w = Math.round(blurBitmap.getWidth() * s), h = Math.round(blurBitmap.getHeight() * s);
            canvas.save();
            canvas.clipRect(page);
            blurDrawable.setBounds((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
            blurDrawable.draw(canvas);
            canvas.restore();
        }
        for (Item photo : photos) {
            drawItem(canvas, photo, true);
        }
        if (layerFrame != null) {
            canvas.drawBitmap(layerFrame, null, page, bitmapPaint);
        }
        for (Item sticker : stickers) {
            drawItem(canvas, sticker, false);
        }
        if (overlay != null) {
            overlay.setBounds(page);
            overlay.draw(canvas);
        }
    }

    private void drawItem(Canvas canvas, Item item, boolean withBorder) {
        if (item.bitmap == null || item.bitmap.isRecycled()) {
            return;
        }
        float w = item.width / 2, h = item.height / 2;
        canvas.save();
        canvas.concat(item.matrix);
        canvas.drawBitmap(item.bitmap, null, new RectF(-w, -h, w, h), bitmapPaint);
        if (withBorder && borderPieces != null) {
            float t = 0.08f * Math.min(item.width, item.height);
            RectF[] places = {new RectF(-w - t, -h, -w, h), new RectF(-w, -h - t, w, -h), new RectF(w, -h, w + t, h),
                    new RectF(-w, h, w, h + t), new RectF(-w - t, -h - t, -w, -h), new RectF(w, -h - t, w + t, -h),
                    new RectF(-w - t, h, -w, h + t), new RectF(w, h, w + t, h + t)};
            for (int i = 0; i < places.length; i++) {
                if (borderPieces[i] != null) {
                    canvas.drawBitmap(borderPieces[i], null, places[i], bitmapPaint);
                }
            }
        }
        canvas.restore();
    }

    private void drawSelection(Canvas canvas, Item item) {
        float[] c = item.corners();
        for (int i = 0; i < 4; i++) {
            int j = (i + 1) % 4;
            canvas.drawLine(c[2 * i], c[2 * i + 1], c[2 * j], c[2 * j + 1], selectionPaint);
        }
        // Delete handle at the top-left corner, scale-and-rotate handle at the bottom-right one.
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setColor(Color.RED);
        canvas.drawCircle(c[0], c[1], handleRadius, handlePaint);
        handlePaint.setColor(SELECTION_COLOR);
        canvas.drawCircle(c[4], c[5], handleRadius, handlePaint);
        handlePaint.setColor(Color.WHITE);
        float d = handleRadius / 2;
        canvas.drawLine(c[0] - d, c[1] - d, c[0] + d, c[1] + d, handlePaint);
        canvas.drawLine(c[0] - d, c[1] + d, c[0] + d, c[1] - d, handlePaint);
        handlePaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(c[4], c[5], d, handlePaint);
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                mode = MODE_NONE;
                if (selected != null) {
                    float[] c = selected.corners();
                    if (Math.hypot(x - c[0], y - c[1]) <= handleRadius * 1.5f) {
                        deleteSelected();
                        return true;
                    }
                    if (Math.hypot(x - c[4], y - c[5]) <= handleRadius * 1.5f) {
                        mode = MODE_HANDLE;
                        startGesture((float) Math.hypot(x - selected.cx, y - selected.cy),
                                angle(selected.cx, selected.cy, x, y));
                        return true;
                    }
                }
                selected = itemAt(x, y);
                if (selected != null) {
                    List<Item> group = selected.sticker ? stickers : photos;
                    group.remove(selected);
                    group.add(selected);
                    mode = MODE_DRAG;
                    lastX = x;
                    lastY = y;
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                if (selected != null && event.getPointerCount() == 2) {
                    mode = MODE_PINCH;
                    startGesture(spacing(event), angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1)));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (selected == null) {
                    return true;
                }
                if (mode == MODE_DRAG) {
                    selected.cx += x - lastX;
                    selected.cy += y - lastY;
                    lastX = x;
                    lastY = y;
                } else if (mode == MODE_HANDLE) {
                    transform((float) Math.hypot(x - selected.cx, y - selected.cy), angle(selected.cx, selected.cy, x, y));
                } else if (mode == MODE_PINCH && event.getPointerCount() >= 2) {
                    transform(spacing(event), angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1)));
                }
                selected.update();
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startGesture(float distance, float angle) {
        startDistance = Math.max(1f, distance);
        startAngle = angle;
        startScale = selected.scale;
        startRotation = selected.rotation;
    }

    private void transform(float distance, float angle) {
        selected.scale = Math.max(0.2f, startScale * distance / startDistance);
        selected.rotation = startRotation + angle - startAngle;
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(float x0, float y0, float x1, float y1) {
        return (float) Math.toDegrees(Math.atan2(y1 - y0, x1 - x0));
    }

    /** The topmost item under the point: stickers before photos, later ones before earlier. */
    private Item itemAt(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        for (int i = photos.size() - 1; i >= 0; i--) {
            if (photos.get(i).contains(x, y)) {
                return photos.get(i);
            }
        }
        return null;
    }

    private void deleteSelected() {
        Item item = selected;
        selected = null;
        if (item.sticker) {
            stickers.remove(item);
        } else {
            photos.remove(item);
            bitmaps.remove(item.bitmap);
        }
        invalidate();
        if (deleteListener != null) {
            deleteListener.onItemDeleted();
        }
    }

    private int width() {
        return layoutWidth > 0 ? layoutWidth : getWidth();
    }

    private int height() {
        return layoutHeight > 0 ? layoutHeight : getHeight();
    }

    /** A photo or sticker: its bitmap at width x height, scaled and rotated about its centre (cx, cy). */
    private static class Item {
        Bitmap bitmap;
        final boolean sticker;
        float cx, cy, width, height, scale = 1f, rotation;
        final Matrix matrix = new Matrix();
        private final Matrix inverse = new Matrix();

        Item(Bitmap bitmap, boolean sticker) {
            this.bitmap = bitmap;
            this.sticker = sticker;
        }

        /** Sizes the item to fit a box x box square, keeping the bitmap's aspect. */
        void fit(float box) {
            float aspect = (float) bitmap.getWidth() / bitmap.getHeight();
            width = aspect >= 1 ? box : box * aspect;
            height = aspect >= 1 ? box / aspect : box;
        }

        void update() {
            matrix.reset();
            matrix.postScale(scale, scale);
            matrix.postRotate(rotation);
            matrix.postTranslate(cx, cy);
        }

        /** Corners on the page: left-top, right-top, right-bottom, left-bottom (x, y pairs). */
        float[] corners() {
            float w = width / 2, h = height / 2;
            float[] points = {-w, -h, w, -h, w, h, -w, h};
            matrix.mapPoints(points);
            return points;
        }

        boolean contains(float x, float y) {
            if (!matrix.invert(inverse)) {
                return false;
            }
            float[] point = {x, y};
            inverse.mapPoints(point);
            return Math.abs(point[0]) <= width / 2 && Math.abs(point[1]) <= height / 2;
        }
    }
}
