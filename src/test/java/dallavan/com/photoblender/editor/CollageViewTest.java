/*
 * Drives CollageView with real MotionEvents on a 400x400 layout and records each listener callback
 * as a string in events, so a test can assert the exact order of press, release, click, deselect
 * and remove. The touch helper moves its own clock 500 ms ahead before each down and 10 ms ahead
 * otherwise, so taps stay apart unless a test winds the clock back. Stickers are 100x100 bitmaps
 * added through addSticker, and placement is checked by mapping points through each item's matrix.
 */
package dallavan.com.photoblender.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import dallavan.com.photoblender.custom.text.CollageItem;
import dallavan.com.photoblender.custom.text.CollageView;
import dallavan.com.photoblender.custom.text.StickerItem;

/**
 * The item canvas the editor's sticker and text jobs rest on: touch selection and its events,
 * drag, delete handle, size changes of the photo.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CollageViewTest {
    private CollageView view;
    private final List<String> events = new ArrayList<>();
    /**
     * Event clock for every MotionEvent; it starts at uptimeMillis in setUp and moves only through
     * touch, or when a test subtracts from it.
     */
    private long time;

    /**
     * One listener shared by all stickers; each callback appends a label, and onItemReleased tells
     * a double tap apart from a plain release.
     */
    private final CollageItem.CollageItemListener listener = new CollageItem.CollageItemListener() {
        @Override
        public void onItemClick(CollageItem item) {
            events.add("click");
        }

        @Override
        public void onItemPressed(CollageItem item) {
            events.add("pressed");
        }

        @Override
        public void onItemReleased(CollageItem item, boolean doubleTap) {
            events.add(doubleTap ? "released double" : "released");
        }

        @Override
        public void onItemDeselected(CollageItem item) {
            events.add("deselected");
        }

        @Override
        public void onItemRemoved(CollageItem item) {
            events.add("removed");
        }
    };

    @Before
    public void setUp() {
        // The view is attached to a real activity, then measured and laid out by hand to exactly
        // 400x400, so its size does not depend on the test screen.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        view = new CollageView(activity);
        root.addView(view, new FrameLayout.LayoutParams(400, 400));
        activity.setContentView(root);
        view.measure(400, 400);
        view.layout(0, 0, 400, 400);
        time = SystemClock.uptimeMillis();
    }

    /**
     * Adds a 100x100 sticker wired to the shared listener at height y; the test expects the most
     * recently added sticker to be the current item.
     */
    private StickerItem addSticker(int y) {
        StickerItem item = new StickerItem(view);
        item.setListener(listener);
        item.setBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        view.addItem(item, y);
        return item;
    }

    private void touch(int action, float x, float y) {
        // A down lands 500 ms after the previous event and any other action 10 ms after, so by
        // default consecutive taps are far apart.
        time += action == MotionEvent.ACTION_DOWN ? 500 : 10;
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private static float[] values(Matrix matrix) {
        float[] v = new float[9];
        matrix.getValues(v);
        return v;
    }

    @Test
    public void touchesSelectDragAndDeleteItems() {
        StickerItem first = addSticker(100);
        StickerItem second = addSticker(300);
        // a new sticker takes a third of the shorter side, centred across, at the given height
        assertEquals(400 / 3f / 100, values(first.getMatrix())[Matrix.MSCALE_X], 1e-4);
        // The bitmap centre (50, 50) mapped through the matrix must land at x 200, the middle of
        // the 400 px width, and at y 100, the height given to addSticker.
        float[] centre = {50, 50};
        first.getMatrix().mapPoints(centre);
        assertEquals(200, centre[0], 1e-3);
        assertEquals(100, centre[1], 1e-3);
        assertSame(second, view.getCurrentItem());

        tap(200, 100);                       // another item: it becomes the current one
        assertSame(first, view.getCurrentItem());
        // Taking 500 off the clock cancels what the next down adds, so the second tap's down lands
        // at the same time as the first tap's up.
        time -= 500;                         // a quick second tap on the current item
        tap(200, 100);
        tap(5, 5);                           // outside every item
        assertNull(view.getCurrentItem());
        // The log covers all three taps in order and ends with a single deselected from the tap on
        // empty space.
        assertEquals(List.of("pressed", "released", "click", "released double", "deselected"), events);

        events.clear();
        // A drag on the second sticker: moves of +30,-20 and then +10,-10 add up to +40 across and
        // -30 down, and a drag reports only pressed and released, with no click.
        touch(MotionEvent.ACTION_DOWN, 200, 300);
        touch(MotionEvent.ACTION_MOVE, 230, 280);
        touch(MotionEvent.ACTION_MOVE, 240, 270);
        touch(MotionEvent.ACTION_UP, 240, 270);
        assertEquals(List.of("pressed", "released"), events);
        float[] moved = values(second.getMatrix());
        // Before the drag the translation is the centre minus half the scaled size: 200 - 400/6 =
        // 133.33 across and 300 - 400/6 = 233.33 down; the drag then adds 40 and takes off 30.
        assertEquals(200 - 400 / 6f + 40, moved[Matrix.MTRANS_X], 1e-3);
        assertEquals(300 - 400 / 6f - 30, moved[Matrix.MTRANS_Y], 1e-3);

        events.clear();
        // The matrix translation is where the bitmap's top-left corner lands, so a tap exactly
        // there hits the close handle; the current item is deselected first, then reported as
        // removed.
        tap(moved[Matrix.MTRANS_X], moved[Matrix.MTRANS_Y]);  // the close handle on the top-left corner
        assertEquals(List.of("deselected", "removed"), events);
        assertEquals(List.of(first), view.getListItem());
    }

    @Test
    public void itemsKeepTheirPlaceWhenThePhotoShowsAtAnotherSize() {
        StickerItem item = addSticker(100);
        // A 200x200 layout halves the view, and items scale with it: the centre goes from (200,
        // 100) to (100, 50) and the scale from 1.3333 to 0.6667.
        view.layout(0, 0, 200, 200);                // half the size
        float[] centre = {50, 50};
        item.getMatrix().mapPoints(centre);
        assertEquals(100, centre[0], 1e-3);
        assertEquals(50, centre[1], 1e-3);
        assertEquals(200 / 3f / 100, values(item.getMatrix())[Matrix.MSCALE_X], 1e-4);
        // A zero-size layout in between must not lose stored positions; back at 200x200 the
        // centre's y must be 50 again.
        view.layout(0, 0, 0, 0);                    // no room at all, then room again: nothing lost
        view.layout(0, 0, 200, 200);
        item.getMatrix().mapPoints(centre = new float[]{50, 50});
        assertEquals(50, centre[1], 1e-3);
    }
}
