/*
 * Shows a horizontal list of background patterns with an expand button, and relays picks to a
 * BackgroundListener. The pattern adapter reports back to this fragment through
 * BackgroundPickListener. This fragment then passes a picked background string on as
 * onBackgroundPicked and a picked color int as onColorChanged. Setup runs from onViewCreated only
 * when arguments exist. The listener must be set through setListener before a pick for it to be
 * notified.
 */
package dallavan.com.photoblender.fragment.collage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.adapter.collage.BackgroundPatternAdapter;
import dallavan.com.photoblender.adapter.collage.SpaceItemDecoration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

import listener.BackgroundPickListener;
import listener.ColorPickListener;

public class BackgroundEditorFragment extends CollageMenuFragment implements BackgroundPickListener, ColorPickListener {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the list never gets an adapter and the expand button never gets a
        // click handler.
        if (getArguments() == null) return;
        setupViews(view);
    }

    @Override
    public void onBackgroundSelected(String background) {
        if (listener != null) {
            listener.onBackgroundPicked(background);
        }
    }

    private BackgroundListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_background_editor, container, false);
    }

    public void setupViews(View view) {
        // Must run before the expand button is tapped, because onExpandClicked reads the callback
        // set here and does nothing while it is null.
        setCallback(getToolFragment());
        final BackgroundPatternAdapter backgroundPatternAdapter = new BackgroundPatternAdapter(getActivity());
        // The adapter reports to this fragment rather than straight to the BackgroundListener, so
        // each pick passes through the null check in onBackgroundSelected.
        backgroundPatternAdapter.setListener(this);

        LinearLayoutManager linearLayoutBgBitmap = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        RecyclerView listBgBitmap = view.findViewById(R.id.listBackgroundEditor);

        listBgBitmap.addItemDecoration(new SpaceItemDecoration(2));

        listBgBitmap.setLayoutManager(linearLayoutBgBitmap);

        listBgBitmap.setAdapter(backgroundPatternAdapter);

        view.findViewById(R.id.ivExpand).setOnClickListener(v -> {
            onExpandClicked(view);
        });

    }

    private void onExpandClicked(View view) {
        if (getCallback() != null) {
            // Passes tab index 1, the same index ColorBlurFragment passes.
            getCallback().expandTab(1);
        }
    }

    @Override
    public void onColorSelected(int color) {
        if (listener != null) {
            listener.onColorChanged(color);
        }
    }

    /**
     * Returns this so the call can be chained onto construction; with no listener set, picks are
     * dropped without notice.
     */
    public BackgroundEditorFragment setListener(BackgroundListener listener) {
        this.listener = listener;
        return this;
    }

    public interface BackgroundListener {

        void onColorChanged(int color);

        void onBackgroundPicked(String index);
    }

}
