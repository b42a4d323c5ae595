/*
 * Holds one collage cell: its outline path, a clip path with optional rounded corners, a fill
 * paint, a photo with the matrix that places it, and undo and redo history for the user's edits.
 * setPath copies the outline, recomputes bounds and the clip path, and updateMatrix combines
 * bounds, panValue, userMatrix and the offsets into imageMatrix, which draw uses. Each editing
 * method records the current state unless a gesture is open, changes userMatrix or the offsets,
 * then calls changed to rebuild the matrix, notify the editor and invalidate the CollageView. Undo
 * and redo move 11-float snapshots between two stacks.
 */
package com.lib.collageview.customviews.views;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import com.lib.collageview.CollageView;

import java.util.ArrayDeque;

import listener.PhotoEditor;

/**
 * One photo cell of a collage. The photo is clipped to the cell path (with rounded corners when
 * round is above 0) over a fill colour or pattern, and drawn with its own image matrix: the photo
 * first covers the cell, centred, then the user's rotation, zoom and flip about the cell centre
 * and the user's pan (offsetX, offsetY) apply.
 */
public class PhotoView2 {
    /**
     * The constructor starts the fill paint with this colour.
     */
    public static final int EMPTY_FILL_COLOR = 0xFFDDDDDD;
    public static final int LOAD_ERROR_FILL_COLOR = 0xFFFFCDD2;

    private final CollageView collageView;
    private final boolean touchable;
    private int index;
    private PhotoEditor editor;
    private Path originPath = new Path();
    private Path path = new Path();
    /**
     * Rebuilt by updateClipPath from path and round; it is what draw clips to, fills and outlines.
     */
    private Path clipPath = new Path();
    /**
     * Recomputed only in setPath; getBounds hands out a copy so callers cannot alter the fitting
     * and hit-test rectangle.
     */
    private final RectF bounds = new RectF();
    private float round;
    private Bitmap bitmap;
    private Matrix imageMatrix = new Matrix();
    /**
     * Holds only rotation, zoom and flip about the origin; updateMatrix then moves that origin to
     * the cell centre.
     */
    private final Matrix userMatrix = new Matrix();
    private float offsetX;
    private float offsetY;
    private float panValue;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap patternBitmap;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint focusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean focused;
    private boolean saveMode;
    private boolean edited;
    private boolean inGesture;
    /**
     * Each snapshot holds the 9 matrix values, then offsetX and offsetY; push and pop keep the
     * newest at the head.
     */
    private final ArrayDeque<float[]> undoStack = new ArrayDeque<>();
    private final ArrayDeque<float[]> redoStack = new ArrayDeque<>();

    /**
     * A cell that is not touchable is drawn but never hit by findTouchedIndex.
     */
    public PhotoView2(CollageView collageView, int index, boolean touchable) {
        this.collageView = collageView;
        this.index = index;
        this.touchable = touchable;
        paint.setColor(EMPTY_FILL_COLOR);
        focusPaint.setStyle(Paint.Style.STROKE);
        focusPaint.setColor(0xFF2196F3);
        focusPaint.setStrokeWidth(4);
    }

    public PhotoView2 setEditor(PhotoEditor editor) {
        this.editor = editor;
        return this;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public Path getOriginPath() {
        return originPath;
    }

    public void setOriginPath(Path originPath) {
        this.originPath = new Path(originPath);
    }

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        // The copy keeps later changes to the caller's path from altering this cell.
        this.path = new Path(path);
        this.path.computeBounds(bounds, true);
        // The clip path is derived from path, so it must follow every outline change.
        updateClipPath();
    }

    /**
     * The path refitted inside the collage padding; it replaces the cell outline.
     */
    public void setPaddingPath(Path path) {
        setPath(path);
    }

    public float getRound() {
        return round;
    }

    public void setRound(float round) {
        this.round = round;
        updateClipPath();
    }

    private void updateClipPath() {
        // Starting from the sharp copy means the plain outline is used when round is 0 or less, or
        // when rounding gives nothing.
        clipPath = new Path(path);
        if (round > 0) {
            Paint cornerPaint = new Paint();
            cornerPaint.setStyle(Paint.Style.FILL);
            cornerPaint.setPathEffect(new CornerPathEffect(round));
            Path rounded = new Path();
            // Applying the CornerPathEffect through getFillPath yields the outline with corners
            // rounded to radius round.
            cornerPaint.getFillPath(path, rounded);
            if (!rounded.isEmpty()) {
                clipPath = rounded;
            }
        }
    }

    public RectF getBounds() {
        return new RectF(bounds);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Matrix getImageMatrix() {
        return imageMatrix;
    }

    public void setImageMatrix(Matrix imageMatrix) {
        this.imageMatrix = new Matrix(imageMatrix);
    }

    /**
     * Fits the photo to the current cell again and reapplies the user's rotation, zoom and pan.
     */
    public void updateMatrix() {
        imageMatrix.reset();
        // Resetting before this return leaves an identity matrix for a missing photo and avoids
        // dividing by a zero width or height.
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return;
        }
        float coverWidth = bounds.width() + 2 * panValue;
        float coverHeight = bounds.height() + 2 * panValue;
        // A 200x100 cell with panValue 10 and a 400x400 photo gives cover 220x120 and scale
        // max(0.55, 0.3) = 0.55, so the photo spans 220x220 and reaches 10 past each side.
        float scale = Math.max(coverWidth / bitmap.getWidth(), coverHeight / bitmap.getHeight());
        imageMatrix.setScale(scale, scale);
        // Centring the scaled photo on the origin makes userMatrix rotate and zoom about the
        // photo's centre.
        imageMatrix.postTranslate(-bitmap.getWidth() * scale / 2f, -bitmap.getHeight() * scale / 2f);
        imageMatrix.postConcat(userMatrix);
        // The offsets come after userMatrix, so a pan moves in screen pixels and is not rotated or
        // scaled.
        imageMatrix.postTranslate(bounds.centerX() + offsetX, bounds.centerY() + offsetY);
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(float offsetX) {
        // The offset setters neither record undo state nor refresh; the change shows after the
        // next updateMatrix.
        this.offsetX = offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    /**
     * How far past each side of the cell the fitted photo reaches, so it can be panned that far.
     */
    public float getPanValue() {
        return panValue;
    }

    public void setPanValue(float panValue) {
        this.panValue = panValue;
    }

    /**
     * The fill under the photo: a colour or, with a shader, the pattern.
     */
    public Paint getPaint() {
        return paint;
    }

    public void setPaint(Paint paint) {
        this.paint = new Paint(paint);
    }

    public Bitmap getPatternBitmap() {
        return patternBitmap;
    }

    public void setPatternBitmap(Bitmap patternBitmap) {
        this.patternBitmap = patternBitmap;
        // With no local matrix, the tiles line up with canvas coordinates, not with the cell.
        paint.setShader(new BitmapShader(patternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    public void setFillColor(int color) {
        // Dropping the shader lets the plain colour show again.
        patternBitmap = null;
        paint.setShader(null);
        paint.setColor(color);
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    /**
     * A cell in save mode never draws its focus outline.
     */
    public void setSaveMode(boolean saveMode) {
        this.saveMode = saveMode;
    }

    public boolean isEdited() {
        return edited;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    public void setFocusStrokeWidth(float width) {
        focusPaint.setStrokeWidth(width);
    }

    /**
     * A touch gesture is undone as one step: the state before it is recorded once.
     */
    public void beginGesture() {
        // The pre-gesture state is recorded here, and edit skips recording while inGesture is set,
        // until endGesture clears it.
        record();
        inGesture = true;
    }

    public void endGesture() {
        inGesture = false;
    }

    public boolean undo() {
        // Returns false with nothing to undo; otherwise the current state goes onto the redo stack
        // so it can be brought back.
        return restore(undoStack, redoStack);
    }

    public boolean redo() {
        return restore(redoStack, undoStack);
    }

    private float[] state() {
        float[] state = new float[11];
        userMatrix.getValues(state);
        state[9] = offsetX;
        state[10] = offsetY;
        return state;
    }

    private void record() {
        undoStack.push(state());
        // A fresh edit makes the redo history meaningless, so it is dropped.
        redoStack.clear();
    }

    private boolean restore(ArrayDeque<float[]> from, ArrayDeque<float[]> to) {
        if (from.isEmpty()) {
            return false;
        }
        // Saving the current state before popping lets the opposite operation return to it.
        to.push(state());
        float[] state = from.pop();
        userMatrix.setValues(state);
        offsetX = state[9];
        offsetY = state[10];
        changed();
        return true;
    }

    public void rotate(float degrees) {
        edit();
        userMatrix.postRotate(degrees);
        changed();
    }

    public void scale(float ratio) {
        edit();
        // A ratio of 1.25 enlarges the photo by a quarter about its centre; pan offsets are
        // unaffected.
        userMatrix.postScale(ratio, ratio);
        changed();
    }

    public void flip() {
        edit();
        // Mirrors across the vertical line through the photo centre, after any rotation already in
        // userMatrix.
        userMatrix.postScale(-1, 1);
        changed();
    }

    public void translate(float dx, float dy) {
        edit();
        offsetX += dx;
        offsetY += dy;
        changed();
    }

    public void reset() {
        // Recording first makes a reset itself undoable.
        edit();
        userMatrix.reset();
        offsetX = 0;
        offsetY = 0;
        changed();
    }

    private void edit() {
        if (!inGesture) {
            record();
        }
    }

    private void changed() {
        // The matrix is rebuilt first, so the editor callback and the redraw both see the new
        // placement.
        updateMatrix();
        if (editor != null) {
            editor.onPhotoChanged(index);
        }
        collageView.invalidate();
    }

    public void clicked() {
        if (editor != null) {
            editor.onPhotoClicked(index);
        }
    }

    /**
     * The photo could not be read: the cell is emptied and tinted.
     */
    public void showLoadError() {
        bitmap = null;
        setFillColor(LOAD_ERROR_FILL_COLOR);
        collageView.invalidate();
    }

    public boolean contains(float x, float y) {
        // The bounds check rejects most misses before a Region is built.
        if (!touchable || !bounds.contains(x, y)) {
            return false;
        }
        Region region = new Region();
        // The clip rectangle is rounded outward so fractional bounds still cover the whole path.
        region.setPath(path, new Region((int) Math.floor(bounds.left), (int) Math.floor(bounds.top),
                (int) Math.ceil(bounds.right), (int) Math.ceil(bounds.bottom)));
        // A path whose region comes out empty counts every point inside its bounds as a hit;
        // coordinates are truncated to whole pixels.
        return region.isEmpty() || region.contains((int) x, (int) y);
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(clipPath);
        // The fill goes down first, so any part of the cell the photo leaves uncovered shows the
        // colour or pattern.
        canvas.drawPath(clipPath, paint);
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);
        }
        canvas.restore();
        // Drawn after restore, so the clip does not cut off the outer half of the focus stroke.
        if (focused && !saveMode) {
            canvas.drawPath(clipPath, focusPaint);
        }
    }

    public void release() {
        // References are dropped without recycling, and the transparent fill makes the cell draw
        // nothing under a later photo.
        bitmap = null;
        patternBitmap = null;
        paint.setShader(null);
        paint.setColor(Color.TRANSPARENT);
    }
}
