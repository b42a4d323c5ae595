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

/**
 * Bottom tab strip. Each tab opens a blur panel in fl_editor, and the panel's values are forwarded
 * to EditorTabListener.
 */
public class EditorTabFragment extends BaseAlertFragment implements CollageMenuFragment.OnIndexSelectedListener, TabLayout.f_2, ColorBlurFragment.ColorBlurListener, RadiusBlurFragment.BlurRadiusListener {

    public static final int TAB_OPTION = 0;
    public static final int TAB_PANEL = 1;

    /**
     * normalIcons and selectedIcons are matched by tab position and must have equal length. One
     * tab is built for each entry of normalIcons.
     */
    private final int[] normalIcons = new int[]{
            R.drawable.ic_btn_ratio,
    };
    private final int[] selectedIcons = new int[]{
            R.drawable.ic_btn_ratio_blue,
    };

    private TabLayout tabLayout;
    private EditorTabListener listener;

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

        tabLayout.h(this);

        for (int i = 0; i < normalIcons.length; i++) {
            // Inflated without a parent; only the icon view inside it becomes the tab's custom
            // view.
            View customTabView = U2().getLayoutInflater().inflate(R.layout.custom_tab, null);
            View tabImage = customTabView.findViewById(R.id.icon_tab);
            tabImage.setBackgroundResource(normalIcons[i]);
            tabLayout.i(tabLayout.I().v(tabImage));
        }
    }



    @Override
    public void onAdjustReset() {
    }

    public void updateTabIcons(int position) {
        int count = normalIcons.length;
        for (int i = 0; i < count; ++i) {
            // A tab missing at this index is skipped instead of failing.
            TabLayout.Tab tab = tabLayout.D(i);
            if (tab != null) {
                if (position == i) {
                    tab.w(selectedIcons[i]);
                } else {
                    tab.w(normalIcons[i]);
                }
            }
        }
    }

    public void removeEditorFragment() {
        Fragment fragment = U2().u0().p0(R.id.fl_editor);
        if (fragment != null) {
            U2().u0().r().B(fragment).q();
        }
    }

    @Override
    public void q1(TabLayout.Tab tab) {
        Logger.log("onTabSelectedEditor", "onTabSelected: " + tab.k());
        // Any panel already in fl_editor is removed first, so at most one panel sits there at a
        // time.
        removeEditorFragment();
        switch (tab.k()) {
            case 0:
                U2().u0().r()
                        .setCustomAnimations(
                                R.anim.slide_in_up,
                                R.anim.no_anim,
                                R.anim.slide_in_up,
                                R.anim.slide_down
                        ).C(R.id.fl_editor, RadiusBlurFragment.newInstance().setListener(this)).q();
                break;
            case 1:
                ColorBlurFragment colorBlurFragment = new ColorBlurFragment().setListener(this);
                U2().u0().r()
                        .setCustomAnimations(
                                R.anim.slide_in_up,
                                R.anim.no_anim,
                                R.anim.slide_in_up,
                                R.anim.slide_down
                        ).C(R.id.fl_editor, colorBlurFragment).q();


                break;
        }
        // Runs for every tab index, including indexes that have no panel case.
        updateTabIcons(tab.k());

    }

    @Override
    public void w2(TabLayout.Tab tab) {

    }

    @Override
    public void w0(TabLayout.Tab tab) {
        Fragment editorFragment = U2().u0().p0(R.id.fl_editor);
        Log.i("onTabSelectedEditor", "onTabReselected: " + tab.k() + " " + editorFragment);
        // Adds a panel only when fl_editor is empty, for example after onPositionSelected removed
        // it. Reselecting while a panel is shown does nothing.
        if (editorFragment == null) {
            switch (tab.k()) {
                case 0:
                    U2().u0().r()
                            .setCustomAnimations(
                                    R.anim.slide_in_up,
                                    R.anim.no_anim,
                                    R.anim.slide_in_up,
                                    R.anim.slide_down
                            ).C(R.id.fl_editor, RadiusBlurFragment.newInstance().setListener(this)).q();
                    break;
                case 1:
                    ColorBlurFragment colorBlurFragment = new ColorBlurFragment().setListener(this);
                    U2().u0().r()
                            .setCustomAnimations(
                                    R.anim.slide_in_up,
                                    R.anim.no_anim,
                                    R.anim.slide_in_up,
                                    R.anim.slide_down
                            ).C(R.id.fl_editor, colorBlurFragment).q();
                    break;
            }
        }
    }

    @Override
    public void onPositionSelected(int index) {
        // Any menu index closes the current panel.
        removeEditorFragment();
    }

    @Override
    public void onBlurColorChanged(int progress) {
        // Values are passed on unchanged; with no listener set they are dropped.
        if (listener != null) {
            listener.onRatioSelected(progress);
        }

    }

    @Override
    public void onBlurRadiusChanged(int stdId, int resId, int progress) {
        if (listener != null) {
            listener.onCropChanged(stdId, resId, progress);
        }
    }

    public interface EditorTabListener {
        void onCropChanged(int stdId, int resId, int progress);

        void onRatioSelected(int progress);
    }
}
