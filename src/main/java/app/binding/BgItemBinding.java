package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import dallavan.com.lib_blender.custom.border.BorderImageView;

import c.m0_2;
import c.o0_2;

import com.editor.photomaker.pip.camera.collagemaker.R;

import app.view.c_2;
import app.view.d_2;

/**
 * Binding for one item_bg row, holding a single BorderImageView.
 */
public final class BgItemBinding implements c_2 {
  @m0_2
  private final LinearLayout root;

  @m0_2
  public final BorderImageView imgBg;

  private BgItemBinding(@m0_2 LinearLayout root, @m0_2 BorderImageView imgBg) {
    this.root = root;
    this.imgBg = imgBg;
  }

  @Override
  @m0_2
  public LinearLayout getRoot() {
    return root;
  }

  @m0_2
  public static BgItemBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static BgItemBinding inflate(@m0_2 LayoutInflater inflater, @o0_2 ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params. addView below is the only attach, and a null parent
    // with true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static BgItemBinding bind(@m0_2 View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.img_bg;
      BorderImageView imgBg = (BorderImageView) d_2.a(rootView, R.id.img_bg);
      if (imgBg == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BgItemBinding((LinearLayout) rootView, imgBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
