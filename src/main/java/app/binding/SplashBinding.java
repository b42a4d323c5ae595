/*
 * Binds the activity_splash layout: a ConstraintLayout root with one required
 * AVLoadingIndicatorView, resolved by bind and held in a holder with final fields that either
 * inflate overload returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.view.RootViewProvider;
import app.view.ViewFinder;

import dallavan.com.photoblender.custom.indicators.AVLoadingIndicatorView;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class SplashBinding implements RootViewProvider {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AVLoadingIndicatorView avloadingIndicators;

  private SplashBinding(@NonNull ConstraintLayout root,
      @NonNull AVLoadingIndicatorView avloadingIndicators) {
    this.root = root;
    this.avloadingIndicators = avloadingIndicators;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root receives suitable layout params. The root is attached
    // by addView below only when attachToParent is true, which also requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    int id = R.id.avloading_indicators;
    AVLoadingIndicatorView avloadingIndicators = ViewFinder.findChildViewById(rootView, id);
    // A missing indicator throws right away; there is only one child to check, so no labeled block
    // is used.
    if (avloadingIndicators == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root element to be a ConstraintLayout; anything else throws
    // ClassCastException.
    return new SplashBinding((ConstraintLayout) rootView, avloadingIndicators);
  }
}
