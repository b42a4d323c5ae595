/*
 * Routes the touches on a collage to the stickers in this list and keeps track of which one is
 * selected. It applies drags, pinch-zoom and rotation to the selected sticker's matrix.
 * dispatchStickerTouch works as a small state machine. ACTION_DOWN picks the topmost sticker and
 * records the start point, and later events read the fields it set, so a gesture must begin with a
 * down. Each outcome is passed back to the collage view through onStickerSelected,
 * onStickerChanged or onInputTextSticker, followed by invalidate.
 */
package stickerlist;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.lib.collageview.CollageView;
import com.lib.collageview.stickers.Sticker;

import java.util.ArrayList;

/**
 * The stickers over a collage, drawn in list order, with the selected sticker. A touch on a
 * sticker selects it; dragging moves it, two fingers zoom and rotate it, and a second tap on a
 * selected text sticker asks for its text. A locked sticker can be selected but not moved.
 */
public class StickerViewList extends ArrayList<Sticker> {
    /**
     * Pixels one finger may travel from its down point and still count as a tap; a move 6 px right
     * and 8 px down is exactly 10, so it is still a tap.
     */
    private static final float TAP_SLOP = 10f;

    private final CollageView collageView;
    /**
     * -1 means nothing is selected; ACTION_MOVE and ACTION_UP check the index against size() in
     * case the list shrank.
     */
    private int currentIndex = -1;
    private float lastX;
    private float lastY;
    /**
     * Start point of the gesture, kept apart from lastX/lastY, which follow the finger for
     * per-move deltas.
     */
    private float downX;
    private float downY;
    private float lastDistance;
    private float lastAngle;
    /**
     * Turns true once the finger passes the slop or a pinch starts, and stays true to the end of
     * the gesture, which blocks the text-input tap.
     */
    private boolean moved;
    private boolean pinching;
    /**
     * Whether the touched sticker was already the selection before this down, which is what makes
     * a second tap on a text sticker ask for text.
     */
    private boolean wasSelected;

    public StickerViewList(CollageView collageView) {
        this.collageView = collageView;
    }

    public int getCurrentStickerIndex() {
        return currentIndex;
    }

    public void setCurrentStickerIndex(int index) {
        // Updates the focus flag on every sticker, so at most the one at index is focused; -1
        // unfocuses all of them.
        currentIndex = index;
        for (int i = 0; i < size(); i++) {
            get(i).setFocused(i == index);
        }
    }

    /**
     * Call after inserting, removing or reordering, so each sticker's own index matches its list
     * position.
     */
    public void updateIndexes() {
        for (int i = 0; i < size(); i++) {
            get(i).setIndex(i);
        }
    }

    /**
     * The collage is laid out again for the new ratio, so no sticker stays selected.
     */
    public void onRatioChanged(float ratio) {
        // The ratio value itself is not used here.
        setCurrentStickerIndex(-1);
    }

    public void release() {
        for (Sticker sticker : this) {
            sticker.release();
        }
        // The stickers stay in the list; only the selection is cleared.
        currentIndex = -1;
    }

    public void drawStickers(Canvas canvas) {
        // Draws in list order, so later stickers paint over earlier ones.
        for (Sticker sticker : this) {
            sticker.draw(canvas);
        }
    }

    private int findTouchedIndex(MotionEvent event) {
        // Searches from the end to match the draw order, so the sticker painted on top wins where
        // stickers overlap; only pointer 0 is tested.
        for (int i = size() - 1; i >= 0; i--) {
            if (get(i).contains(event.getX(0), event.getY(0))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The type of the topmost sticker under the finger, or -1.
     */
    public int findTouchedStickerType(MotionEvent event) {
        int index = findTouchedIndex(event);
        return index == -1 ? -1 : get(index).getType();
    }

    /**
     * Returns true while the touch belongs to a sticker.
     */
    public boolean dispatchStickerTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                int index = findTouchedIndex(event);
                // Read before setCurrentStickerIndex overwrites currentIndex.
                wasSelected = index != -1 && index == currentIndex;
                setCurrentStickerIndex(index);
                // A touch on empty space clears the selection and returns false, leaving the event
                // to the collage.
                if (index == -1) {
                    return false;
                }
                lastX = downX = event.getX();
                lastY = downY = event.getY();
                moved = false;
                pinching = false;
                collageView.onStickerSelected(index);
                collageView.invalidate();
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                // With no selection or fewer than two pointers there is no pinch, but the event is
                // still claimed while a sticker is selected.
                if (currentIndex == -1 || event.getPointerCount() < 2) {
                    return currentIndex != -1;
                }
                pinching = true;
                // A pinch can never end as a text-input tap.
                moved = true;
                // Baselines that the following moves measure against.
                lastDistance = distance(event);
                lastAngle = angle(event);
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (currentIndex == -1 || currentIndex >= size()) {
                    return false;
                }
                Sticker sticker = get(currentIndex);
                sticker.setFocused(true);
                if (sticker.isLocked()) {
                    // A locked sticker stays selected but is neither dragged nor pinched.
                    moved |= Math.hypot(event.getX() - downX, event.getY() - downY) > TAP_SLOP;
                    return true;
                }
                // While pinching with fewer than two pointers nothing is transformed, but the
                // change is still reported.
                if (pinching && event.getPointerCount() >= 2) {
                    RectF bounds = sticker.getMappedBounds();
                    float distance = distance(event);
                    float angle = angle(event);
                    // Skips a zero distance, which would divide by zero or scale to nothing;
                    // fingers going from 100 px to 150 px apart scale by 1.5 about the sticker's
                    // centre.
                    if (lastDistance > 0 && distance > 0) {
                        sticker.getMatrix().postScale(distance / lastDistance, distance / lastDistance,
                                bounds.centerX(), bounds.centerY());
                    }
                    // Angles come from atan2, in -180..180; a step from 179 to -179 rotates by
                    // -358, which lands where +2 would.
                    sticker.getMatrix().postRotate(angle - lastAngle, bounds.centerX(), bounds.centerY());
                    lastDistance = distance;
                    lastAngle = angle;
                } else if (!pinching) {
                    // lastX is updated on every move, even inside the slop, so crossing it applies
                    // only that step's delta. Example: down at (0,0), move to (6,0) does not move
                    // the sticker, then (12,0) moves it by 6.
                    if (moved || Math.hypot(event.getX() - downX, event.getY() - downY) > TAP_SLOP) {
                        moved = true;
                        sticker.getMatrix().postTranslate(event.getX() - lastX, event.getY() - lastY);
                    }
                    lastX = event.getX();
                    lastY = event.getY();
                }
                collageView.onStickerChanged(currentIndex);
                collageView.invalidate();
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP:
                pinching = false;
                // Resumes the drag from whichever of pointers 0 and 1 stays down, so the next
                // single-finger move doesn't jump.
                lastX = event.getX(event.getActionIndex() == 0 ? 1 : 0);
                lastY = event.getY(event.getActionIndex() == 0 ? 1 : 0);
                return currentIndex != -1;
            case MotionEvent.ACTION_UP:
                if (currentIndex == -1 || currentIndex >= size()) {
                    return false;
                }
                get(currentIndex).setFocused(true);
                // Only an unmoved tap on a text sticker that was already selected asks for text; a
                // locked sticker qualifies too, because the locked branch also tracks moved.
                if (!moved && wasSelected && get(currentIndex).getType() == Sticker.TYPE_TEXT) {
                    collageView.onInputTextSticker(currentIndex);
                }
                collageView.invalidate();
                return true;
            default:
                // Any other action, such as a cancel, is claimed while a sticker is selected.
                return currentIndex != -1;
        }
    }

    /**
     * Callers use this only after checking that two pointers are down.
     */
    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
