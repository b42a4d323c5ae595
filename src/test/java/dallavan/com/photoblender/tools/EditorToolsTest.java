/*
 * Robolectric tests that use native graphics to open each whole-image tool in a ToolHost and check
 * the images it produces. picture() builds the source bitmap and publishes it in three places,
 * since tools read different ones: BitmapHolder.current, a PNG file in the cache directory, and
 * that file's path under "img_path" in the default shared preferences. Crop results arrive as
 * bitmaps in host.results. The other tools send bundles whose "fun_fragment" names the tool:
 * flare, splash and blur leave their image in BitmapHolder.saved, and mirror writes the file
 * "img_mirror" in the cache. click() and settle() run the main looper and the background tasks, so
 * each check sees finished renders.
 */
package dallavan.com.photoblender.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.editor.photomaker.pip.camera.collagemaker.R;

import dallavan.com.photoblender.custom.asynctask1.BackgroundTask;
import dallavan.com.photoblender.fragment.BlurFragment;
import dallavan.com.photoblender.fragment.CropFragment;
import dallavan.com.photoblender.fragment.EditFragment;
import dallavan.com.photoblender.fragment.FlareFragment;
import dallavan.com.photoblender.fragment.MirrorFragment;
import dallavan.com.photoblender.fragment.SplashFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.function.IntBinaryOperator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import store.BitmapHolder;

/** The editor's whole-image tools, each opened over a picture by a host in the editor's place. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorToolsTest {

    private ToolHost host;

    @Before
    public void setUp() {
        // A fresh host for each test, so no tool or result carries over from an earlier test.
        host = Robolectric.buildActivity(ToolHost.class).setup().get();
        // saved is static and outlives a test, so it is cleared here;
        // exitClosesEachToolWithoutAResult relies on it still being null.
        BitmapHolder.saved = null;
    }

    /** A w x h picture, colour given per pixel, stored as the editor's current image and "img_path" file. */
    private Bitmap picture(int w, int h, IntBinaryOperator color) throws Exception {
        // Fills the bitmap one pixel at a time, asking the operator for the colour at each (x, y).
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                bitmap.setPixel(x, y, color.applyAsInt(x, y));
            }
        }
        File file = new File(host.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // commit() writes synchronously, so the path is stored before any tool opens and reads it.
        PreferenceManager.getDefaultSharedPreferences(host).edit().putString("img_path", file.getPath()).commit();
        BitmapHolder.current = bitmap;
        return bitmap;
    }

    /**
     * Clicks a view inside the open tool, then settles so that any render the click starts has
     * finished before the assertions.
     */
    private void click(int id) {
        host.view(id).performClick();
        ToolHost.settle();
    }

    /**
     * Waits 500 ms of looper time so the tool's delayed close can run, then checks that the last
     * bundle names the tool and that android.R.id.content is empty.
     */
    private void closesWith(String tool) {
        ToolHost.idle(500);
        assertEquals(tool, host.lastTool());
        assertFalse(host.toolOpen());
    }

    /**
     * True when all three channels are equal, as they are in a black-and-white result.
     */
    private static boolean grey(int color) {
        return Color.red(color) == Color.green(color) && Color.green(color) == Color.blue(color);
    }

    @Test
    public void cropHandsTheFramedPartInTheChosenRatioToTheEditor() throws Exception {
        // Item 3 of the ratio list must give a square: from the 80 × 40 picture the crop comes
        // back with equal sides.
        host.open(CropFragment.newInstance(picture(80, 40, (x, y) -> Color.RED), host));
        host.item(R.id.recycler_ratio, 3, 0).performClick();
        click(R.id.btn_crop_done);

        Bitmap cropped = (Bitmap) host.results.get(0);
        assertEquals(cropped.getWidth(), cropped.getHeight());
        assertFalse(host.toolOpen());
    }

    @Test
    public void editScreenStaysOpenWhenItsCropIsDone() throws Exception {
        // EditFragment needs a content_main container in the host, so the test adds an empty one.
        View main = new FrameLayout(host);
        main.setId(R.id.content_main);
        host.addContentView(main, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        host.open(EditFragment.newInstance(new Bundle(), null, picture(80, 40, (x, y) -> Color.RED)));
        click(R.id.btn_crop);
        // Looks up the button through the whole window rather than through the tool in
        // android.R.id.content, which here is the EditFragment.
        host.findViewById(R.id.btn_crop_done).performClick();
        ToolHost.settle();
        // After the crop is done, the edit screen is still the fragment in content and nothing is
        // left in content_main.
        assertTrue(host.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof EditFragment);
        assertNull(host.getSupportFragmentManager().findFragmentById(R.id.content_main));
    }

    @Test
    public void cropTurnsAndMirrorsThePictureAndCutsCircles() throws Exception {
        // Top half red and bottom half blue, so after turning, the side the red lands on shows the
        // direction of the turn.
        host.open(CropFragment.newInstance(picture(80, 40, (x, y) -> y < 20 ? Color.RED : Color.BLUE), host));
        click(R.id.ic_rotate_90);
        click(R.id.ic_rotate90);
        click(R.id.ic_rotate90);
        click(R.id.ic_flip);
        click(R.id.btn_crop_done);
        Bitmap turned = (Bitmap) host.results.get(0);
        // A quarter turn swaps the sides: the 80 × 40 picture comes back as about 40 × 80, within
        // 2 px.
        assertEquals(turned.getHeight(), turned.getWidth() * 2, 2);
        // Turned a quarter clockwise the top rows stand on the right; mirrored, on the left.
        assertEquals(Color.RED, turned.getPixel(turned.getWidth() / 4, turned.getHeight() / 2));
        assertEquals(Color.BLUE, turned.getPixel(turned.getWidth() * 3 / 4, turned.getHeight() / 2));

        host.open(CropFragment.newInstance(picture(80, 40, (x, y) -> Color.RED), host));
        // Ratio item 2 cuts a circle: the corner pixel (1, 1) is fully transparent while the
        // centre keeps the picture's red.
        host.item(R.id.recycler_ratio, 2, 0).performClick();
        click(R.id.btn_crop_done);
        Bitmap circle = (Bitmap) host.results.get(1);
        assertEquals(0, Color.alpha(circle.getPixel(1, 1)));
        assertEquals(Color.RED, circle.getPixel(circle.getWidth() / 2, circle.getHeight() / 2));
    }

    @Test
    public void mirrorPansTheSourceOnDragAndSavesTheMirroredPictureToTheCache() throws Exception {
        // A horizontal gradient, so a pixel's red channel tells which source column it came from:
        // red = x × 255 / 199, for example 0 at x = 0 and 255 at x = 199.
        picture(200, 100, (x, y) -> Color.rgb(x * 255 / 199, 0, 255 - x * 255 / 199));
        host.open(MirrorFragment.newInstance(host));
        View mirror = ((ViewGroup) host.view(R.id.mirror_photo)).getChildAt(0);
        // The touch starts at three quarters of the screen width and the mirror's vertical middle;
        // the move drags it 20 px to the right.
        float x = host.getResources().getDisplayMetrics().widthPixels * 0.75f, y = mirror.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        mirror.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        mirror.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x + 20, y, 0));
        // Deletes the old file first, so the decode below can only read what this save writes.
        new File(host.getCacheDir(), "img_mirror").delete();
        saveMirror();

        Bitmap saved = mirrorFile(new File(host.getCacheDir(), "img_mirror"));
        int left = saved.getPixel(0, saved.getHeight() / 2), right = saved.getPixel(saved.getWidth() - 1, saved.getHeight() / 2);
        // The 1:1 layout shows columns 75..125 of the picture twice, mirrored; the drag moved them to 95..145.
        assertEquals(95 * 255 / 199, Color.red(left), 10);
        // The two edges are mirror images, so they show the same source column.
        assertEquals(Color.red(left), Color.red(right), 10);
    }

    /**
     * Opens a fresh mirror, picks an item from the list that listButton opens, saves, and returns
     * the decoded file. The old file is deleted first, so a failed save cannot pass on stale data.
     */
    private Bitmap savedMirror(int listButton, int item) throws Exception {
        File file = new File(host.getCacheDir(), "img_mirror");
        file.delete();
        host.open(MirrorFragment.newInstance(host));
        click(listButton);
        host.item(R.id.mirror_recycler, item, 0).performClick();
        saveMirror();
        return mirrorFile(file);
    }

    /** Saves as on a phone: the tool is popped before its background render runs; then waits for that render. */
    private void saveMirror() throws Exception {
        // The first task blocks the serial executor, so the render that the save click queues
        // cannot start until the looper has run and the tool is gone.
        CountDownLatch popped = new CountDownLatch(1);
        BackgroundTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                popped.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        host.view(R.id.btn_mirror_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(host.toolOpen());
        // Releases the blocker. The no-op FutureTask is queued behind the render on the same
        // serial executor, so get() returns only after the render has completed.
        popped.countDown();
        FutureTask<Void> rendered = new FutureTask<>(() -> null);
        BackgroundTask.SERIAL_EXECUTOR.execute(rendered);
        rendered.get();
        closesWith("MIRROR");
    }

    private static Bitmap mirrorFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at one eighth of each side to keep memory low; the checks look only at
        // proportions and colours.
        options.inSampleSize = 8;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    @Test
    public void mirrorRatiosReshapeTheLayoutAnd3dLayoutsLayAFrameOverIt() throws Exception {
        picture(200, 100, (x, y) -> Color.RED);
        // Ratio item 2 makes the output twice as wide as it is high, within 0.05.
        Bitmap wide = savedMirror(R.id.btn_mirror_rario, 2);
        assertEquals(2f, (float) wide.getWidth() / wide.getHeight(), 0.05f);

        // 3D item 1 lays a bluish frame over the picture: its corner has more than 50 more blue
        // than red, while the centre keeps the red picture.
        Bitmap framed = savedMirror(R.id.btn_mirror_3d, 1);
        int corner = framed.getPixel(1, 1);
        assertTrue(Color.blue(corner) > Color.red(corner) + 50);
        assertEquals(Color.RED, framed.getPixel(framed.getWidth() / 2, framed.getHeight() / 2));

        // 3D thumbnail 16 lays the picture upright in columns, not in two rows with the upper one flipped.
        picture(200, 100, (x, y) -> y < 50 ? Color.RED : Color.BLUE);
        Bitmap columns = savedMirror(R.id.btn_mirror_3d, 16);
        // Samples one sixth of the way down; red must beat blue there, so the picture's red top
        // half stays at the top.
        int high = columns.getPixel(columns.getWidth() / 2, columns.getHeight() / 6);
        assertTrue(Color.red(high) > Color.blue(high));
    }

    @Test
    public void flareLaysTheChosenFlareOverThePicture() throws Exception {
        // An even dark grey (30, 30, 30), so the flare's light is what lifts red above 120.
        picture(60, 40, (x, y) -> Color.rgb(30, 30, 30));
        host.open(FlareFragment.newInstance(host));
        // The flare list offers eight flares.
        assertEquals(8, host.<androidx.recyclerview.widget.RecyclerView>view(R.id.flares_rview).getAdapter().getItemCount());
        host.item(R.id.flares_rview, 1, 0).performClick();
        host.<SeekBar>view(R.id.flares_seekbar).setProgress(60);
        // Laid out again at another size, the view keeps the chosen flare.
        View flare = host.view(R.id.flare_view);
        // Halves the view's width and lays it out again, so the save runs at a size other than the
        // one the flare was chosen at.
        flare.getLayoutParams().width = flare.getWidth() / 2;
        flare.requestLayout();
        ToolHost.idle(500);
        click(R.id.btn_flares_save);

        // Flare 2's light is at 27.5 % of the width and 20 % of the height.
        assertTrue(Color.red(BitmapHolder.saved.getPixel(16, 8)) > 120);
        closesWith("FLARE");
    }

    @Test
    public void splashKeepsTheShapeInColourAndStylesTheRest() throws Exception {
        int orange = Color.rgb(200, 100, 50);
        // A flat colour, so any pixel that changes shows where the tool styled the picture.
        picture(200, 100, (x, y) -> orange);
        host.open(SplashFragment.newInstance(host, null));
        // Clicks the image in the row at position 1, which chooses the shape rather than the
        // style.
        host.item(R.id.splash_rview, 1, R.id.img_splash).performClick();
        click(R.id.btn_splash_save);
        // Shape 2 (a square) takes columns 70..130 and rows 20..80; outside it the picture is grey.
        assertEquals(200, BitmapHolder.saved.getWidth());
        // (77, 27) lies just inside the 70..130 by 20..80 square, (100, 50) is its centre, and (5,
        // 5) is outside it.
        assertEquals(orange, BitmapHolder.saved.getPixel(77, 27));
        assertEquals(orange, BitmapHolder.saved.getPixel(100, 50));
        assertTrue(grey(BitmapHolder.saved.getPixel(5, 5)));
        closesWith("SPLASH");

        host.open(SplashFragment.newInstance(host, null));
        // The img_stype child of row 0 is the style button, not a shape.
        host.item(R.id.splash_rview, 0, R.id.img_stype).performClick();
        click(R.id.btn_splash_save);
        // The style button turned black and white into mosaic, which keeps the colour outside.
        assertEquals(orange, BitmapHolder.saved.getPixel(5, 5));
    }

    /**
     * Stripes two pixels wide: (v / 2) % 2 makes v = 0, 1 black and v = 2, 3 white. They run
     * horizontally when stripesAcross is set (colour depends on y) and vertically otherwise. The
     * blur is saved at full intensity (100).
     */
    private Bitmap blurred(int kind, boolean stripesAcross) throws Exception {
        picture(100, 100, (x, y) -> ((stripesAcross ? y : x) / 2) % 2 == 0 ? Color.BLACK : Color.WHITE);
        host.open(BlurFragment.newInstance(host));
        host.item(R.id.blur_recycler, kind, 0).performClick();
        host.<SeekBar>view(R.id.blur_intencity).setProgress(100);
        click(R.id.btn_blur_save);
        closesWith("BLUR");
        return BitmapHolder.saved;
    }

    @Test
    public void blurKindsBlurTheWholePictureAroundASharpCentreOrSideways() throws Exception {
        // A blurred pixel mixes black and white, so it matches neither pure colour.
        int[] bw = {Color.BLACK, Color.WHITE};
        Bitmap whole = blurred(0, false);
        assertFalse(whole.getPixel(50, 50) == bw[0] || whole.getPixel(50, 50) == bw[1]);
        Bitmap focus = blurred(1, false);
        // The focus kind leaves the centre exactly as it was in the source but blurs the corner.
        assertEquals(BitmapHolder.current.getPixel(50, 50), focus.getPixel(50, 50));
        assertFalse(focus.getPixel(2, 2) == bw[0] || focus.getPixel(2, 2) == bw[1]);
        // Kind 2 leaves the centre untouched over horizontal stripes but mixes it over vertical
        // ones, so it blurs along x only: each row of a horizontal stripe already has one colour.
        Bitmap across = blurred(2, true);
        assertEquals(BitmapHolder.current.getPixel(50, 50), across.getPixel(50, 50));
        Bitmap along = blurred(2, false);
        assertFalse(along.getPixel(50, 50) == bw[0] || along.getPixel(50, 50) == bw[1]);
    }

    @Test
    public void exitClosesEachToolWithoutAResult() throws Exception {
        picture(60, 40, (x, y) -> Color.RED);
        // Each row pairs a tool with its own exit button id.
        Object[][] tools = {
                {CropFragment.newInstance(BitmapHolder.current, host), R.id.btn_crop_exit},
                {MirrorFragment.newInstance(host), R.id.btn_mirror_exit},
                {FlareFragment.newInstance(host), R.id.btn_flares_exit},
                {SplashFragment.newInstance(host, null), R.id.btn_splash_exit},
                {BlurFragment.newInstance(host), R.id.btn_blur_exit}};
        for (Object[] tool : tools) {
            host.open((androidx.fragment.app.Fragment) tool[0]);
            click((Integer) tool[1]);
            assertFalse(host.toolOpen());
        }
        // No tool sent a result, and saved is still null from setUp.
        assertTrue(host.results.isEmpty());
        assertNull(BitmapHolder.saved);
    }
}
