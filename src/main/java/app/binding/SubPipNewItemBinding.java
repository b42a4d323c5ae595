/*
 * Binds the sub_pip_new_item layout: a RelativeLayout root with an ImageView and a plain View
 * found by the view_border id. inflate creates the tree and calls bind, which checks item_pip then
 * view_border and throws for the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class SubPipNewItemBinding implements RootViewProvider {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView itemPip;

  @NonNull
  public final View viewBorder;

  private SubPipNewItemBinding(@NonNull RelativeLayout root, @NonNull ImageView itemPip,
      @NonNull View viewBorder) {
    this.root = root;
    this.itemPip = itemPip;
    this.viewBorder = viewBorder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SubPipNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubPipNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params for that parent. The explicit
    // addView below then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sub_pip_new_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubPipNewItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.item_pip;
      ImageView itemPip = (ImageView) ViewFinder.findChildViewById(rootView, R.id.item_pip);
      if (itemPip == null) {
        break missingId;
      }

      id = R.id.view_border;
      // There is no cast here, so any View type is accepted for view_border and only its absence
      // can fail.
      View viewBorder = ViewFinder.findChildViewById(rootView, R.id.view_border);
      if (viewBorder == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the top view is not a RelativeLayout.
      return new SubPipNewItemBinding((RelativeLayout) rootView, itemPip, viewBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
