/*
 * Binds the item_sframe layout, whose RelativeLayout root holds a BorderImageView. The inflate
 * overloads inflate the layout and delegate to bind, which is also the entry point for an already
 * inflated root. bind throws NullPointerException naming the image ID if it cannot be found, so
 * imgBg is never null on a returned binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import dallavan.com.photoblender.custom.border.BorderImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.editor.photomaker.pip.camera.collagemaker.R;

/**
 * ViewBinding của item_sframe.xml
 */
public final class ItemSframeBinding implements RootViewProvider {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BorderImageView imgBg;

  private ItemSframeBinding(@NonNull RelativeLayout rootView, @NonNull BorderImageView imgBg) {
    this.rootView = rootView;
    this.imgBg = imgBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSframeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSframeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached below, and only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_sframe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSframeBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block is the single failure path; success returns from inside it.
    missingId: {
      id = R.id.img_bg;
      BorderImageView imgBg = (BorderImageView) ViewFinder.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a RelativeLayout.
      return new ItemSframeBinding((RelativeLayout) rootView, imgBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
