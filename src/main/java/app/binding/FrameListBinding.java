/*
 * Binds the fragment_frame_list layout, whose LinearLayout root must hold one RecyclerView.
 * inflate loads the layout and passes its root to bind, which checks that child and wraps both in
 * a holder with final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class FrameListBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView recycleView;

  private FrameListBinding(@NonNull LinearLayout root, @NonNull RecyclerView recycleView) {
    this.root = root;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; that is done by hand below, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_frame_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameListBinding bind(@NonNull View rootView) {
    int id = R.id.recycle_view;
    RecyclerView recycleView = ViewFinder.findChildViewById(rootView, id);
    // With a single child there is no labeled block; a null lookup throws at once, naming the id's
    // resource.
    if (recycleView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FrameListBinding((LinearLayout) rootView, recycleView);
  }
}
