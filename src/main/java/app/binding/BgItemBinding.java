/*
 * Wraps the item_bg layout so callers reach its root LinearLayout and its BorderImageView child
 * through typed fields instead of repeated lookups. Either inflate overload creates the view tree
 * and passes it to bind, which looks up the child and then either builds the binding or throws
 * when the child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import dallavan.com.photoblender.custom.border.BorderImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class BgItemBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final BorderImageView imgBg;

  private BgItemBinding(@NonNull LinearLayout root, @NonNull BorderImageView imgBg) {
    this.root = root;
    this.imgBg = imgBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent while attachToParent is false, so it can build layout params for
    // that parent. Attaching is left to the explicit addView step below.
    View root = inflater.inflate(R.layout.item_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.img_bg;
      BorderImageView imgBg = (BorderImageView) ViewFinder.findChildViewById(rootView, R.id.img_bg);
      if (imgBg == null) {
        break missingId;
      }

      // The root is cast as it stands, so a layout whose top view is not a LinearLayout fails here
      // with ClassCastException.
      return new BgItemBinding((LinearLayout) rootView, imgBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
