/*
 * Hosts the editor's tab bar and swaps a blur panel into the fl_editor container as tabs are
 * picked: position 0 opens RadiusBlurFragment and position 1 ColorBlurFragment, each with this
 * fragment as listener. The panels report back through onBlurRadiusChanged and onBlurColorChanged,
 * which pass the values on to the EditorTabListener as onCropChanged and onRatioSelected.
 * Selecting a tab replaces the panel, reselecting restores one only when the container is empty,
 * and expandTab clears it. Tab icons come from two parallel arrays that updateTabIcons switches
 * between.
 */
package dallavan.com.photoblender.fragment.collage;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import dallavan.com.photoblender.fragment.BaseAlertFragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;
import com.google.android.material.tabs.TabLayout;

import logging.Logger;

public class EditorTabFragment extends BaseAlertFragment implements CollageMenuFragment.OnIndexSelectedListener, TabLayout.OnTabSelectedListener, ColorBlurFragment.ColorBlurListener, RadiusBlurFragment.BlurRadiusListener {

    public static final int TAB_OPTION = 0;
    public static final int TAB_PANEL = 1;

    /**
     * One tab is created per entry; selectedIcons must have at least as many entries, because
     * updateTabIcons indexes both arrays with the same i.
     */
    private final int[] normalIcons = new int[]{
            R.drawable.ic_btn_ratio,
    };
    private final int[] selectedIcons = new int[]{
            R.drawable.ic_btn_ratio_blue,
    };

    private TabLayout tabLayout;
    /**
     * May be null; both forwards check it.
     */
    private EditorTabListener listener;

    /**
     * Returns this for chaining.
     */
    public EditorTabFragment setListener(EditorTabListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_editor, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.tab_layout_editor);

        // The listener is added before the tabs, so when TabLayout selects the first tab added to
        // an empty bar, onTabSelected runs and opens its panel.
        tabLayout.addOnTabSelectedListener(this);

        for (int i = 0; i < normalIcons.length; i++) {
            // Each tab is inflated from custom_tab with a null parent, and only its icon_tab view,
            // with the normal icon as background, becomes the tab's custom view.
            View customTabView = getActivity().getLayoutInflater().inflate(R.layout.custom_tab, null);
            View tabImage = customTabView.findViewById(R.id.icon_tab);
            tabImage.setBackgroundResource(normalIcons[i]);
            tabLayout.addTab(tabLayout.newTab().setCustomView(tabImage));
        }
    }



    @Override
    public void onAdjustReset() {
    }

    /**
     * Sets selectedIcons[i] on the tab at position and normalIcons[i] on the rest, skipping any
     * missing tab. Example: with the single tab here and position 0, tab 0 gets the selected icon.
     */
    public void updateTabIcons(int position) {
        int count = normalIcons.length;
        for (int i = 0; i < count; ++i) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                if (position == i) {
                    tab.setIcon(selectedIcons[i]);
                } else {
                    tab.setIcon(normalIcons[i]);
                }
            }
        }
    }

    public void removeEditorFragment() {
        // Removes whatever fragment fl_editor holds, of any type; an empty container is left
        // alone.
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_editor);
        if (fragment != null) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Logger.log("onTabSelectedEditor", "onTabSelected: " + tab.getPosition());
        // Clearing first means a position with no case below leaves fl_editor empty.
        removeEditorFragment();
        switch (tab.getPosition()) {
            case 0:
                // The panel slides up on enter and pop-enter, uses no_anim when leaving and slides
                // down on pop exit; no back-stack entry is added, so back does not close it.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(
                                R.anim.slide_in_up,
                                R.anim.no_anim,
                                R.anim.slide_in_up,
                                R.anim.slide_down
                        ).replace(R.id.fl_editor, RadiusBlurFragment.newInstance().setListener(this)).commit();
                break;
            case 1:
                ColorBlurFragment colorBlurFragment = new ColorBlurFragment().setListener(this);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(
                                R.anim.slide_in_up,
                                R.anim.no_anim,
                                R.anim.slide_in_up,
                                R.anim.slide_down
                        ).replace(R.id.fl_editor, colorBlurFragment).commit();


                break;
        }
        // Icons update for every position, including ones with no panel case.
        updateTabIcons(tab.getPosition());

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Looked up to decide whether a panel has to be reopened.
        Fragment editorFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_editor);
        Log.i("onTabSelectedEditor", "onTabReselected: " + tab.getPosition() + " " + editorFragment);
        // Adds a panel only when fl_editor is empty, for example after expandTab removed
        // it. Reselecting while a panel is shown does nothing.
        if (editorFragment == null) {
            switch (tab.getPosition()) {
                case 0:
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(
                                    R.anim.slide_in_up,
                                    R.anim.no_anim,
                                    R.anim.slide_in_up,
                                    R.anim.slide_down
                            ).replace(R.id.fl_editor, RadiusBlurFragment.newInstance().setListener(this)).commit();
                    break;
                case 1:
                    ColorBlurFragment colorBlurFragment = new ColorBlurFragment().setListener(this);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(
                                    R.anim.slide_in_up,
                                    R.anim.no_anim,
                                    R.anim.slide_in_up,
                                    R.anim.slide_down
                            ).replace(R.id.fl_editor, colorBlurFragment).commit();
                    break;
            }
        }
    }

    @Override
    public void expandTab(int index) {
        // index is not read; any call closes the open panel, and reselecting the tab brings it
        // back.
        removeEditorFragment();
    }

    @Override
    public void onBlurColorChanged(int progress) {
        // Colour changes from ColorBlurFragment go out as onRatioSelected with the same progress.
        if (listener != null) {
            listener.onRatioSelected(progress);
        }

    }

    @Override
    public void onBlurRadiusChanged(int stdId, int resId, int progress) {
        // Radius changes from RadiusBlurFragment go out unchanged as onCropChanged.
        if (listener != null) {
            listener.onCropChanged(stdId, resId, progress);
        }
    }

    /**
     * Implemented by the host to receive the panel values.
     */
    public interface EditorTabListener {
        void onCropChanged(int stdId, int resId, int progress);

        void onRatioSelected(int progress);
    }
}
