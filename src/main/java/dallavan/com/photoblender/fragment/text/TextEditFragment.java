/*
 * Ties the text panel's tab choice to the soft keyboard of a CollageView that is looked up by id
 * in the activity. The mode field holds the wanted tab: setMode only stores it while the tabs are
 * not built yet, and a task posted from onViewCreated selects that tab later. Selecting or
 * reselecting a tab goes through applyMode, which shows the pager, records the mode and either
 * opens the keyboard or unselects the canvas item.
 */
package dallavan.com.photoblender.fragment.text;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.editor.photomaker.pip.camera.collagemaker.R;
import com.google.android.material.tabs.TabLayout;

import dallavan.com.photoblender.adapter.text.FontAdapter;
import dallavan.com.photoblender.adapter.text.TextTabsAdapter;
import dallavan.com.photoblender.custom.text.CollageView;

/**
 * The bottom text panel: tabs for the keyboard, the font list and the settings (colour, pattern,
 * size, padding). Picking the keyboard tab opens the soft keyboard on the CollageView whose id is
 * given, so typing goes into its current text item; the other tabs close it. With EXPAND_KEY false the
 * panel opens with only its tab strip showing, until a tab is picked.
 */
public class TextEditFragment extends TextFragmentBase {
    public static final int MODE_KEYBOARD = 0;

    /**
     * Kept as an id and looked up on each use, so the keyboard step does nothing while no
     * CollageView with this id is in the activity.
     */
    private int collageViewId;
    /**
     * These two listeners are set only by newInstance and reach the tabs through TextTabsAdapter.
     */
    private FontAdapter.FontSelectListener fontListener;
    private TextSettingFragment.TextSettingListener settingListener;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private int mode = MODE_KEYBOARD;

    public static TextEditFragment newInstance(int collageViewId, FontAdapter.FontSelectListener fontListener,
                                               TextSettingFragment.TextSettingListener settingListener) {
        TextEditFragment fragment = new TextEditFragment();
        fragment.collageViewId = collageViewId;
        fragment.fontListener = fontListener;
        fragment.settingListener = settingListener;
        // An empty bundle, so requireArguments in onViewCreated does not throw and EXPAND_KEY
        // reads as its default, true.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu_text, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.material_tabs);
        viewPager = view.findViewById(R.id.view_pager);
        TextTabsAdapter adapter = new TextTabsAdapter(getChildFragmentManager(), requireArguments(), fontListener, settingListener);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Custom tab views go on after setupWithViewPager, which builds the tabs from the adapter.
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(adapter.getCustomTabView(tabLayout, i));
            }
        }
        viewPager.setVisibility(requireArguments().getBoolean("EXPAND_KEY", true) ? View.VISIBLE : View.GONE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                applyMode(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the open tab again applies it again, so the keyboard tab reopens a
                // dismissed keyboard.
                applyMode(tab.getPosition());
            }
        });
        // Posted so it runs after layout; isAdded skips it if the panel was removed meanwhile. For
        // example, with mode 0 and tab 0 already selected, nothing would fire onTabSelected, so
        // the keyboard is opened directly and the pager keeps its EXPAND_KEY visibility.
        view.post(() -> {
            if (isAdded()) {
                TabLayout.Tab tab = tabLayout.getTabAt(mode);
                if (tab != null && tabLayout.getSelectedTabPosition() != mode) {
                    tab.select();
                } else {
                    setKeyboard(mode == MODE_KEYBOARD);
                }
            }
        });
    }

    /**
     * The open tab: 0 keyboard, 1 fonts, 2 settings.
     */
    public int getMode() {
        return mode;
    }

    /**
     * Opens the given tab; the tab already open stays as it is.
     */
    public void setMode(int mode) {
        // Before the tabs exist only the mode is stored, and the posted task in onViewCreated
        // selects it.
        if (tabLayout == null || tabLayout.getTabAt(mode) == null) {
            this.mode = mode;
            return;
        }
        // Skipping the already selected tab avoids a reselect, which would run applyMode and
        // change the keyboard.
        if (tabLayout.getSelectedTabPosition() != mode) {
            tabLayout.getTabAt(mode).select();
        }
    }

    private void applyMode(int position) {
        mode = position;
        viewPager.setVisibility(View.VISIBLE);
        setKeyboard(position == MODE_KEYBOARD);
    }

    private void setKeyboard(boolean show) {
        // With no activity, as after detach, the view is null and nothing happens.
        View view = getActivity() == null ? null : getActivity().findViewById(collageViewId);
        if (!(view instanceof CollageView)) {
            return;
        }
        if (show) {
            ((CollageView) view).showTextInput();
        } else {
            ((CollageView) view).unselectItem();
        }
    }
}
