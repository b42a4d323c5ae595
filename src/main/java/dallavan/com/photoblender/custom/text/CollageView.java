/*
 * Keeps an ordered list of collage items over a photo and turns touches into select, drag,
 * two-finger or handle rotate-and-scale, and delete, reporting to each item's listener. A gesture
 * runs as a small state machine: onTouchDown picks the target and mode, onTouchMove changes the
 * item's matrix, and onTouchUp tells tap, double tap and release apart. While input is open for a
 * current text item, the view acts as a text editor whose connection edits that item's text
 * directly. With wrap_content it sizes itself to the photo in a sibling ImageView and rescales
 * items when that size changes.
 */
package dallavan.com.photoblender.custom.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * A canvas of sticker and text items over a photo. A touch selects the item under it; one finger
 * drags it, two fingers (or the corner handle) turn and resize it, and the other corner handle
 * deletes it. The soft keyboard types into the current text item. Laid out with wrap_content, the
 * canvas takes the size the photo shows at in the ImageView beside it (or inside it).
 */
public class CollageView extends FrameLayout {
    /**
     * Gesture modes: DRAG moves the touched item with one finger, PINCH turns and scales it with
     * two, and HANDLE does the same from the bottom-right corner handle.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int PINCH = 2;
    private static final int HANDLE = 3;

    /**
     * Drawing order: later items are drawn over earlier ones and are hit first by findItemAt.
     */
    private final ArrayList<CollageItem> items = new ArrayList<>();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private final int touchSlop;

    /**
     * currentItem is the item the tools and typing act on; touchedItem belongs to the gesture in
     * progress and is cleared on every up or cancel.
     */
    private CollageItem currentItem;
    private CollageItem touchedItem;
    /**
     * Whether the touched item was already current at touch down; only then does a tap count as a
     * click.
     */
    private boolean touchedWasCurrent;
    private int mode = NONE;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private float lastDistance;
    private float lastAngle;
    /**
     * Set once a drag passes the touch slop, a pinch starts or the handle turns; a release with it
     * still false is a tap.
     */
    private boolean moved;
    private CollageItem lastTapItem;
    private long lastTapTime;

    private boolean textInputShown;
    /**
     * When true, the next text added clears the current text first; see resetState and select.
     */
    private boolean replaceOnInput;
    private TextInputConnection inputConnection;

    public CollageView(Context context) {
        this(context, null);
    }

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // Focus in touch mode lets showTextInput give the view keyboard focus.
        setFocusable(true);
        setFocusableInTouchMode(true);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        framePaint.setShadowLayer(2 * density, 0, 0, Color.BLACK);
        handlePaint.setStrokeWidth(2 * density);
    }

    /**
     * Adds the item on top of the others and makes it the current one. It is centred across the
     * canvas, with its centre at height y (kept inside the canvas).
     */
    public void addItem(CollageItem item, int y) {
        // Positions come from the canvas's current size, which is 0 x 0 before layout.
        float scale = item.initialScale(getWidth(), getHeight());
        float w = item.getBitmap() == null ? 0 : item.getBitmap().getWidth() * scale;
        float h = item.getBitmap() == null ? 0 : item.getBitmap().getHeight() * scale;
        // The centre is clamped so the item fits vertically: on an 800 px tall canvas, a 100 px
        // tall item asked for y = 20 gets its centre at 50, top edge at 0.
        float centerY = Math.max(h / 2f, Math.min(y, getHeight() - h / 2f));
        item.getMatrix().setScale(scale, scale);
        // Scale first, then move: a 200 px wide item on a 1000 px canvas lands at x = 400.
        item.getMatrix().postTranslate((getWidth() - w) / 2f, centerY - h / 2f);
        items.add(item);
        select(item);
        invalidate();
    }

    public CollageItem getCurrentItem() {
        return currentItem;
    }

    public ArrayList<CollageItem> getListItem() {
        return items;
    }

    /**
     * Hides the selection frame of every item. The current item stays the target of the tools and
     * of typing.
     */
    public void clearSelection() {
        for (CollageItem item : items) {
            item.selected = false;
        }
        invalidate();
    }

    /**
     * Ends typing into the current text item and hides the soft keyboard.
     */
    public void unselectItem() {
        // Composing text is committed first so it is kept when the keyboard goes away.
        commitChanges();
        textInputShown = false;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    /**
     * Opens the soft keyboard for the current text item.
     */
    public void showTextInput() {
        if (!(currentItem instanceof TextItem)) {
            return;
        }
        // onCheckIsTextEditor reads this flag, so it is set before focus is taken and input
        // restarts.
        textInputShown = true;
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Restarting makes the keyboard ask onCreateInputConnection for a new connection,
            // which edits the current text item.
            imm.restartInput(this);
            imm.showSoftInput(this, 0);
        }
    }

    /**
     * The next text typed replaces the current text item's text instead of adding to it.
     */
    public void resetState() {
        replaceOnInput = true;
    }

    /**
     * Commits text the keyboard is still composing into the current text item.
     */
    public void commitChanges() {
        if (inputConnection != null) {
            inputConnection.finishComposingText();
        }
    }

    private void select(CollageItem item) {
        for (CollageItem other : items) {
            other.selected = other == item;
        }
        // Switching to another item drops a pending replace, so resetState applies only to the
        // item that was current when it was called.
        if (item != currentItem) {
            replaceOnInput = false;
        }
        currentItem = item;
    }

    private void removeItem(CollageItem item) {
        items.remove(item);
        // No other item becomes current. For text items the keyboard is closed as well, and the
        // listener hears deselect before remove.
        currentItem = null;
        if (item instanceof TextItem) {
            unselectItem();
        }
        if (item.getListener() != null) {
            item.getListener().onItemDeselected(item);
            item.getListener().onItemRemoved(item);
        }
        invalidate();
    }

    private CollageItem findItemAt(float x, float y) {
        // Searched from the top of the stack down, so the topmost item under the finger wins.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).contains(x, y)) {
                return items.get(i);
            }
        }
        return null;
    }

    /**
     * corners holds x, y pairs, so corner i is at [2i] and [2i + 1]; squared distances are
     * compared against the squared radius.
     */
    private static boolean near(float[] corners, int index, float x, float y, float radius) {
        float dx = corners[index * 2] - x;
        float dy = corners[index * 2 + 1] - y;
        return dx * dx + dy * dy <= radius * radius;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(x, y);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger on an item switches to PINCH, and moved is set so the release is
                // not taken as a tap. Only pointers 0 and 1 are read.
                if (touchedItem != null && event.getPointerCount() == 2) {
                    mode = PINCH;
                    moved = true;
                    lastDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    lastAngle = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event, x, y);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger of the pinch lifts, dragging resumes from the other finger's
                // position, so the item does not jump on the next move, which reads pointer index
                // 0.
                if (mode == PINCH) {
                    mode = DRAG;
                    int remaining = event.getActionIndex() == 0 ? 1 : 0;
                    lastX = event.getX(remaining);
                    lastY = event.getY(remaining);
                }
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event.getEventTime());
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture sends no release to the listener.
                touchedItem = null;
                mode = NONE;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void onTouchDown(float x, float y) {
        downX = x;
        downY = y;
        lastX = x;
        lastY = y;
        moved = false;
        touchedItem = null;
        mode = NONE;
        // The corner handles react only while the current item shows its frame: top-left (corner
        // 0) deletes it, and bottom-right (corner 2) starts HANDLE mode, each within 1.5 handle
        // radii.
        if (currentItem != null && currentItem.selected) {
            float[] corners = currentItem.corners();
            if (near(corners, 0, x, y, handleRadius * 1.5f)) {
                removeItem(currentItem);
                return;
            }
            if (near(corners, 2, x, y, handleRadius * 1.5f)) {
                touchedItem = currentItem;
                touchedWasCurrent = true;
                mode = HANDLE;
                PointF c = currentItem.center();
                // Handle mode measures the finger from the item's centre; later moves compare
                // against these values.
                lastDistance = distance(c.x, c.y, x, y);
                lastAngle = angle(c.x, c.y, x, y);
                return;
            }
        }
        CollageItem hit = findItemAt(x, y);
        if (hit != null) {
            touchedWasCurrent = hit == currentItem;
            // Moving the hit item to the end of the list brings it to the front for both drawing
            // and hit testing.
            items.remove(hit);
            items.add(hit);
            select(hit);
            touchedItem = hit;
            mode = DRAG;
            // onItemPressed fires only when the item becomes current, not on a touch of the item
            // that already is.
            if (!touchedWasCurrent && hit.getListener() != null) {
                hit.getListener().onItemPressed(hit);
            }
        } else if (currentItem != null) {
            CollageItem old = currentItem;
            old.selected = false;
            currentItem = null;
            if (old.getListener() != null) {
                old.getListener().onItemDeselected(old);
            }
        }
    }

    private void onTouchMove(MotionEvent event, float x, float y) {
        if (touchedItem == null) {
            return;
        }
        if (mode == PINCH && event.getPointerCount() >= 2) {
            float d = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
            float a = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
            // A zero distance would divide by zero, so that frame only records the new values.
            if (lastDistance > 0) {
                // Example: fingers going from 100 px to 150 px apart and from 0 to 30 degrees turn
                // the item 30 degrees and scale it by 1.5 about its centre.
                touchedItem.rotateAndScale(a - lastAngle, d / lastDistance);
            }
            lastDistance = d;
            lastAngle = a;
        } else if (mode == HANDLE) {
            PointF c = touchedItem.center();
            float d = distance(c.x, c.y, x, y);
            float a = angle(c.x, c.y, x, y);
            if (lastDistance > 0) {
                touchedItem.rotateAndScale(a - lastAngle, d / lastDistance);
            }
            lastDistance = d;
            lastAngle = a;
            moved = true;
        } else if (mode == DRAG) {
            // Wobbles under the touch slop before the first real move keep a tap a tap; once
            // moved, every move counts.
            if (!moved && Math.abs(x - downX) < touchSlop && Math.abs(y - downY) < touchSlop) {
                return;
            }
            moved = true;
            // Moves by the change since the previous move, not since touch down.
            touchedItem.translate(x - lastX, y - lastY);
            lastX = x;
            lastY = y;
        }
    }

    private void onTouchUp(long time) {
        CollageItem item = touchedItem;
        touchedItem = null;
        mode = NONE;
        if (item == null || item.getListener() == null) {
            return;
        }
        boolean doubleTap = false;
        if (!moved) {
            // A double tap is a second unmoved release on the same item within the double-tap
            // timeout. lastTapItem is then cleared, so a third tap starts a new pair.
            doubleTap = item == lastTapItem && time - lastTapTime <= ViewConfiguration.getDoubleTapTimeout();
            lastTapItem = doubleTap ? null : item;
            lastTapTime = time;
            if (touchedWasCurrent) {
                item.getListener().onItemClick(item);
            }
        }
        // Released is sent after every gesture on an item with a listener, including drags and
        // pinches, with doubleTap false for those.
        item.getListener().onItemReleased(item, doubleTap);
    }

    private static float distance(float x0, float y0, float x1, float y1) {
        return (float) Math.hypot(x1 - x0, y1 - y0);
    }

    /**
     * Degrees from the first point to the second, in atan2's -180 to 180 range; with y pointing
     * down, a rising value turns clockwise on screen.
     */
    private static float angle(float x0, float y0, float x1, float y1) {
        return (float) Math.toDegrees(Math.atan2(y1 - y0, x1 - x0));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Items are drawn after the children, so they sit above any child views.
        for (CollageItem item : items) {
            item.draw(canvas);
        }
        if (currentItem != null && currentItem.selected) {
            float[] c = currentItem.corners();
            for (int i = 0; i < 4; i++) {
                int j = (i + 1) % 4;
                canvas.drawLine(c[i * 2], c[i * 2 + 1], c[j * 2], c[j * 2 + 1], framePaint);
            }
            // A red cross on corner 0 deletes and a blue ring on corner 2 turns and resizes, the
            // same corners onTouchDown tests.
            drawHandle(canvas, c[0], c[1], Color.RED, true);
            drawHandle(canvas, c[4], c[5], Color.BLUE, false);
        }
    }

    private void drawHandle(Canvas canvas, float x, float y, int color, boolean cross) {
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setColor(color);
        canvas.drawCircle(x, y, handleRadius, handlePaint);
        handlePaint.setColor(Color.WHITE);
        float r = handleRadius / 2;
        if (cross) {
            canvas.drawLine(x - r, y - r, x + r, y + r, handlePaint);
            canvas.drawLine(x - r, y + r, x + r, y - r, handlePaint);
        } else {
            handlePaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(x, y, r, handlePaint);
        }
    }

    /**
     * With wrap_content and no child, the canvas measures to the photo shown by the first
     * ImageView beside it (fit inside that ImageView), so item positions map onto the photo.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Only a childless canvas looks for a photo, and the ImageView must be a sibling with a
        // drawable of positive size.
        ImageView photo = getChildCount() == 0 ? findPhotoView() : null;
        if (photo == null || params == null
                || params.width != ViewGroup.LayoutParams.WRAP_CONTENT || params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        Drawable drawable = photo.getDrawable();
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec);
        int availableHeight = MeasureSpec.getSize(heightMeasureSpec);
        // When the ImageView is already measured, the size is also capped by its content area.
        if (photo.getMeasuredWidth() > 0 && photo.getMeasuredHeight() > 0) {
            availableWidth = Math.min(availableWidth, photo.getMeasuredWidth() - photo.getPaddingLeft() - photo.getPaddingRight());
            availableHeight = Math.min(availableHeight, photo.getMeasuredHeight() - photo.getPaddingTop() - photo.getPaddingBottom());
        }
        // Fits inside while keeping the photo's aspect: a 4000 x 3000 photo in 1080 x 1500 gives
        // scale 0.27 and a 1080 x 810 canvas.
        float scale = Math.min(availableWidth / (float) drawable.getIntrinsicWidth(),
                availableHeight / (float) drawable.getIntrinsicHeight());
        setMeasuredDimension(Math.round(drawable.getIntrinsicWidth() * scale), Math.round(drawable.getIntrinsicHeight() * scale));
    }

    /**
     * When the photo shows at another size, the items scale with it and keep their place on it.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Skips the first layout and zero sizes, where there is no old size to scale from.
        if (w > 0 && h > 0 && oldw > 0 && oldh > 0) {
            float sx = w / (float) oldw;
            float sy = h / (float) oldh;
            for (CollageItem item : items) {
                PointF c = item.center();
                // Items scale by the width ratio about the origin, then a vertical shift moves
                // each centre from y * sx to y * sy, so the centre keeps its place on the photo.
                // Example: 1000 x 800 to 500 x 400 gives sx = sy = 0.5 and no shift.
                item.getMatrix().postScale(sx, sx);
                item.getMatrix().postTranslate(0, c.y * (sy - sx));
            }
        }
    }

    private ImageView findPhotoView() {
        if (!(getParent() instanceof ViewGroup)) {
            return null;
        }
        ViewGroup parent = (ViewGroup) getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ImageView && ((ImageView) child).getDrawable() != null
                    && ((ImageView) child).getDrawable().getIntrinsicWidth() > 0
                    && ((ImageView) child).getDrawable().getIntrinsicHeight() > 0) {
                return (ImageView) child;
            }
        }
        return null;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // The keyboard treats this view as an editor only while input is open for a text item.
        return textInputShown && currentItem instanceof TextItem;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Multi-line text, with no fullscreen extract UI, so the canvas stays visible while
        // typing.
        outAttrs.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN;
        inputConnection = new TextInputConnection();
        return inputConnection;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware keys edit only while input is open for a text item; otherwise they get default
        // handling.
        if (!(currentItem instanceof TextItem) || !textInputShown) {
            return super.onKeyDown(keyCode, event);
        }
        Editable editable = prepareInput();
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (editable.length() > 0) {
                editable.delete(editable.length() - 1, editable.length());
            }
        } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
            editable.append('\n');
        } else if (event.getUnicodeChar() != 0) {
            // Any key with a printable character appends it; keys without one fall through to
            // default handling.
            editable.append((char) event.getUnicodeChar());
        } else {
            return super.onKeyDown(keyCode, event);
        }
        textChanged();
        return true;
    }

    private Editable prepareInput() {
        Editable editable = ((TextItem) currentItem).getEditable();
        if (replaceOnInput) {
            replaceOnInput = false;
            editable.clear();
        }
        // Gives the text a cursor at its end when it has none, so the input connection has a place
        // to insert.
        if (Selection.getSelectionStart(editable) < 0) {
            Selection.setSelection(editable, editable.length());
        }
        return editable;
    }

    private void textChanged() {
        if (currentItem instanceof TextItem) {
            ((TextItem) currentItem).render();
        }
        invalidate();
    }

    /**
     * Keyboard input into the current text item's text.
     */
    private class TextInputConnection extends BaseInputConnection {
        /**
         * The true flag makes the connection a full editor on the Editable it returns.
         */
        TextInputConnection() {
            super(CollageView.this, true);
        }

        @Override
        public Editable getEditable() {
            // Looks up the current item on each call, so the keyboard always edits whichever text
            // item is current.
            if (currentItem instanceof TextItem) {
                return ((TextItem) currentItem).getEditable();
            }
            return super.getEditable();
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            if (currentItem instanceof TextItem) {
                // Edits that add text go through prepareInput first, so a pending replace and the
                // cursor at the end apply to them.
                prepareInput();
            }
            boolean done = super.commitText(text, newCursorPosition);
            textChanged();
            return done;
        }

        @Override
        public boolean setComposingText(CharSequence text, int newCursorPosition) {
            if (currentItem instanceof TextItem) {
                prepareInput();
            }
            boolean done = super.setComposingText(text, newCursorPosition);
            textChanged();
            return done;
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Deletions skip prepareInput, so a pending replace is kept for the next text added.
            boolean done = super.deleteSurroundingText(beforeLength, afterLength);
            textChanged();
            return done;
        }
    }
}
