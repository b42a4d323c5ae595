/*
 * Shows a horizontal list of photo-item actions from EditorMenuAdapter and passes each click on to
 * the EditorMenuListListener set through setListener. The fragment acts as the adapter's listener,
 * and each handler below forwards to the matching method of the outer listener with no change,
 * doing nothing while that listener is null. Effect, replace, delete, frame, rotate, move in four
 * directions and zoom are relayed this way; onAdjustReset is not.
 */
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

import listener.EditorMenuListListener;

import com.editor.photomaker.pip.camera.collagemaker.R;

public class EditorMenuListFragment extends BaseAlertFragment
    implements EditorMenuListListener {

    /**
     * Outer receiver of item actions; null until setListener is called, and every forwarder checks
     * it first.
     */
    private EditorMenuListListener listener;

    /**
     * Always sets an empty arguments bundle, so getArguments() is non-null for instances created
     * here.
     */
    public static EditorMenuListFragment newInstance() {
        EditorMenuListFragment fragment = new EditorMenuListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView rcv = (RecyclerView) view.findViewById(R.id.listEditor);
        EditorMenuAdapter adapter = new EditorMenuAdapter(getActivity());
        // The adapter reports clicks to this fragment, which relays them in the methods below.
        adapter.setListener(this);
        rcv.setLayoutManager(
                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The decoration is added before the adapter here; spacing is the same value the tool menu
        // uses.
        rcv.addItemDecoration(new SpaceItemDecoration(35));
        rcv.setAdapter(adapter);
    }

    @Override
    @Nullable
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Shares fragment_menu_editor with EditorMenuFragment, so the list is found under
        // R.id.listEditor.
        return inflater.inflate(R.layout.fragment_menu_editor, container, false);
    }

    /**
     * Handled locally; not passed to the outer listener.
     */
    @Override
    public void onAdjustReset() {

    }

    /**
     * Returns this so the call chains after newInstance().
     */
    public EditorMenuListFragment setListener(EditorMenuListListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onEffectClick() {
        if (this.listener != null) {
            this.listener.onEffectClick();
        }
    }

    @Override
    public void onReplaceClick() {
        if (this.listener != null) {
            this.listener.onReplaceClick();
        }
    }

    @Override
    public void onDeleteClick() {
        if (this.listener != null) {
            this.listener.onDeleteClick();
        }
    }

    @Override
    public void onFrameClick() {
        if (this.listener != null) {
            this.listener.onFrameClick();
        }
    }

    @Override
    public void onRotateClick() {
        if (this.listener != null) {
            this.listener.onRotateClick();
        }
    }

    @Override
    public void onMoveUpClick() {
        if (this.listener != null) {
            this.listener.onMoveUpClick();
        }
    }

    @Override
    public void onMoveDownClick() {
        if (this.listener != null) {
            this.listener.onMoveDownClick();
        }
    }

    @Override
    public void onMoveLeftClick() {
        if (this.listener != null) {
            this.listener.onMoveLeftClick();
        }
    }

    @Override
    public void onMoveRightClick() {
        if (this.listener != null) {
            this.listener.onMoveRightClick();
        }
    }

    @Override
    public void onZoomInClick() {
        if (this.listener != null) {
            this.listener.onZoomInClick();
        }
    }

    @Override
    public void onZoomOutClick() {
        if (this.listener != null) {
            this.listener.onZoomOutClick();
        }
    }
}
