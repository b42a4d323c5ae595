/*
 * Runs the text-sticker editing panel. A four-tab TabLayout decides which child menu sits in the
 * fl_text container, and this fragment passes each child's callbacks on to one of two outer
 * listeners. Picking a tab pops the menu shown now and adds the new one on the back stack. Styling
 * events go to textStyleListener; move, rotate, zoom and editor-open events go to listener.
 * collageView is assigned only in newInstance and is read when the size tab opens.
 */
package dallavan.com.photoblender.fragment.collage.menu_sticker_text;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import dallavan.com.photoblender.fragment.BaseAlertFragment;
import dallavan.com.photoblender.utils.PreferenceHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;
import com.google.android.material.tabs.TabLayout;
import com.lib.collageview.CollageView;
import com.lib.collageview.stickers.Sticker;

import textsticker.TextSticker;

import listener.EditorMenuListener;

import logging.Logger;

public class StickerTextFragment extends BaseAlertFragment implements TabLayout.OnTabSelectedListener,
        TextMenuFragment.OnMenuSelectListener, TextSizeFragment.TextSizeListener, BackgroundFragment.BackgroundMenuListener, EditorMenuListener, MenuStickerTextFragmentA.MenuListener {

    private static final String TAG = StickerTextFragment.class.getSimpleName();

    /**
     * Receives every text styling change the child menus produce; each forwarding method below
     * skips the call while no listener is set, so events are dropped, not queued.
     */
    public interface TextStyleListener {
        void onBoldToggle();
        void onItalicToggle();
        void onFontChange(Typeface typeface);
        void onColorChange(int color);
        void onTextChange(String text);
        void onSizeChange(int i);
        void onAlignChange();
        void onAlphaChange(int alpha);
        void onSpacingChange(float spacing);

        // What the size and background tabs send besides the above.
        void onPaddingChange(int padding);

        void onAlignStart();

        void onAlignEnd();

        void onStickerBackgroundSelected(String pattern);
    }
    
    /**
     * Target of font, colour, size, alignment, spacing, alpha, padding and background changes;
     * null means they are ignored.
     */
    private TextStyleListener textStyleListener;
    /**
     * Target of sticker moves, rotations, zooms and editor-open requests, forwarded one to one;
     * null drops them.
     */
    private EditorMenuListener listener; 

    /**
     * Normal icons by tab position: 0 sticker menu, 1 background, 2 size, 3 tool list.
     * tabIconsSelected must keep the same length and order, since updateTabIcons indexes both with
     * the same i.
     */
    private final int[] tabIconsNormal = {
            R.drawable.ic_font_text,
            R.drawable.ic_btn_bg,
            R.drawable.ic_btn_margin,
            R.drawable.ic_settings};

    private final int[] tabIconsSelected = {
            R.drawable.ic_font_text_blue,
            R.drawable.ic_btn_bg_blue,
            R.drawable.ic_btn_margin_blue,
            R.drawable.ic_settings_blue
    };

    private TabLayout tabLayout;
    private CollageView collageView;

    /**
     * Existing arguments are reused instead of replaced, so a caller's extras survive: the
     * background menu's bundle ends up with both EXTRA_TEXT_COLOR_1 and EXTRA_TAB_LAYOUT_HEIGHT.
     * The height is read now, so it is 0 before the tab bar is laid out. The back-stack entry is
     * what removeCurrentTabFragment pops later.
     */
    private void addTextFragment(TextMenuFragment textMenuFragment) {
        Bundle args = textMenuFragment.getArguments() != null ? textMenuFragment.getArguments() : new Bundle();
        args.putFloat("EXTRA_TAB_LAYOUT_HEIGHT", tabLayout.getHeight());
        textMenuFragment.setArguments(args);
        textMenuFragment.setListener(this);
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_text, textMenuFragment)
                .addToBackStack(TextMenuFragment.class.getSimpleName())
                .commit();
    }

    /**
     * Opens the size tab seeded with the selected sticker's current text size and padding; when
     * nothing is selected or the sticker is not a TextSticker, no menu is added.
     */
    private void showTextEditFragment() {
        Sticker currentSticker = collageView.getCurrentSticker();
        if (!(currentSticker instanceof TextSticker)) {
            return;
        }
        TextSticker textSticker = (TextSticker) currentSticker;
        int textSize = textSticker.getTextSize();
        int padding = textSticker.getPadding();
        // This fragment is set as both size listener and menu listener, so size and padding
        // changes reach onSizeChanged and onPaddingChanged below.
        TextSizeFragment textSizeFragment = new TextSizeFragment().setTextSizeListener(this);
        Bundle args = new Bundle();
        args.putInt("EXTRA_TEXT_SIZE_KEY", textSize);
        args.putInt("EXTRA_TEXT_SIZE_PADDING", padding);
        args.putFloat("EXTRA_TAB_LAYOUT_HEIGHT", tabLayout.getHeight());
        textSizeFragment.setArguments(args);
        textSizeFragment.setListener(this);
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.fl_text, textSizeFragment, TextSizeFragment.class.getSimpleName())
                .addToBackStack(TextSizeFragment.class.getSimpleName())
                .commit();
        // Runs the add at once, so findFragmentById already returns the new fragment and a quick
        // second tap on tab 2 is caught by isTabShowing.
        getChildFragmentManager().executePendingTransactions();
    }

    /**
     * Shared by selection and reselection. Each case returns early when its own menu already fills
     * fl_text, leaving the icons as they are; otherwise it pops the current menu and adds its own.
     * For example, tapping tab 2 while the background menu shows pops BackgroundFragment, adds
     * TextSizeFragment and turns icon 2 blue.
     */
    private void handleTabSelection(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
            case 0:
                if(isTabShowing(0)){
                    Logger.log(TAG, "removeCurrentTabFragment tab showed="+0);
                    return;
                }
                removeCurrentTabFragment();
                // The menu needs the measured tab layout height
                tabLayout.post(() -> showStickerMenu());
                break;
            case 1:
                if(isTabShowing(1)){
                    Logger.log(TAG, "removeCurrentTabFragment tab showed="+1);
                    return;
                }
                // When getArguments() returns null, tab 1 leaves the current menu and the icons unchanged.
                if (getArguments() == null) {
                    return;
                }
                // The stored background colour, black when none is saved, becomes the background
                // menu's starting colour.
                int color = PreferenceHelper.getInstance().getInt("KEY_BG_COLOR_TEXT", Color.BLACK);
                removeCurrentTabFragment();
                BackgroundFragment backgroundFragment = new BackgroundFragment().setBackgroundListener(this);
                Bundle background = new Bundle();
                background.putInt("EXTRA_TEXT_COLOR_1", color);
                backgroundFragment.setArguments(background);
                addTextFragment(backgroundFragment);
                break;
            case 2:
                if(isTabShowing(2)){
                    Logger.log(TAG, "removeCurrentTabFragment tab showed="+2);
                    return;
                }
                removeCurrentTabFragment();
                showTextEditFragment();
                break;
            case 3:
                if(isTabShowing(3)){
                    Logger.log(TAG, "removeCurrentTabFragment tab showed="+3);
                    return;
                }
                removeCurrentTabFragment();
                // The cast picks the EditorMenuListener setter, so tool-list actions come back
                // here; addTextFragment then sets the inherited menu listener, which carries the
                // expand button's onMenuSelected.
                addTextFragment(new TextListFragment().setListener((EditorMenuListener) this));
                break;
        }
        // Reached after each case that did not return early, even when tab 2 added no menu.
        updateTabIcons(tab.getPosition());
    }

    /**
     * A height of 0 means the tab bar has not been measured yet; the menu is then skipped with a
     * log instead of being handed a zero height.
     */
    private void showStickerMenu() {
        if (tabLayout.getHeight() <= 0) {
            Logger.log(TAG, "run mTabLayout.getHeight()=" + tabLayout.getHeight());
            return;
        }
        addTextFragment(new MenuStickerTextFragmentA().setListener(this));
    }


    public static StickerTextFragment newInstance(CollageView collageView) {
        StickerTextFragment stickerTextFragment = new StickerTextFragment();
        stickerTextFragment.collageView = collageView;
        return stickerTextFragment;
    }


    /**
     * Maps the fragment in fl_text to its tab index: a TextListFragment there makes only
     * isTabShowing(3) true, and an empty container makes every index false.
     */
    private boolean isTabShowing(int index) {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fl_text);
        return (fragment instanceof MenuStickerTextFragmentA && index == 0)
                || (fragment instanceof BackgroundFragment && index == 1)
                || (fragment instanceof TextSizeFragment && index == 2)
                || (fragment instanceof TextListFragment && index == 3);
    }

    /**
     * These EditorMenuListener methods pass each sticker action straight through to listener.
     */
    @Override
    public void openStickerEditor() {
        if (listener != null)
            listener.openStickerEditor();
    }

    @Override
    public void onStickerMoveUp() {
        if (listener != null)
            listener.onStickerMoveUp();
    }

    @Override
    public void onStickerMoveDown() {
        if (listener != null)
            listener.onStickerMoveDown();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.tab_layout_text);
        // The listener is registered before the tabs exist, so adding the first tab, which
        // TabLayout selects on its own, already runs handleTabSelection for tab 0 before layout;
        // that is why tab 0 posts its menu.
        tabLayout.addOnTabSelectedListener(this);
        for (int i = 0; i < tabIconsNormal.length; i++) {
            View customView = getActivity().getLayoutInflater().inflate(R.layout.custom_tab, null);
            View iconTab = customView.findViewById(R.id.icon_tab);
            iconTab.setBackgroundResource(tabIconsNormal[i]);
            tabLayout.addTab(tabLayout.newTab().setCustomView(iconTab));
        }
    }

    @Override
    public void onFontChange(Typeface typeface) {
        if (textStyleListener != null)
            textStyleListener.onFontChange(typeface);
    }

    @Override
    public void onItalicToggle() {
        if (textStyleListener != null)
            textStyleListener.onItalicToggle();
    }

    @Override
    public void onTextChange(String text) {
        if (textStyleListener != null)
            textStyleListener.onTextChange(text);
    }

    @Override
    public void onStickerMoveLeft() {
        if (listener != null)
            listener.onStickerMoveLeft();
    }

    @Override
    public void onStickerMoveRight() {
        if (listener != null)
            listener.onStickerMoveRight();
    }

    @Override
    public void onStickerRotateLeft() {
        if (listener != null)
            listener.onStickerRotateLeft();
    }

    @Override
    public void onStickerRotateRight() {
        if (listener != null)
            listener.onStickerRotateRight();
    }

    /**
     * Called by a child menu to close itself, as TextListFragment's expand button does with 3; the
     * index is only logged, and whatever tab menu is showing gets popped.
     */
    @Override
    public void onMenuSelected(int index) {
        Logger.log(TAG, "onListenerExpandBackText at "+ index);
        removeCurrentTabFragment();
    }

    /**
     * Turns tab index blue and every other tab normal; an index outside 0 to 3 resets all of them.
     * Tabs not yet added come back null and are skipped.
     */
    public void updateTabIcons(int index) {
        final int countTab = tabIconsNormal.length;
        for (int i = 0; i < countTab; i++) {
            TabLayout.Tab itemTab = tabLayout.getTabAt(i);
            if (itemTab != null) {
                if (index == i) {
                    itemTab.setIcon(tabIconsSelected[i]);
                } else {
                    itemTab.setIcon(tabIconsNormal[i]);
                }
            }
        }
    }

    @Override
    public void onSizeChange(int i) {
        if (textStyleListener != null)
            textStyleListener.onSizeChange(i);
    }

    @Override
    public void onStickerZoomIn() {
        if (listener != null)
            listener.onStickerZoomIn();
    }

    @Override
    public void onAlignChange() {
        if (textStyleListener != null)
            textStyleListener.onAlignChange();
    }

    @Override
    public void onStickerZoomOut() {
        if (listener != null)
            listener.onStickerZoomOut();
    }

    @Override
    public void onAlphaChange(int i) {
        if (textStyleListener != null)
            this.textStyleListener.onAlphaChange(i);
    }

    /**
     * Pops one back-stack entry, and only when fl_text holds one of the four tab menus, so any
     * other fragment there is left alone. The pop is queued rather than run at once, but it still
     * runs before an add committed right after it, since queued operations run in order.
     */
    public void removeCurrentTabFragment() {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fl_text);
        if (fragment instanceof MenuStickerTextFragmentA
                || fragment instanceof BackgroundFragment
                || fragment instanceof TextSizeFragment
                || fragment instanceof TextListFragment) {
            getChildFragmentManager().popBackStack();
        }
    }

    @Override
    public void onSpacingChange(float f) {
        if (textStyleListener != null)
            textStyleListener.onSpacingChange(f);
    }

    @Override 
    public void onColorChange(int color) {
        if (textStyleListener != null)
            textStyleListener.onColorChange(color);
    }

    @Override
    public void onAdjustReset() {
    }

    @Override
    public void onBoldToggle() {
        if (textStyleListener != null)
        this.textStyleListener.onBoldToggle();
    }

    /**
     * onTabSelected and onTabReselected both route here. The isTabShowing guard makes a repeat call for the tab already
     * shown a no-op.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        handleTabSelection(tab);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sticker_text, container, false);
    }

    public StickerTextFragment setListener(EditorMenuListener listener) {
        this.listener = listener;
        return this;
    }

    @Override 
    public void onTabReselected(TabLayout.Tab tab) {
        handleTabSelection(tab);
    }

    @Override 
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    public StickerTextFragment setTextStyleListener(TextStyleListener textStyleListener) {
        this.textStyleListener = textStyleListener;
        return this;
    }

    public void onPaddingChange(int padding) {
        if (textStyleListener != null)
            textStyleListener.onPaddingChange(padding);
    }

    public void onAlignStart() {
        if (textStyleListener != null)
            textStyleListener.onAlignStart();
    }

    public void onAlignEnd() {
        if (textStyleListener != null)
            textStyleListener.onAlignEnd();
    }

    public void onStickerBackgroundSelected(String pattern) {
        if (textStyleListener != null)
            textStyleListener.onStickerBackgroundSelected(pattern);
    }

    // The size tab: size and padding sliders, alignment buttons.

    @Override
    public void onSizeChanged(int size) {
        onSizeChange(size);
    }

    @Override
    public void onPaddingChanged(int padding) {
        onPaddingChange(padding);
    }

    @Override
    public void onAlignLeft() {
        onAlignStart();
    }

    /**
     * There is no centre-specific style call: centring goes out as onAlignChange, while left and
     * right map to onAlignStart and onAlignEnd.
     */
    @Override
    public void onAlignCenter() {
        onAlignChange();
    }

    @Override
    public void onAlignRight() {
        onAlignEnd();
    }

    // The background tab: the colour picker colours the text, a pattern goes behind it.

    @Override
    public void onColorBackgroundSelected(int color) {
        onColorChange(color);
    }

    @Override
    public void onHybridBackgroundSelected(String hybridName) {
        onStickerBackgroundSelected(hybridName);
    }
}
