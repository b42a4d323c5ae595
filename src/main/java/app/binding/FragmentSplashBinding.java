/*
 * Exposes the views of the fragment_splash layout as final fields on one holder. inflate builds
 * the layout under an optional parent and calls bind on its root. bind resolves seven child views
 * by id, one after another, and the first null result aborts with an exception naming that id. On
 * success the RelativeLayout root and the seven children are fixed in a new holder, and getRoot
 * hands back the root for display.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.editor.photomaker.pip.camera.collagemaker.R;

/**
 * Instances come only from bind or inflate, since the constructor is private.
 */
public final class FragmentSplashBinding implements RootViewProvider {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayoutCompat btnSplashExit;

  @NonNull
  public final LinearLayoutCompat btnSplashSave;

  @NonNull
  public final LinearLayout containerSquareRview;

  @NonNull
  public final RelativeLayout slashTopbar;

  @NonNull
  public final FrameLayout splashAdView;

  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final RecyclerView splashRview;

  private FragmentSplashBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayoutCompat btnSplashExit, @NonNull LinearLayoutCompat btnSplashSave,
      @NonNull LinearLayout containerSquareRview, @NonNull RelativeLayout slashTopbar,
      @NonNull FrameLayout splashAdView, @NonNull FrameLayout splashContainer,
      @NonNull RecyclerView splashRview) {
    this.root = root;
    this.btnSplashExit = btnSplashExit;
    this.btnSplashSave = btnSplashSave;
    this.containerSquareRview = containerSquareRview;
    this.slashTopbar = slashTopbar;
    this.splashAdView = splashAdView;
    this.splashContainer = splashContainer;
    this.splashRview = splashRview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * view must be the RelativeLayout root of this layout, and it must contain all seven ids. A
   * wrong root type fails at the cast in the return, after every lookup has passed.
   */
  @NonNull
  public static FragmentSplashBinding bind(@NonNull View view) {

    // Updated before each lookup so the throw below names the exact id that failed.
    int id;
    // Every null check breaks to the code after this block; falling out of the block any other way
    // is impossible, because its last statement returns.
    missingId: {
      id = R.id.btn_splash_exit;
      LinearLayoutCompat btnSplashExit = ViewFinder.findChildViewById(view, id);
      if (btnSplashExit == null) {
        break missingId;
      }

      id = R.id.btn_splash_save;
      LinearLayoutCompat btnSplashSave = ViewFinder.findChildViewById(view, id);
      if (btnSplashSave == null) {
        break missingId;
      }

      id = R.id.container_square_rview;
      LinearLayout containerSquareRview = ViewFinder.findChildViewById(view, id);
      if (containerSquareRview == null) {
        break missingId;
      }

      id = R.id.slash_topbar;
      RelativeLayout slashTopbar = ViewFinder.findChildViewById(view, id);
      if (slashTopbar == null) {
        break missingId;
      }

      // Note the mixed-case id splash_adView; the lookup uses the id exactly as declared.
      id = R.id.splash_adView;
      FrameLayout splashAdView = ViewFinder.findChildViewById(view, id);
      if (splashAdView == null) {
        break missingId;
      }

      id = R.id.splash_container;
      FrameLayout splashContainer = ViewFinder.findChildViewById(view, id);
      if (splashContainer == null) {
        break missingId;
      }

      id = R.id.splash_rview;
      RecyclerView splashRview = ViewFinder.findChildViewById(view, id);
      if (splashRview == null) {
        break missingId;
      }

      // The cast of view is the only type check on the root, and it runs after all seven children
      // are found.
      return new FragmentSplashBinding((RelativeLayout) view, btnSplashExit, btnSplashSave,
          containerSquareRview, slashTopbar, splashAdView, splashContainer, splashRview);
    }
    // For example, if splash_rview is absent the six earlier lookups pass, id holds
    // R.id.splash_rview, and the message ends with that id's resource name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching false gives the root the parent's layout params but
    // leaves the returned view as the layout root.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    // A true flag with a null parent is not supported here; parent is used without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }
}
