/*
 * Binds the fragment_flares layout. inflate loads the layout and hands its root to bind. bind
 * looks up ten required children by id and stores them, with the root, in the final fields of one
 * holder. Callers either inflate a new tree or bind one that already exists, then read the public
 * fields and attach getRoot where needed. A missing child stops binding with an exception that
 * names the absent id, so a half-filled holder is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import app.view.RootViewProvider;
import app.view.ViewFinder;

import dallavan.com.photoblender.custom.flares.FlareView;
import dallavan.com.photoblender.custom.flares.TagImageView;

import com.editor.photomaker.pip.camera.collagemaker.R;

/**
 * Instances come only from bind, whose private constructor receives views that have already been
 * checked to be present.
 */
public final class FlaresBinding implements RootViewProvider {
  /**
   * Kept private and reached through getRoot, which returns it typed as RelativeLayout rather than
   * a plain View.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayoutCompat btnFlaresExit;

  @NonNull
  public final LinearLayoutCompat btnFlaresSave;

  @NonNull
  public final RelativeLayout containerFlares;

  @NonNull
  public final TagImageView flareImage;

  @NonNull
  public final FlareView flareView;

  @NonNull
  public final FrameLayout flaresAdView;

  @NonNull
  public final LinearLayout flaresBottombar;

  @NonNull
  public final RecyclerView flaresRview;

  @NonNull
  public final AppCompatSeekBar flaresSeekbar;

  @NonNull
  public final RelativeLayout flaresTopbar;

  private FlaresBinding(@NonNull RelativeLayout root, @NonNull LinearLayoutCompat btnFlaresExit,
      @NonNull LinearLayoutCompat btnFlaresSave, @NonNull RelativeLayout containerFlares,
      @NonNull TagImageView flareImage, @NonNull FlareView flareView,
      @NonNull FrameLayout flaresAdView, @NonNull LinearLayout flaresBottombar,
      @NonNull RecyclerView flaresRview, @NonNull AppCompatSeekBar flaresSeekbar,
      @NonNull RelativeLayout flaresTopbar) {
    this.root = root;
    this.btnFlaresExit = btnFlaresExit;
    this.btnFlaresSave = btnFlaresSave;
    this.containerFlares = containerFlares;
    this.flareImage = flareImage;
    this.flareView = flareView;
    this.flaresAdView = flaresAdView;
    this.flaresBottombar = flaresBottombar;
    this.flaresRview = flaresRview;
    this.flaresSeekbar = flaresSeekbar;
    this.flaresTopbar = flaresTopbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FlaresBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater builds no parent-specific layout params for the root
    // element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlaresBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, is used only to build matching layout params for the root. Attaching
    // is always done separately below, so attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.fragment_flares, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlaresBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below with the id that was not found.
    int id;
    // Lookups run in a fixed order and stop at the first null, so if several children are missing
    // only the earliest is reported. For example, with flare_image absent the first three lookups
    // succeed, id is left holding R.id.flare_image, and the message names that id.
    missingId: {
      id = R.id.btn_flares_exit;
      LinearLayoutCompat btnFlaresExit = ViewFinder.findChildViewById(rootView, id);
      if (btnFlaresExit == null) {
        break missingId;
      }

      id = R.id.btn_flares_save;
      LinearLayoutCompat btnFlaresSave = ViewFinder.findChildViewById(rootView, id);
      if (btnFlaresSave == null) {
        break missingId;
      }

      id = R.id.container_flares;
      RelativeLayout containerFlares = ViewFinder.findChildViewById(rootView, id);
      if (containerFlares == null) {
        break missingId;
      }

      id = R.id.flare_image;
      TagImageView flareImage = ViewFinder.findChildViewById(rootView, id);
      if (flareImage == null) {
        break missingId;
      }

      id = R.id.flare_view;
      FlareView flareView = ViewFinder.findChildViewById(rootView, id);
      if (flareView == null) {
        break missingId;
      }

      id = R.id.flares_adView;
      FrameLayout flaresAdView = ViewFinder.findChildViewById(rootView, id);
      if (flaresAdView == null) {
        break missingId;
      }

      id = R.id.flares_bottombar;
      LinearLayout flaresBottombar = ViewFinder.findChildViewById(rootView, id);
      if (flaresBottombar == null) {
        break missingId;
      }

      id = R.id.flares_rview;
      RecyclerView flaresRview = ViewFinder.findChildViewById(rootView, id);
      if (flaresRview == null) {
        break missingId;
      }

      id = R.id.flares_seekbar;
      AppCompatSeekBar flaresSeekbar = ViewFinder.findChildViewById(rootView, id);
      if (flaresSeekbar == null) {
        break missingId;
      }

      id = R.id.flares_topbar;
      RelativeLayout flaresTopbar = ViewFinder.findChildViewById(rootView, id);
      if (flaresTopbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout. Any other root type throws
      // ClassCastException here, after every child was found.
      return new FlaresBinding((RelativeLayout) rootView, btnFlaresExit, btnFlaresSave,
          containerFlares, flareImage, flareView, flaresAdView, flaresBottombar, flaresRview,
          flaresSeekbar, flaresTopbar);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
