/*
 * Shows a horizontal list of editor tools and an expand button as one of the text tab menus. Tool
 * actions from EditorToolAdapter arrive here and go one to one to editorMenuListener. The expand
 * button reports through the listener inherited from TextMenuFragment; the two are separate fields
 * with separate setters.
 */
package dallavan.com.photoblender.fragment.collage.menu_sticker_text;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.adapter.collage.SpaceItemDecoration;
import dallavan.com.photoblender.adapter.collage.EditorToolAdapter;

import androidx.annotation.NonNull;

import com.editor.photomaker.pip.camera.collagemaker.R;

import listener.EditorMenuListener;

public class TextListFragment extends TextMenuFragment implements EditorMenuListener {
    /**
     * Target of tool actions; null drops them. Only setListener below assigns it, not the
     * inherited setter.
     */
    private EditorMenuListener editorMenuListener;

    /**
     * Reports menu index 3 to the parent, which pops the current tab menu and so closes this list;
     * nothing is sent while the inherited listener is null.
     */
    private void onExpandClick(View v) {
        if (listener != null) {
            listener.onMenuSelected(3);
        }
    }

    @Override
    public void openStickerEditor() {
        if (editorMenuListener != null)
            editorMenuListener.openStickerEditor();
    }

    @Override
    public void onStickerMoveUp() {
        if (editorMenuListener != null)
            editorMenuListener.onStickerMoveUp();
    }

    @Override
    public void onStickerMoveDown() {
        if (editorMenuListener != null)
            editorMenuListener.onStickerMoveDown();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        EditorToolAdapter adapter = new EditorToolAdapter(getActivity());
        // The adapter reports to this fragment, which passes each action on to editorMenuListener.
        adapter.setListener(this);
        RecyclerView rvShapeList = view.findViewById(R.id.listTextEditor);
        rvShapeList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvShapeList.setAdapter(adapter);
        rvShapeList.addItemDecoration(new SpaceItemDecoration(35));

        View expandButton = view.findViewById(R.id.ivExpand);
        expandButton.setOnClickListener(this::onExpandClick);
    }

    @Override
    public void onStickerMoveLeft() {
        if (editorMenuListener != null)
            editorMenuListener.onStickerMoveLeft();
    }

    @Override
    public void onStickerMoveRight() {
        if (editorMenuListener != null)
            editorMenuListener.onStickerMoveRight();
    }

    @Override
    public void onStickerRotateLeft() {
        if (editorMenuListener != null)
            editorMenuListener.onStickerRotateLeft();
    }

    @Override
    public void onStickerRotateRight() {
        if (editorMenuListener != null)
            editorMenuListener.onStickerRotateRight();
    }

    @Override
    public void onStickerZoomIn() {
        if (editorMenuListener != null)
            editorMenuListener.onStickerZoomIn();
    }

    @Override
    public void onStickerZoomOut() {
        if (editorMenuListener != null)
            editorMenuListener.onStickerZoomOut();
    }

    /**
     * Sets only editorMenuListener; the expand button keeps using the inherited listener.
     */
    public TextListFragment setListener(EditorMenuListener listener) {
        this.editorMenuListener = listener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_event_text, container, false);
    }
}
