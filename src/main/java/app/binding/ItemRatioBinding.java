/*
 * Inflates item_ratio, whose root is a MyRatioRectView, and binds its single tv_ratio child of
 * type MyTextView. The root is exposed twice, through getRoot and as ratioRectView, and bind
 * throws naming tv_ratio when that child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view.RootViewProvider;
import app.view.ViewFinder;

import dallavan.com.photoblender.custom.collage.MyRatioRectView;
import dallavan.com.photoblender.custom.collage.MyTextView;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class ItemRatioBinding implements RootViewProvider {
  @NonNull
  private final MyRatioRectView root;

  @NonNull
  public final MyRatioRectView ratioRectView;

  @NonNull
  public final MyTextView tvRatio;

  private ItemRatioBinding(@NonNull MyRatioRectView root,
                           @NonNull MyRatioRectView ratioRectView, @NonNull MyTextView tvRatio) {
    this.root = root;
    this.ratioRectView = ratioRectView;
    this.tvRatio = tvRatio;
  }

  @Override
  @NonNull
  public MyRatioRectView getRoot() {
    return root;
  }

  @NonNull
  public static ItemRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatioBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so the returned view is the layout root itself, which
    // bind then casts; addView follows only on request.
    View root = inflater.inflate(R.layout.item_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatioBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // This cast precedes the lookup, so a root of another type fails with ClassCastException
      // before tv_ratio is checked.
      MyRatioRectView ratioRectView = (MyRatioRectView) rootView;

      id = R.id.tv_ratio;
      MyTextView tvRatio = ViewFinder.findChildViewById(rootView, id);
      if (tvRatio == null) {
        break missingId;
      }

      return new ItemRatioBinding((MyRatioRectView) rootView, ratioRectView, tvRatio);
    }
    // Only the tv_ratio lookup can bring control here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
