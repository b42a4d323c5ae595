package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSeekBar;

import c.m0_2;
import c.o0_2;

import com.editor.photomaker.pip.camera.collagemaker.R;

import app.view.c_2;
import app.view.d_2;

/**
 * Holds the four views of fragment_sblur. Any of them missing makes bind throw.
 */
public final class SblurBinding implements c_2 {
  @m0_2
  private final LinearLayout root;

  @m0_2
  public final ImageView btnExitSquareBlur;

  @m0_2
  public final ImageView imgCreateNew;

  @m0_2
  public final ImageView imgSquarePreview;

  @m0_2
  public final AppCompatSeekBar squareBlurSeekbar;

  private SblurBinding(@m0_2 LinearLayout root, @m0_2 ImageView btnExitSquareBlur,
      @m0_2 ImageView imgCreateNew, @m0_2 ImageView imgSquarePreview,
      @m0_2 AppCompatSeekBar squareBlurSeekbar) {
    this.root = root;
    this.btnExitSquareBlur = btnExitSquareBlur;
    this.imgCreateNew = imgCreateNew;
    this.imgSquarePreview = imgSquarePreview;
    this.squareBlurSeekbar = squareBlurSeekbar;
  }

  @Override
  @m0_2
  public LinearLayout getRoot() {
    return root;
  }

  @m0_2
  public static SblurBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static SblurBinding inflate(@m0_2 LayoutInflater inflater, @o0_2 ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params. Attachment happens once, by addView below.
    View root = inflater.inflate(R.layout.fragment_sblur, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static SblurBinding bind(@m0_2 View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // Lookups run in field order: exit button, create-new image, preview, then seekbar. Only the
    // first missing one is named.
    missingId: {
      id = R.id.btn_exit_square_blur;
      ImageView btnExitSquareBlur = (ImageView) d_2.a(rootView, R.id.btn_exit_square_blur);
      if (btnExitSquareBlur == null) {
        break missingId;
      }

      id = R.id.img_create_new;
      ImageView imgCreateNew = (ImageView) d_2.a(rootView, R.id.img_create_new);
      if (imgCreateNew == null) {
        break missingId;
      }

      id = R.id.img_square_preview;
      ImageView imgSquarePreview = (ImageView) d_2.a(rootView, R.id.img_square_preview);
      if (imgSquarePreview == null) {
        break missingId;
      }

      id = R.id.square_blur_seekbar;
      // square_blur_seekbar is also bound in SbackgroundBinding, as a plain SeekBar. Here it must
      // be an AppCompatSeekBar.
      AppCompatSeekBar squareBlurSeekbar = (AppCompatSeekBar) d_2.a(rootView, R.id.square_blur_seekbar);
      if (squareBlurSeekbar == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a non-LinearLayout root throws
      // ClassCastException.
      return new SblurBinding((LinearLayout) rootView, btnExitSquareBlur, imgCreateNew,
          imgSquarePreview, squareBlurSeekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
