/*
 * Tests sticker and text features on StickerHostActivity's collage under Robolectric, with a plain
 * Application and native graphics so bitmaps hold real pixels. setUp builds a new host before each
 * test, and show adds a panel to bottom_menu on the back stack. click lays out a RecyclerView so
 * the wanted row has a view holder, then clicks the row or one of its children. addImage and
 * addText put a sticker on the collage directly, and the host's callbacks apply what the panels
 * send to the collage's current sticker. Positions and sizes are compared in collage pixels with
 * small tolerances.
 */
package dallavan.com.photoblender.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.editor.photomaker.pip.camera.collagemaker.R;
import com.google.android.material.tabs.TabLayout;
import com.lib.collageview.CollageView;
import com.lib.collageview.stickers.Sticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.scrapbook.ScrapbookRegistry;
import dallavan.com.photoblender.fragment.collage.EditorMenuFragment;
import dallavan.com.photoblender.fragment.collage.OpacityStickerFragment;
import dallavan.com.photoblender.fragment.collage.StickerListFragment;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.BackgroundFragment;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.MenuStickerTextFragmentA;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.StickerTextFragment;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.TextInputFragment;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.TextListFragment;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.TextSizeFragment;
import dallavan.com.photoblender.utils.DataInitializer;
import imagesticker.ImageSticker;
import sticker.fragment.StickerIconFragment;
import textsticker.TextSticker;
import uz.shift.colorpicker.ColorAdapter;
import uz.shift.colorpicker.ColorPickerFragment;

/**
 * The sticker and text jobs on a collage: the picker, the tool strip, the opacity slider, text
 * input, the text panel's four tabs, and the saved picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerJobsTest {
    private StickerHostActivity host;
    private FragmentManager fm;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(StickerHostActivity.class).setup().get();
        // Idling after setup lets the collage's layout and any posted work finish before a test
        // starts.
        fm = host.getSupportFragmentManager();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Commits with addToBackStack so a pop from the host or the panel removes it; idle carries out
     * the commit.
     */
    private <T extends Fragment> T show(T fragment) {
        fm.beginTransaction().add(R.id.bottom_menu, fragment).addToBackStack(null).commit();
        idle();
        return fragment;
    }

    private static void click(View parent, int listId, int position) {
        click(parent, listId, position, 0);
    }

    private static void click(View parent, int listId, int position, int childId) {
        RecyclerView list = parent.findViewById(listId);
        // The list is not laid out in the window, so it is measured 2000 px wide and at most 400
        // px high and then laid out; without this, findViewHolderForAdapterPosition has no holder
        // to find for the row.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 2000, list.getMeasuredHeight());
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? item : item.findViewById(childId)).performClick();
        idle();
    }

    /**
     * Compares left, top, width and height within 0.01; right and bottom follow from these.
     */
    private static void assertBounds(RectF expected, RectF actual) {
        assertEquals(expected.left, actual.left, 0.01f);
        assertEquals(expected.top, actual.top, 0.01f);
        assertEquals(expected.width(), actual.width(), 0.01f);
        assertEquals(expected.height(), actual.height(), 0.01f);
    }

    /**
     * A 40x40 solid red bitmap sticker, added straight to the collage without the picker.
     */
    private ImageSticker addImage() {
        ImageSticker sticker = new ImageSticker(host.collage);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        sticker.setBitmap(bitmap);
        host.collage.addSticker(sticker);
        return sticker;
    }

    /**
     * Goes through the host's onTextUpdated so the text sticker is made the way text input makes
     * it, then returns it from the collage.
     */
    private TextSticker addText(String text) {
        host.onTextUpdated(text);
        return host.text();
    }

    @Test
    public void aStickerPickedFromTheListIsAddedToTheCollage() {
        Map<String, ArrayList<String>> assets = new HashMap<>();
        // Registers fourteen categories, sticker2 to sticker15, with two paths each, so the
        // sticker list has rows to show.
        for (int i = 2; i <= 15; i++) {
            assets.put("sticker" + i, new ArrayList<>(Arrays.asList("sticker/" + i + "/1.webp", "sticker/" + i + "/2.webp")));
        }
        ScrapbookRegistry.register(assets);
        StickerListFragment list = show(StickerListFragment.newInstance(host));
        // Clicking the first row's image opens StickerIconFragment in view_parent.
        click(list.getView(), R.id.collage_recycler_sticker, 0, R.id.item_sticker_img);
        Fragment icons = fm.findFragmentById(R.id.view_parent);
        assertTrue(icons instanceof StickerIconFragment);
        GridView grid = icons.getView().findViewById(R.id.sticker_gridview);
        // Builds the view for the second icon through the grid's adapter and clicks its image.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.img_icon).performClick();
        idle();
        // The pick goes to the host's onItemSelected, which adds one image sticker and pops the
        // icon panel from view_parent.
        assertEquals(1, host.collage.getStickerViewList().size());
        assertEquals(Sticker.TYPE_IMAGE, host.sticker().getType());
        assertNotNull(host.sticker().getBitmap());
        assertNull(fm.findFragmentById(R.id.view_parent));
        // A new sticker starts centred on the 320px collage, its longer side a third of it.
        RectF bounds = host.sticker().getMappedBounds();
        assertEquals(160, bounds.centerX(), 0.01f);
        assertEquals(160, bounds.centerY(), 0.01f);
        // A third of 320 is about 106.67 px.
        assertEquals(320 / 3f, Math.max(bounds.width(), bounds.height()), 0.01f);
    }

    @Test
    public void theToolStripTurnsMovesAndZoomsTheSelectedSticker() {
        ImageSticker sticker = addImage();
        View strip = show(EditorMenuFragment.newInstance().setListener(host)).getView();
        RectF start = sticker.getMappedBounds();
        // Row 1 turns the sticker by ROTATE_STEP and row 2 turns it back to 0.
        click(strip, R.id.listEditor, 1);
        assertEquals(Sticker.ROTATE_STEP, sticker.getRotationDegree());
        click(strip, R.id.listEditor, 2);
        assertEquals(0, sticker.getRotationDegree());
        // Rows 3 and 5 together move it up and left by MOVE_STEP; rows 4 and 6 move it back to the
        // start bounds.
        click(strip, R.id.listEditor, 3);
        click(strip, R.id.listEditor, 5);
        assertEquals(start.left - Sticker.MOVE_STEP, sticker.getMappedBounds().left, 0.01f);
        assertEquals(start.top - Sticker.MOVE_STEP, sticker.getMappedBounds().top, 0.01f);
        click(strip, R.id.listEditor, 4);
        click(strip, R.id.listEditor, 6);
        assertBounds(start, sticker.getMappedBounds());
        // Row 7 scales the start width by ZOOM_IN, and row 8 then scales that by ZOOM_OUT.
        click(strip, R.id.listEditor, 7);
        assertEquals(start.width() * Sticker.ZOOM_IN, sticker.getMappedBounds().width(), 0.01f);
        click(strip, R.id.listEditor, 8);
        assertEquals(start.width() * Sticker.ZOOM_IN * Sticker.ZOOM_OUT, sticker.getMappedBounds().width(), 0.01f);
    }

    @Test
    public void theOpacityIconOpensTheSliderThatSetsTheStickersOpacity() {
        ImageSticker sticker = addImage();
        // Row 0 reaches the host's openStickerEditor, which puts OpacityStickerFragment in
        // bottom_menu.
        click(show(EditorMenuFragment.newInstance().setListener(host)).getView(), R.id.listEditor, 0);
        OpacityStickerFragment panel = (OpacityStickerFragment) fm.findFragmentById(R.id.bottom_menu);
        SeekBar bar = panel.getView().findViewById(R.id.sb_opacity_sticker);
        // A new sticker's opacity is 255, so the slider starts there; progress 100 reaches
        // onOpacityChanged and also shows in the sticker's properties alpha.
        assertEquals(255, bar.getProgress());
        bar.setProgress(100);
        assertEquals(100, sticker.getOpacity());
        assertEquals(100, sticker.getProperties().getAlpha());
    }

    /**
     * Adds TextInputFragment over content_main with collage type 17, the given state and current
     * text, and the host as listener; the tests use state 2 for new text and 1 for editing.
     */
    private TextInputFragment input(int state, String current) {
        TextInputFragment input = new TextInputFragment();
        Bundle args = new Bundle();
        args.putInt("EXTRA_COLLAGE_TYPE", 17);
        args.putInt("EXTRA_TEXT_INPUT_STATE", state);
        args.putString("EXTRA_CURRENT_TEXT_STICKER", current);
        input.setArguments(args);
        input.setListener(host);
        fm.beginTransaction().add(R.id.content_main, input).addToBackStack(null).commit();
        idle();
        return input;
    }

    @Test
    public void typedTextIsAddedAsATextSticker() {
        // OK trims "  Hello  " to "Hello", adds a new text sticker with it and removes the input
        // panel.
        TextInputFragment input = input(2, "");
        ((EditText) input.getView().findViewById(R.id.ed_input)).setText("  Hello  ");
        input.getView().findViewById(R.id.btn_ok).performClick();
        idle();
        assertEquals("Hello", host.text().getText());
        assertNull(fm.findFragmentById(R.id.content_main));
        // A new text starts whole, centred on the collage, at its own size.
        RectF bounds = host.text().getMappedBounds();
        assertEquals(160, bounds.centerX(), 0.5f);
        assertEquals(160, bounds.centerY(), 0.5f);
        assertEquals(host.text().getBitmap().getWidth(), bounds.width(), 0.01f);
    }

    @Test
    public void editingATextStickerStartsFromItsTextAndReplacesIt() {
        TextSticker sticker = addText("Old");
        TextInputFragment input = input(1, "Old");
        EditText field = input.getView().findViewById(R.id.ed_input);
        assertEquals("Old", field.getText().toString());
        // A blank entry replaces the sticker's text with "Enter text", and no second sticker is
        // added.
        field.setText(" ");
        input.getView().findViewById(R.id.btn_ok).performClick();
        idle();
        assertEquals("Enter text", sticker.getText());
        assertEquals(1, host.collage.getStickerViewList().size());
    }

    /**
     * Selects the tab and returns the child fragment now in the panel's fl_text container.
     */
    private Fragment tab(StickerTextFragment panel, int index) {
        TabLayout tabs = panel.getView().findViewById(R.id.tab_layout_text);
        tabs.getTabAt(index).select();
        idle();
        return panel.getChildFragmentManager().findFragmentById(R.id.fl_text);
    }

    private StickerTextFragment textPanel() {
        Bundle args = new Bundle();
        // Seeds the size tab with the current text's size.
        args.putInt("EXTRA_SIZE_PROGRESS", host.text().getTextSize());
        StickerTextFragment panel = StickerTextFragment.newInstance(host.collage).setTextStyleListener(host).setListener(host);
        panel.setArguments(args);
        return show(panel);
    }

    @Test
    public void theFontTabSetsTheTextsTypeface() {
        TextSticker sticker = addText("Hi");
        StickerTextFragment panel = textPanel();
        // Tab 0 is already selected, and select on a selected tab does not fire as a new
        // selection, so the test goes to tab 1 and back.
        tab(panel, 1);
        MenuStickerTextFragmentA fonts = (MenuStickerTextFragmentA) tab(panel, 0);
        Typeface before = sticker.getTextPaint().getTypeface();
        // Font row 1 must give a typeface other than the one before.
        click(fonts.getView(), R.id.recycle_view_text_font, 1);
        assertNotNull(sticker.getTextPaint().getTypeface());
        assertNotEquals(before, sticker.getTextPaint().getTypeface());
    }

    @Test
    public void theBackgroundTabPutsAPatternBehindTheTextAndColoursIt() {
        DataInitializer.initialize();
        TextSticker sticker = addText("Hi");
        // Before any background, the text bitmap's top-left pixel is fully transparent.
        assertEquals(0, Color.alpha(sticker.getBitmap().getPixel(0, 0)));
        BackgroundFragment background = (BackgroundFragment) tab(textPanel(), 1);
        // Picking the first pattern fills behind the text, making that corner opaque.
        click(background.getView(), R.id.recycle_view_backgound, 0, R.id.iv_hybrid_bg);
        assertEquals(255, Color.alpha(sticker.getBitmap().getPixel(0, 0)));
        ColorPickerFragment picker = (ColorPickerFragment) fm.findFragmentById(R.id.container_color_picker);
        ColorAdapter colors = (ColorAdapter) ((RecyclerView) picker.getView().findViewById(R.id.color_list)).getAdapter();
        // Positions count the adapter's leading padding entries, so paddingCount + 2 is the third
        // real colour; it becomes the text paint's colour.
        int position = colors.getPaddingCount() + 2;
        picker.onColorSelected(position);
        assertEquals((int) colors.getColors().get(position), sticker.getTextPaint().getColor());
    }

    @Test
    public void theSizeTabSetsSizePaddingAndAlignment() {
        TextSticker sticker = addText("Hi");
        View size = tab(textPanel(), 2).getView();
        // Progress is text size minus 14, so size 30 is progress 16 and the default shows as
        // DEFAULT_TEXT_SIZE - 14.
        assertEquals(TextSticker.DEFAULT_TEXT_SIZE - 14, ((SeekBar) size.findViewById(R.id.sb_size_text)).getProgress());
        int width = sticker.getBitmap().getWidth();
        ((SeekBar) size.findViewById(R.id.sb_size_text)).setProgress(30 - 14);
        assertEquals(30, sticker.getTextSize());
        // A larger size, and then padding 10, each make the rendered text bitmap wider.
        assertTrue(sticker.getBitmap().getWidth() > width);
        width = sticker.getBitmap().getWidth();
        ((SeekBar) size.findViewById(R.id.sb_padding_text)).setProgress(10);
        assertEquals(10, sticker.getPadding());
        assertTrue(sticker.getBitmap().getWidth() > width);
        // Each alignment icon sets its own alignment directly.
        size.findViewById(R.id.ic_right_alignment).performClick();
        assertEquals(TextSticker.ALIGN_RIGHT, sticker.getAlign());
        size.findViewById(R.id.ic_left_alignment).performClick();
        assertEquals(TextSticker.ALIGN_LEFT, sticker.getAlign());
        size.findViewById(R.id.ic_center_alignment).performClick();
        assertEquals(TextSticker.ALIGN_CENTER, sticker.getAlign());
    }

    @Test
    public void theToolsTabRelaysTheStripForTheText() {
        TextSticker sticker = addText("Hi");
        TextListFragment tools = (TextListFragment) tab(textPanel(), 3);
        // Row 1 of tab 3's list reaches the same rotate-right callback as the image tool strip.
        click(tools.getView(), R.id.listTextEditor, 1);
        assertEquals(Sticker.ROTATE_STEP, sticker.getRotationDegree());
    }

    @Test
    public void boldItalicShadowSpacingAndAlignmentDrawIntoTheText() {
        TextSticker sticker = addText("Hi");
        int width = sticker.getBitmap().getWidth();
        RectF start = sticker.getMappedBounds();
        // Bold and italic on set fake bold and a negative skew on the paint; bold a second time
        // turns bold off.
        sticker.setEffect(TextSticker.EFFECT_BOLD);
        sticker.setEffect(TextSticker.EFFECT_ITALIC);
        assertTrue(sticker.isBold() && sticker.getTextPaint().isFakeBoldText());
        assertTrue(sticker.isItalic() && sticker.getTextPaint().getTextSkewX() < 0);
        sticker.setEffect(TextSticker.EFFECT_BOLD);
        assertTrue(!sticker.isBold() && !sticker.getTextPaint().isFakeBoldText());
        // Letter spacing 0.5 makes the bitmap wider than at the start.
        sticker.setLetterSpacing(0.5f);
        assertTrue(sticker.getBitmap().getWidth() > width);
        width = sticker.getBitmap().getWidth();
        // Shadow 4 widens the bitmap by 16 px, and shadow 0 gives back the width before it.
        sticker.setShadow(4);
        assertEquals(width + 16, sticker.getBitmap().getWidth());
        sticker.setShadow(0);
        assertEquals(width, sticker.getBitmap().getWidth());
        // Drawing again keeps the sticker's centre.
        assertEquals(start.centerX(), sticker.getMappedBounds().centerX(), 0.5f);
        assertEquals(start.centerY(), sticker.getMappedBounds().centerY(), 0.5f);
        // EFFECT_ALIGN steps the alignment: first to right, then to left.
        sticker.setEffect(TextSticker.EFFECT_ALIGN);
        assertEquals(TextSticker.ALIGN_RIGHT, sticker.getAlign());
        sticker.setEffect(TextSticker.EFFECT_ALIGN);
        assertEquals(TextSticker.ALIGN_LEFT, sticker.getAlign());
    }

    @Test
    public void aLockedStickerStaysAndDuplicateDeleteFlipAndResetWork() {
        ImageSticker sticker = addImage();
        sticker.lock();
        RectF start = sticker.getMappedBounds();
        // While locked, moveUp, zoomIn and a drag from (20,20) to (80,80) leave the bounds
        // unchanged.
        sticker.moveUp();
        sticker.zoomIn();
        long now = android.os.SystemClock.uptimeMillis();
        host.collage.onTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 20, 20, 0));
        host.collage.onTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_MOVE, 80, 80, 0));
        assertBounds(start, sticker.getMappedBounds());
        sticker.lock();
        sticker.setOpacity(90);
        // The copy becomes the current sticker, keeps opacity 90 and sits DUPLICATE_OFFSET further
        // right.
        sticker.duplicateSticker();
        assertEquals(2, host.collage.getStickerViewList().size());
        Sticker copy = host.sticker();
        assertEquals(90, copy.getOpacity());
        assertEquals(start.left + Sticker.DUPLICATE_OFFSET, copy.getMappedBounds().left, 0.01f);
        copy.delete();
        assertEquals(1, host.collage.getStickerViewList().size());
        sticker.getBitmap().setPixel(0, 0, Color.BLUE);
        // After a horizontal flip, the bitmap's top-right corner (40,0) maps onto the sticker's
        // old left edge.
        sticker.flipHorizontal();
        float[] corner = {40, 0};
        sticker.getMatrix().mapPoints(corner);
        assertEquals(start.left, corner[0], 0.01f);
        // Reset brings opacity back to 255 and the bounds back to the start.
        sticker.resetSticker();
        assertEquals(255, sticker.getOpacity());
        assertBounds(start, sticker.getMappedBounds());
    }

    @Test
    public void theTextStaysOnTheSavedPicture() {
        Bitmap[] saved = new Bitmap[1];
        // The saved bitmap reaches the array through onBitmapSaved, and it is read right after
        // saveAdaptive returns.
        host.collage.setSaveListener(new CollageView.OnSaveListener() {
            @Override
            public void onBitmapSaved(Bitmap bitmap) {
                saved[0] = bitmap;
            }

            @Override
            public void onStickerRemoved(int index) {
            }
        });
        TextSticker sticker = addText("Hi");
        Bitmap green = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        sticker.setPadding(10);
        sticker.setBackgroundBitmap(green);
        // Moves the sticker 100 px right and 100 px down through its matrix.
        sticker.getMatrix().postTranslate(100, 100);
        // The checks below double every bounds coordinate on both axes to find the sticker in the
        // saved bitmap.
        host.collage.saveAdaptive(640, 1280);
        RectF bounds = new RectF(sticker.getMappedBounds());
        int dark = 0;
        // Counts pixels two in from each doubled edge whose red and green are both below 100,
        // meaning dark text drawn over the green background.
        for (int x = (int) bounds.left * 2 + 2; x < bounds.right * 2 - 2; x++) {
            for (int y = (int) bounds.top * 2 + 2; y < bounds.bottom * 2 - 2; y++) {
                int pixel = saved[0].getPixel(x, y);
                dark += Color.red(pixel) < 100 && Color.green(pixel) < 100 ? 1 : 0;
            }
        }
        // Three pixels in from the doubled top-left corner lies the padding, which must show the
        // green background exactly.
        assertEquals(Color.GREEN, saved[0].getPixel((int) bounds.left * 2 + 3, (int) bounds.top * 2 + 3));
        assertTrue(dark > 0);
    }
}
