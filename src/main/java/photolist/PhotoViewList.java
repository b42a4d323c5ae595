/*
 * Extends ArrayList, so list order is both drawing order and hit-test order: when cells overlap, a
 * later cell counts as being on top. dispatchTouch runs a small state machine over mode. It
 * selects the cell under ACTION_DOWN, switches to pinch when a second finger lands and back to
 * drag when one lifts. An ACTION_UP with no movement past TAP_SLOP counts as a click. currentIndex
 * is shared by the touch code, clearSelection and release, and the last two reset it to -1.
 */
package photolist;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.lib.collageview.CollageView;
import com.lib.collageview.customviews.views.PhotoView2;
import com.lib.collageview.helpers.svg.SvgParser;

import java.util.ArrayList;

/**
 * The photo cells of a collage, in layout order, with the selected cell and touch handling: one
 * finger pans the selected photo, two fingers zoom and rotate it.
 */
public class PhotoViewList extends ArrayList<PhotoView2> {
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_PINCH = 2;
    /**
     * The distance in pixels a single finger must travel from its down point before a drag pans.
     * Within it, the gesture still counts as a tap.
     */
    private static final float TAP_SLOP = 10f;

    private final CollageView collageView;
    /**
     * -1 means no cell is selected.
     */
    private int currentIndex = -1;
    private int swapSourceIndex = -1;
    private int mode = MODE_NONE;
    private float lastX;
    private float lastY;
    private float lastDistance;
    private float lastAngle;
    private float downX;
    private float downY;
    private boolean moved;

    public PhotoViewList(CollageView collageView) {
        this.collageView = collageView;
    }

    public int getCurrentPhotoIndex() {
        return currentIndex;
    }

    public int getSwapSourceIndex() {
        return swapSourceIndex;
    }

    public void setSwapSourceIndex(int swapSourceIndex) {
        this.swapSourceIndex = swapSourceIndex;
    }

    /**
     * The topmost cell under the first pointer, or -1.
     */
    public int findTouchedIndex(MotionEvent event) {
        // Scans from the end, so the cell that drawPhotos draws last wins when cells overlap.
        for (int i = size() - 1; i >= 0; i--) {
            if (get(i).contains(event.getX(0), event.getY(0))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Exchanges the photos of two cells; each photo is fitted to its new cell from scratch.
     */
    public void swapPhotos(int from, int to) {
        // from and to must be valid indexes, otherwise get throws IndexOutOfBoundsException. Only
        // the bitmap and the edited flag change places.
        PhotoView2 a = get(from);
        PhotoView2 b = get(to);
        Bitmap bitmap = a.getBitmap();
        boolean edited = a.isEdited();
        a.setBitmap(b.getBitmap());
        a.setEdited(b.isEdited());
        b.setBitmap(bitmap);
        b.setEdited(edited);
        a.reset();
        b.reset();
    }

    public void zoomPaths(float value) {
        for (PhotoView2 photoView : this) {
            photoView.setPath(SvgParser.zoomPath(photoView.getPath(), value));
            photoView.updateMatrix();
        }
    }

    public void setRound(float round) {
        for (PhotoView2 photoView : this) {
            photoView.setRound(round);
        }
    }

    /**
     * Skews every cell by deltaDegree more; when mixing, every second cell leans the other way.
     */
    public void changeDegree(float deltaDegree, float degree, boolean isMixing) {
        for (int i = 0; i < size(); i++) {
            // With isMixing, odd indexes get the negated delta. For a delta of 5, cells 0, 1 and 2
            // skew by 5, -5 and 5 degrees.
            applyDegree(isMixing && i % 2 == 1 ? -deltaDegree : deltaDegree, get(i));
            get(i).updateMatrix();
        }
    }

    /**
     * Skews one cell's outline horizontally about its centre; the photo matrix is left as it is.
     */
    public void applyDegree(float degree, PhotoView2 photoView) {
        RectF bounds = photoView.getBounds();
        Matrix matrix = new Matrix();
        // The skew factor is tan(degree) about the centre. At 45 degrees the factor is 1, so a
        // point 10 px above the centre shifts 10 px left while the centre stays put.
        matrix.setSkew((float) Math.tan(Math.toRadians(degree)), 0, bounds.centerX(), bounds.centerY());
        // The path is copied before the transform, so the cell's current Path object is not
        // changed in place.
        Path path = new Path(photoView.getPath());
        path.transform(matrix);
        photoView.setPath(path);
    }

    public void drawPhotos(Canvas canvas) {
        for (PhotoView2 photoView : this) {
            photoView.draw(canvas);
        }
    }

    /**
     * Returns true while the touch belongs to a cell; the touched cell becomes the selected one.
     */
    public boolean dispatchTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                int index = findTouchedIndex(event);
                // The selection is cleared even on a miss, so touching outside every cell
                // deselects and returns false.
                clearSelection();
                if (index == -1) {
                    return false;
                }
                currentIndex = index;
                get(index).setFocused(true);
                get(index).beginGesture();
                mode = MODE_DRAG;
                // downX and downY stay fixed for the tap-slop test, while lastX and lastY follow
                // each move.
                lastX = downX = event.getX();
                lastY = downY = event.getY();
                moved = false;
                collageView.invalidate();
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger is ignored when nothing is selected. With a selection but fewer
                // than two pointers, nothing changes and the touch stays claimed.
                if (currentIndex == -1 || event.getPointerCount() < 2) {
                    return currentIndex != -1;
                }
                mode = MODE_PINCH;
                lastDistance = distance(event);
                lastAngle = angle(event);
                // A pinch always counts as movement, so this gesture can no longer end as a click.
                moved = true;
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (currentIndex == -1 || currentIndex >= size()) {
                    return false;
                }
                PhotoView2 photoView = get(currentIndex);
                photoView.setFocused(true);
                if (mode == MODE_PINCH && event.getPointerCount() >= 2) {
                    float distance = distance(event);
                    float angle = angle(event);
                    // Scaling is skipped when either distance is 0, which avoids a division by
                    // zero and a collapse to scale 0. For example, fingers moving from 100 px to
                    // 150 px apart scale the photo by 1.5.
                    if (lastDistance > 0 && distance > 0) {
                        photoView.scale(distance / lastDistance);
                    }
                    // Rotation is incremental: angles of 30 and then 40 degrees rotate by 10.
                    photoView.rotate(angle - lastAngle);
                    lastDistance = distance;
                    lastAngle = angle;
                } else if (mode == MODE_DRAG) {
                    float x = event.getX();
                    float y = event.getY();
                    // Once the finger has left the 10 px circle around the down point, every later
                    // move pans, even back inside it. Before then lastX and lastY still advance,
                    // so the first pan step starts from the latest point, not from the down point.
                    if (moved || Math.hypot(x - downX, y - downY) > TAP_SLOP) {
                        moved = true;
                        photoView.translate(x - lastX, y - lastY);
                    }
                    lastX = x;
                    lastY = y;
                }
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // the finger left on the photo goes on panning from where it is
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                mode = MODE_DRAG;
                // The remaining finger becomes the reference point, so the next drag step does not
                // include the gap between the two fingers.
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                return currentIndex != -1;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // mode is reset before the guard, so it ends as MODE_NONE even when no cell was
                // selected.
                mode = MODE_NONE;
                if (currentIndex == -1 || currentIndex >= size()) {
                    return false;
                }
                get(currentIndex).setFocused(true);
                get(currentIndex).endGesture();
                // Only a real ACTION_UP without movement counts as a click; ACTION_CANCEL never
                // does.
                if (!moved && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    get(currentIndex).clicked();
                }
                collageView.invalidate();
                return true;
            default:
                // Other actions are claimed only while a cell is selected.
                return currentIndex != -1;
        }
    }

    public void clearSelection() {
        currentIndex = -1;
        for (PhotoView2 photoView : this) {
            photoView.setFocused(false);
        }
    }

    /**
     * Cells without a photo, in ascending order.
     */
    public int[] getDeletableIndexes() {
        // Counts first so the array is exactly sized, then fills it. With no empty cells the
        // result is an empty array, never null.
        int count = 0;
        for (PhotoView2 photoView : this) {
            if (photoView.getBitmap() == null) {
                count++;
            }
        }
        int[] indexes = new int[count];
        int next = 0;
        for (int i = 0; i < size(); i++) {
            if (get(i).getBitmap() == null) {
                indexes[next++] = i;
            }
        }
        return indexes;
    }

    /**
     * The widest cell sets the width of the selection outline.
     */
    public void setMaxWidth(float maxWidth) {
        // The width divided by 60, with a minimum of 2: a 600 px cell gives 10 and a 90 px cell
        // gives 2.
        float strokeWidth = Math.max(2f, maxWidth / 60f);
        for (PhotoView2 photoView : this) {
            photoView.setFocusStrokeWidth(strokeWidth);
        }
    }

    public void release() {
        for (PhotoView2 photoView : this) {
            photoView.release();
        }
        // The cells stay in the list after release; only the selection is dropped.
        currentIndex = -1;
    }

    /**
     * distance and angle read only pointers 0 and 1, so they need at least two pointers.
     * dispatchTouch checks getPointerCount before calling either one.
     */
    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        // The angle in degrees from pointer 0 to pointer 1, between -180 and 180.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
