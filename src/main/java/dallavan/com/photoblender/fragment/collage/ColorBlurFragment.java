/*
 * Shows the color-blur tab, whose only wired control is an expand button that asks the callback
 * from getEditorTabFragment() to expand tab 1. setListener stores a ColorBlurListener and returns
 * this for chaining.
 */
package dallavan.com.photoblender.fragment.collage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

public class ColorBlurFragment extends CollageMenuFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
    }

    private ColorBlurListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_color_blur, container, false);
    }

    public void setupViews(View view) {
        // Like the radius blur tab, and unlike the background, frame, margin and ratio tabs, this
        // one takes its callback from getEditorTabFragment() rather than getToolFragment().
        setCallback(getEditorTabFragment());
        view.findViewById(R.id.ivExpand).setOnClickListener(v -> {
            onExpandClicked(v);
        });
    }

    private void onExpandClicked(View view) {
        if (getCallback() != null) {
            getCallback().expandTab(1);
        }
    }

    public ColorBlurFragment setListener(ColorBlurListener listener) {
        this.listener = listener;
        return this;
    }

    public interface ColorBlurListener {

        void onBlurColorChanged(int index);

    }

}
