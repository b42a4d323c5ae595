/*
 * Shows a horizontal strip of path-border patterns and passes the user's choices to a
 * BackgroundPickerListener. PathBorderPatternAdapter calls onPathBorderSelected, which forwards
 * the path as onPathSelected, and the expand icon forwards to onExpand. With no listener set, both
 * taps are dropped.
 */
package dallavan.com.photoblender.fragment.collage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.adapter.collage.PathBorderPatternAdapter;
import dallavan.com.photoblender.adapter.collage.SpaceItemDecoration;
import dallavan.com.photoblender.fragment.BaseAlertFragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

public class BackgroundPickerFragment extends BaseAlertFragment implements PathBorderPatternAdapter.OnPathBorderSelectedListener {

    /**
     * Null until setListener is called; every forward checks it first.
     */
    private BackgroundPickerListener listener;

    /**
     * Returns this so creating the fragment and wiring its listener fit in one expression.
     */
    public BackgroundPickerFragment setListener(BackgroundPickerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * This picker keeps no adjustable state, so there is nothing to reset.
     */
    @Override
    public void onAdjustReset() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_path_border_editor, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Khởi tạo adapter cho list pattern
        PathBorderPatternAdapter mPatternAdapter = new PathBorderPatternAdapter(getActivity()).setListener(this);

        // RecyclerView
        RecyclerView mRecyclerView = view.findViewById(R.id.recycle_view_backgound);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(2));

        // Horizontal and not reversed, so the patterns scroll side to side in adapter order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mPatternAdapter);
        AppCompatImageView ivExpand = view.findViewById(R.id.ivExpand);
        // The expand icon has no effect of its own; it only reaches the listener.
        ivExpand.setOnClickListener(this::onExpandClicked);
    }

    private void onExpandClicked(View view) {
        if (listener != null) {
            listener.onExpand();
        }
    }

    @Override
    public void onPathBorderSelected(String  path) {
        if (listener != null) {
            listener.onPathSelected(path);
        }
    }

    /**
     * Callbacks the host implements; this fragment calls onPathSelected and onExpand.
     */
    public interface BackgroundPickerListener {
        void onIndexChanged(int type);

        void onPathSelected(String asset);

        void onExpand();
    }
}
