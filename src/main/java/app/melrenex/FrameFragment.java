/*
 * Lists border frames in a horizontal RecyclerView and passes each selection straight to the
 * adapter's listener; a separate listener receives the exit tap. Each time the view is created,
 * the frame list is rebuilt with a default-constructed item at index 0 followed by the items from
 * AppConstants.getBorderFrames. The adapter then starts with frameIndex marked as selected.
 */
package app.melrenex;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.adapter.square.FrameAdapter;
import dallavan.com.photoblender.model.BorderFrameItem;
import dallavan.com.photoblender.utils.AppConstants;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

import java.util.ArrayList;
import java.util.List;

public class FrameFragment extends Fragment implements View.OnClickListener {

    public interface FrameFragmentListener {
        void onExit();
    }

    private RecyclerView recyclerView;
    private FrameAdapter.OnFrameSelectedListener adapterListener;
    private FrameFragmentListener listener;
    /**
     * Index into frames, which counts the leading default item. Index 0 is that item, and the item
     * at position 2 of getBorderFrames sits at index 3 here.
     */
    private int frameIndex = 0;

    private final List<BorderFrameItem> frames = new ArrayList<>();


    /**
     * Keeps the aspect ratio at a fixed width of 200 pixels. For example, 800x600 becomes 200x150,
     * and the integer division drops any fraction. Passing false for the filter skips bilinear
     * filtering.
     */
    private Bitmap scaleBitmap(Bitmap src) {
        int dstWidth = 200;
        int scaledHeight = (dstWidth * src.getHeight()) / src.getWidth();
        return Bitmap.createScaledBitmap(src, dstWidth, scaledHeight, false);
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // frames must already be filled when this runs, because the adapter is handed that same
        // list.
        FrameAdapter adapter = new FrameAdapter(getActivity(),
                frames, frameIndex).setListener(adapterListener);
        recyclerView.setAdapter(adapter);
    }

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_square_frame);
        view.findViewById(R.id.img_exit_square_frame).setOnClickListener(this);
    }

    public static FrameFragment newInstance(FrameAdapter.OnFrameSelectedListener adapterListener,
                                            FrameFragmentListener listener, Bitmap sample, int index) {
        FrameFragment frameFragment = new FrameFragment();
        frameFragment.adapterListener = adapterListener;
        frameFragment.listener = listener;
        frameFragment.frameIndex = index;
        return frameFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // Clearing first stops the list from growing when onViewCreated runs again for a new view
        // on the same fragment instance.
        frames.clear();
        BorderFrameItem borderNone = new BorderFrameItem();
        frames.add(borderNone);
        frames.addAll(AppConstants.getBorderFrames());
        setupRecycler();

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_exit_square_frame) {
            if (listener != null) {
                listener.onExit();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sframe, container, false);
    }
}
