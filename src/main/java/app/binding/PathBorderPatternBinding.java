/*
 * Binds the item_path_border_pattern layout. bind finds two required CustomRoundImage children
 * under a FrameLayout root and returns them in a holder with final fields, while inflate first
 * creates that tree from the layout. If either image is missing, binding fails before any holder
 * exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view.RootViewProvider;
import app.view.ViewFinder;

import dallavan.com.photoblender.custom.collage.CustomRoundImage;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class PathBorderPatternBinding implements RootViewProvider {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final CustomRoundImage ivHybridBg;

  @NonNull
  public final CustomRoundImage ivInside;

  private PathBorderPatternBinding(@NonNull FrameLayout root, @NonNull CustomRoundImage ivHybridBg,
      @NonNull CustomRoundImage ivInside) {
    this.root = root;
    this.ivHybridBg = ivHybridBg;
    this.ivInside = ivInside;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PathBorderPatternBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PathBorderPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for that
    // parent without adding the root. The root is added below only when requested.
    View root = inflater.inflate(R.layout.item_path_border_pattern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PathBorderPatternBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below with the id that was not found.
    int id;
    // iv_hybrid_bg is checked before iv_inside, so if both are missing the error names
    // iv_hybrid_bg.
    missingId: {
      id = R.id.iv_hybrid_bg;
      CustomRoundImage ivHybridBg = ViewFinder.findChildViewById(rootView, id);
      if (ivHybridBg == null) {
        break missingId;
      }

      id = R.id.iv_inside;
      CustomRoundImage ivInside = ViewFinder.findChildViewById(rootView, id);
      if (ivInside == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new PathBorderPatternBinding((FrameLayout) rootView, ivHybridBg, ivInside);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
