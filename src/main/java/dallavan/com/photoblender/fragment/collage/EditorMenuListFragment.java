package dallavan.com.photoblender.fragment.collage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.adapter.collage.EditorMenuAdapter;
import dallavan.com.photoblender.adapter.collage.SpaceItemDecoration;
import dallavan.com.photoblender.fragment.BaseAlertFragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.EditorMenuListListener;

import com.editor.photomaker.pip.camera.collagemaker.R;

/**
 * Horizontal list of collage tools, inflated from the same fragment_menu_editor layout as
 * EditorMenuFragment. Each tap arrives from EditorMenuAdapter and is relayed to listener. Without
 * a listener the tap is dropped.
 */
public class EditorMenuListFragment extends BaseAlertFragment
    implements EditorMenuListListener {

    private EditorMenuListListener listener;

    public static EditorMenuListFragment newInstance() {
        EditorMenuListFragment fragment = new EditorMenuListFragment();
        // Empty Bundle: getArguments() is non-null but has no keys.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView rcv = (RecyclerView) view.findViewById(R.id.listEditor);
        EditorMenuAdapter adapter = new EditorMenuAdapter(getActivity());
        // Wired to this fragment rather than listener, so setListener works whether it is called
        // before or after the view exists.
        adapter.setListener(this);
        rcv.setLayoutManager(
                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rcv.n(new SpaceItemDecoration(35));
        rcv.setAdapter(adapter);
    }

    @Override
    @Nullable
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu_editor, container, false);
    }

    /**
     * No action.
     */
    @Override
    public void onAdjustReset() {

    }

    public EditorMenuListFragment setListener(EditorMenuListListener listener) {
        // Returns this for chaining after newInstance.
        this.listener = listener;
        return this;
    }

    @Override
    public void onBackgroundClicked() {
        if (this.listener != null) {
            this.listener.onBackgroundClicked();
        }
    }

    @Override
    public void onTextClicked() {
        if (this.listener != null) {
            this.listener.onTextClicked();
        }
    }

    @Override
    public void onBlurClicked() {
        if (this.listener != null) {
            this.listener.onBlurClicked();
        }
    }

    @Override
    public void onStickerClicked() {
        if (this.listener != null) {
            this.listener.onStickerClicked();
        }
    }

    @Override
    public void onAdjustClicked() {
        if (this.listener != null) {
            this.listener.onAdjustClicked();
        }
    }

    @Override
    public void onLayoutClicked() {
        if (this.listener != null) {
            this.listener.onLayoutClicked();
        }
    }

    @Override
    public void onGridClicked() {
        if (this.listener != null) {
            this.listener.onGridClicked();
        }
    }

    @Override
    public void onRatioClicked() {
        if (this.listener != null) {
            this.listener.onRatioClicked();
        }
    }

    @Override
    public void onShapeClicked() {
        if (this.listener != null) {
            this.listener.onShapeClicked();
        }
    }

    @Override
    public void onEffectClicked() {
        if (this.listener != null) {
            this.listener.onEffectClicked();
        }
    }

    @Override
    public void onFrameClicked() {
        if (this.listener != null) {
            this.listener.onFrameClicked();
        }
    }

    @Override
    public void onBorderClicked() {
        if (this.listener != null) {
            this.listener.onBorderClicked();
        }
    }

    @Override
    public void onBrushClicked() {
        if (this.listener != null) {
            this.listener.onBrushClicked();
        }
    }
}
