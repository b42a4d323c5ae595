/*
 * Lists aspect ratios in a horizontal list and turns a picked index into a ratio for the
 * RatioListener. The adapter calls onRatioSelected with an index. getRatio maps indices 1 to 9 to
 * fixed fractions and every other index to 0, and a result of 0 is dropped before the listener is
 * called. The expand button asks the callback from getToolFragment() to expand tab 2.
 */
package dallavan.com.photoblender.fragment.collage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.adapter.collage.RatioAdapter;
import dallavan.com.photoblender.adapter.collage.SpaceItemDecoration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

import listener.RatioPickListener;

public class RatioEditorFragment extends CollageMenuFragment implements RatioPickListener {

    public static RatioEditorFragment newInstance() {
        RatioEditorFragment fragment = new RatioEditorFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final RecyclerView recyclerView = view.findViewById(R.id.rv_ratios);
        LinearLayoutManager searchLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(searchLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(15));
        final RatioAdapter ratioAdapter = new RatioAdapter(getActivity()).setListener(this);
        recyclerView.setAdapter(ratioAdapter);
        setCallback(getToolFragment());
        view.findViewById(R.id.ivExpand).setOnClickListener(v -> {
            onExpandClicked(v);
        });
    }

    private void onExpandClicked(View view) {
        if (getCallback() != null) {
            getCallback().expandTab(2);
        }
    }

    @Override
    public void onRatioSelected(int index) {
        // For example, index 8 gives 9/16 = 0.5625 and the listener receives (8, 0.5625); index 0
        // or 10 gives 0 and nothing is sent.
        final float ratioValue = getRatio(index);
        // Float.compare treats 0.0 and -0.0 as different, but getRatio returns only positive
        // fractions or 0.0F, so this test catches exactly the unmapped indices.
        if (Float.compare(ratioValue, 0.0F) == 0) return;

        if (listener != null) {
            listener.onRatioChanged(index, ratioValue);
        }
    }

    /**
     * From index 2 on, the cases come in pairs, each fraction followed at the next index by its
     * inverse, such as 4/6 at 2 and 6/4 at 3; index 1 is the only square entry.
     */
    private float getRatio(int index) {
        switch (index) {
            case 1:
                return 1.0f;
            case 2:
                return 4f/6f;
            case 3:
                return 6f/4f;
            case 4:
                return 3f/4f;
            case 5:
                return 4f/3f;
            case 6:
                return 4f/5f;
            case 7:
                return 5f/4f;
            case 8:
                return 9f/16f;
            case 9:
                return 16f/9f;
        }
        return 0.0F;
    }

    private RatioListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_ratio_editor, container, false);
    }

    public RatioEditorFragment setListener(RatioListener listener) {
        this.listener = listener;
        return this;
    }

    public interface RatioListener {
        void onRatioChanged(int position, float ratio);
    }

}
