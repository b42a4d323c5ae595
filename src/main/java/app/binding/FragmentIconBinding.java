/*
 * Inflates fragment_icon into a RelativeLayout root and exposes three required children: a
 * LinearLayoutCompat, a RelativeLayout bar and a GridView. bind checks them in the order
 * btn_icon_exit, icon_sticker_topbar, sticker_gridview and builds the holder only when none is
 * missing; otherwise it throws on the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class FragmentIconBinding implements RootViewProvider {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayoutCompat btnIconExit;

  @NonNull
  public final RelativeLayout iconStickerTopbar;

  @NonNull
  public final GridView stickerGridview;

  private FragmentIconBinding(@NonNull RelativeLayout root,
                              @NonNull LinearLayoutCompat btnIconExit,
                              @NonNull RelativeLayout iconStickerTopbar,
                              @NonNull GridView stickerGridview) {
    this.root = root;
    this.btnIconExit = btnIconExit;
    this.iconStickerTopbar = iconStickerTopbar;
    this.stickerGridview = stickerGridview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIconBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself here; the parent only supplies layout params, and
    // attaching is a separate addView that requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIconBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Only a null lookup can leave this block early; falling out of it always means id holds the
    // view that was not found.
    missingId: {
      id = R.id.btn_icon_exit;
      LinearLayoutCompat btnIconExit = ViewFinder.findChildViewById(rootView, id);
      if (btnIconExit == null) {
        break missingId;
      }

      id = R.id.icon_sticker_topbar;
      RelativeLayout iconStickerTopbar = ViewFinder.findChildViewById(rootView, id);
      if (iconStickerTopbar == null) {
        break missingId;
      }

      id = R.id.sticker_gridview;
      GridView stickerGridview = ViewFinder.findChildViewById(rootView, id);
      if (stickerGridview == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root happens only here, after every child was found.
      return new FragmentIconBinding((RelativeLayout) rootView, btnIconExit, iconStickerTopbar,
              stickerGridview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built with concat, e.g. "Missing required view with ID: " followed by a name
    // ending in id/sticker_gridview when that grid is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
