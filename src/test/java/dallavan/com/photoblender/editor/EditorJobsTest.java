/*
 * Runs the photo editor end to end inside FunctionActivity: open builds the activity with the
 * editor type, answers its gallery request with one picked PhotoModel, idles, and then takes the
 * EditorFragment from content_main. Every test starts from a 2000x1600 red PNG written to the
 * cache in setUp, and AsyncTasks run inline on the calling thread until tearDown restores the
 * default executor. Clicks go through click, which waits out the click debounce and then idles,
 * and touch sends a down and up pair to the collage view. Assertions read state back from the
 * shown fragments, the photo ImageView, the collage items and BitmapHolder.current.
 */
package dallavan.com.photoblender.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.editor.photomaker.pip.camera.collagemaker.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import dallavan.com.lib_filter.filter.ShadowGPUImage;
import dallavan.com.lib_gallery.GalleryActivity;
import dallavan.com.lib_gallery.model.PhotoModel;
import dallavan.com.photoblender.MainActivity;
import dallavan.com.photoblender.activity.FunctionActivity;
import dallavan.com.photoblender.custom.dialog.ExitDialog;
import dallavan.com.photoblender.custom.text.CollageView;
import dallavan.com.photoblender.custom.text.StickerItem;
import dallavan.com.photoblender.custom.text.TextItem;
import dallavan.com.photoblender.fragment.EditorFragment;
import dallavan.com.photoblender.fragment.SaveFragment;
import dallavan.com.photoblender.fragment.StickerFragment;
import dallavan.com.photoblender.fragment.text.TextEditFragment;
import dallavan.com.photoblender.fragment.text.TextSettingFragment;
import dallavan.com.photoblender.fragment.text.TextSizeFragment;
import dallavan.com.photoblender.utils.AppConstants;
import devicestore.MediaStoreStandIn;
import sticker.fragment.OpacityFragment;
import sticker.fragment.StickerEditFragment;
import sticker.fragment.StickerIconFragment;
import store.BitmapHolder;
import start.Background;

/**
 * The photo editor's jobs from the start: FunctionActivity type 6, the gallery's one photo, then
 * EditorFragment and its panels; back goes through FunctionActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorJobsTest {
    /**
     * The controller is kept, not just the activity, so a test can recreate the activity as on a
     * configuration change and then fetch the new instance.
     */
    private ActivityController<FunctionActivity> controller;
    private FunctionActivity host;
    private EditorFragment editor;
    /**
     * The picked PNG, 2000x1600 and solid red, so the reset and save tests can recognise the
     * original by its size and colour.
     */
    private File photo;

    @Before
    public void setUp() throws Exception {
        // Runs AsyncTask work on the calling thread so a load or save finishes before the next
        // line; tearDown passes null to undo this for later tests.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap picked = Bitmap.createBitmap(2000, 1600, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.overrideExecutor(null);
    }

    /** Home's editor button: FunctionActivity type 6, the gallery's one photo back. */
    private void open(String path) {
        // setup takes the activity through create, start and resume, so by the next line it has
        // already launched its gallery request.
        controller = Robolectric.buildActivity(FunctionActivity.class,
                new Intent().putExtra(FunctionActivity.EXTRA_FUNCTION_TYPE, FunctionActivity.TYPE_EDITOR)).setup();
        host = controller.get();
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), pick.intent.getComponent().getClassName());
        PhotoModel picked = new PhotoModel();
        picked.path = path;
        ArrayList<PhotoModel> photos = new ArrayList<>(List.of(picked));
        // The picked photo goes back as a one-element list under the key "EXTRA_CHANGED_PHOTOS",
        // with RESULT_OK.
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("EXTRA_CHANGED_PHOTOS", photos));
        // Idling lets the posted load and background work finish, so the fragment and the decoded
        // photo are in place before the lookup.
        idle();
        editor = (EditorFragment) shown(R.id.content_main);
    }

    private void idle() {
        // Moves the main looper 600 ms ahead, which runs anything posted with a delay up to that
        // length, then settles Background as well.
        shadowOf(host.getMainLooper()).idleFor(Duration.ofMillis(600));
        Background.settle();
    }

    private void click(int id) throws InterruptedException {
        Thread.sleep(510);                          // onClick drops clicks 500 ms apart (wall clock)
        host.findViewById(id).performClick();
        idle();
    }

    private CollageView collage() {
        return host.findViewById(R.id.collageview_photo);
    }

    private Fragment shown(int container) {
        return host.getSupportFragmentManager().findFragmentById(container);
    }

    private void touch(float x, float y) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            collage().dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    /**
     * Scrolls to the position and forces a 2000x200 layout so the RecyclerView binds that row;
     * without the manual measure and layout there would be no bound holder to return.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Looks for a tab page by type among the panel's child fragments and returns its view, failing
     * the test if no such page is attached.
     */
    private View page(Fragment panel, Class<?> type) {
        for (Fragment page : panel.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return page.requireView();
            }
        }
        throw new AssertionError(type + " not shown");
    }

    private boolean keyboardShown() {
        InputMethodManager imm = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
        return shadowOf(imm).isSoftInputVisible();
    }

    private Bitmap photoShown() {
        return ((BitmapDrawable) ((ImageView) host.findViewById(R.id.img_photo)).getDrawable()).getBitmap();
    }

    /**
     * Sticker flow: open the sticker menu, press the library button in row 3, then pick icon 1 in
     * the grid; the new sticker is read back as the collage's current item.
     */
    private StickerItem addSticker() throws Exception {
        click(R.id.btn_sticker);
        row(host.findViewById(R.id.sticker_rview), 3).findViewById(R.id.btn_icon_sticker).performClick();
        idle();
        assertTrue(shown(R.id.container_library) instanceof StickerIconFragment);
        GridView icons = host.findViewById(R.id.sticker_gridview);
        icons.getAdapter().getView(1, null, icons).findViewById(R.id.img_icon).performClick();
        idle();
        return (StickerItem) collage().getCurrentItem();
    }

    @Test
    public void opensThePickedPhotoScaledToTheScreen() throws Exception {
        open(photo.getPath());
        // The latest dialog is the loading ProgressDialog; it must already be dismissed once the
        // photo is shown.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertFalse(progress.isShowing());
        Bitmap shown = photoShown();
        // The shown bitmap must be the same object that BitmapHolder.current holds.
        assertSame(BitmapHolder.current, shown);
        assertEquals(1000, shown.getWidth());       // 2000x1600 sampled to fit the 320x470 screen
        assertEquals(800, shown.getHeight());
        // the item canvas lies exactly over the photo as the ImageView shows it
        View box = host.findViewById(R.id.container_photo);
        // The ImageView fits the photo inside the box and keeps its aspect, so the collage must
        // measure each side times the smaller of the two scale factors, rounded.
        float scale = Math.min(box.getWidth() / 1000f, box.getHeight() / 800f);
        assertEquals(Math.round(1000 * scale), collage().getWidth());
        assertEquals(Math.round(800 * scale), collage().getHeight());

        // A path to a file that does not exist must bring up the imgerror toast and finish the
        // activity.
        open(new File(host.getCacheDir(), "gone.png").getPath());
        assertEquals(host.getString(R.string.imgerror), ShadowToast.getTextOfLatestToast());
        assertTrue(host.isFinishing());
    }

    @Test
    public void addsAStickerAndEditsIt() throws Exception {
        open(photo.getPath());
        StickerItem sticker = addSticker();
        // After the pick there is exactly one item, the library panel is gone, and the sticker
        // menu is back at the bottom.
        assertEquals(1, collage().getListItem().size());
        assertNull(shown(R.id.container_library));
        assertTrue(shown(R.id.container_menu_bottom) instanceof StickerFragment);

        // bounds is the sticker's on-screen box, from its bitmap size through its matrix; a tap at
        // its centre selects it and swaps in the edit tools.
        RectF bounds = new RectF(0, 0, sticker.getBitmap().getWidth(), sticker.getBitmap().getHeight());
        sticker.getMatrix().mapRect(bounds);
        touch(bounds.centerX(), bounds.centerY());
        assertTrue(shown(R.id.container_menu_bottom) instanceof StickerEditFragment);
        RecyclerView tools = host.findViewById(R.id.editer_rview);
        for (int tool : new int[]{1, 1, 6, 7}) {        // rotate right twice, move right, zoom in
            row(tools, tool).performClick();
        }
        float[] corners = {0, 0, sticker.getBitmap().getWidth(), 0};
        sticker.getMatrix().mapPoints(corners);
        // Together the tools must tilt the top edge by 4 degrees, stretch it to 1.05 times the
        // starting width, and shift the centre 5 px right.
        assertEquals(4, Math.toDegrees(Math.atan2(corners[3] - corners[1], corners[2] - corners[0])), 1e-3);
        assertEquals(bounds.width() * 1.05, Math.hypot(corners[3] - corners[1], corners[2] - corners[0]), 1e-3);
        float[] centre = {sticker.getBitmap().getWidth() / 2f, sticker.getBitmap().getHeight() / 2f};
        sticker.getMatrix().mapPoints(centre);
        assertEquals(bounds.centerX() + 5, centre[0], 1e-3);

        // Row 0 opens the opacity panel; the seek bar value must reach both the sticker and the
        // shared AppConstants.stickerOpacity.
        row(tools, 0).performClick();
        idle();
        assertTrue(shown(R.id.container_menu_bottom) instanceof OpacityFragment);
        ((SeekBar) host.findViewById(R.id.seekbar_opacity)).setProgress(90);
        assertEquals(90, sticker.getOpacity());
        assertEquals(90, AppConstants.stickerOpacity);

        // Two px in from the bottom-right corner lies outside the sticker, and the deselect closes
        // the bottom menu.
        touch(collage().getWidth() - 2, collage().getHeight() - 2);    // outside the sticker
        assertNull(shown(R.id.container_menu_bottom));
    }

    @Test
    public void addsTextTypedOnTheKeyboardAndStylesIt() throws Exception {
        open(photo.getPath());
        click(R.id.btn_text);
        // btn_text adds a text item with white paint, opens the text panel and shows the keyboard.
        TextEditFragment panel = (TextEditFragment) shown(R.id.container_menu_bottom);
        TextItem text = (TextItem) collage().getCurrentItem();
        assertEquals(Color.WHITE, text.getPaint().getColor());
        assertTrue(keyboardShown());
        // The collage is the input target: commitText replaces the starting text, commitChanges
        // commits the composing "!?", and deleting one character before the cursor turns "Hi!?"
        // into "Hi!".
        InputConnection keys = collage().onCreateInputConnection(new EditorInfo());
        keys.commitText("Hi", 1);                       // replaces the starting text
        keys.setComposingText("!?", 1);
        collage().commitChanges();
        keys.deleteSurroundingText(1, 0);
        assertEquals("Hi!", keys.getTextBeforeCursor(9, 0).toString());

        TabLayout tabs = host.findViewById(R.id.material_tabs);
        // Moving to the font tab must hide the keyboard.
        tabs.getTabAt(1).select();
        idle();
        assertFalse(keyboardShown());
        RecyclerView fonts = page(panel, TextSizeFragment.class).findViewById(R.id.recycle_view);
        assertEquals(4, fonts.getAdapter().getItemCount());     // the default font, then assets/fonts
        // Picking font row 1 must set a typeface on the text's paint.
        row(fonts, 1).performClick();
        assertNotEquals(null, text.getPaint().getTypeface());

        tabs.getTabAt(2).select();
        idle();
        View settings = page(panel, TextSettingFragment.class);
        // The second pattern gives the paint a shader; a plain colour picked after it clears the
        // shader and applies entry 3 of the color_picker array.
        row(settings.findViewById(R.id.recycle_view_pattenr), 0).findViewById(R.id.img_pattern_2).performClick();
        assertTrue(text.getPaint().getShader() != null);
        row(settings.findViewById(R.id.recycle_view), 3).findViewById(R.id.btn_color).performClick();
        assertNull(text.getPaint().getShader());
        assertEquals(host.getResources().getIntArray(R.array.color_picker)[3], text.getPaint().getColor());
        ((SeekBar) settings.findViewById(R.id.sb_size_text)).setProgress(20);
        ((SeekBar) settings.findViewById(R.id.sb_padding_text)).setProgress(7);
        // With the size bar at 20 the text size must be 34, and with the padding bar at 7 the
        // padding must be 7.
        assertEquals(34f, text.getTextSize(), 0);
        assertEquals(7f, text.getPadding(), 0);

        host.onBackPressed();                           // back closes the panel; a double tap opens it collapsed
        idle();
        // A double-tap release on the text reopens its panel with the pager hidden; selecting a
        // tab shows the pager again.
        editor.onItemReleased(text, true);
        idle();
        panel = (TextEditFragment) shown(R.id.container_menu_bottom);
        View pager = panel.requireView().findViewById(R.id.view_pager);
        assertEquals(View.GONE, pager.getVisibility());
        ((TabLayout) panel.requireView().findViewById(R.id.material_tabs)).getTabAt(1).select();
        assertEquals(View.VISIBLE, pager.getVisibility());
    }

    @Test
    public void resetGoesBackToTheOriginalAfterAConfirm() throws Exception {
        open(photo.getPath());
        Bitmap filtered = Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888);
        filtered.eraseColor(Color.GREEN);
        // onImageSaved takes a tool's result bitmap, and the photo view must then show that exact
        // bitmap.
        editor.onImageSaved(filtered);                  // a tool's result
        assertSame(filtered, photoShown());

        // Reset asks first: the negative button keeps the filtered bitmap, and the positive one
        // reloads the picked file, red again and held in BitmapHolder.current.
        click(R.id.btn_library_reset);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertSame(filtered, photoShown());
        click(R.id.btn_library_reset);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.RED, photoShown().getPixel(10, 10));
        assertSame(BitmapHolder.current, photoShown());
    }

    @Test
    public void savesStickersAndTextIntoTheFullSizeImage() throws Exception {
        // Points saveDirectory at a folder under external storage and registers a provider for the
        // media authority before the editor opens.
        MainActivity.saveDirectory = new File(Environment.getExternalStorageDirectory(), "Pictures/PhotoBlender").getPath();
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        open(photo.getPath());
        // Calls onItemSelected with an asset path directly instead of going through the panels.
        editor.onItemSelected("sticker/5/02.png");      // the icon grid's pick, as in addsAStickerAndEditsIt
        StickerItem sticker = (StickerItem) collage().getCurrentItem();
        TextItem text = new TextItem(collage());        // a text item, as btn_text adds one
        text.setColor(Color.BLUE);
        collage().addItem(text, collage().getHeight());
        collage().resetState();
        // Four characters are typed so the text item has visible glyphs to find in the saved file.
        collage().onCreateInputConnection(new EditorInfo()).commitText("HHHH", 1);

        click(R.id.btn_library_save);
        Fragment saved = shown(R.id.content_main);
        assertTrue(saved instanceof SaveFragment);
        // The test reads the first file in saveDirectory and expects the photo's full 1000x800
        // size, not the smaller size of the canvas.
        File file = new File(MainActivity.saveDirectory).listFiles()[0];
        Bitmap image = BitmapFactory.decodeFile(file.getPath());
        assertEquals(1000, image.getWidth());
        assertEquals(800, image.getHeight());
        // ratio maps canvas coordinates to image pixels; with a 400 px wide canvas it would be
        // 2.5, and canvas x 100 would land on image x 250.
        float ratio = 1000f / collage().getWidth();
        float[] centre = {sticker.getBitmap().getWidth() / 2f, sticker.getBitmap().getHeight() / 2f};
        sticker.getMatrix().mapPoints(centre);
        int stickerColour = sticker.getBitmap().getPixel(sticker.getBitmap().getWidth() / 2, sticker.getBitmap().getHeight() / 2);
        // The sticker's centre pixel must appear at its scaled centre position in the saved image.
        assertEquals(stickerColour, image.getPixel(Math.round(centre[0] * ratio), Math.round(centre[1] * ratio)));
        RectF textBox = new RectF(0, 0, text.getBitmap().getWidth(), text.getBitmap().getHeight());
        text.getMatrix().mapRect(textBox);
        int blue = 0;
        // Scans the text's box, scaled into image pixels, and counts pure blue pixels; any count
        // above zero shows the text was drawn into the file.
        for (int x = (int) (textBox.left * ratio); x < textBox.right * ratio; x++) {
            for (int y = (int) (textBox.top * ratio); y < textBox.bottom * ratio; y++) {
                blue += image.getPixel(x, y) == Color.BLUE ? 1 : 0;
            }
        }
        assertTrue(blue > 0);
    }

    @Test
    @Config(shadows = ShadowGPUImage.class, instrumentedPackages = "jp.co.cyberagent.android.gpuimage")
    public void aToolOpenWhenTheScreenTurnsStillSavesIntoTheEditor() throws Exception {
        open(photo.getPath());
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;                    // OpenGL ES 2.0, as a phone reports it for adjust's GPUImage
        shadowOf((ActivityManager) host.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        // Each pair is a tool's open button and its save button; the activity is recreated while
        // the tool is open, and its save must still return to the EditorFragment with a new
        // bitmap.
        int[][] tools = {{R.id.btn_Flare, R.id.btn_flares_save}, {R.id.btn_Mirror, R.id.btn_mirror_save},
                {R.id.btn_Slash, R.id.btn_splash_save}, {R.id.btn_Adjust, R.id.btn_adjust_save}};
        for (int[] tool : tools) {
            click(tool[0]);
            // recreate builds a new activity instance, so host is fetched again from the
            // controller before any further lookups.
            controller.recreate();
            host = controller.get();
            idle();
            assertFalse(shown(R.id.content_main) instanceof EditorFragment);
            Bitmap before = photoShown();
            click(tool[1]);
            Background.await(() -> shown(R.id.content_main) instanceof EditorFragment, this::idle);   // adjust renders on its worker
            assertNotSame(before, photoShown());        // the tool's result
        }
    }

    @Test
    public void backClosesTheOpenMenuFirstThenAsksToExit() throws Exception {
        open(photo.getPath());
        // The overlay menu is a plain view, and back hides it first.
        click(R.id.btn_Overlay);
        assertEquals(View.VISIBLE, host.findViewById(R.id.overlay_menu).getVisibility());
        host.onBackPressed();
        assertNotEquals(View.VISIBLE, host.findViewById(R.id.overlay_menu).getVisibility());
        // With the sticker panel open, back closes it and shows no exit dialog; only a back with
        // nothing open shows ExitDialog, and its confirm finishes the activity.
        click(R.id.btn_sticker);
        host.onBackPressed();
        idle();
        assertNull(shown(R.id.container_menu_bottom));
        assertFalse(ShadowDialog.getLatestDialog() instanceof ExitDialog);

        host.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ExitDialog);
        exit.findViewById(R.id.dialog_exit).performClick();
        assertTrue(host.isFinishing());
    }

    @Test
    public void adsButtonShowsOnlyWithoutPremium() throws Exception {
        open(photo.getPath());
        assertEquals(View.VISIBLE, host.findViewById(R.id.app_btn_ads).getVisibility());
        // The flag goes into the "premium" preferences under KEY_PREMIUM; the second open must
        // then hide the ads button.
        RuntimeEnvironment.getApplication().getSharedPreferences("premium", Context.MODE_PRIVATE).edit()
                .putBoolean("KEY_PREMIUM", true).commit();     // a premium user (nothing in the app sets it)
        open(photo.getPath());
        assertEquals(View.GONE, host.findViewById(R.id.app_btn_ads).getVisibility());
    }
}
