/*
 * Binds the fragment_sub_pip layout, whose ConstraintLayout root holds two ImageViews and a
 * RecyclerView. inflate produces the tree and passes it to bind, which requires all three children
 * and returns them with the root in final fields. A missing child ends binding with an exception
 * that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class SubPipBinding implements RootViewProvider {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView btnDonePip;

  @NonNull
  public final ImageView btnRandomPip;

  @NonNull
  public final RecyclerView recyclerPip;

  /**
   * Private, so every instance comes from bind, where each argument has already been checked for
   * null.
   */
  private SubPipBinding(@NonNull ConstraintLayout root, @NonNull ImageView btnDonePip,
      @NonNull ImageView btnRandomPip, @NonNull RecyclerView recyclerPip) {
    this.root = root;
    this.btnDonePip = btnDonePip;
    this.btnRandomPip = btnRandomPip;
    this.recyclerPip = recyclerPip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SubPipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubPipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the parent here only supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.fragment_sub_pip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubPipBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below with the id that was not found.
    int id;
    // The checks run done button, random button, then list, and the first null ends the block. So
    // with both buttons present and recycler_pip missing, id holds R.id.recycler_pip when the
    // error is built.
    missingId: {
      id = R.id.btn_done_pip;
      ImageView btnDonePip = ViewFinder.findChildViewById(rootView, id);
      if (btnDonePip == null) {
        break missingId;
      }

      id = R.id.btn_random_pip;
      ImageView btnRandomPip = ViewFinder.findChildViewById(rootView, id);
      if (btnRandomPip == null) {
        break missingId;
      }

      id = R.id.recycler_pip;
      RecyclerView recyclerPip = ViewFinder.findChildViewById(rootView, id);
      if (recyclerPip == null) {
        break missingId;
      }

      return new SubPipBinding((ConstraintLayout) rootView, btnDonePip, btnRandomPip, recyclerPip);
    }
    // The failure message uses the id's resource name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
