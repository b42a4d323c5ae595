/*
 * Exercises the square editing fragment under Robolectric with native graphics, checking the
 * bitmap inside the square_photo frame after each panel action. HostActivity writes an 80x40
 * photo, red on the left and blue on the right, and commits SquareFragment with its path
 * synchronously. setUp reports OpenGL ES 2.0, fills the sticker registry, then records the first
 * shown image as start, so later renders can be compared with it. Actions go through click,
 * clickRow and slide, each ending with idle(). panel() reads the fragment in container_square, and
 * asset() and placed() give expected pixels and item positions.
 */
package dallavan.com.photoblender.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.editor.photomaker.pip.camera.collagemaker.R;

import org.junit.Before;
import org.junit.Test;
import devicestore.MediaStoreStandIn;
import dallavan.com.photoblender.fragment.SaveFragment;
import android.graphics.BitmapFactory;
import android.os.Looper;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.melrenex.BlurFragment;
import app.melrenex.CascadeFragment;
import app.melrenex.FrameFragment;
import app.melrenex.PopularFragment;
import app.melrenex.SquareBgFragment;
import app.scrapbook.ScrapbookRegistry;
import dallavan.com.lib_filter.filter.FilterFragment;
import dallavan.com.photoblender.custom.dialog.ExitDialog;
import dallavan.com.photoblender.custom.text.CollageItem;
import dallavan.com.photoblender.custom.text.CollageView;
import dallavan.com.photoblender.custom.text.StickerItem;
import dallavan.com.photoblender.custom.text.TextItem;
import dallavan.com.photoblender.fragment.StickerFragment;
import dallavan.com.photoblender.fragment.SquareFragment;
import dallavan.com.photoblender.fragment.text.TextEditFragment;
import dallavan.com.photoblender.model.BorderFrameItem;
import dallavan.com.photoblender.utils.IntentKeys;
import sticker.fragment.StickerIconFragment;
import start.Background;

/**
 * The square screen as FunctionActivity opens it (type 2, one picked photo), in a plain host:
 * each panel changes the square as its name says, and save flattens it with its stickers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquareFragmentTest {

    /**
     * Activity that writes the test photo to its cache dir and opens the square fragment on it.
     */
    public static class HostActivity extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            content.setId(R.id.content_main);
            setContentView(content);
            // an 80x40 photo, red on the left half and blue on the right
            Bitmap photo = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.RED);
            // Columns 40 to 79 are the right half, painted blue over the red fill.
            for (int x = 40; x < 80; x++) {
                for (int y = 0; y < 40; y++) {
                    photo.setPixel(x, y, Color.BLUE);
                }
            }
            File file = new File(getCacheDir(), "photo.png");
            // PNG is lossless, so pure red and blue survive the round trip for the exact-colour
            // checks.
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            Bundle bundle = new Bundle();
            // The fragment reads the photo path from its arguments under EXTRA_IMAGE_PATH.
            bundle.putString(IntentKeys.EXTRA_IMAGE_PATH, file.getPath());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_main, SquareFragment.newInstance(bundle)).commitNow();
        }
    }

    private HostActivity host;
    private SquareFragment square;
    /**
     * The image shown after setUp. Tests that reset a panel expect a render equal to it, and
     * sameAs compares pixels.
     */
    private Bitmap start;

    @Before
    public void setUp() {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
        Map<String, ArrayList<String>> stickers = new HashMap<>();
        for (int i = 2; i <= 15; i++) {
            stickers.put("sticker" + i, new ArrayList<>(List.of("sticker/5/01.png", "sticker/5/02.png")));
        }
        ScrapbookRegistry.register(stickers);
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
        // Runs work the fragment posted while starting, so the square is built before it is read.
        idle();
        square = (SquareFragment) host.getSupportFragmentManager().findFragmentById(R.id.content_main);
        start = image();
    }

    private void idle() {
        // Runs only tasks that are due now and does not move the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Bitmap image() {
        // Expects an ImageView as the first child of square_photo, holding a BitmapDrawable.
        // Anything else fails the casts.
        ImageView view = (ImageView) ((FrameLayout) host.findViewById(R.id.square_photo)).getChildAt(0);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private void click(int id) {
        host.findViewById(id).performClick();
        idle();
    }

    private Fragment panel() {
        // The panel in container_square, or null when none is open.
        return host.getSupportFragmentManager().findFragmentById(R.id.container_square);
    }

    private View row(int listId, int position) {
        // Found inside the open panel's own view, so a panel must be open. The exact 2000x200
        // layout binds the row so its holder is not null.
        RecyclerView list = panel().requireView().findViewById(listId);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void clickRow(int listId, int position, int imageId) {
        row(listId, position).findViewById(imageId).performClick();
        idle();
    }

    /** Moves a panel's slider and lets it go, as a drag would. */
    private void slide(int seekId, int progress) {
        SeekBar seek = panel().requireView().findViewById(seekId);
        // setProgress alone does not call onStopTrackingTouch. The panel is the slider's listener,
        // so it is told the drag ended directly.
        seek.setProgress(progress);
        ((SeekBar.OnSeekBarChangeListener) panel()).onStopTrackingTouch(seek);
        idle();
    }

    private static int asset(String path) throws IOException {
        try (InputStream in = org.robolectric.RuntimeEnvironment.getApplication().getAssets().open(path)) {
            // The asset's top-left pixel, which tests compare against corner pixels of the square.
            return BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
    }

    /** Where an item's bitmap lies on the canvas. */
    private static RectF placed(CollageItem item) {
        // The bitmap's own bounds mapped through the item's matrix give its rectangle on the
        // canvas, including any scale.
        RectF rect = new RectF(0, 0, item.getBitmap().getWidth(), item.getBitmap().getHeight());
        item.getMatrix().mapRect(rect);
        return rect;
    }

    private static boolean reddish(int c) {
        // Red above 150 and blue below 100. Pure red passes, while an even red-blue mix such as
        // (128,0,128) does not.
        return Color.red(c) > 150 && Color.blue(c) < 100;
    }

    @Test
    public void opensWithThePhotoFittedOverItsOwnBlur() {
        // The 80x40 photo fills the width of an 80x80 square, so it sits on rows 20 to 59. That
        // puts (10,40) in its red half and (70,40) in its blue half.
        assertEquals(80, start.getWidth());
        assertEquals(80, start.getHeight());
        assertEquals(Color.RED, start.getPixel(10, 40));
        assertEquals(Color.BLUE, start.getPixel(70, 40));
        // above the photo: its centre, blurred across the red/blue edge
        assertTrue(reddish(start.getPixel(2, 2)));
        // Column 40 is where red meets blue, so the blurred background above the photo carries
        // both.
        int edge = start.getPixel(40, 5);
        assertTrue(Color.red(edge) > 40 && Color.blue(edge) > 40);
        // The sticker canvas has been laid out with a real width.
        assertTrue(square.getView().findViewById(R.id.collageview_square).getWidth() > 0);
    }

    @Test
    public void backgroundPanelPicksABackgroundBlursItAndItemZeroResets() throws IOException {
        click(R.id.btn_square_bg);
        assertTrue(panel() instanceof SquareBgFragment);
        // Row 2 applies bg_2 behind the photo, so the corner above the photo matches the asset
        // while the photo is unchanged.
        clickRow(R.id.recycler_square_bg, 2, R.id.img_bg);
        assertEquals(asset("square/bg/bg_2.png"), image().getPixel(2, 2));
        assertEquals(Color.RED, image().getPixel(10, 40));

        // Blur at 0 keeps the picked background as it is.
        slide(R.id.square_blur_seekbar, 0);
        assertEquals(asset("square/bg/bg_2.png"), image().getPixel(2, 2));
        // Item 0 goes back to the photo's own background. At blur 0 that is not the starting
        // image.
        clickRow(R.id.recycler_square_bg, 0, R.id.img_bg);
        Bitmap unblurred = image();
        assertFalse(unblurred.sameAs(start));
        // Raising blur to 15 gives back exactly the starting image.
        slide(R.id.square_blur_seekbar, 15);
        assertTrue(image().sameAs(start));
    }

    @Test
    public void popularPanelPutsThePickedImageBehind() throws IOException {
        click(R.id.btn_square_popular);
        assertTrue(panel() instanceof PopularFragment);
        // Row 4 applies popular_5, and its pixel shows in the corner above the photo.
        clickRow(R.id.recycler_popular, 4, R.id.img_popular);
        assertEquals(asset("square/popular/popular_5.png"), image().getPixel(2, 2));
        // The panel's exit button removes it from container_square.
        click(R.id.btn_exit_popular);
        assertNull(panel());
    }

    @Test
    public void blurPanelSoftensTheBackgroundAndItsPreviewBringsThePhotoBack() throws IOException {
        click(R.id.btn_square_blur);
        assertTrue(panel() instanceof BlurFragment);
        // Blur 60 is applied when the slide is released.
        slide(R.id.square_blur_seekbar, 60);
        // (30,5) lies above the photo, left of the colour edge, so a stronger blur pulls in more
        // blue there than the start had.
        int edge = image().getPixel(30, 5);
        assertFalse(image().sameAs(start));
        assertTrue(Color.blue(edge) > Color.blue(start.getPixel(30, 5)));

        // A chosen background replaces the blurred one.
        square.onBackgroundSelected("square/bg/bg_3.png");
        assertEquals(asset("square/bg/bg_3.png"), image().getPixel(2, 2));
        // The preview button brings back the blurred background, matching the pixel captured at
        // level 60.
        click(R.id.img_square_preview);
        assertEquals(edge, image().getPixel(30, 5));
        click(R.id.btn_exit_square_blur);
        assertNull(panel());
    }

    @Test
    public void cascadeDrawsBlurredCopiesAsManyAsTheCount() {
        click(R.id.btn_square_cascade);
        assertTrue(panel() instanceof CascadeFragment);
        // Opening the panel already changes the square from start.
        Bitmap three = image();
        assertFalse(three.sameAs(start));
        assertEquals(Color.RED, three.getPixel(10, 40));
        ((SeekBar) panel().requireView().findViewById(R.id.seekbar_scount)).setProgress(1);
        Bitmap one = image();
        assertFalse(one.sameAs(three));
        ((SeekBar) panel().requireView().findViewById(R.id.seekbar_scount)).setProgress(0);
        assertTrue(image().sameAs(start));
    }

    @Test
    public void framePanelLaysTheFrameOverAndItemZeroTakesItOff() throws IOException {
        click(R.id.btn_square_frame);
        assertTrue(panel() instanceof FrameFragment);
        // Row 3 lays border_3 over the square: the frame's corner pixel shows at (0,0), and the
        // photo still shows inside it.
        clickRow(R.id.recycler_square_frame, 3, R.id.img_bg);
        assertEquals(asset("square_frame/frame/border_3.png"), image().getPixel(0, 0));
        assertEquals(Color.RED, image().getPixel(20, 40));
        // Item 0 removes the frame, restoring the starting image.
        clickRow(R.id.recycler_square_frame, 0, R.id.img_bg);
        assertTrue(image().sameAs(start));
    }

    @Test
    public void filterOpensOnThePhotoAndItsResultReplacesIt() {
        click(R.id.btn_square_filter);
        // The filter screen replaces the square in content_main, not the panel slot.
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof FilterFragment);
        Bitmap filtered = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
        filtered.eraseColor(Color.GREEN);
        // Calls the fragment's result callback directly with an all-green 80x40 bitmap, so both
        // photo halves become green.
        square.onImageSaved(filtered);
        assertEquals(Color.GREEN, image().getPixel(10, 40));
        assertEquals(Color.GREEN, image().getPixel(70, 40));
    }

    @Test
    public void originalBringsBackTheStartingSquare() {
        // Changes the background, the frame and the photo, the last with a fresh transparent
        // bitmap, before pressing original.
        square.onBackgroundSelected("square/bg/bg_1.png");
        square.onFrameSelected(2, new BorderFrameItem("square_frame/frame/border_2.png"));
        Bitmap filtered = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
        square.onImageSaved(filtered);
        click(R.id.btn_square_original);
        // Original undoes all three changes at once.
        assertTrue(image().sameAs(start));
    }

    @Test
    public void stickersAndTextGoOnTheCanvasAndIntoTheSavedSquare() throws InterruptedException {
        CollageView canvas = host.findViewById(R.id.collageview_square);
        click(R.id.btn_square_sticker);
        assertTrue(panel() instanceof StickerFragment);
        // Sticker row 3 swaps the panel for its icon grid, and grid item 1 adds the sticker and
        // returns to the sticker list.
        clickRow(R.id.sticker_rview, 3, R.id.btn_icon_sticker);
        assertTrue(panel() instanceof StickerIconFragment);
        GridView grid = host.findViewById(R.id.sticker_gridview);
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.img_icon).performClick();
        idle();
        assertTrue(panel() instanceof StickerFragment);
        assertTrue(canvas.getListItem().get(0) instanceof StickerItem);
        // the canvas keeps its size under the grid: the sticker lands centred, a third of the canvas
        RectF sticker = placed(canvas.getListItem().get(0));
        assertEquals(canvas.getWidth() / 2f, sticker.centerX(), 1);
        assertEquals(canvas.getHeight() / 2f, sticker.centerY(), 1);
        // The longer side of the sticker is a third of the canvas's shorter side. For example, a
        // 300x450 canvas gives a 100 px side, within 1 px.
        assertEquals(Math.min(canvas.getWidth(), canvas.getHeight()) / 3f, Math.max(sticker.width(), sticker.height()), 1);

        // Clicks row 3 again before the text button.
        clickRow(R.id.sticker_rview, 3, R.id.btn_icon_sticker);
        click(R.id.btn_square_text);
        assertTrue(panel() instanceof TextEditFragment);
        // The text button opens the text editor and makes a new TextItem the current item, centred
        // on the canvas.
        assertTrue(canvas.getCurrentItem() instanceof TextItem);
        RectF text = placed(canvas.getCurrentItem());
        assertEquals(canvas.getWidth() / 2f, text.centerX(), 1);
        assertEquals(canvas.getHeight() / 2f, text.centerY(), 1);
        // The colour from the text panel goes to the current text item's paint.
        square.onColorChanged(Color.YELLOW);
        assertEquals(Color.YELLOW, ((TextItem) canvas.getCurrentItem()).getPaint().getColor());

        // Registered only here, since only this test saves through the media store.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        // static, read once per class loader; each test has its own external storage
        dallavan.com.photoblender.MainActivity.saveDirectory = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Pictures/PhotoBlender").getPath();
        // Save closes the panel and starts writing in the background.
        click(R.id.btn_square_save);
        assertNull(panel());
        // The flattened square is 80 wide and, unlike the shown image, includes the sticker and
        // text. The shown image itself stays equal to start.
        Bitmap saved = square.createSquareBitmap();
        assertEquals(80, saved.getWidth());
        assertFalse(saved.sameAs(image()));
        assertTrue(image().sameAs(start));
        // Idles the main looper until the save screen replaces the square, after the background
        // write hands back.
        Background.await(() -> host.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof SaveFragment,
                () -> shadowOf(Looper.getMainLooper()).idle());
        // The save screen receives the written file's path under "save_img_file_path", and that
        // file decodes back to 80 wide.
        String path = ((SaveFragment) host.getSupportFragmentManager().findFragmentById(R.id.content_main)).requireArguments().getString("save_img_file_path");
        assertEquals(80, BitmapFactory.decodeFile(path).getWidth());
    }

    @Test
    public void exitClosesTheOpenPanelThenAsksBeforeLeaving() {
        click(R.id.btn_square_frame);
        // With a panel open, exitSquare only closes the panel and shows no dialog.
        square.exitSquare();
        idle();
        assertNull(panel());
        assertNull(ShadowDialog.getLatestDialog());

        // With no panel open, exit shows ExitDialog, and only confirming it finishes the host.
        click(R.id.btn_square_exit);
        ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertFalse(host.isFinishing());
        dialog.findViewById(R.id.dialog_exit).performClick();
        assertTrue(host.isFinishing());
    }
}
