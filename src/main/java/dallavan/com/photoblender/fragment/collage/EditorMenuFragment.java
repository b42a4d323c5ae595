/*
 * Shows a horizontal list of sticker tools from EditorToolAdapter and passes each tool action
 * (rotate, move, zoom, open editor) on to the EditorMenuListener set through setListener. The
 * fragment is itself the adapter's listener, so every click runs through one of the forwarding
 * methods here, which do nothing while no outer listener is set. onAdjustReset is handled locally
 * and not passed on.
 */
package dallavan.com.photoblender.fragment.collage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.adapter.collage.EditorToolAdapter;
import dallavan.com.photoblender.adapter.collage.SpaceItemDecoration;
import dallavan.com.photoblender.fragment.BaseAlertFragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import listener.EditorMenuListener;

import com.editor.photomaker.pip.camera.collagemaker.R;

public class EditorMenuFragment extends BaseAlertFragment implements EditorMenuListener {
  /**
   * Outer receiver of tool actions; null until setListener is called.
   */
  private EditorMenuListener listener;

  /**
   * Always attaches an empty arguments bundle, so getArguments() is non-null for instances made
   * here.
   */
  public static EditorMenuFragment newInstance() {
    EditorMenuFragment fragment = new EditorMenuFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    EditorToolAdapter editorToolAdapter = new EditorToolAdapter(getActivity());
    // Registering this fragment as the adapter's listener routes each tool click through the
    // forwarding methods below.
    editorToolAdapter.setListener(this);
    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.listEditor);
    recyclerView.setLayoutManager(
        new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    recyclerView.setAdapter(editorToolAdapter);
    // A new decoration is added each time the view is created, on the RecyclerView of that view.
    recyclerView.addItemDecoration(new SpaceItemDecoration(35));
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Uses the same fragment_menu_editor layout as EditorMenuListFragment; both look up the list
    // by R.id.listEditor.
    return inflater.inflate(R.layout.fragment_menu_editor, container, false);
  }

  @Override
  public void onStickerRotateRight() {
    if (this.listener != null) {
      this.listener.onStickerRotateRight();
    }
  }

  /**
   * Not forwarded; resets do nothing here.
   */
  @Override
  public void onAdjustReset() {

  }

  @Override
  public void onStickerRotateLeft() {
    if (this.listener != null) {
      this.listener.onStickerRotateLeft();
    }
  }

  @Override
  public void onStickerMoveLeft() {
    if (this.listener != null) {
      this.listener.onStickerMoveLeft();
    }
  }

  @Override
  public void onStickerMoveUp() {
    if (this.listener != null) {
      this.listener.onStickerMoveUp();
    }
  }

  @Override
  public void onStickerMoveDown() {
    if (this.listener != null) {
      this.listener.onStickerMoveDown();
    }
  }

  @Override
  public void openStickerEditor() {
    if (this.listener != null) {
      this.listener.openStickerEditor();
    }
  }

  @Override
  public void onStickerZoomIn() {
    if (this.listener != null) {
      this.listener.onStickerZoomIn();
    }
  }

  @Override
  public void onStickerZoomOut() {
    if (this.listener != null) {
      this.listener.onStickerZoomOut();
    }
  }

  @Override
  public void onStickerMoveRight() {
    if (this.listener != null) {
      this.listener.onStickerMoveRight();
    }
  }

  /**
   * Returns this so it can be chained after newInstance().
   */
  public EditorMenuFragment setListener(EditorMenuListener listener) {
    this.listener = listener;
    return this;
  }
}
