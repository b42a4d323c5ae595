package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import dallavan.com.photoblender.custom.collage.CustomRoundImage;

import c.m0_2;
import c.o0_2;

import com.editor.photomaker.pip.camera.collagemaker.R;

import app.view.c_2;
import app.view.d_2;

/**
 * Binding for one item_background_pattern row. Its only looked-up view is hybridBg.
 */
public final class PatternItemBinding2 implements c_2 {
  @m0_2
  private final FrameLayout root;

  @m0_2
  public final CustomRoundImage hybridBg;

  private PatternItemBinding2(@m0_2 FrameLayout root, @m0_2 CustomRoundImage hybridBg) {
    this.root = root;
    this.hybridBg = hybridBg;
  }

  @Override
  @m0_2
  public FrameLayout getRoot() {
    return root;
  }

  @m0_2
  public static PatternItemBinding2 inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static PatternItemBinding2 inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attachment, if requested, is done once by addView
    // below, and a null parent with true throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_background_pattern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static PatternItemBinding2 bind(@m0_2 View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_hybrid_bg;
      CustomRoundImage hybridBg = (CustomRoundImage) d_2.a(rootView, R.id.iv_hybrid_bg);
      if (hybridBg == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the lookup has
      // succeeded.
      return new PatternItemBinding2((FrameLayout) rootView, hybridBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
