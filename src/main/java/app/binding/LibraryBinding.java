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

import c.m0_2;
import c.o0_2;
import app.view.c_2;
import app.view.d_2;

import com.editor.photomaker.pip.camera.collagemaker.R;

/**
 * ViewBinding của fragment_library.xml
 */
public final class LibraryBinding implements c_2 {

  /**
   * The inflated layout's top-level view, returned by getRoot. bind casts it to RelativeLayout, so
   * a layout with any other root type fails there with ClassCastException.
   */
  @m0_2
  private final RelativeLayout rootView;

  @m0_2
  public final LinearLayoutCompat btnAppAds;

  @m0_2
  public final LinearLayoutCompat btnAdjust;

  @m0_2
  public final LinearLayoutCompat btnBlur;

  @m0_2
  public final LinearLayoutCompat btnEdit;

  @m0_2
  public final LinearLayoutCompat btnFilter;

  @m0_2
  public final LinearLayoutCompat btnFlare;

  @m0_2
  public final LinearLayoutCompat btnLibraryExit;

  @m0_2
  public final LinearLayoutCompat btnLibraryReset;

  @m0_2
  public final LinearLayoutCompat btnLibrarySave;

  @m0_2
  public final LinearLayoutCompat btnMirror;

  @m0_2
  public final LinearLayoutCompat btnOverlay;

  @m0_2
  public final LinearLayoutCompat btnSlash;

  @m0_2
  public final LinearLayoutCompat btnSticker;

  @m0_2
  public final LinearLayoutCompat btnText;

  @m0_2
  public final CollageView collageViewPhoto;

  /**
   * This is not a child lookup. bind fills it with the root view itself, so it is the same object
   * that getRoot returns.
   */
  @m0_2
  public final RelativeLayout rootLayout;

  @m0_2
  public final FrameLayout containerMenuBottom;

  @m0_2
  public final FrameLayout containerPhoto;

  @m0_2
  public final HorizontalScrollView hscrollView;

  @m0_2
  public final ImageView imgAds;

  @m0_2
  public final ImageView imgDone;

  @m0_2
  public final ImageView imgPhoto;

  @m0_2
  public final FrameLayout libAdView;

  @m0_2
  public final LinearLayout overlayMenu;

  @m0_2
  public final LinearLayoutCompat overlayNoise;

  @m0_2
  public final LinearLayoutCompat overlayTexture;

  @m0_2
  public final RelativeLayout topBar;

  /**
   * The constructor is private, so instances come only from bind. bind passes a non-null view for
   * every field, or throws before reaching here.
   */
  private LibraryBinding(@m0_2 RelativeLayout rootView,
      @m0_2 LinearLayoutCompat btnAppAds, @m0_2 LinearLayoutCompat btnAdjust,
      @m0_2 LinearLayoutCompat btnBlur, @m0_2 LinearLayoutCompat btnEdit,
      @m0_2 LinearLayoutCompat btnFilter, @m0_2 LinearLayoutCompat btnFlare,
      @m0_2 LinearLayoutCompat btnLibraryExit, @m0_2 LinearLayoutCompat btnLibraryReset,
      @m0_2 LinearLayoutCompat btnLibrarySave, @m0_2 LinearLayoutCompat btnMirror,
      @m0_2 LinearLayoutCompat btnOverlay, @m0_2 LinearLayoutCompat btnSlash,
      @m0_2 LinearLayoutCompat btnSticker, @m0_2 LinearLayoutCompat btnText,
      @m0_2 CollageView collageViewPhoto, @m0_2 RelativeLayout rootLayout,
      @m0_2 FrameLayout containerMenuBottom, @m0_2 FrameLayout containerPhoto,
      @m0_2 HorizontalScrollView hscrollView, @m0_2 ImageView imgAds,
      @m0_2 ImageView imgDone, @m0_2 ImageView imgPhoto, @m0_2 FrameLayout libAdView,
      @m0_2 LinearLayout overlayMenu, @m0_2 LinearLayoutCompat overlayNoise,
      @m0_2 LinearLayoutCompat overlayTexture, @m0_2 RelativeLayout topBar) {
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
  @m0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout root gets no layout params from a container, so its layout_
   * attributes have no effect until it is added to one.
   */
  @m0_2
  public static LibraryBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static LibraryBinding inflate(@m0_2 LayoutInflater inflater, @o0_2 ViewGroup parent,
      boolean attachToParent) {
    // This always inflates with attachToRoot false, because with true the inflater returns the
    // parent instead of the layout root, and bind needs the layout root. The parent is still
    // passed so the root's layout params are built for that container.
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    // Attaching here rather than in the inflater keeps the return value the layout root. A true
    // flag needs a non-null parent, or addView is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks every required child in a fixed order and builds the binding only when all are present.
   * The first absent view ends the search, so at most one missing ID is reported.
   */
  @m0_2
  public static LibraryBinding bind(@m0_2 View rootView) {
    // Holds the ID of the lookup in progress, so after a break the message names exactly the view
    // that was absent.
    int id;
    // The block ends in a return, so the code after it runs only when a break leaves the block
    // early.
    missingId: {
      id = R.id.app_btn_ads;
      LinearLayoutCompat btnAppAds = (LinearLayoutCompat) d_2.a(rootView, id);
      if (btnAppAds == null) {
        break missingId;
      }

      id = R.id.btn_Adjust;
      LinearLayoutCompat btnAdjust = (LinearLayoutCompat) d_2.a(rootView, id);
      if (btnAdjust == null) {
        break missingId;
      }

      id = R.id.btn_Blur;
      LinearLayoutCompat btnBlur = (LinearLayoutCompat) d_2.a(rootView, id);
      if (btnBlur == null) {
        break missingId;
      }

      id = R.id.btn_Edit;
      LinearLayoutCompat btnEdit = (LinearLayoutCompat) d_2.a(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_Filter;
      LinearLayoutCompat btnFilter = (LinearLayoutCompat) d_2.a(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btn_Flare;
      LinearLayoutCompat btnFlare = (LinearLayoutCompat) d_2.a(rootView, id);
      if (btnFlare == null) {
        break missingId;
      }

      id = R.id.btn_library_exit;
      LinearLayoutCompat btnLibraryExit = (LinearLayoutCompat) d_2.a(rootView, id);
      if (btnLibraryExit == null) {
        break missingId;
      }

      id = R.id.btn_library_reset;
      LinearLayoutCompat btnLibraryReset = (LinearLayoutCompat) d_2.a(rootView, id);
      if (btnLibraryReset == null) {
        break missingId;
      }

      id = R.id.btn_library_save;
      LinearLayoutCompat btnLibrarySave = (LinearLayoutCompat) d_2.a(rootView, id);
      if (btnLibrarySave == null) {
        break missingId;
      }

      id = R.id.btn_Mirror;
      LinearLayoutCompat btnMirror = (LinearLayoutCompat) d_2.a(rootView, id);
      if (btnMirror == null) {
        break missingId;
      }

      id = R.id.btn_Overlay;
      LinearLayoutCompat btnOverlay = (LinearLayoutCompat) d_2.a(rootView, id);
      if (btnOverlay == null) {
        break missingId;
      }

      id = R.id.btn_Slash;
      LinearLayoutCompat btnSlash = (LinearLayoutCompat) d_2.a(rootView, id);
      if (btnSlash == null) {
        break missingId;
      }

      id = R.id.btn_sticker;
      LinearLayoutCompat btnSticker = (LinearLayoutCompat) d_2.a(rootView, id);
      if (btnSticker == null) {
        break missingId;
      }

      id = R.id.btn_text;
      LinearLayoutCompat btnText = (LinearLayoutCompat) d_2.a(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.collageview_photo;
      CollageView collageViewPhoto = (CollageView) d_2.a(rootView, id);
      if (collageViewPhoto == null) {
        break missingId;
      }

      // This is the root itself, cast rather than looked up, so it can never be the missing view
      // and id is left unchanged here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.container_menu_bottom;
      FrameLayout containerMenuBottom = (FrameLayout) d_2.a(rootView, id);
      if (containerMenuBottom == null) {
        break missingId;
      }

      id = R.id.container_photo;
      FrameLayout containerPhoto = (FrameLayout) d_2.a(rootView, id);
      if (containerPhoto == null) {
        break missingId;
      }

      id = R.id.hscrollView;
      HorizontalScrollView hscrollView = (HorizontalScrollView) d_2.a(rootView, id);
      if (hscrollView == null) {
        break missingId;
      }

      id = R.id.img_ads;
      ImageView imgAds = (ImageView) d_2.a(rootView, id);
      if (imgAds == null) {
        break missingId;
      }

      id = R.id.img_done;
      ImageView imgDone = (ImageView) d_2.a(rootView, id);
      if (imgDone == null) {
        break missingId;
      }

      id = R.id.img_photo;
      ImageView imgPhoto = (ImageView) d_2.a(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.lib_adView;
      FrameLayout libAdView = (FrameLayout) d_2.a(rootView, id);
      if (libAdView == null) {
        break missingId;
      }

      id = R.id.overlay_menu;
      LinearLayout overlayMenu = (LinearLayout) d_2.a(rootView, id);
      if (overlayMenu == null) {
        break missingId;
      }

      id = R.id.overlay_noise;
      LinearLayoutCompat overlayNoise = (LinearLayoutCompat) d_2.a(rootView, id);
      if (overlayNoise == null) {
        break missingId;
      }

      id = R.id.overlay_texture;
      LinearLayoutCompat overlayTexture = (LinearLayoutCompat) d_2.a(rootView, id);
      if (overlayTexture == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = (RelativeLayout) d_2.a(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new LibraryBinding((RelativeLayout) rootView, btnAppAds, btnAdjust, btnBlur, btnEdit,
          btnFilter, btnFlare, btnLibraryExit, btnLibraryReset, btnLibrarySave, btnMirror,
          btnOverlay, btnSlash, btnSticker, btnText, collageViewPhoto, rootLayout,
          containerMenuBottom, containerPhoto, hscrollView, imgAds, imgDone, imgPhoto, libAdView,
          overlayMenu, overlayNoise, overlayTexture, topBar);
    }
    // Turns the numeric ID into its resource name, in the form package:id/name, so the message
    // names the view instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
