/*
 * Exercises the picture-in-picture editor under Robolectric with native graphics, working its
 * buttons and checking the pixels its collage view draws. Host commits the editor into
 * content_main with a plain red 60x80 photo. setUp first reports OpenGL ES support, registers a
 * media provider, makes AsyncTask work run inline and fills the sticker registry. Every action
 * goes through click() or pick(), and both end in settle(), so posted work and background loads
 * finish before any assertion. click() also waits out the editor's 500 ms guard between clicks.
 * Tests read the outcome through bottom(), top(), drawn() and row().
 */
package dallavan.com.photoblender.pip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.editor.photomaker.pip.camera.collagemaker.R;
import com.lib.collageview.CollageView;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.scrapbook.ScrapbookRegistry;
import dallavan.com.lib_filter.filter.FilterFragment;
import dallavan.com.lib_gallery.GalleryActivity;
import dallavan.com.lib_gallery.model.PhotoModel;
import dallavan.com.photoblender.activity.FunctionActivity;
import dallavan.com.photoblender.custom.dialog.ExitDialog;
import dallavan.com.photoblender.fragment.SaveFragment;
import dallavan.com.photoblender.fragment.StickerFragment;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.StickerTextFragment;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.TextInputFragment;
import dallavan.com.photoblender.fragment.pip_new.BlurFragment;
import dallavan.com.photoblender.fragment.pip_new.PipEditorFragment;
import dallavan.com.photoblender.fragment.pip_new.SubPipFragment;
import dallavan.com.photoblender.utils.AppConstants;
import devicestore.MediaStoreStandIn;
import imagesticker.ImageSticker;
import textsticker.TextSticker;
import start.Background;

/**
 * The picture-in-picture editor as FunctionActivity opens it for type 8 (one picked photo), in a
 * plain host that sends back as FunctionActivity does; the first test starts from FunctionActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PipEditorTest {

    /**
     * Minimal activity that holds the editor and routes back presses. While the editor is the top
     * fragment, back goes to its onAdjustReset. Otherwise, for example with a filter or save
     * screen on top, back pops the fragment back stack.
     */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Set before super.onCreate so the theme is already in place when the window and the
            // fragment's views are created.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            // content_main is the id the editor is committed into and the id top() reads back.
            content.setId(R.id.content_main);
            setContentView(content);
            // The entry is named after the fragment class. It is committed asynchronously, so it
            // runs while the activity is being set up.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_main, PipEditorFragment.newInstance(photo(this, "photo", Color.RED, Color.RED)))
                    .addToBackStack(PipEditorFragment.class.getSimpleName()).commit();
        }

        @Override
        public void onBackPressed() {
            // Only the fragment in content_main decides the route. A panel in pip_bottom does not
            // count here.
            Fragment top = getSupportFragmentManager().findFragmentById(R.id.content_main);
            // The editor handles back itself. backClosesTheOpenPanelThenAsksBeforeLeaving shows
            // this closes an open panel without popping the editor.
            if (top instanceof PipEditorFragment) {
                ((PipEditorFragment) top).onAdjustReset();
            } else {
                // Used for screens pushed on top of the editor, so back returns to it.
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    /** A 60x80 PNG, the left half one colour and the right half another. */
    static String photo(Context context, String name, int left, int right) {
        // ARGB_8888 so setPixel and later getPixel compare exact 32-bit colours.
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(left);
        // Columns 30 to 59 are the right half. Passing the same colour twice gives a one-colour
        // photo, as most tests do.
        for (int x = 30; x < 60; x++) {
            for (int y = 0; y < 80; y++) {
                bitmap.setPixel(x, y, right);
            }
        }
        // Written under the cache dir by name, so calling again with the same name overwrites the
        // earlier file.
        File file = new File(context.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the colours read back unchanged and the exact-colour assertions
            // can hold.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Rethrown unchecked so neither onCreate nor the tests need a throws clause.
            throw new RuntimeException(e);
        }
        // The path is what both newInstance and PhotoModel.path take.
        return file.getPath();
    }

    private Host host;
    private PipEditorFragment pip;
    /**
     * Set in setUp from Host's view. The first test points it at FunctionActivity's view instead.
     */
    private CollageView collage;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        ConfigurationInfo info = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in the high 16 bits, so 0x20000 reports OpenGL ES
        // 2.0.
        info.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
        // Registers MediaStoreStandIn under the "media" authority, so media store calls made by
        // the editor resolve to it.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        // AsyncTask bodies then run on the calling thread as soon as they are executed.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Map<String, ArrayList<String>> stickers = new HashMap<>();
        // Keys sticker2 to sticker15, fourteen categories, each holding the same two asset paths.
        // The sticker test opens category row 3 and grid item 1, so every category needs at least
        // two entries.
        for (int i = 2; i <= 15; i++) {
            stickers.put("sticker" + i, new ArrayList<>(List.of("sticker/5/01.png", "sticker/5/02.png")));
        }
        ScrapbookRegistry.register(stickers);
        // setup() drives create, start and resume, which runs the pending editor transaction.
        host = Robolectric.buildActivity(Host.class).setup().get();
        pip = (PipEditorFragment) host.getSupportFragmentManager().findFragmentById(R.id.content_main);
        // Looked up only after setup, because the collage view exists once the fragment's view is
        // created.
        collage = host.findViewById(R.id.collageView);
        // Settles here so every test starts with the template and photo already loaded.
        settle();
    }

    /** Runs the posted layout, the template load and the photo load 100 ms later, waiting for its background tasks. */
    private void settle() {
        // Five rounds of 150 ms of looper time, 750 ms in all. This covers the photo load posted
        // 100 ms after the template.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
            // Background.settle comes after each idle. Work that a background task posts back to
            // the main thread then runs in the next round, allowing chains up to five steps deep.
            Background.settle();
        }
    }

    private long lastClick;

    /** The editor drops a click within 500 ms (wall clock) of the one before. */
    private void click(int id) {
        // Time still left before 510 ms have passed since the last click. For example, a last
        // click at t=1000 and now=1200 gives a 310 ms sleep. The first click sees lastClick 0, so
        // the wait is negative and there is no sleep.
        long wait = lastClick + 510 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                // A real sleep, because the editor's guard reads the wall clock. Advancing the
                // looper would not satisfy it.
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Stamped just before the click, so the next call measures from it.
        lastClick = System.currentTimeMillis();
        host.findViewById(id).performClick();
        // Settles so the panel or screen the click opens is in place before the caller checks.
        settle();
    }

    private Fragment bottom() {
        // The fragment in the editor's panel slot, or null when no panel is open.
        return host.getSupportFragmentManager().findFragmentById(R.id.pip_bottom);
    }

    private Fragment top() {
        // Whatever fills content_main: the editor itself, or a filter, text input or save screen
        // pushed over it.
        return host.getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    private Bitmap drawn() {
        // Sized from the collage's laid-out width and height, which must be above zero. draw()
        // then renders the photo, the template and the stickers together.
        Bitmap bitmap = Bitmap.createBitmap(collage.getWidth(), collage.getHeight(), Bitmap.Config.ARGB_8888);
        collage.draw(new Canvas(bitmap));
        return bitmap;
    }

    private View row(RecyclerView list, int position) {
        // Scrolling, then an exact 4000x200 measure and layout, binds the row at that position.
        // Without a bound row, findViewHolderForAdapterPosition returns null and the call after it
        // throws.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks one photo in the gallery the replace dialog opened, and returns to the editor. */
    private void pick(int choice, String path) {
        click(R.id.btn_replace);
        // The latest dialog is the chooser the replace button just opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // choice is CHOICE_FOREGROUND or CHOICE_BACKGROUND, and picking it starts the gallery.
        shadowOf(dialog.getListView()).performItemClick(choice);
        settle();
        // The gallery was started for a result, which is how the reply below gets routed back.
        Intent gallery = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // The editor asks for exactly one photo.
        assertEquals(1, gallery.getIntExtra("EXTRA_NUM_OF_PHOTOS", 0));
        PhotoModel picked = new PhotoModel();
        picked.path = path;
        ArrayList<PhotoModel> photos = new ArrayList<>(List.of(picked));
        // Replies with the list under EXTRA_CHANGED_PHOTOS, the same key and shape
        // FunctionActivity receives.
        shadowOf(host).receiveResult(gallery, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("EXTRA_CHANGED_PHOTOS", photos));
        // Lets the editor decode and apply the new photo.
        settle();
    }

    @Test
    public void typeEightPicksAPhotoAndOpensItInTheDefaultTemplate() {
        // Starts from FunctionActivity itself rather than Host, with TYPE_PIP_NEW as the function
        // type.
        FunctionActivity function = Robolectric.buildActivity(FunctionActivity.class,
                new Intent(host, FunctionActivity.class).putExtra(FunctionActivity.EXTRA_FUNCTION_TYPE, FunctionActivity.TYPE_PIP_NEW)).setup().get();
        // For this type the activity opens the gallery straight away, asking for one photo.
        Intent gallery = shadowOf(function).getNextStartedActivityForResult().intent;
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(1, gallery.getIntExtra("EXTRA_NUM_OF_PHOTOS", 0));
        PhotoModel picked = new PhotoModel();
        picked.path = photo(function, "picked", Color.RED, Color.RED);
        shadowOf(function).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("EXTRA_CHANGED_PHOTOS", new ArrayList<>(List.of(picked))));
        // Lets FunctionActivity commit the editor and the editor load its template and photo.
        settle();
        assertTrue(function.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof PipEditorFragment);
        collage = function.findViewById(R.id.collageView);
        Bitmap overlay = collage.getMagazineBmp();
        assertEquals(150, overlay.getWidth());
        assertEquals(200, overlay.getHeight());
        assertEquals(3f / 4f, collage.getWidth() / (float) collage.getHeight(), 0.02f);
        // Sampled at (5,5) of the foreground bitmap, well inside the red photo.
        assertEquals(Color.RED, collage.getBitmapPhotoForeground().getPixel(5, 5));
        Bitmap drawn = drawn();
        // the photo in the cell, its blur behind the frame's corner
        assertEquals(Color.RED, drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));
        // At (1,1), outside the frame, the background is the blur of the same all-red photo, so it
        // is still red.
        assertEquals(Color.RED, drawn.getPixel(1, 1));

        // back with no panel open asks before leaving
        function.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
    }

    @Test
    public void theStripPicksAnotherTemplateAndDoneClosesIt() {
        // Opens the template strip, which hides the top bar while it is shown.
        click(R.id.btn_sub_pip);
        assertTrue(bottom() instanceof SubPipFragment);
        assertEquals(View.GONE, host.findViewById(R.id.pip_topBar).getVisibility());
        // Position 6 holds template 2. Positions 0 to 4 are the 3:4 frames h1 to h5, and 5 onward
        // the square ones, so 6 is the second square.
        row(host.findViewById(R.id.recycler_pip), 6).findViewById(R.id.item_pip).performClick();
        settle();
        // template 2: a square frame
        assertEquals(150, collage.getMagazineBmp().getWidth());
        assertEquals(150, collage.getMagazineBmp().getHeight());
        // The collage takes the square shape of the frame, within 2 px.
        assertEquals(collage.getWidth(), collage.getHeight(), 2);

        // Done removes the strip and brings the top bar back.
        click(R.id.btn_done_pip);
        assertNull(bottom());
        assertEquals(View.VISIBLE, host.findViewById(R.id.pip_topBar).getVisibility());
    }

    @Test
    public void randomAppliesTheTemplateItHighlights() {
        // Kept so assertNotSame can check, by identity, that a new frame bitmap was applied.
        Bitmap before = collage.getMagazineBmp();
        click(R.id.btn_sub_pip);
        click(R.id.btn_random_pip);
        assertNotSame(before, collage.getMagazineBmp());
        RecyclerView list = host.findViewById(R.id.recycler_pip);
        int shown = -1;
        // Scans every row and keeps the last one with its border shown. If none is shown, shown
        // stays -1.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (row(list, i).findViewById(R.id.view_border).getVisibility() == View.VISIBLE) {
                shown = i;
            }
        }
        // h1..h5 are 3:4 frames, 1..5 square ones
        assertEquals(shown < 5 ? 200 : 150, collage.getMagazineBmp().getHeight());
    }

    @Test
    public void replaceTakesANewForegroundOrBackgroundFromTheGallery() {
        pick(PipEditorFragment.CHOICE_FOREGROUND, photo(host, "green", Color.GREEN, Color.GREEN));
        assertEquals(Color.GREEN, collage.getBitmapPhotoForeground().getPixel(5, 5));
        assertEquals(Color.RED, drawn().getPixel(1, 1));

        // A new background shows in the corner, while the centre keeps the green foreground from
        // the earlier pick.
        pick(PipEditorFragment.CHOICE_BACKGROUND, photo(host, "blue", Color.BLUE, Color.BLUE));
        Bitmap drawn = drawn();
        assertEquals(Color.BLUE, drawn.getPixel(1, 1));
        assertEquals(Color.GREEN, drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));
    }

    @Test
    public void blurRunsFromZeroToTwentyFiveAndReopensAtTheLastLevel() {
        // A background that is blue on the left and yellow on the right, so blurring mixes the two
        // halves.
        pick(PipEditorFragment.CHOICE_BACKGROUND, photo(host, "halves", Color.BLUE, Color.YELLOW));
        click(R.id.btn_blur);
        assertTrue(bottom() instanceof BlurFragment);
        SeekBar seek = host.findViewById(R.id.seekbar_blur);
        // The slider runs 0 to 25 and opens at level 5.
        assertEquals(25, seek.getMax());
        assertEquals(5, seek.getProgress());
        // setProgress notifies the panel's listener at once, so drawn() already shows the new
        // level.
        seek.setProgress(0);
        Bitmap sharp = drawn();
        seek.setProgress(25);
        Bitmap blurred = drawn();
        assertFalse(blurred.sameAs(sharp));
        // A quarter across and two rows from the bottom, a point in the background's blue half
        // where no photo covers it.
        int x = blurred.getWidth() / 4;
        int y = blurred.getHeight() - 2;
        assertEquals(Color.BLUE, sharp.getPixel(x, y));
        // Blue has no red. Any red at this point can only come from the yellow half spreading in
        // at level 25.
        assertTrue(Color.red(blurred.getPixel(x, y)) > 0);

        click(R.id.btn_back);
        assertNull(bottom());
        click(R.id.btn_blur);
        assertEquals(25, ((SeekBar) host.findViewById(R.id.seekbar_blur)).getProgress());
    }

    @Test
    public void filterOpensOnTheForegroundAndItsResultReplacesIt() {
        click(R.id.btn_pip_filter);
        // The filter screen is pushed over the editor into content_main, not into the panel slot.
        assertTrue(top() instanceof FilterFragment);
        Bitmap filtered = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        filtered.eraseColor(Color.MAGENTA);
        // Calls the editor's result callback directly with a magenta 60x80 bitmap, in place of the
        // filter screen finishing.
        pip.onImageSaved(filtered);
        // Pops the filter screen to return to the editor before drawing.
        host.getSupportFragmentManager().popBackStack();
        settle();
        Bitmap drawn = drawn();
        assertEquals(Color.MAGENTA, drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));
        // The filter result replaces only the foreground. The corner stays the red background
        // blur.
        assertEquals(Color.RED, drawn.getPixel(1, 1));
    }

    @Test
    public void stickersAndTextGoOnTheCanvas() {
        click(R.id.btn_pip_sticker);
        assertTrue(bottom() instanceof StickerFragment);
        // Category row 3 opens its grid, and grid item 1 adds that sticker to the canvas.
        row(host.findViewById(R.id.sticker_rview), 3).findViewById(R.id.btn_icon_sticker).performClick();
        settle();
        GridView grid = host.findViewById(R.id.sticker_gridview);
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.img_icon).performClick();
        settle();
        assertTrue(collage.getStickerViewList().get(0) instanceof ImageSticker);
        assertNotNull(collage.getStickerViewList().get(0).getBitmap());
        // The new sticker is placed at the collage centre, within half a pixel on each axis.
        assertEquals(collage.getWidth() / 2f, collage.getStickerViewList().get(0).getMappedBounds().centerX(), 0.5f);
        assertEquals(collage.getHeight() / 2f, collage.getStickerViewList().get(0).getMappedBounds().centerY(), 0.5f);
        // The sticker panel stays open after a sticker is added.
        assertTrue(bottom() instanceof StickerFragment);

        click(R.id.btn_pip_text);
        // Text input is pushed into content_main, and OK adds a TextSticker as the current
        // sticker.
        assertTrue(top() instanceof TextInputFragment);
        ((EditText) host.findViewById(R.id.ed_input)).setText("Hello");
        click(R.id.btn_ok);
        TextSticker text = (TextSticker) collage.getCurrentSticker();
        assertEquals("Hello", text.getText());
        assertEquals(collage.getWidth() / 2f, text.getMappedBounds().centerX(), 0.5f);
        assertEquals(collage.getHeight() / 2f, text.getMappedBounds().centerY(), 0.5f);
        // The text is the second sticker, after the image sticker.
        assertEquals(2, collage.getStickerViewList().size());
        assertTrue(bottom() instanceof StickerTextFragment);

        // Reopens the input for the existing text sticker, so the field comes back holding its
        // current text.
        pip.onTextStickerInput(1);
        settle();
        assertEquals("Hello", ((EditText) host.findViewById(R.id.ed_input)).getText().toString());
        ((EditText) host.findViewById(R.id.ed_input)).setText("Bye");
        click(R.id.btn_ok);
        assertEquals("Bye", text.getText());
        // OK after an edit changes the same sticker's text. The count stays at 2, so no new
        // sticker is added.
        assertEquals(2, collage.getStickerViewList().size());

        pip.onOpacityChanged(100);
        // Opacity goes to the current sticker, which is the text.
        assertEquals(100, text.getOpacity());
    }

    @Test
    public void saveWritesThePictureAndShowsTheSaveScreen() {
        // Save pushes the save screen and writes one file into the folder checked below.
        click(R.id.btn_pip_save);
        assertTrue(top() instanceof SaveFragment);
        // Pictures/FOLDER_NAME under external storage, which Robolectric gives each test
        // separately, so only this save's file is there.
        File folder = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/" + AppConstants.FOLDER_NAME);
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved picture keeps the 3:4 frame shape, with the red photo at its centre.
        assertEquals(3f / 4f, picture.getWidth() / (float) picture.getHeight(), 0.02f);
        assertEquals(Color.RED, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
    }

    @Test
    public void backClosesTheOpenPanelThenAsksBeforeLeaving() {
        click(R.id.btn_blur);
        // Goes through Host.onBackPressed, so the editor's onAdjustReset closes the blur panel and
        // no dialog appears.
        host.onBackPressed();
        settle();
        assertNull(bottom());
        assertNull(ShadowDialog.getLatestDialog());

        // With no panel open, exit shows ExitDialog, and only confirming it finishes the host.
        click(R.id.btn_pip_exit);
        ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
        assertFalse(host.isFinishing());
        dialog.findViewById(R.id.dialog_exit).performClick();
        assertTrue(host.isFinishing());
    }
}
