package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import dallavan.com.lib_blender.custom.border.BorderImageView;

import c.m0_2;
import c.o0_2;
import app.view.c_2;
import app.view.d_2;

import com.editor.photomaker.pip.camera.collagemaker.R;

/**
 * ViewBinding của item_sframe.xml
 */
public final class ItemSframeBinding implements c_2 {

  @m0_2
  private final RelativeLayout rootView;

  @m0_2
  public final BorderImageView imgBg;

  private ItemSframeBinding(@m0_2 RelativeLayout rootView, @m0_2 BorderImageView imgBg) {
    this.rootView = rootView;
    this.imgBg = imgBg;
  }

  @Override
  @m0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static ItemSframeBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static ItemSframeBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root rather than the parent. Attaching
    // happens below.
    View root = inflater.inflate(R.layout.item_sframe, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static ItemSframeBinding bind(@m0_2 View rootView) {
    int id;
    missingId: {
      id = R.id.img_bg;
      BorderImageView imgBg = (BorderImageView) d_2.a(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      return new ItemSframeBinding((RelativeLayout) rootView, imgBg);
    }
    // Only reachable when the img_bg lookup returned null. The message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
