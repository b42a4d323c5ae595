package dallavan.com.photoblender.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.editor.photomaker.pip.camera.collagemaker.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.scrapbook.ScrapbookRegistry;
import dallavan.com.photoblender.adapter.sticker.StickerEditAdapter;
import dallavan.com.photoblender.adapter.sticker.StickerIconAdapter;
import dallavan.com.photoblender.adapter.text.FontAdapter;
import dallavan.com.photoblender.custom.text.CollageView;
import dallavan.com.photoblender.custom.text.TextItem;
import dallavan.com.photoblender.fragment.StickerFragment;
import dallavan.com.photoblender.fragment.text.TextEditFragment;
import dallavan.com.photoblender.fragment.text.TextSettingFragment;
import dallavan.com.photoblender.fragment.text.TextSizeFragment;
import dallavan.com.photoblender.utils.AppConstants;
import sticker.fragment.OpacityFragment;
import sticker.fragment.StickerEditFragment;
import sticker.fragment.StickerIconFragment;

/**
 * The editor's bottom panels, each reporting to the listener the editor gives it: the text panel
 * (keyboard, font list, settings) and the sticker panels (category strip, icon grid, tools,
 * opacity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EditorPanelsTest implements FontAdapter.FontSelectListener, TextSettingFragment.TextSettingListener,
        StickerIconAdapter.OnStickerIconClickListener, OpacityFragment.OpacityListener {
    private final List<Object> calls = new ArrayList<>();
    private FragmentActivity activity;
    private CollageView collage;

    @Override
    public void onFontSelected(Typeface typeface) {
        calls.add(typeface);
    }

    @Override
    public void onColorChanged(int color) {
        calls.add("color " + color);
    }

    @Override
    public void onPaddingChanged(int padding) {
        calls.add("padding " + padding);
    }

    @Override
    public void onFontChanged(String path) {
        calls.add(path);
    }

    @Override
    public void onTextSizeChanged(int size) {
        calls.add("size " + size);
    }

    @Override
    public void onItemSelected(String path) {
        calls.add(path);
    }

    @Override
    public void onOpacityChanged(int opacity) {
        calls.add("opacity " + opacity);
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        FrameLayout root = new FrameLayout(activity);
        collage = new CollageView(activity);
        collage.setId(R.id.collageview_photo);
        root.addView(collage, new FrameLayout.LayoutParams(400, 400));
        FrameLayout menu = new FrameLayout(activity);
        menu.setId(R.id.container_menu_bottom);
        root.addView(menu, new FrameLayout.LayoutParams(480, 600));
        activity.setContentView(root);
    }

    private void show(Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container_menu_bottom, fragment)
                .addToBackStack(null).commit();
        idle();
    }

    private void idle() {
        Shadows.shadowOf(activity.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View page(Fragment panel, Class<?> type) {
        for (Fragment page : panel.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return page.requireView();
            }
        }
        throw new AssertionError(type + " not shown");
    }

    private boolean keyboardShown() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return Shadows.shadowOf(imm).isSoftInputVisible();
    }

    @Test
    public void textPanelTabsTypeAndStyle() {
        collage.addItem(new TextItem(collage), 0);
        TextEditFragment panel = TextEditFragment.newInstance(R.id.collageview_photo, this, this);
        show(panel);
        TabLayout tabs = panel.requireView().findViewById(R.id.material_tabs);
        assertEquals(3, tabs.getTabCount());
        assertNotNull(tabs.getTabAt(2).getCustomView());
        assertTrue(keyboardShown());

        tabs.getTabAt(1).select();
        idle();
        assertEquals(1, panel.getMode());
        assertFalse(keyboardShown());
        RecyclerView fonts = page(panel, TextSizeFragment.class).findViewById(R.id.recycle_view);
        assertEquals(4, fonts.getAdapter().getItemCount());    // the default font and the three under assets/fonts
        row(fonts, 2).performClick();

        panel.setMode(2);
        idle();
        View settings = page(panel, TextSettingFragment.class);
        row(settings.findViewById(R.id.recycle_view), 1).findViewById(R.id.btn_color).performClick();
        row(settings.findViewById(R.id.recycle_view_pattenr), 0).findViewById(R.id.img_pattern_2).performClick();
        ((SeekBar) settings.findViewById(R.id.sb_size_text)).setProgress(20);
        ((SeekBar) settings.findViewById(R.id.sb_padding_text)).setProgress(7);
        assertTrue(calls.get(0) instanceof Typeface);
        assertEquals(List.of("color " + activity.getResources().getIntArray(R.array.color_picker)[1],
                "text_pattern/pattern_1.png", "size 34", "padding 7"), calls.subList(1, calls.size()));

        panel.setMode(0);
        idle();
        assertTrue(keyboardShown());
    }

    @Test
    public void collapsedTextPanelOpensOnATab() {
        TextEditFragment panel = TextEditFragment.newInstance(R.id.collageview_photo, this, this);
        panel.requireArguments().putBoolean("EXPAND_KEY", false);
        show(panel);
        ViewPager pager = panel.requireView().findViewById(R.id.view_pager);
        assertEquals(View.GONE, pager.getVisibility());
        ((TabLayout) panel.requireView().findViewById(R.id.material_tabs)).getTabAt(0).select();
        assertEquals(View.VISIBLE, pager.getVisibility());
    }

    @Test
    public void stickerStripOpensASetAndToolsReport() {
        ArrayList<String> set5 = new ArrayList<>(List.of("sticker/5/01.png", "sticker/5/02.png"));
        ScrapbookRegistry.register(Map.of("sticker5", set5));
        ArrayList<String> previews = new ArrayList<>();
        for (int i = 2; i <= 15; i++) {
            previews.add("sticker/" + i + "/01.png");
        }
        show(StickerFragment.newInstance(null, previews, this, R.id.container_menu_bottom));
        RecyclerView strip = activity.findViewById(R.id.sticker_rview);
        assertEquals(14, strip.getAdapter().getItemCount());
        row(strip, 3).findViewById(R.id.btn_icon_sticker).performClick();   // the fourth set is "sticker5"
        idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container_menu_bottom);
        assertTrue(shown instanceof StickerIconFragment);
        GridView grid = activity.findViewById(R.id.sticker_gridview);
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.img_icon).performClick();
        activity.findViewById(R.id.btn_icon_exit).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_menu_bottom) instanceof StickerFragment);

        List<String> tools = new ArrayList<>();
        show(StickerEditFragment.newInstance(null, new StickerEditAdapter.StickerEditListener() {
            public void onOpacityClick() { tools.add("opacity"); }
            public void onRotateRightClick() { tools.add("right"); }
            public void onRotateLeftClick() { tools.add("left"); }
            public void onMoveUpClick() { tools.add("up"); }
            public void onMoveDownClick() { tools.add("down"); }
            public void onMoveLeftClick() { tools.add("move left"); }
            public void onMoveRightClick() { tools.add("move right"); }
            public void onZoomInClick() { tools.add("zoom in"); }
            public void onZoomOutClick() { tools.add("zoom out"); }
        }));
        RecyclerView toolStrip = activity.findViewById(R.id.editer_rview);
        for (int i = 0; i < 9; i++) {
            row(toolStrip, i).performClick();
        }
        assertEquals(List.of("opacity", "right", "left", "up", "down", "move left", "move right", "zoom in", "zoom out"), tools);

        AppConstants.stickerOpacity = 200;
        show(OpacityFragment.newInstance(null, this));
        SeekBar opacity = activity.findViewById(R.id.seekbar_opacity);
        assertEquals(200, opacity.getProgress());
        opacity.setProgress(90);
        assertEquals(List.of("sticker/5/02.png", "opacity 90"), calls);
    }
}
