/*
 * Wraps the blur_item layout, whose root view is itself an ImageView, in a holder with typed
 * access; both inflate overloads end in bind, which casts the root and builds the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view.RootViewProvider;

import com.editor.photomaker.pip.camera.collagemaker.R;

import java.util.Objects;

public final class BlurItemBinding implements RootViewProvider {
  @NonNull
  private final ImageView root;

  @NonNull
  public final ImageView image;

  private BlurItemBinding(@NonNull ImageView root, @NonNull ImageView image) {
    this.root = root;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return root;
  }

  @NonNull
  public static BlurItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlurItemBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params from it; attaching is
    // left to the next step, which runs addView only when asked, so true with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.blur_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlurItemBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    ImageView image = (ImageView) rootView;

    return new BlurItemBinding((ImageView) rootView, image);
  }
}
