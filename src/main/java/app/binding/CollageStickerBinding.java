/*
 * Binds the fragment_collage_sticker layout, exposing its LinearLayout root and one RecyclerView.
 * inflate builds the tree and calls bind, which returns the binding when the RecyclerView is
 * present and throws a NullPointerException naming its id when it is not.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class CollageStickerBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView collageRecyclerSticker;

  private CollageStickerBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView collageRecyclerSticker) {
    this.root = root;
    this.collageRecyclerSticker = collageRecyclerSticker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CollageStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollageStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given so the inflater can derive the root's layout params from it, while attaching
    // stays under this method's control.
    View root = inflater.inflate(R.layout.fragment_collage_sticker, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollageStickerBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.collage_recycler_sticker;
      RecyclerView collageRecyclerSticker = (RecyclerView) ViewFinder.findChildViewById(rootView, R.id.collage_recycler_sticker);
      if (collageRecyclerSticker == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout;
      // the missing-view path covers only absent children.
      return new CollageStickerBinding((LinearLayout) rootView, collageRecyclerSticker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
