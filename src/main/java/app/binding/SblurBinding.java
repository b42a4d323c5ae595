/*
 * Binds the fragment_sblur layout: three ImageView children and an AppCompatSeekBar under a
 * LinearLayout root. Construction goes through inflate and then bind, which resolves the four ids
 * in order and either builds the binding or throws for the first absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class SblurBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView btnExitSquareBlur;

  @NonNull
  public final ImageView imgCreateNew;

  @NonNull
  public final ImageView imgSquarePreview;

  @NonNull
  public final AppCompatSeekBar squareBlurSeekbar;

  private SblurBinding(@NonNull LinearLayout root, @NonNull ImageView btnExitSquareBlur,
      @NonNull ImageView imgCreateNew, @NonNull ImageView imgSquarePreview,
      @NonNull AppCompatSeekBar squareBlurSeekbar) {
    this.root = root;
    this.btnExitSquareBlur = btnExitSquareBlur;
    this.imgCreateNew = imgCreateNew;
    this.imgSquarePreview = imgSquarePreview;
    this.squareBlurSeekbar = squareBlurSeekbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SblurBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SblurBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed with attach false, so layout params come from parent while the attach
    // itself happens in the check below.
    View root = inflater.inflate(R.layout.fragment_sblur, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SblurBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      // Only the first missing id is reported; with btn_exit_square_blur absent, none of the other
      // three are looked up.
      id = R.id.btn_exit_square_blur;
      ImageView btnExitSquareBlur = (ImageView) ViewFinder.findChildViewById(rootView, R.id.btn_exit_square_blur);
      if (btnExitSquareBlur == null) {
        break missingId;
      }

      id = R.id.img_create_new;
      ImageView imgCreateNew = (ImageView) ViewFinder.findChildViewById(rootView, R.id.img_create_new);
      if (imgCreateNew == null) {
        break missingId;
      }

      id = R.id.img_square_preview;
      ImageView imgSquarePreview = (ImageView) ViewFinder.findChildViewById(rootView, R.id.img_square_preview);
      if (imgSquarePreview == null) {
        break missingId;
      }

      id = R.id.square_blur_seekbar;
      // SbackgroundBinding looks up this same id and casts it to SeekBar. Here the cast is to
      // AppCompatSeekBar, so a plain SeekBar in this layout would throw ClassCastException.
      AppCompatSeekBar squareBlurSeekbar = (AppCompatSeekBar) ViewFinder.findChildViewById(rootView, R.id.square_blur_seekbar);
      if (squareBlurSeekbar == null) {
        break missingId;
      }

      return new SblurBinding((LinearLayout) rootView, btnExitSquareBlur, imgCreateNew,
          imgSquarePreview, squareBlurSeekbar);
    }
    // The message uses the full resource name, which is built only on the failure path, so a
    // successful bind never queries Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
