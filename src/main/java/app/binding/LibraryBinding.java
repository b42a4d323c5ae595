/*
 * Binds the fragment_library layout, a RelativeLayout root that exposes twenty-seven views as
 * public fields. Twenty-six are found by ID inside the root; rootLayout is the root itself, so it
 * is the same object as getRoot(). The inflate overloads inflate the layout and pass its root to
 * bind. bind checks the lookups in a fixed order, stops at the first ID it cannot find and throws
 * NullPointerException naming it, and builds the binding only when all lookups succeed, so every
 * field is non-null on a returned binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import dallavan.com.photoblender.custom.text.CollageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.editor.photomaker.pip.camera.collagemaker.R;

/**
 * ViewBinding của fragment_library.xml
 */
public final class LibraryBinding implements RootViewProvider {

  @NonNull
  private final RelativeLayout rootView;

  /**
   * The fourteen btn fields are typed as LinearLayoutCompat, so callers receive those containers,
   * not Button widgets.
   */
  @NonNull
  public final LinearLayoutCompat btnAppAds;

  @NonNull
  public final LinearLayoutCompat btnAdjust;

  @NonNull
  public final LinearLayoutCompat btnBlur;

  @NonNull
  public final LinearLayoutCompat btnEdit;

  @NonNull
  public final LinearLayoutCompat btnFilter;

  @NonNull
  public final LinearLayoutCompat btnFlare;

  @NonNull
  public final LinearLayoutCompat btnLibraryExit;

  @NonNull
  public final LinearLayoutCompat btnLibraryReset;

  @NonNull
  public final LinearLayoutCompat btnLibrarySave;

  @NonNull
  public final LinearLayoutCompat btnMirror;

  @NonNull
  public final LinearLayoutCompat btnOverlay;

  @NonNull
  public final LinearLayoutCompat btnSlash;

  @NonNull
  public final LinearLayoutCompat btnSticker;

  @NonNull
  public final LinearLayoutCompat btnText;

  /**
   * bind casts the found view to CollageView, so the matching layout element must be that class or
   * a subclass.
   */
  @NonNull
  public final CollageView collageViewPhoto;

  /**
   * Same object as rootView; it is never looked up by ID.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout containerMenuBottom;

  @NonNull
  public final FrameLayout containerPhoto;

  @NonNull
  public final HorizontalScrollView hscrollView;

  @NonNull
  public final ImageView imgAds;

  @NonNull
  public final ImageView imgDone;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final FrameLayout libAdView;

  @NonNull
  public final LinearLayout overlayMenu;

  @NonNull
  public final LinearLayoutCompat overlayNoise;

  @NonNull
  public final LinearLayoutCompat overlayTexture;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Private, so bind is the only way to build a binding. The parameter order must stay in step
   * with the argument list at the end of bind: many parameters share the LinearLayoutCompat type,
   * so two swapped arguments would still compile and leave fields pointing at the wrong views.
   */
  private LibraryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat btnAppAds, @NonNull LinearLayoutCompat btnAdjust,
      @NonNull LinearLayoutCompat btnBlur, @NonNull LinearLayoutCompat btnEdit,
      @NonNull LinearLayoutCompat btnFilter, @NonNull LinearLayoutCompat btnFlare,
      @NonNull LinearLayoutCompat btnLibraryExit, @NonNull LinearLayoutCompat btnLibraryReset,
      @NonNull LinearLayoutCompat btnLibrarySave, @NonNull LinearLayoutCompat btnMirror,
      @NonNull LinearLayoutCompat btnOverlay, @NonNull LinearLayoutCompat btnSlash,
      @NonNull LinearLayoutCompat btnSticker, @NonNull LinearLayoutCompat btnText,
      @NonNull CollageView collageViewPhoto, @NonNull RelativeLayout rootLayout,
      @NonNull FrameLayout containerMenuBottom, @NonNull FrameLayout containerPhoto,
      @NonNull HorizontalScrollView hscrollView, @NonNull ImageView imgAds,
      @NonNull ImageView imgDone, @NonNull ImageView imgPhoto, @NonNull FrameLayout libAdView,
      @NonNull LinearLayout overlayMenu, @NonNull LinearLayoutCompat overlayNoise,
      @NonNull LinearLayoutCompat overlayTexture, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.btnAppAds = btnAppAds;
    this.btnAdjust = btnAdjust;
    this.btnBlur = btnBlur;
    this.btnEdit = btnEdit;
    this.btnFilter = btnFilter;
    this.btnFlare = btnFlare;
    this.btnLibraryExit = btnLibraryExit;
    this.btnLibraryReset = btnLibraryReset;
    this.btnLibrarySave = btnLibrarySave;
    this.btnMirror = btnMirror;
    this.btnOverlay = btnOverlay;
    this.btnSlash = btnSlash;
    this.btnSticker = btnSticker;
    this.btnText = btnText;
    this.collageViewPhoto = collageViewPhoto;
    this.rootLayout = rootLayout;
    this.containerMenuBottom = containerMenuBottom;
    this.containerPhoto = containerPhoto;
    this.hscrollView = hscrollView;
    this.imgAds = imgAds;
    this.imgDone = imgDone;
    this.imgPhoto = imgPhoto;
    this.libAdView = libAdView;
    this.overlayMenu = overlayMenu;
    this.overlayNoise = overlayNoise;
    this.overlayTexture = overlayTexture;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so layout params can be built; with attachToRoot false the call
    // returns the inflated root, and the attach below needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so whichever lookup fails first leaves its own ID here
    // for the error message.
    int id;
    missingId: {
      // The checks run in this order, so when several views are missing the message names only the
      // first of them; for example, if btn_Blur and topBar are both absent, it names btn_Blur.
      id = R.id.app_btn_ads;
      LinearLayoutCompat btnAppAds = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
      if (btnAppAds == null) {
        break missingId;
      }

      // These R.id names keep the layout's mixed case, such as btn_Adjust beside btn_sticker, and
      // must match the IDs declared in the layout exactly.
      id = R.id.btn_Adjust;
      LinearLayoutCompat btnAdjust = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
      if (btnAdjust == null) {
        break missingId;
      }

      id = R.id.btn_Blur;
      LinearLayoutCompat btnBlur = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
      if (btnBlur == null) {
        break missingId;
      }

      id = R.id.btn_Edit;
      LinearLayoutCompat btnEdit = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_Filter;
      LinearLayoutCompat btnFilter = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btn_Flare;
      LinearLayoutCompat btnFlare = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
      if (btnFlare == null) {
        break missingId;
      }

      id = R.id.btn_library_exit;
      LinearLayoutCompat btnLibraryExit = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
      if (btnLibraryExit == null) {
        break missingId;
      }

      id = R.id.btn_library_reset;
      LinearLayoutCompat btnLibraryReset = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
      if (btnLibraryReset == null) {
        break missingId;
      }

      id = R.id.btn_library_save;
      LinearLayoutCompat btnLibrarySave = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
      if (btnLibrarySave == null) {
        break missingId;
      }

      id = R.id.btn_Mirror;
      LinearLayoutCompat btnMirror = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
      if (btnMirror == null) {
        break missingId;
      }

      id = R.id.btn_Overlay;
      LinearLayoutCompat btnOverlay = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
      if (btnOverlay == null) {
        break missingId;
      }

      id = R.id.btn_Slash;
      LinearLayoutCompat btnSlash = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
      if (btnSlash == null) {
        break missingId;
      }

      id = R.id.btn_sticker;
      LinearLayoutCompat btnSticker = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
      if (btnSticker == null) {
        break missingId;
      }

      id = R.id.btn_text;
      LinearLayoutCompat btnText = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.collageview_photo;
      CollageView collageViewPhoto = (CollageView) ViewFinder.findChildViewById(rootView, id);
      if (collageViewPhoto == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a RelativeLayout; id is left
      // unchanged because there is no lookup here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.container_menu_bottom;
      FrameLayout containerMenuBottom = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (containerMenuBottom == null) {
        break missingId;
      }

      id = R.id.container_photo;
      FrameLayout containerPhoto = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (containerPhoto == null) {
        break missingId;
      }

      id = R.id.hscrollView;
      HorizontalScrollView hscrollView = (HorizontalScrollView) ViewFinder.findChildViewById(rootView, id);
      if (hscrollView == null) {
        break missingId;
      }

      id = R.id.img_ads;
      ImageView imgAds = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (imgAds == null) {
        break missingId;
      }

      id = R.id.img_done;
      ImageView imgDone = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (imgDone == null) {
        break missingId;
      }

      id = R.id.img_photo;
      ImageView imgPhoto = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.lib_adView;
      FrameLayout libAdView = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (libAdView == null) {
        break missingId;
      }

      id = R.id.overlay_menu;
      LinearLayout overlayMenu = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (overlayMenu == null) {
        break missingId;
      }

      id = R.id.overlay_noise;
      LinearLayoutCompat overlayNoise = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
      if (overlayNoise == null) {
        break missingId;
      }

      id = R.id.overlay_texture;
      LinearLayoutCompat overlayTexture = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
      if (overlayTexture == null) {
        break missingId;
      }

      // topBar is the last lookup, so reaching the constructor call means all twenty-six views
      // were found.
      id = R.id.topBar;
      RelativeLayout topBar = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order one for one.
      return new LibraryBinding((RelativeLayout) rootView, btnAppAds, btnAdjust, btnBlur, btnEdit,
          btnFilter, btnFlare, btnLibraryExit, btnLibraryReset, btnLibrarySave, btnMirror,
          btnOverlay, btnSlash, btnSticker, btnText, collageViewPhoto, rootLayout,
          containerMenuBottom, containerPhoto, hscrollView, imgAds, imgDone, imgPhoto, libAdView,
          overlayMenu, overlayNoise, overlayTexture, topBar);
    }
    // Control reaches this point only when a lookup returned null; getResourceName gives the
    // package:type/name form of that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
