/*
 * Binds the template_item layout: a RelativeLayout root, an SvgImageView found by frame_item and a
 * View found by line. inflate builds the tree and calls bind, which checks both children in order
 * and throws for the first absent one. The container field is the root itself, so getRoot() and
 * container return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import dallavan.com.photoblender.custom.collage.SvgImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class TemplateItemBinding implements RootViewProvider {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final SvgImageView frameItem;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final View line;

  private TemplateItemBinding(@NonNull RelativeLayout root, @NonNull SvgImageView frameItem,
      @NonNull RelativeLayout container, @NonNull View line) {
    this.root = root;
    this.frameItem = frameItem;
    this.container = container;
    this.line = line;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static TemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the inflater can use parent for layout params.
    // Attaching happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.frame_item;
      SvgImageView frameItem = (SvgImageView) ViewFinder.findChildViewById(rootView, R.id.frame_item);
      if (frameItem == null) {
        break missingId;
      }

      // The root cast happens between the two lookups, so a root that is not a RelativeLayout
      // throws ClassCastException before line is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.line;
      // Returned as a plain View, so the layout may declare any view type under this id.
      View line = ViewFinder.findChildViewById(rootView, R.id.line);
      if (line == null) {
        break missingId;
      }

      return new TemplateItemBinding((RelativeLayout) rootView, frameItem, container, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
