/*
 * Binds the fragment_sframe layout: a LinearLayoutCompat, an ImageView and a RecyclerView under a
 * LinearLayout root. inflate creates the tree and forwards it to bind, which resolves the three
 * ids in order and throws for the first one not present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class SframeBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayoutCompat btnExitSquareFrame;

  @NonNull
  public final ImageView imgExitSquareFrame;

  @NonNull
  public final RecyclerView recyclerSquareFrame;

  private SframeBinding(@NonNull LinearLayout root,
      @NonNull LinearLayoutCompat btnExitSquareFrame, @NonNull ImageView imgExitSquareFrame,
      @NonNull RecyclerView recyclerSquareFrame) {
    this.root = root;
    this.btnExitSquareFrame = btnExitSquareFrame;
    this.imgExitSquareFrame = imgExitSquareFrame;
    this.recyclerSquareFrame = recyclerSquareFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SframeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; callers attach getRoot() themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SframeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sframe, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SframeBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      // id is set before each lookup so the failure path knows which view was missing. For
      // example, with recycler_square_frame absent, the first two lookups succeed and id ends as
      // recycler_square_frame.
      id = R.id.btn_exit_square_frame;
      // Cast to LinearLayoutCompat; a different container type in the layout throws
      // ClassCastException here, not the missing-view error.
      LinearLayoutCompat btnExitSquareFrame = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, R.id.btn_exit_square_frame);
      if (btnExitSquareFrame == null) {
        break missingId;
      }

      id = R.id.img_exit_square_frame;
      ImageView imgExitSquareFrame = (ImageView) ViewFinder.findChildViewById(rootView, R.id.img_exit_square_frame);
      if (imgExitSquareFrame == null) {
        break missingId;
      }

      id = R.id.recycler_square_frame;
      RecyclerView recyclerSquareFrame = (RecyclerView) ViewFinder.findChildViewById(rootView, R.id.recycler_square_frame);
      if (recyclerSquareFrame == null) {
        break missingId;
      }

      return new SframeBinding((LinearLayout) rootView, btnExitSquareFrame, imgExitSquareFrame,
          recyclerSquareFrame);
    }
    // Reached only by a break from the block above, never on the success path, which returns
    // inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
