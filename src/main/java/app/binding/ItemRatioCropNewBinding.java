/*
 * Inflates item_ratio_crop_new, a RelativeLayout root holding an ImageView, a TextView and a
 * ConstraintLayout, and exposes the three as final fields. bind looks them up as ic_avatar,
 * txt_name_ratio, view_item_crop and builds the holder only once all three are found, otherwise
 * throwing NullPointerException with the first missing name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class ItemRatioCropNewBinding implements RootViewProvider {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView icAvatar;

  @NonNull
  public final TextView txtNameRatio;

  @NonNull
  public final ConstraintLayout viewItemCrop;

  private ItemRatioCropNewBinding(@NonNull RelativeLayout root, @NonNull ImageView icAvatar,
                                  @NonNull TextView txtNameRatio,
                                  @NonNull ConstraintLayout viewItemCrop) {
    this.root = root;
    this.icAvatar = icAvatar;
    this.txtNameRatio = txtNameRatio;
    this.viewItemCrop = viewItemCrop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRatioCropNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with no attach, so the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatioCropNewBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
    // Passing false here and adding afterwards keeps bind working on the inflated root in both
    // cases; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_ratio_crop_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatioCropNewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Every lookup sets id first, so a break always leaves id pointing at the view that was null.
    missingId: {
      id = R.id.ic_avatar;
      ImageView icAvatar = ViewFinder.findChildViewById(rootView, id);
      if (icAvatar == null) {
        break missingId;
      }

      id = R.id.txt_name_ratio;
      TextView txtNameRatio = ViewFinder.findChildViewById(rootView, id);
      if (txtNameRatio == null) {
        break missingId;
      }

      id = R.id.view_item_crop;
      ConstraintLayout viewItemCrop = ViewFinder.findChildViewById(rootView, id);
      if (viewItemCrop == null) {
        break missingId;
      }

      // The root cast is deferred until all lookups pass; only then can a wrong root type surface
      // as ClassCastException.
      return new ItemRatioCropNewBinding((RelativeLayout) rootView, icAvatar, txtNameRatio,
              viewItemCrop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
