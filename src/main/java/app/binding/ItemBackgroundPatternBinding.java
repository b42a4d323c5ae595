/*
 * Binds the item_background_pattern layout, a FrameLayout root holding one CustomRoundImage found
 * by the iv_hybrid_bg id. inflate creates the tree and passes it to bind, which returns a binding
 * or throws when that child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import dallavan.com.photoblender.custom.collage.CustomRoundImage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class ItemBackgroundPatternBinding implements RootViewProvider {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final CustomRoundImage hybridBg;

  private ItemBackgroundPatternBinding(@NonNull FrameLayout root, @NonNull CustomRoundImage hybridBg) {
    this.root = root;
    this.hybridBg = hybridBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBackgroundPatternBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackgroundPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent-based layout params. The explicit
    // addView below then attaches only when asked, and in that case needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_background_pattern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackgroundPatternBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_hybrid_bg;
      CustomRoundImage hybridBg = (CustomRoundImage) ViewFinder.findChildViewById(rootView, R.id.iv_hybrid_bg);
      if (hybridBg == null) {
        break missingId;
      }

      return new ItemBackgroundPatternBinding((FrameLayout) rootView, hybridBg);
    }
    // Resolves the numeric id to its resource name, so the error reads as the view's name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
