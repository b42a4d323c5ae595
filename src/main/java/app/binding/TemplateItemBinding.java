package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import dallavan.com.photoblender.custom.collage.SvgImageView;

import c.m0_2;
import c.o0_2;

import com.editor.photomaker.pip.camera.collagemaker.R;

import app.view.c_2;
import app.view.d_2;

/**
 * Binding for one template_item row: the frame image, a line view, and the root again as
 * container.
 */
public final class TemplateItemBinding implements c_2 {
  @m0_2
  private final RelativeLayout root;

  @m0_2
  public final SvgImageView frameItem;

  @m0_2
  public final RelativeLayout container;

  @m0_2
  public final View line;

  private TemplateItemBinding(@m0_2 RelativeLayout root, @m0_2 SvgImageView frameItem,
      @m0_2 RelativeLayout container, @m0_2 View line) {
    this.root = root;
    this.frameItem = frameItem;
    this.container = container;
    this.line = line;
  }

  @Override
  @m0_2
  public RelativeLayout getRoot() {
    return root;
  }

  @m0_2
  public static TemplateItemBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static TemplateItemBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static TemplateItemBinding bind(@m0_2 View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.frame_item;
      SvgImageView frameItem = (SvgImageView) d_2.a(rootView, R.id.frame_item);
      if (frameItem == null) {
        break missingId;
      }

      // container is rootView itself. This cast runs before line is looked up, so a root that is
      // not a RelativeLayout throws ClassCastException even when line is missing.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.line;
      // There is no cast, so any view type under this ID is accepted.
      View line = d_2.a(rootView, R.id.line);
      if (line == null) {
        break missingId;
      }

      return new TemplateItemBinding((RelativeLayout) rootView, frameItem, container, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
