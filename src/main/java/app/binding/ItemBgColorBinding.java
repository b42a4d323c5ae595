/*
 * Wraps one list item layout, item_bg_color, whose LinearLayout root holds a single
 * BorderImageView. inflate builds the item and passes its root to bind, which finds img_bg_color
 * or throws with that id's resource name.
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

public final class ItemBgColorBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final BorderImageView imgBgColor;

  private ItemBgColorBinding(@NonNull LinearLayout root,
      @NonNull BorderImageView imgBgColor) {
    this.root = root;
    this.imgBgColor = imgBgColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * view must be a LinearLayout containing img_bg_color. With only one lookup, a missing id is
   * reported before the root cast is ever reached.
   */
  @NonNull
  public static ItemBgColorBinding bind(@NonNull View view) {

    int id;
    missingId: {
      id = R.id.img_bg_color;
      BorderImageView imgBgColor = ViewFinder.findChildViewById(view, id);
      if (imgBgColor == null) {
        break missingId;
      }

      // Reached only when the image view was found; the root cast can still throw if view is not a
      // LinearLayout.
      return new ItemBgColorBinding((LinearLayout) view, imgBgColor);
    }
    // The only break target, so id here is always R.id.img_bg_color.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemBgColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the item's own root; the parent, if
    // given, supplies only layout params.
    View root = inflater.inflate(R.layout.item_bg_color, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBgColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
