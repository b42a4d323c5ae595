/*
 * Background tab of the text menu: a horizontal pattern list and a colour picker, whose choices
 * are forwarded to the BackgroundMenuListener set through setBackgroundListener. This fragment is
 * the pattern adapter's listener, so its onColorSelected and onBackgroundSelected pass colours and
 * hybrid background names on, and each call is dropped while no listener is set. The picker starts
 * from the saved text background colour, and setColor can later move it to another colour.
 */
package dallavan.com.photoblender.fragment.collage.menu_sticker_text;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.adapter.collage.BackgroundPatternAdapter2;
import dallavan.com.photoblender.utils.PreferenceHelper;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import callback.ColorSelectListener;
import listener.HybridBackgroundListener;

import com.editor.photomaker.pip.camera.collagemaker.R;

import logging.Logger;

import uz.shift.colorpicker.ColorChangedListener;
import uz.shift.colorpicker.ColorPickerFragment;

public class BackgroundFragment extends TextMenuFragment implements
        ColorSelectListener, HybridBackgroundListener {

    private static final String TAG = BackgroundFragment.class.getSimpleName();
    private BackgroundMenuListener backgroundListener;

    public void onOpacityChanged(int opacity) {
    }

    /**
     * Shows the selected text's colour in the colour picker, once the picker has set itself up.
     */
    public void setColor(int color) {
        // Returns quietly, without showing the colour, when the fragment is detached, when no
        // ColorPickerFragment sits in container_color_picker, or when the picker's colour list has
        // no adapter yet.
        Fragment picker = getActivity() == null ? null
                : getActivity().getSupportFragmentManager().findFragmentById(R.id.container_color_picker);
        if (picker instanceof ColorPickerFragment && picker.getView() != null
                && ((RecyclerView) picker.getView().findViewById(R.id.color_list)).getAdapter() != null) {
            ((ColorPickerFragment) picker).restorePreviousColor(color);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a value from getArguments(), neither the pattern list nor the colour picker is set up.
        if (getArguments() == null) {
            return;
        }
        // Saved colour under KEY_BG_COLOR_TEXT, or white when it is absent; a stored 0 is treated
        // as white as well.
        int bgColor = PreferenceHelper.getInstance().getInt("KEY_BG_COLOR_TEXT", Color.WHITE);
        if (bgColor == 0)
            bgColor = Color.WHITE;

        BackgroundPatternAdapter2 adapter = new BackgroundPatternAdapter2(getActivity());
        adapter.setListener(this);

        RecyclerView rcvPattern = view.findViewById(R.id.recycle_view_backgound);
        rcvPattern.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rcvPattern.setAdapter(adapter);

        // Picker colours and pattern-list colours reach backgroundListener through the same callback, so
        // the receiver cannot tell which one was used.
        ColorPickerFragment.attachFragment(new ColorPickerFragment().setListener(new ColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                if (backgroundListener != null) {
                    backgroundListener.onColorBackgroundSelected(color);
                }
            }
        }), getActivity(), R.id.container_color_picker, bgColor, false);

        view.findViewById(R.id.ivExpand).setOnClickListener(this::onExpandClicked);
    }

    /**
     * Asks the menu owner to expand this tab by passing TAB_BACKGROUND to the inherited listener.
     */
    private void onExpandClicked(View view) {
        if (listener != null) {
            listener.onMenuSelected(TAB_BACKGROUND);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_bg_tint_text, container, false);
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public BackgroundFragment setBackgroundListener(BackgroundMenuListener listener) {
        this.backgroundListener = listener;
        return this;
    }

    /**
     * Implemented by the owner of the text being edited; colour values and hybrid names arrive
     * through separate methods.
     */
    public interface BackgroundMenuListener {
        void onColorBackgroundSelected(int color);

        void onHybridBackgroundSelected(String hybridName);
    }

    @Override
    public void onColorSelected(@ColorInt int color) {
        Logger.log("onMenuColorBackgroundClickListener=" + color);
        if (backgroundListener != null) {
            backgroundListener.onColorBackgroundSelected(color);
        }
    }

    @Override
    public void onBackgroundSelected(String hybridName) {
        Logger.log("onMenuHybridBackgroundClickListener=" + hybridName);
        if (backgroundListener != null) {
            backgroundListener.onHybridBackgroundSelected(hybridName);
        }
    }

}
