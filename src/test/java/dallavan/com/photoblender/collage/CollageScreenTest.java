/*
 * Runs the real FunctionActivity with a collage type extra and walks its screens through fragment
 * containers: the home in content_main, then the collage in content_main with its panels in
 * bottom_menu. openFrame picks the home's first frame and waits until CollageFragment's
 * CollageView has a size and cells, and most tests start from it. Waits go through waitFor, which
 * lets Background.await idle the main looper in 50 ms steps. Results are read back from the
 * fragments shown, the view's photo and sticker lists, started intents, dialogs and the save
 * directory.
 */
package dallavan.com.photoblender.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.editor.photomaker.pip.camera.collagemaker.R;
import com.google.android.material.tabs.TabLayout;
import com.lib.collageview.CollageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import app.scrapbook.ScrapbookRegistry;
import dallavan.com.lib_gallery.GalleryActivity;
import dallavan.com.lib_gallery.model.PhotoModel;
import dallavan.com.photoblender.MainActivity;
import dallavan.com.photoblender.activity.FunctionActivity;
import dallavan.com.photoblender.custom.dialog.ExitDialog;
import dallavan.com.photoblender.fragment.CollageFragment;
import dallavan.com.photoblender.fragment.SaveFragment;
import dallavan.com.photoblender.fragment.collage.CollageEditorFragment;
import dallavan.com.photoblender.fragment.collage.HomeFragment;
import dallavan.com.photoblender.fragment.collage.MenuFragment;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.TextInputFragment;
import devicestore.MediaStoreStandIn;
import imagesticker.ImageSticker;
import sticker.fragment.StickerIconFragment;
import textsticker.TextSticker;
import start.Background;

/**
 * The collage as the program reaches it: FunctionActivity type 5, its home, a frame, then
 * CollageFragment's own jobs (gallery fill, menus, save, back, stickers and text).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageScreenTest {
    private FunctionActivity activity;
    private CollageFragment collage;
    private CollageView view;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigurationInfo gl = new ConfigurationInfo();
        // 0x20000 is the standard encoding of OpenGL ES 2.0, major version in the high 16 bits,
        // reported as the device configuration.
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        // Registers MediaStoreStandIn for the media authority that MediaStore URIs use.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        // Saves go to Pictures/PhotoBlender under Robolectric's external storage, where the save
        // test lists them.
        MainActivity.saveDirectory = new File(Environment.getExternalStorageDirectory(), "Pictures/PhotoBlender").getPath();
        Intent intent = new Intent(app, FunctionActivity.class).putExtra("0x00", 5);
        // The activity is built from the intent and idled so its first screen is attached.
        activity = Robolectric.buildActivity(FunctionActivity.class, intent).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) {
        // Each wait step advances the looper clock by 50 ms, so delayed posts run too, unlike a
        // plain idle.
        Background.await(done, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)));
    }

    private Fragment shown(int container) {
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    /**
     * Same idea as the menus test helper, 1080 wide and up to 1600 high, but without scrolling, so
     * only positions this layout binds can be clicked.
     */
    private static void clickItem(RecyclerView list, int position, int childId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? item : item.findViewById(childId)).performClick();
        idle();
    }

    /** Picks the first frame of the home's grid and waits for the collage to lay out. */
    private void openFrame() {
        View home = shown(R.id.content_main).getView();
        clickItem(home.findViewById(R.id.recycle_view), 0, R.id.frame_item);
        // The fragment swap and the view's layout may finish after the click returns, so the
        // fragment's view is awaited first, then the view's size and cells.
        waitFor(() -> shown(R.id.content_main) instanceof CollageFragment
                && ((CollageFragment) shown(R.id.content_main)).getView() != null);
        collage = (CollageFragment) shown(R.id.content_main);
        view = collage.getView().findViewById(R.id.collageview);
        waitFor(() -> view.getWidth() > 0 && view.getPhotoViewList() != null && view.getPhotoViewList().size() > 0);
    }

    private void tap(View target, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Full dispatch rather than onTouchEvent, so parent views and listeners take part; the up
        // follows the down by 10 ms.
        target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private View menuButton(int id) {
        // A tap near the collage area's top-left corner brings MenuFragment into bottom_menu.
        tap(collage.getView().findViewById(R.id.main_collage_view), 1, 1);
        waitFor(() -> shown(R.id.bottom_menu) instanceof MenuFragment && shown(R.id.bottom_menu).getView() != null);
        return shown(R.id.bottom_menu).getView().findViewById(id);
    }

    @Test
    public void theHomeShowsTabsAndFramesAndAFrameOpensTheCollage() {
        HomeFragment home = (HomeFragment) shown(R.id.content_main);
        assertTrue(((TabLayout) home.getView().findViewById(R.id.tab_layout)).getTabCount() > 1);
        RecyclerView grid = home.getView().findViewById(R.id.recycle_view);
        assertTrue(grid.getAdapter().getItemCount() > 0);
        openFrame();
        assertTrue(view.getPhotoViewList().size() >= 1);
    }

    @Test
    public void anEmptyCellOpensTheGalleryAndItsAnswerFillsTheCell() throws IOException {
        openFrame();
        // Tapping the centre of cell 0, empty after openFrame, is expected to start
        // GalleryActivity for a result.
        tap(view, view.getPhotoViewList().get(0).getBounds().centerX(), view.getPhotoViewList().get(0).getBounds().centerY());
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());
        int cells = view.getPhotoViewList().size();
        // The gallery is asked for as many photos as the frame has cells.
        assertEquals(cells, gallery.intent.getIntExtra("EXTRA_NUM_OF_PHOTOS", 0));

        File file = new File(activity.getFilesDir(), "cell.png");
        // ImageIO writes a real 64 x 48 PNG on the JVM, independent of Robolectric's graphics.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
        PhotoModel photo = new PhotoModel();
        photo.path = file.getAbsolutePath();
        ArrayList<PhotoModel> photos = new ArrayList<>();
        photos.add(photo);
        // The result carries one photo; the cell's bitmap appears only after loading, so the test
        // waits for it.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("EXTRA_CHANGED_PHOTOS", photos));
        waitFor(() -> view.getPhotoViewList().get(0).getBitmap() != null);
    }

    @Test
    public void aTouchShowsTheMenuAndBackFromItAsksBeforeLeaving() {
        openFrame();
        assertNotNull(menuButton(R.id.btn_template));
        // Back from the collage shows an ExitDialog instead of leaving; its exit button then
        // finishes the activity.
        activity.onBackPressed();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog && dialog.isShowing());
        dialog.findViewById(R.id.dialog_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveWritesAPngAndShowsTheSaveScreen() {
        openFrame();
        collage.getView().findViewById(R.id.btn_save).performClick();
        waitFor(() -> shown(R.id.content_main) instanceof SaveFragment);
        // Exactly one PNG must exist there, and it must decode to a non-empty image.
        File[] saved = new File(MainActivity.saveDirectory).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        assertTrue(BitmapFactory.decodeFile(saved[0].getPath()).getWidth() > 0);
    }

    @Test
    public void aStickerFromThePickerReachesTheCollage() {
        Map<String, ArrayList<String>> assets = new HashMap<>();
        // Registers categories sticker2 to sticker15, two webp paths each, before the collage
        // opens and builds its sticker panel.
        for (int i = 2; i <= 15; i++) {
            assets.put("sticker" + i, new ArrayList<>(Arrays.asList("sticker/" + i + "/1.webp", "sticker/" + i + "/2.webp")));
        }
        ScrapbookRegistry.register(assets);
        openFrame();
        menuButton(R.id.btn_collage_sticker).performClick();
        idle();
        // Category 0 puts StickerIconFragment into view_parent; icon 1 is clicked on a view built
        // directly from the grid's adapter.
        clickItem(shown(R.id.bottom_menu).getView().findViewById(R.id.collage_recycler_sticker), 0, R.id.item_sticker_img);
        Fragment icons = shown(R.id.view_parent);
        assertTrue(icons instanceof StickerIconFragment);
        GridView grid = icons.getView().findViewById(R.id.sticker_gridview);
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.img_icon).performClick();
        idle();
        // One ImageSticker is expected, centred in the view.
        assertEquals(1, view.getStickerViewList().size());
        assertTrue(view.getStickerViewList().get(0) instanceof ImageSticker);
        assertEquals(view.getWidth() / 2f, view.getStickerViewList().get(0).getMappedBounds().centerX(), 0.5f);
        assertEquals(view.getHeight() / 2f, view.getStickerViewList().get(0).getMappedBounds().centerY(), 0.5f);
    }

    @Test
    public void aRatioPickedInTheEditorReshapesTheCollage() {
        openFrame();
        menuButton(R.id.btn_edit).performClick();
        waitFor(() -> shown(R.id.bottom_menu) instanceof CollageEditorFragment && shown(R.id.bottom_menu).getView() != null);
        ((TabLayout) shown(R.id.bottom_menu).getView().findViewById(R.id.tab_layout_editor)).getTabAt(2).select();
        idle();
        // the fourth item is 3:4, which reloads the frame from the "34" folder
        clickItem(shown(R.id.fl_editor).getView().findViewById(R.id.rv_ratios), 3, 0);
        // The reshaped view must come within 0.02 of 0.75; the assert message carries the size
        // found.
        waitFor(() -> Math.abs(view.getWidth() / (float) view.getHeight() - 0.75f) < 0.02f);
        assertEquals(view.getWidth() + "x" + view.getHeight(), 0.75f, view.getWidth() / (float) view.getHeight(), 0.02f);
    }

    @Test
    public void typedTextBecomesATextSticker() {
        openFrame();
        menuButton(R.id.btn_collage_text).performClick();
        waitFor(() -> shown(R.id.content_main) instanceof TextInputFragment && shown(R.id.content_main).getView() != null);
        View input = shown(R.id.content_main).getView();
        ((EditText) input.findViewById(R.id.ed_input)).setText("Hello");
        float centerX = view.getWidth() / 2f, centerY = view.getHeight() / 2f; // the text panel then shrinks it
        // OK is expected to add a TextSticker with the typed text at the earlier centre and return
        // to CollageFragment.
        input.findViewById(R.id.btn_ok).performClick();
        idle();
        assertEquals(1, view.getStickerViewList().size());
        assertEquals("Hello", ((TextSticker) view.getStickerViewList().get(0)).getText());
        assertEquals(centerX, view.getStickerViewList().get(0).getMappedBounds().centerX(), 0.5f);
        assertEquals(centerY, view.getStickerViewList().get(0).getMappedBounds().centerY(), 0.5f);
        assertTrue(shown(R.id.content_main) instanceof CollageFragment);
    }
}
