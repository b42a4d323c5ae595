/*
 * Drives the scrapbook editor fragment inside a minimal Robolectric host activity and checks its
 * toolbar buttons, panels and export against what the rendered canvas shows. Each test starts in
 * open(), which registers the asset categories, makes paused AsyncTasks run inline and then builds
 * Host with generated solid-colour PNGs, idling the main looper so the editor lays out. Helpers
 * find the bottom panel (the editor's child fragment in the container) and the overlay (a fragment
 * the host shows over the editor layout), click through the editor's double-tap guard, and count
 * exact-colour pixels in an exported page. Host.photos is static and must be set before the
 * activity is built, because onCreate reads it to choose how many photos to pass.
 */
package dallavan.com.lib_scrapbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.scrapbook.ScrapbookRegistry;
import dallavan.com.lib_filter.filter.FilterFragment;
import dallavan.com.lib_scrapbook.customview.layout.FreeView;
import dallavan.com.lib_scrapbook.fragment.BitmapAdjustFragment;
import dallavan.com.lib_scrapbook.fragment.CollageFragment;
import dallavan.com.lib_scrapbook.fragment.GridPickerFragment;
import dallavan.com.lib_scrapbook.fragment.HorizontalPickerFragment;
import dallavan.com.lib_scrapbook.fragment.ItemListFragment;
import dallavan.com.lib_scrapbook.fragment.ScrapbookEditorFragment;
import dallavan.com.lib_scrapbook.fragment.SimpleListFragment;
import dallavan.com.photoblender.custom.border.BorderImageView;
import scrapbook.R;

/**
 * The scrapbook editor with two picked photos in a plain host that takes its callbacks as
 * FunctionActivity does (type 4), with the assets registered as FunctionActivity registers them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScrapbookEditorFragmentTest {

    /**
     * Opaque ARGB colours for the generated photos and the picked image; count() matches pixels
     * exactly, which works because each source PNG is a single colour saved losslessly.
     */
    private static final int GREEN = 0xFF00FF00, BLUE = 0xFF0000FF, YELLOW = 0xFFFFFF00;

    /**
     * Stands in for the activity that embeds the editor, recording saved bitmaps, close requests
     * and ready notifications so tests can assert on them.
     */
    public static class Host extends AppCompatActivity implements ScrapbookEditorFragment.SaveListener,
            ScrapbookEditorFragment.EditorListener {
        /**
         * onCreate uses this to slice the generated photos: 1 passes only the green 40 x 30 photo,
         * and 2 passes both; it is static because Robolectric constructs the activity itself.
         */
        static int photos;
        final List<Bitmap> saved = new ArrayList<>();
        int closes, readies;
        ScrapbookEditorFragment editor;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so the editor's views inflate with the app's
            // theme attributes.
            setTheme(com.editor.photomaker.pip.camera.collagemaker.R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            // The generated id gives the fragment transaction a container to replace.
            content.setId(View.generateViewId());
            setContentView(content);
            // Both photos are always written to the cache, and subList(0, photos) keeps the first
            // photos of them; a value above 2 would throw.
            ArrayList<String> paths = new ArrayList<>(Arrays.asList(photo(this, "one.png", GREEN, 40, 30),
                    photo(this, "two.png", BLUE, 30, 40)).subList(0, photos));
            // The host is passed both to newInstance and to setEditorListener, so the editor's
            // callbacks fill saved, closes and readies.
            editor = ScrapbookEditorFragment.newInstance(null, paths, true, this).setEditorListener(this);
            // commitNow attaches the editor synchronously, so it is in place when setup() returns.
            getSupportFragmentManager().beginTransaction().replace(content.getId(), editor).commitNow();
        }

        @Override
        public void onImageSaved(Bitmap bitmap) {
            saved.add(bitmap);
        }

        @Override
        public void onEditorClose() {
            closes++;
        }

        @Override
        public void onEditorReady() {
            readies++;
        }
    }

    private static Bitmap solid(int color, int width, int height) {
        // ARGB_8888 with eraseColor sets every pixel to exactly this colour, including its alpha.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Writes a solid PNG into the app's cache directory and returns its path; an IOException is
     * rethrown unchecked so that onCreate can call this directly.
     */
    private static String photo(Context context, String name, int color, int width, int height) {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value, so the decoded pixels keep the exact
            // colour.
            solid(color, width, height).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return file.getPath();
    }

    /** The categories FunctionActivity.registerScrapbookAssets registers, read from the asset folders. */
    private static void registerAssets(Context context) throws IOException {
        // Keys run layout_1..9, border_1..9, bg_1..9 and sticker2..sticker15, and each value is
        // the sorted asset paths in that folder.
        Map<String, ArrayList<String>> map = new HashMap<>();
        // The words become file-name prefixes; for example, n = 2 keeps only the layout files
        // starting with "two_square_".
        String[] words = {"one", "two", "three", "four", "five", "six", "seven", "eight", "nine"};
        for (int n = 1; n <= 9; n++) {
            map.put("layout_" + n, assets(context, "layout", words[n - 1] + "_square_"));
            map.put("border_" + n, assets(context, "frame/border" + n, ""));
            map.put("bg_" + n, assets(context, "background/" + n, ""));
        }
        // Sticker folders start at 2, so the sticker test expects 14 categories: sticker2 through
        // sticker15.
        for (int n = 2; n <= 15; n++) {
            map.put("sticker" + n, assets(context, "sticker/" + n, ""));
        }
        // The registry is global state, and every test registers it again in @Before.
        ScrapbookRegistry.register(map);
    }

    /**
     * Lists one asset folder, keeps the names that start with the prefix and returns them as paths
     * relative to the assets root.
     */
    private static ArrayList<String> assets(Context context, String dir, String prefix) throws IOException {
        ArrayList<String> paths = new ArrayList<>();
        for (String name : context.getAssets().list(dir)) {
            if (name.startsWith(prefix)) {
                paths.add(dir + "/" + name);
            }
        }
        // A null comparator sorts in natural String order, so list positions stay the same from
        // run to run.
        paths.sort(null);
        return paths;
    }

    private Host host;
    private FreeView canvas;

    /**
     * Order matters here: assets must be registered before the editor reads them, and AsyncTasks
     * must run inline so that background loading finishes inside setup and idle.
     */
    @Before
    public void open() throws IOException {
        registerAssets(RuntimeEnvironment.getApplication());
        // With Runnable::run as the executor, a paused AsyncTask's body runs synchronously on the
        // thread that submits it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        open(2);
    }

    /**
     * The single-photo test also calls this part-way through, building a second Host; host and
     * canvas then refer to the new one.
     */
    private void open(int photos) {
        Host.photos = photos;
        host = Robolectric.buildActivity(Host.class).setup().get();
        // idle(0) runs the posted main-looper tasks without advancing the clock, so the editor
        // finishes laying out before the canvas is looked up.
        idle(0);
        canvas = host.findViewById(R.id.canvas);
    }

    private void idle(long millis) {
        // Advances Robolectric's looper clock and runs every task due by then; wall-clock time is
        // not affected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A click, then the editor's 100 ms icon flash and its 500 ms double-tap guard. */
    private void click(View view) {
        view.performClick();
        idle(600);
    }

    /**
     * Wall-clock time of the previous editor-button click, which the guard below measures from.
     */
    private long lastEditorClick;

    /** An editor button; the editor drops a click within 500 ms (wall clock) of the one before. */
    private void click(int id) {
        // The editor's guard uses the wall clock, not the looper clock, so the test really sleeps;
        // for example, a last click at 1000 with now at 1200 gives 1000 + 510 - 1200 = 310 ms of
        // sleep.
        long wait = lastEditorClick + 510 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Recorded before the click, so the next wait is measured from the start of this click.
        lastEditorClick = System.currentTimeMillis();
        click(host.findViewById(id));
    }

    /**
     * The editor's child fragment in R.id.container, or null when no panel is open.
     */
    private Fragment panel() {
        return host.editor.getChildFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * The fragment at R.id.editorLayout in the host's manager, where the sticker grid and the
     * filter screen appear; null when neither is open.
     */
    private Fragment overlay() {
        return host.getSupportFragmentManager().findFragmentById(R.id.editorLayout);
    }

    private View item(Fragment fragment, int listId, int position, int viewId) {
        RecyclerView list = fragment.requireView().findViewById(listId);
        // findViewHolderForAdapterPosition returns null for a position that isn't laid out, so
        // this only reaches bound, visible items.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    private BorderImageView layoutThumb(int position) {
        return (BorderImageView) item(panel(), R.id.horizontal_recycler, position, R.id.img_selectable_border);
    }

    private int itemCount(Fragment fragment, int listId) {
        return ((RecyclerView) fragment.requireView().findViewById(listId)).getAdapter().getItemCount();
    }

    private Bitmap page() {
        // Renders the current page; tests read its pixels by canvas coordinates, such as the
        // centre at width / 2, height / 2.
        return canvas.exportBitmap(canvas.getWidth(), canvas.getHeight(), 1f, canvas.getWidth(), canvas.getHeight());
    }

    private static int count(Bitmap bitmap, int color) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Only exact ARGB matches count, so blended edge pixels are left out and tests compare
        // counts against 0 rather than expecting exact totals.
        return (int) Arrays.stream(pixels).filter(p -> p == color).count();
    }

    private int assetColor(String path) {
        // Takes the asset's centre pixel as a reference colour; the tests then look for that
        // colour in the page.
        Bitmap bitmap = dallavan.com.lib_scrapbook.util.BitmapLoader.loadFromAsset(host, path);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private void touch(int action, float x, float y) {
        // Down time and event time are the same and metaState is 0, which is enough for the canvas
        // to treat the event as a plain tap.
        long now = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Taps the first photo (grid layout: centre at a quarter of the width, half the height). */
    private void tapFirstPhoto() {
        touch(MotionEvent.ACTION_DOWN, canvas.getWidth() / 4f, canvas.getHeight() / 2f);
        touch(MotionEvent.ACTION_UP, canvas.getWidth() / 4f, canvas.getHeight() / 2f);
    }

    @Test
    public void opensWithThePickedPhotosLaidOut() {
        // A count of exactly 1 shows that onEditorReady fired once while the editor opened.
        assertEquals(1, host.readies);
        assertEquals(View.GONE, host.findViewById(R.id.loadingView).getVisibility());
        // The two free stickers are the two picked photos.
        assertEquals(2, canvas.getStickerFreeCount());
        Bitmap page = page();
        assertTrue(count(page, GREEN) > 0);
        assertTrue(count(page, BLUE) > 0);
    }

    @Test
    public void backgroundPickerAppliesTheChosenBackground() {
        click(R.id.btn1);
        assertTrue(panel() instanceof ItemListFragment);
        assertEquals(View.GONE, host.findViewById(R.id.actionBar).getVisibility());
        // The background list holds six items.
        assertEquals(6, itemCount(panel(), R.id.lstBackground));
        assertTrue("the first opening applies background 1", count(page(), assetColor("background/1/b11.png")) > 0);

        // Position 2 is the third item, whose background is checked through folder 3.
        click(item(panel(), R.id.lstBackground, 2, R.id.img_border_asset));
        assertTrue(count(page(), assetColor("background/3/b11.png")) > 0);
        assertEquals(0, count(page(), assetColor("background/1/b11.png")));

        // Cancel closes the panel and shows the action bar again, which was hidden while the panel
        // was open.
        click(R.id.lblCancel);
        assertNull(panel());
        assertEquals(View.VISIBLE, host.findViewById(R.id.actionBar).getVisibility());
    }

    @Test
    public void layoutPickerListsTheLayoutsForThePhotoCountAndComposesBehindTheBusyIndicator() {
        click(R.id.btn2);
        assertTrue(panel() instanceof HorizontalPickerFragment);
        assertEquals(6, itemCount(panel(), R.id.horizontal_recycler));

        // performClick is called directly, without idling, so the busy dialog and the blocked
        // window can be seen before composing ends.
        item(panel(), R.id.horizontal_recycler, 3, R.id.img_selectable_border).performClick();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While composing, the window ignores touches.
        assertTrue((host.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        // After 500 ms of looper time the composing has finished.
        idle(500);
        // The compose index follows the picked position.
        assertEquals(3, canvas.getComposeIndex());
        assertFalse(dialog.isShowing());
        assertEquals(0, host.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // Closed while it composes, the editor still frees the window.
        item(panel(), R.id.horizontal_recycler, 2, R.id.img_selectable_border).performClick();
        // The editor is removed before the looper runs, which checks that the touch block is still
        // lifted when the fragment is gone.
        host.getSupportFragmentManager().beginTransaction().remove(host.editor).commitNow();
        idle(500);
        assertEquals(0, host.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void borderPickerFramesEveryPhoto() {
        // Reference colour of a border side; the page contains none of it before a border is
        // picked.
        int side = assetColor("frame/border1/l.png");
        assertEquals(0, count(page(), side));
        click(R.id.btn3);
        assertTrue(panel() instanceof SimpleListFragment);
        // Nine items, one for each of border_1..9.
        assertEquals(9, itemCount(panel(), R.id.lstOverlays));
        click(item(panel(), R.id.lstOverlays, 0, R.id.img_border_bitmap));
        assertTrue(count(page(), side) > 0);
    }

    @Test
    public void blurredBackgroundTakesTheStrengthAndAChosenImage() {
        click(R.id.btn4);
        Fragment adjust = panel();
        assertTrue(adjust instanceof BitmapAdjustFragment);
        // The corner pixel shows the first photo blurred behind the layout, and a solid green
        // photo stays green after blurring.
        assertEquals("the first photo, blurred", GREEN, page().getPixel(1, 1));

        SeekBar strength = adjust.requireView().findViewById(R.id.fill_seekbar);
        strength.setProgress(80);
        ((SeekBar.OnSeekBarChangeListener) adjust).onStopTrackingTouch(strength);
        // The editor stores the strength in the static bgAlpha exactly as the progress value.
        assertEquals(80, ScrapbookEditorFragment.bgAlpha);

        // Tapping the preview starts a chooser and sets pickingImage until the result comes back.
        click(adjust.requireView().findViewById(R.id.img_preview));
        assertTrue(ScrapbookEditorFragment.pickingImage);
        Intent chooser = shadowOf(host).getNextStartedActivityForResult().intent;
        // The chooser carries the actual GET_CONTENT request in EXTRA_INTENT.
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        Uri uri = Uri.parse("content://media/picked/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        solid(YELLOW, 20, 20).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The shadow content resolver serves the yellow PNG's bytes for this uri.
        shadowOf(host.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // Delivers the result for the chooser request, as if the user had picked the image.
        shadowOf(host).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        idle(0);
        assertFalse(ScrapbookEditorFragment.pickingImage);
        // The picked yellow image replaces the blurred photo behind the layout.
        assertEquals(YELLOW, page().getPixel(1, 1));
    }

    @Test
    public void stickerPanelOpensACategoryGridAndAddsTheTappedSticker() {
        click(R.id.btn5);
        assertTrue(panel() instanceof CollageFragment);
        // Fourteen categories, sticker2 through sticker15.
        assertEquals(14, itemCount(panel(), R.id.lst_sticker_categories));

        // Category 0 opens the sticker2 grid as an overlay above the editor.
        item(panel(), R.id.lst_sticker_categories, 0, R.id.img_image_list).performClick();
        idle(0);
        assertTrue(overlay() instanceof GridPickerFragment);
        GridView grid = overlay().requireView().findViewById(R.id.grid_assets);
        assertEquals(ScrapbookRegistry.assetsByCategory.get("sticker2").size(), grid.getAdapter().getCount());

        String sticker = (String) grid.getAdapter().getItem(0);
        // The GridView isn't laid out here, so the test builds the first item's view from the
        // adapter and clicks its image.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.img_asset).performClick();
        idle(0);
        assertNull(overlay());
        // The sticker is added at the centre of the canvas, on top of the photos.
        assertEquals(assetColor(sticker), page().getPixel(canvas.getWidth() / 2, canvas.getHeight() / 2));

        click(R.id.btn_sticker_close);
        assertNull(panel());
    }

    @Test
    public void ratioTogglesBetweenSquareAndFourToFive() {
        // The first press switches to 4:5, so height / width = 1.25; for example, 800 wide gives
        // 1000 tall.
        click(R.id.btnRatio);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) canvas.getLayoutParams();
        assertEquals(1.25f, (float) params.height / params.width, 0.01f);
        click(R.id.btnRatio);
        // A second press returns to square.
        assertEquals(params.width, params.height);
    }

    @Test
    public void filterOpensOnTheSelectedPhotoAndItsResultReplacesIt() {
        // No photo is selected yet, so the editor shows a toast and opens no overlay.
        click(R.id.btnFilter);
        assertEquals(host.getString(R.string.no_photo_to_filter), ShadowToast.getTextOfLatestToast());
        assertNull(overlay());

        tapFirstPhoto();
        Bitmap photo = canvas.getSelectedPhoto();
        // The selection is the first photo, which is solid green.
        assertEquals(GREEN, photo.getPixel(0, 0));
        click(R.id.btnFilter);
        assertTrue(overlay() instanceof FilterFragment);

        // Saving in the filter screen closes it and puts a new bitmap in place of the selected
        // photo.
        click(overlay().requireView().findViewById(com.editor.photomaker.pip.camera.collagemaker.R.id.button_save));
        assertNull(overlay());
        assertNotSame(photo, canvas.getSelectedPhoto());
    }

    @Test
    public void randomLayoutComposesAnotherLayoutAndMovesThePickersSelection() {
        click(R.id.btn2);
        // With two photos the picker has six layouts, so a random pick other than the current 0
        // falls in 1..5.
        click(R.id.btnRandom);
        int next = canvas.getComposeIndex();
        assertNotEquals(0, next);
        assertTrue(next <= 5);
        // The picker's highlight moves to the new layout's thumbnail and leaves position 0.
        assertTrue(layoutThumb(next).isShowBorder());
        assertFalse(layoutThumb(0).isShowBorder());
    }

    @Test
    public void aSinglePhotoGetsTheThreeSinglePhotoLayoutsAndRandomStaysAmongThem() {
        // Rebuilds the host with only the green photo.
        open(1);
        click(R.id.btn2);
        assertEquals(3, itemCount(panel(), R.id.horizontal_recycler));
        click(R.id.btnRandom);
        // There are three single-photo layouts, and random never keeps the current 0, which leaves
        // 1 or 2.
        assertTrue(canvas.getComposeIndex() == 1 || canvas.getComposeIndex() == 2);
    }

    @Test
    public void saveExportsThePage1920WideWithoutTheSelectionToTheHost() {
        // A photo is selected first, so the test can check that the selection isn't drawn in the
        // export.
        tapFirstPhoto();
        click(R.id.btnSave);
        assertEquals(1, host.saved.size());
        Bitmap saved = host.saved.get(0);
        assertEquals(1920, saved.getWidth());
        // The height keeps the canvas's aspect ratio: a square canvas gives 1920, and a 4:5 canvas
        // gives 1920 / 0.8 = 2400.
        assertEquals((int) (1920 / ((float) canvas.getWidth() / canvas.getHeight())), saved.getHeight());
        assertTrue(count(saved, GREEN) > 0);
        assertEquals(0, count(saved, 0xFF00EBE8));
        // Saving also clears the selection.
        assertNull(canvas.getSelectedPhoto());
    }

    @Test
    public void closeAsksTheHost() {
        // The back button only asks the host to close; the host decides what to do.
        click(R.id.btnBack);
        assertEquals(1, host.closes);
    }

    @Test
    public void backPopsTheStickerGridThenThePanelThenClosesTheEditor() {
        click(R.id.btn5);
        item(panel(), R.id.lst_sticker_categories, 1, R.id.img_image_list).performClick();
        idle(0);
        // onPrepare acts as back: the first call pops the sticker grid, the second closes the
        // panel and the third asks the host to close.
        host.editor.onPrepare();
        idle(0);
        assertNull(overlay());
        assertTrue(panel() instanceof CollageFragment);
        host.editor.onPrepare();
        idle(0);
        assertNull(panel());
        assertEquals(View.VISIBLE, host.findViewById(R.id.actionBar).getVisibility());
        assertEquals(0, host.closes);
        host.editor.onPrepare();
        // The close request reaches the host directly, so no idle is needed.
        assertEquals(1, host.closes);
    }

    @Test
    public void deletingAPhotoClosesTheLayoutPicker() {
        // The layout picker is opened first, so the test can check that deleting a photo closes
        // it.
        click(R.id.btn2);
        tapFirstPhoto();
        // The cross sits on the photo's top-left corner: the 40 x 30 photo fills 0.46 of the square
        // canvas in width, centred at a quarter of it.
        float side = canvas.getWidth();
        // For an 800-pixel canvas this touches x = 200 - 184 = 16 and y = 400 - 138 = 262.
        touch(MotionEvent.ACTION_DOWN, side / 4 - 0.23f * side, side / 2 - 0.23f * side * 30 / 40);
        idle(0);
        // One photo is left, and none of the green photo's pixels remain.
        assertEquals(1, canvas.getStickerFreeCount());
        assertEquals(0, count(page(), GREEN));
        assertNull(panel());
    }
}
