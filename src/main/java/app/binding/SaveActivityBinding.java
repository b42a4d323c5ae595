/*
 * Binds the activity_save layout. inflate builds the view tree, and bind resolves nine required
 * children under a LinearLayout root. The result is a holder whose final public fields give direct
 * access to each view, while the private root is returned by getRoot. A single absent child makes
 * bind throw, naming the first missing id in lookup order, so callers never get a partly bound
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class SaveActivityBinding implements RootViewProvider {
  /**
   * Held privately and exposed through getRoot, typed as the layout's LinearLayout root.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayoutCompat btnSaveExit;

  @NonNull
  public final LinearLayoutCompat btnSaveGallry;

  @NonNull
  public final LinearLayoutCompat btnSaveHome;

  @NonNull
  public final LinearLayoutCompat ibDel;

  @NonNull
  public final LinearLayoutCompat ibShare;

  @NonNull
  public final ImageView ivPhotoSave;

  @NonNull
  public final FrameLayout saveAdView;

  @NonNull
  public final FrameLayout saveContainerAds;

  @NonNull
  public final RelativeLayout saveTopbar;

  private SaveActivityBinding(@NonNull LinearLayout root, @NonNull LinearLayoutCompat btnSaveExit,
      @NonNull LinearLayoutCompat btnSaveGallry, @NonNull LinearLayoutCompat btnSaveHome,
      @NonNull LinearLayoutCompat ibDel, @NonNull LinearLayoutCompat ibShare,
      @NonNull ImageView ivPhotoSave, @NonNull FrameLayout saveAdView,
      @NonNull FrameLayout saveContainerAds, @NonNull RelativeLayout saveTopbar) {
    this.root = root;
    this.btnSaveExit = btnSaveExit;
    this.btnSaveGallry = btnSaveGallry;
    this.btnSaveHome = btnSaveHome;
    this.ibDel = ibDel;
    this.ibShare = ibShare;
    this.ivPhotoSave = ivPhotoSave;
    this.saveAdView = saveAdView;
    this.saveContainerAds = saveContainerAds;
    this.saveTopbar = saveTopbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SaveActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflating with no parent and no attaching, so no parent-built layout params are
    // applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_save, parent, false);
    // The inflater never attaches the root itself; this addView is the only attach step, so parent
    // must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveActivityBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below with the id that was not found.
    int id;
    // All lookups share one id variable, which each step overwrites before searching, so on a
    // break it still holds the id that failed. With ib_del missing, the three button lookups pass,
    // id becomes R.id.ib_del, and the message names ib_del.
    missingId: {
      id = R.id.btn_save_exit;
      LinearLayoutCompat btnSaveExit = ViewFinder.findChildViewById(rootView, id);
      if (btnSaveExit == null) {
        break missingId;
      }

      id = R.id.btn_save_gallry;
      LinearLayoutCompat btnSaveGallry = ViewFinder.findChildViewById(rootView, id);
      if (btnSaveGallry == null) {
        break missingId;
      }

      id = R.id.btn_save_home;
      LinearLayoutCompat btnSaveHome = ViewFinder.findChildViewById(rootView, id);
      if (btnSaveHome == null) {
        break missingId;
      }

      id = R.id.ib_del;
      LinearLayoutCompat ibDel = ViewFinder.findChildViewById(rootView, id);
      if (ibDel == null) {
        break missingId;
      }

      id = R.id.ib_share;
      LinearLayoutCompat ibShare = ViewFinder.findChildViewById(rootView, id);
      if (ibShare == null) {
        break missingId;
      }

      id = R.id.iv_photo_save;
      ImageView ivPhotoSave = ViewFinder.findChildViewById(rootView, id);
      if (ivPhotoSave == null) {
        break missingId;
      }

      id = R.id.save_adView;
      FrameLayout saveAdView = ViewFinder.findChildViewById(rootView, id);
      if (saveAdView == null) {
        break missingId;
      }

      id = R.id.save_containerAds;
      FrameLayout saveContainerAds = ViewFinder.findChildViewById(rootView, id);
      if (saveContainerAds == null) {
        break missingId;
      }

      id = R.id.save_topbar;
      RelativeLayout saveTopbar = ViewFinder.findChildViewById(rootView, id);
      if (saveTopbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view. The root cast assumes the layout's
      // root element is a LinearLayout.
      return new SaveActivityBinding((LinearLayout) rootView, btnSaveExit, btnSaveGallry,
          btnSaveHome, ibDel, ibShare, ivPhotoSave, saveAdView, saveContainerAds, saveTopbar);
    }
    // The numeric id is turned into its resource name so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
