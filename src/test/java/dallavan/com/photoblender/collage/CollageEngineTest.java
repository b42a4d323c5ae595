/*
 * Drives a CollageView directly inside a bare Robolectric activity and checks what it draws and
 * reports. setUp sets a two-cell template, attaches and lays out the view, then fills the cells
 * from PNG files through load, which waits for the onAllPhotosLoaded callback. Every listener
 * callback lands in events as its method name plus arguments, and the save listener keeps the last
 * saved bitmap in saved. Tests act through raw touch events or the view's public calls and read
 * results back through pixel, cell and the image matrix values.
 */
package dallavan.com.photoblender.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.lib.collageview.CollageView;
import com.lib.collageview.customviews.views.PhotoView2;

import dallavan.com.photoblender.utils.TemplateLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import start.Background;

/**
 * The collage engine as the collage screen drives it: a 1:1 two-cell template (left and right
 * halves) on a 320 x 320 view, filled with a red and a blue photo.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageEngineTest {
    private Activity activity;
    private CollageView collage;
    /**
     * Each CollageViewListener call, stored as its name or as name, space and Arrays.toString of
     * its arguments (e.g. "onPhotoSwapped [0, 1]"); tests check for an entry or for the last one.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Last bitmap passed to onBitmapSaved; null until a save runs.
     */
    private Bitmap saved;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        collage = new CollageView(activity);
        collage.setTypeCollage(17);
        // A dynamic proxy implements every listener method by appending to events, so no
        // hand-written listener is needed.
        collage.setCollageViewListener((listener.CollageViewListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{listener.CollageViewListener.class}, (proxy, method, args) -> events.add(method.getName()
                        + (args == null ? "" : " " + Arrays.toString(args)))));
        collage.setSaveListener(new CollageView.OnSaveListener() {
            @Override
            public void onBitmapSaved(Bitmap bitmap) {
                saved = bitmap;
            }

            @Override
            public void onStickerRemoved(int index) {
            }
        });
        collage.setLayoutStyle(TemplateLoader.readSvgFromAssets(activity, "11/Square/2/square_1.xml"));
        activity.setContentView(collage);
        // Layout is requested and the main looper drained so the view has its size and cells
        // before any photo is loaded.
        collage.requestRelayout();
        idle();
        // Cell 0 gets the red photo and cell 1 the blue one, so the left half draws red and the
        // right half blue.
        load(Arrays.asList(0, 1), Arrays.asList(photo("red", Color.RED), photo("blue", Color.BLUE)));
    }

    /**
     * Writes a 40 x 40 solid PNG to the cache directory and returns its path; PNG is lossless, so
     * pixel checks can compare against the exact color.
     */
    private String photo(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(activity.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Loads paths into the listed cells; a null path empties its cell, and the method waits only
     * when some path is a file.
     */
    private void load(List<Integer> cells, List<String> paths) throws Exception {
        // Clears the previous load's entry so the wait below can only succeed on this load's
        // callback.
        events.remove("onAllPhotosLoaded");
        collage.loadPhotos(new ArrayList<>(cells), new ArrayList<>(paths), 320, 320, CollageView.LOAD_FOREGROUND);
        if (!paths.stream().allMatch(java.util.Objects::isNull)) { // only files are loaded in the background
            // The idle step is handed to Background.await with the condition, so main-looper work
            // posted by the loader can run while waiting.
            Background.await(() -> events.contains("onAllPhotosLoaded"), CollageEngineTest::idle);
        }
    }

    private static void idle() {
        // Runs the tasks due now on Robolectric's paused main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Renders the whole view into a new bitmap on every call, so the result reflects all changes
     * since the last check.
     */
    private int pixel(int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(collage.getWidth(), collage.getHeight(), Bitmap.Config.ARGB_8888);
        collage.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    private PhotoView2 cell(int index) {
        return collage.getPhotoViewList().get(index);
    }

    /**
     * One-pointer event with equal down and event times, fed straight to onTouchEvent without
     * going through dispatch.
     */
    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        collage.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static float[] values(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    @Test
    public void galleryPhotosFillTheirCellsAndAnEmptiedCellEmpties() throws Exception {
        assertEquals(320, collage.getWidth());
        assertTrue(events.contains("onAllPhotosLoaded"));
        // x 80 and x 240 are the centres of the left and right halves at mid-height.
        assertEquals(Color.RED, pixel(80, 160));
        assertEquals(Color.BLUE, pixel(240, 160));

        // A lone null path empties only cell 1, and no wait happens since no file is loaded.
        load(Arrays.asList(1), Arrays.asList((String) null));
        assertNull(cell(1).getBitmap());
        assertEquals(PhotoView2.EMPTY_FILL_COLOR, pixel(240, 160));
        assertEquals(Color.RED, pixel(80, 160));
    }

    @Test
    public void touchSelectsACellPansAndPinchZoomsItsPhoto() {
        // From (80, 160) to (110, 150): the photo follows the finger by 110 - 80 = 30 in x and 150
        // - 160 = -10 in y.
        touch(MotionEvent.ACTION_DOWN, 80, 160);
        touch(MotionEvent.ACTION_MOVE, 100, 160);
        touch(MotionEvent.ACTION_MOVE, 110, 150);
        touch(MotionEvent.ACTION_UP, 110, 150);
        assertEquals(0, collage.getPhotoViewList().getCurrentPhotoIndex());
        assertEquals(30f, cell(0).getOffsetX(), 0.01f);
        assertEquals(-10f, cell(0).getOffsetY(), 0.01f);
        assertEquals("onTouchUp [" + CollageView.FOCUS_PHOTO + "]", events.get(events.size() - 1));

        // Scale before the pinch, read from the photo's image matrix.
        float scale = values(cell(0).getImageMatrix())[Matrix.MSCALE_X];
        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // Pointer ids must differ, so the second finger gets id 1 while the first keeps 0.
        ids[1].id = 1;
        collage.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 60, 160, 0));
        // The second finger lands 20 px right of the first (index 1 in the pointer-index bits),
        // then moves to 40 px; the span doubles, so the scale is expected to double.
        collage.onTouchEvent(pinch(now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), ids, 20));
        collage.onTouchEvent(pinch(now, MotionEvent.ACTION_MOVE, ids, 40));
        assertEquals(2 * scale, values(cell(0).getImageMatrix())[Matrix.MSCALE_X], 0.01f);
    }

    /**
     * Two-pointer event with finger 0 fixed at (60, 160) and finger 1 distance px to its right on
     * the same row.
     */
    private static MotionEvent pinch(long now, int action, MotionEvent.PointerProperties[] ids, float distance) {
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = 60;
        coords[0].y = 160;
        coords[1].x = 60 + distance;
        coords[1].y = 160;
        return MotionEvent.obtain(now, now, action, 2, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void longPressDragsAPhotoOntoAnotherCellAndSwapsThem() {
        Bitmap red = cell(0).getBitmap();
        Bitmap blue = cell(1).getBitmap();
        touch(MotionEvent.ACTION_DOWN, 80, 160);
        // Advances the looper clock a second with the finger still down, so delayed press-and-hold
        // work runs before the move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Releasing over the right cell is expected to swap the two bitmaps and report
        // onPhotoSwapped with 0 and 1.
        touch(MotionEvent.ACTION_MOVE, 240, 160);
        touch(MotionEvent.ACTION_UP, 240, 160);
        assertTrue(events.contains("onPhotoSwapped [0, 1]"));
        // assertSame requires the very bitmap objects to trade cells, not copies of them.
        assertSame(blue, cell(0).getBitmap());
        assertSame(red, cell(1).getBitmap());
        assertEquals(Color.BLUE, pixel(80, 160));
    }

    @Test
    public void aNewTemplateKeepsThePhotosInTheCellsItStillHas() throws Exception {
        Bitmap red = cell(0).getBitmap();
        // A three-cell template keeps cell 0's bitmap and leaves the new third cell empty; each
        // cell is 320 / 3, about 106.7 px wide.
        collage.setChangedLayout(TemplateLoader.readSvgFromAssets(activity, "11/Square/3/square_2.xml"));
        assertEquals(3, collage.getPhotoViewList().size());
        assertSame(red, cell(0).getBitmap());
        assertNull(cell(2).getBitmap());
        assertEquals(320 / 3f, cell(0).getBounds().width(), 0.5f);

        collage.setChangedLayout(TemplateLoader.readSvgFromAssets(activity, "11/Square/1/square_1.xml"));
        assertEquals(1, collage.getPhotoViewList().size());
        assertSame(red, cell(0).getBitmap());
    }

    @Test
    public void theFramePatternIsDrawnAroundTheCollageUntilTheFrameIsCleared() {
        Bitmap green = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        // An 8 x 8 green pattern paints the collage border: x 1 turns green while the cell centre
        // stays red.
        collage.setFramePattern(green);
        assertEquals(Color.GREEN, pixel(1, 160));
        assertEquals(Color.RED, pixel(80, 160));

        // Frame color 0 is expected to remove the frame, so the photo shows at the edge again.
        collage.setFrameColor(0);
        assertEquals(Color.RED, pixel(1, 160));
    }

    @Test
    public void theBackgroundShowsBetweenCellsOnceTheyHaveAMargin() {
        // The left cell shrinks from 160 to 80 px wide but keeps its centre at x 80, spanning 40
        // to 120; the uncovered corner shows the white background.
        collage.setPhotoMargin(0, 1, 0, 100);
        RectF left = cell(0).getBounds();
        assertEquals(80f, left.width(), 0.5f);
        assertEquals(80f, left.centerX(), 0.5f);
        assertEquals(Color.WHITE, pixel(5, 5));

        Bitmap yellow = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        yellow.eraseColor(Color.YELLOW);
        // The yellow bitmap then fills the gaps between cells while photos still draw over it.
        collage.setBackgroundBitmap(yellow, false);
        assertEquals(Color.YELLOW, pixel(10, 10));
        assertEquals(Color.RED, pixel(80, 160));
    }

    @Test
    public void roundedCornersCutThePhotoCorners() {
        collage.setPhotoMargin(0, 1, 0, 100);
        // (42, 82) lies just inside the shrunk cell's left edge at x 40, so it is red until
        // rounding cuts the corner and white shows.
        assertEquals(Color.RED, pixel(42, 82));
        collage.setPhotoRound(100, 100, 0, 100);
        assertEquals(Color.WHITE, pixel(42, 82));
        assertEquals(Color.RED, pixel(80, 160));
    }

    @Test
    public void theThreeFourRatioLoadsItsOwnLayout() throws Exception {
        // Ratio 0.75 gives a 240 x 320 rect (320 × 0.75 wide), so the right cell spans x 120 to
        // 240 and x 60 is the left cell's centre.
        collage.setLayoutWithRatio(TemplateLoader.readSvgFromAssets(activity, "34/Square/2/square_1.xml"), 0.75f);
        assertEquals(new android.graphics.Rect(0, 0, 240, 320), collage.getCollageViewRect());
        assertEquals(new RectF(120, 0, 240, 320), cell(1).getBounds());
        assertEquals(Color.RED, pixel(60, 160));
    }

    @Test
    public void photoToolsEditTheSelectedPhotoAndUndoStepsBack() {
        // Tapping the right cell selects it, so the tools below act on cell 1 only and cell 0
        // keeps a zero offset.
        touch(MotionEvent.ACTION_DOWN, 240, 160);
        touch(MotionEvent.ACTION_UP, 240, 160);
        collage.moveRight();
        collage.moveDown();
        collage.zoomInPhoto();
        assertEquals(4f, cell(1).getOffsetX(), 0.01f);
        assertEquals(4f, cell(1).getOffsetY(), 0.01f);
        assertEquals(0f, cell(0).getOffsetX(), 0.01f);
        float zoomed = values(cell(1).getImageMatrix())[Matrix.MSCALE_X];

        // Undo reverses only the zoom, dividing the scale by 1.05; redo reapplies it.
        collage.undo();
        assertEquals(zoomed / 1.05f, values(cell(1).getImageMatrix())[Matrix.MSCALE_X], 0.001f);
        collage.redo();
        assertEquals(zoomed, values(cell(1).getImageMatrix())[Matrix.MSCALE_X], 0.001f);
        // A quarter turn moves the scale from MSCALE_X into MSKEW_X, so that entry now holds the
        // zoomed scale.
        collage.rotateLeft();
        assertEquals(zoomed, values(cell(1).getImageMatrix())[Matrix.MSKEW_X], 0.001f);
        // Reset returns the offset to 0 and the scale to its value before the zoom, zoomed / 1.05.
        collage.resetPhoto();
        assertEquals(0f, cell(1).getOffsetX(), 0.01f);
        assertEquals(zoomed / 1.05f, values(cell(1).getImageMatrix())[Matrix.MSCALE_X], 0.001f);
    }

    @Test
    public void savingDrawsTheCollageAtTheSaveSizeForTheSaveListener() {
        // Cell 0 is selected first; (318, 2), the top of its right edge, must still be plain red
        // in the saved image.
        touch(MotionEvent.ACTION_DOWN, 80, 160);
        touch(MotionEvent.ACTION_UP, 80, 160);
        // Asked for 640 x 1280, the square collage saves at 640 x 640, twice the view, so view
        // points (80, 160) and (240, 160) land at (160, 320) and (480, 320).
        collage.saveAdaptive(640, 1280);
        assertNotNull(saved);
        assertEquals(640, saved.getWidth());
        assertEquals(640, saved.getHeight());
        assertEquals(Color.RED, saved.getPixel(160, 320));
        assertEquals(Color.BLUE, saved.getPixel(480, 320));
        assertEquals(Color.RED, saved.getPixel(318, 2));
    }
}
