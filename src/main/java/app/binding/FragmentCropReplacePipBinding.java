/*
 * Holds typed references to the views of the fragment_crop_replace_pip layout, whose root is a
 * RelativeLayout. inflate builds the layout, optionally adds it to a parent, and passes the root
 * to bind. bind checks five child ids in turn and throws with the first missing id's resource
 * name, or returns the filled holder whose fields stay fixed for its lifetime.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.editor.photomaker.pip.camera.collagemaker.R;
import com.isseiaoki.simplecropview.CropImageView;

public final class FragmentCropReplacePipBinding implements RootViewProvider {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayoutCompat btnExit;

  @NonNull
  public final ImageView btnRotate;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final RelativeLayout topBar;

  private FragmentCropReplacePipBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayoutCompat btnExit, @NonNull ImageView btnRotate,
      @NonNull TextView btnSave, @NonNull CropImageView cropImageView,
      @NonNull RelativeLayout topBar) {
    this.root = root;
    this.btnExit = btnExit;
    this.btnRotate = btnRotate;
    this.btnSave = btnSave;
    this.cropImageView = cropImageView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Lookup order is btn_exit, btn_rotate, btn_save, cropImageView, topBar. The root is cast to
   * RelativeLayout only at the return, after all five are found.
   */
  @NonNull
  public static FragmentCropReplacePipBinding bind(@NonNull View view) {

    // Keeps the last id tried, which the error path after the block reports.
    int id;
    // A null from any lookup jumps past the return straight to the throw.
    missingId: {
      id = R.id.btn_exit;
      LinearLayoutCompat btnExit = ViewFinder.findChildViewById(view, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_rotate;
      ImageView btnRotate = ViewFinder.findChildViewById(view, id);
      if (btnRotate == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewFinder.findChildViewById(view, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewFinder.findChildViewById(view, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewFinder.findChildViewById(view, id);
      if (topBar == null) {
        break missingId;
      }

      return new FragmentCropReplacePipBinding((RelativeLayout) view, btnExit, btnRotate, btnSave,
          cropImageView, topBar);
    }
    // Reached only by a break. For example, a layout without btn_save ends here with id still set
    // to R.id.btn_save.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentCropReplacePipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns this layout's root; attaching, when
    // asked, is done separately below.
    View root = inflater.inflate(R.layout.fragment_crop_replace_pip, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCropReplacePipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }
}
