/*
 * Shows a horizontal list of frame patterns and relays picks to a FrameListener. A pattern string
 * goes out as onFramePicked, and an int from the color callback goes out as onFrameIndexChanged.
 * The pattern adapter reports to this fragment through FramePickListener. The expand button asks
 * the callback from getToolFragment() to expand tab 0.
 */
package dallavan.com.photoblender.fragment.collage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.adapter.collage.FrameColorAdapter;
import dallavan.com.photoblender.adapter.collage.FramePatternAdapter;
import dallavan.com.photoblender.adapter.collage.SpaceItemDecoration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

import listener.FramePickListener;

public class FrameEditorFragment extends CollageMenuFragment implements FramePickListener, FrameColorAdapter.OnColorSelectedListener {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
    }

    /**
     * Forwards the int from FrameColorAdapter unchanged, so the listener's index parameter carries
     * whatever value the color adapter passes.
     */
    @Override
    public void onColorSelected(int color) {
        if (listener != null) {
            listener.onFrameIndexChanged(color);
        }
    }

    @Override
    public void onFramePatternSelected(String frame) {
        if (listener != null) {
            listener.onFramePicked(frame);
        }
    }

    private FrameListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_frame_editor, container, false);
    }

    public void setupViews(View view) {

        // Set before the expand handler is attached, so a tap reads this callback; while it is
        // null the tap is ignored.
        setCallback(getToolFragment());
        final FramePatternAdapter favoriteFrameAdapter = new FramePatternAdapter(getActivity());
        // The adapter calls back into onFramePatternSelected here, which is why the adapter's
        // listener is this fragment and not the FrameListener.
        favoriteFrameAdapter.setListener(this);

        LinearLayoutManager linearLayoutFrame = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        RecyclerView listFrame = view.findViewById(R.id.listFramePattern);

        RecyclerView.ItemDecoration spaceDecoration = new SpaceItemDecoration(2);
        listFrame.addItemDecoration(spaceDecoration);

        listFrame.setLayoutManager(linearLayoutFrame);

        listFrame.setAdapter(favoriteFrameAdapter);


        view.findViewById(R.id.ivExpand).setOnClickListener(v -> {
            onExpandClicked(v);
        });
    }

    private void onExpandClicked(View view) {
        if (getCallback() != null) {
            getCallback().expandTab(0);
        }
    }

    /**
     * Returns this for chaining; with no listener set, picks are dropped without notice.
     */
    public FrameEditorFragment setListener(FrameListener listener) {
        this.listener = listener;
        return this;
    }

    public interface FrameListener {

        void onFrameIndexChanged(int index);

        void onFramePicked(String path);
    }

}
