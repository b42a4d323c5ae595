/*
 * Binds the crop screen's view tree to typed fields so callers never look views up themselves.
 * inflate builds the fragment_crop layout, adds it to a parent if asked, and hands the root to
 * bind. bind looks up nine child views by resource id in a fixed order and stops at the first null
 * result, throwing with that id's resource name. When every lookup succeeds it builds one holder
 * whose final fields point at the found views, and getRoot returns the top view to attach to a
 * screen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.editor.photomaker.pip.camera.collagemaker.R;
import com.isseiaoki.simplecropview.CropImageView;

public final class FragmentCropBinding implements RootViewProvider {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView btnCropDone;

  @NonNull
  public final ImageView btnCropExit;

  @NonNull
  public final FrameLayout containerAdsBanner;

  @NonNull
  public final LinearLayout cropBottom;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ImageView icFlip;

  @NonNull
  public final ImageView icRotate90;

  @NonNull
  public final ImageView icRotate90Alt;

  /**
   * Same object as the private root, because bind passes the cast root view for both; the two
   * names are two references to one view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerRatio;

  private FragmentCropBinding(@NonNull ConstraintLayout root, @NonNull ImageView btnCropDone,
      @NonNull ImageView btnCropExit, @NonNull FrameLayout containerAdsBanner,
      @NonNull LinearLayout cropBottom, @NonNull CropImageView cropImageView,
      @NonNull ImageView icFlip, @NonNull ImageView icRotate90, @NonNull ImageView icRotate90Alt,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView recyclerRatio) {
    this.root = root;
    this.btnCropDone = btnCropDone;
    this.btnCropExit = btnCropExit;
    this.containerAdsBanner = containerAdsBanner;
    this.cropBottom = cropBottom;
    this.cropImageView = cropImageView;
    this.icFlip = icFlip;
    this.icRotate90 = icRotate90;
    this.icRotate90Alt = icRotate90Alt;
    this.rootLayout = rootLayout;
    this.recyclerRatio = recyclerRatio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Expects view to be the ConstraintLayout at the top of the layout. A view of another type fails
   * with ClassCastException at the cast below, and only after the first eight lookups have
   * succeeded.
   */
  @NonNull
  public static FragmentCropBinding bind(@NonNull View view) {

    // Holds the id of the lookup under way, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; only a run in which
    // every lookup succeeds reaches the return.
    missingId: {
      id = R.id.btn_crop_done;
      ImageView btnCropDone = ViewFinder.findChildViewById(view, id);
      if (btnCropDone == null) {
        break missingId;
      }

      id = R.id.btn_crop_exit;
      ImageView btnCropExit = ViewFinder.findChildViewById(view, id);
      if (btnCropExit == null) {
        break missingId;
      }

      id = R.id.container_ads_banner;
      FrameLayout containerAdsBanner = ViewFinder.findChildViewById(view, id);
      if (containerAdsBanner == null) {
        break missingId;
      }

      id = R.id.crop_bottom;
      LinearLayout cropBottom = ViewFinder.findChildViewById(view, id);
      if (cropBottom == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewFinder.findChildViewById(view, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.ic_flip;
      ImageView icFlip = ViewFinder.findChildViewById(view, id);
      if (icFlip == null) {
        break missingId;
      }

      id = R.id.ic_rotate90;
      ImageView icRotate90 = ViewFinder.findChildViewById(view, id);
      if (icRotate90 == null) {
        break missingId;
      }

      // A second rotate icon under its own id, separate from the ic_rotate90 lookup above; both
      // must be present.
      id = R.id.ic_rotate_90;
      ImageView icRotate90Alt = ViewFinder.findChildViewById(view, id);
      if (icRotate90Alt == null) {
        break missingId;
      }

      // This cast runs before the recycler_ratio lookup, so a wrong root type surfaces as a
      // ClassCastException rather than as a missing-id error.
      ConstraintLayout rootLayout = (ConstraintLayout) view;

      id = R.id.recycler_ratio;
      RecyclerView recyclerRatio = ViewFinder.findChildViewById(view, id);
      if (recyclerRatio == null) {
        break missingId;
      }

      return new FragmentCropBinding((ConstraintLayout) view, btnCropDone, btnCropExit,
          containerAdsBanner, cropBottom, cropImageView, icFlip, icRotate90, icRotate90Alt,
          rootLayout, recyclerRatio);
    }
    // Turns the numeric id into its full resource name, of the form package:id/recycler_ratio, so
    // the message reads as a name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params. The root returned is the layout's own top view and not the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_crop, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }
}
