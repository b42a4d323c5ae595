package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import c.m0_2;
import c.o0_2;

import com.editor.photomaker.pip.camera.collagemaker.R;

import app.view.c_2;
import app.view.d_2;

/**
 * Binding for one sub_pip_new_item row, holding its image and its border view.
 */
public final class SubPipItemBinding2 implements c_2 {
  @m0_2
  private final RelativeLayout root;

  @m0_2
  public final ImageView itemPip;

  @m0_2
  public final View viewBorder;

  private SubPipItemBinding2(@m0_2 RelativeLayout root, @m0_2 ImageView itemPip,
      @m0_2 View viewBorder) {
    this.root = root;
    this.itemPip = itemPip;
    this.viewBorder = viewBorder;
  }

  @Override
  @m0_2
  public RelativeLayout getRoot() {
    return root;
  }

  @m0_2
  public static SubPipItemBinding2 inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static SubPipItemBinding2 inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sub_pip_new_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static SubPipItemBinding2 bind(@m0_2 View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.item_pip;
      ImageView itemPip = (ImageView) d_2.a(rootView, R.id.item_pip);
      if (itemPip == null) {
        break missingId;
      }

      id = R.id.view_border;
      // There is no cast here, so any view type under view_border is accepted. Only its absence
      // makes bind throw.
      View viewBorder = d_2.a(rootView, R.id.view_border);
      if (viewBorder == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout. Otherwise ClassCastException is thrown after both
      // lookups have passed.
      return new SubPipItemBinding2((RelativeLayout) rootView, itemPip, viewBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
