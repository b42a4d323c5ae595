/*
 * Binds the item_popular layout: a LinearLayout root with one required BorderImageView, found by
 * bind and held with the root in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view.RootViewProvider;
import app.view.ViewFinder;

import dallavan.com.photoblender.custom.border.BorderImageView;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class PopularItemBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final BorderImageView imgPopular;

  /**
   * Only bind calls this, after confirming imgPopular is present, so both fields are non-null for
   * the object's whole life.
   */
  private PopularItemBinding(@NonNull LinearLayout root, @NonNull BorderImageView imgPopular) {
    this.root = root;
    this.imgPopular = imgPopular;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopularItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopularItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets the parent's layout params but is not attached by the inflater. attachToParent
    // then decides whether it is added, and it needs a non-null parent when true.
    View root = inflater.inflate(R.layout.item_popular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopularItemBinding bind(@NonNull View rootView) {
    int id = R.id.img_popular;
    BorderImageView imgPopular = ViewFinder.findChildViewById(rootView, id);
    if (imgPopular == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // Callers see a NullPointerException whose message carries the resource name of the missing
      // img_popular view.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new PopularItemBinding((LinearLayout) rootView, imgPopular);
  }
}
