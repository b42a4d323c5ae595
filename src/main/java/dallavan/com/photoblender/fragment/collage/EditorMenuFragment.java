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

import callback.EditorMenuListener;

import com.editor.photomaker.pip.camera.collagemaker.R;

/**
 * Horizontal tool menu. The adapter reports taps to this fragment, which relays each one to the
 * EditorMenuListener given to setListener. With none set, taps are dropped.
 */
public class EditorMenuFragment extends BaseAlertFragment implements EditorMenuListener {
  private EditorMenuListener listener;

  public static EditorMenuFragment newInstance() {
    // The arguments are an empty Bundle, so getArguments() is non-null but holds no keys.
    EditorMenuFragment fragment = new EditorMenuFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    EditorToolAdapter editorToolAdapter = new EditorToolAdapter(getActivity());
    // The adapter gets this fragment rather than listener, so a listener set after view creation
    // still receives taps.
    editorToolAdapter.setListener(this);
    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.listEditor);
    recyclerView.setLayoutManager(
        new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    recyclerView.setAdapter(editorToolAdapter);
    recyclerView.n(new SpaceItemDecoration(35));
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_menu_editor, container, false);
  }

  @Override
  public void onRotateClicked() {
    if (this.listener != null) {
      this.listener.onRotateClicked();
    }
  }

  /**
   * No action.
   */
  @Override
  public void onAdjustReset() {

  }

  @Override
  public void onReplaceClicked() {
    if (this.listener != null) {
      this.listener.onReplaceClicked();
    }
  }

  @Override
  public void onFlipHorizontalClicked() {
    if (this.listener != null) {
      this.listener.onFlipHorizontalClicked();
    }
  }

  @Override
  public void onFilterClicked() {
    if (this.listener != null) {
      this.listener.onFilterClicked();
    }
  }

  @Override
  public void onDeleteClicked() {
    if (this.listener != null) {
      this.listener.onDeleteClicked();
    }
  }

  @Override
  public void onEditClicked() {
    if (this.listener != null) {
      this.listener.onEditClicked();
    }
  }

  @Override
  public void onCropClicked() {
    if (this.listener != null) {
      this.listener.onCropClicked();
    }
  }

  @Override
  public void onSwapClicked() {
    if (this.listener != null) {
      this.listener.onSwapClicked();
    }
  }

  @Override
  public void onFlipVerticalClicked() {
    if (this.listener != null) {
      this.listener.onFlipVerticalClicked();
    }
  }

  public EditorMenuFragment setListener(EditorMenuListener listener) {
    // Returns this for chaining after newInstance.
    this.listener = listener;
    return this;
  }
}
