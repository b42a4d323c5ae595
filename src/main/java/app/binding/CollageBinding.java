/*
 * Provides typed references into the fragment_collage layout: the RelativeLayout root, the top and
 * bottom menu containers, two AppCompatImageView buttons, a title text view, a FrameLayout named
 * adParent, and the CollageView inside its MyCardView and ConstraintLayout parents. inflate
 * creates the tree and passes it to bind, which checks ten child ids in a fixed order and throws
 * on the first one not found. The root is exposed twice, through getRoot and through the
 * rootLayout field, and both refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dallavan.com.photoblender.custom.collage.MyCardView;
import dallavan.com.photoblender.custom.collage.MyTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;
import com.lib.collageview.CollageView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class CollageBinding implements RootViewProvider {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout adParent;

  @NonNull
  public final LinearLayout bottomMenu;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView btnSave;

  @NonNull
  public final CollageView collageView;

  @NonNull
  public final ConstraintLayout mainCollageView;

  @NonNull
  public final LinearLayout parentBottomMenu;

  @NonNull
  public final MyCardView parentCollageView;

  @NonNull
  public final RelativeLayout topMenu;

  @NonNull
  public final MyTextView tvTitle;

  /**
   * Holds the same RelativeLayout as root. It is set from rootView rather than looked up, so it
   * can never be reported missing.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private CollageBinding(@NonNull RelativeLayout root, @NonNull FrameLayout adParent,
      @NonNull LinearLayout bottomMenu, @NonNull AppCompatImageView btnBack,
      @NonNull AppCompatImageView btnSave, @NonNull CollageView collageView,
      @NonNull ConstraintLayout mainCollageView, @NonNull LinearLayout parentBottomMenu,
      @NonNull MyCardView parentCollageView, @NonNull RelativeLayout topMenu,
      @NonNull MyTextView tvTitle, @NonNull RelativeLayout rootLayout) {
    this.root = root;
    this.adParent = adParent;
    this.bottomMenu = bottomMenu;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.collageView = collageView;
    this.mainCollageView = mainCollageView;
    this.parentBottomMenu = parentBottomMenu;
    this.parentCollageView = parentCollageView;
    this.topMenu = topMenu;
    this.tvTitle = tvTitle;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CollageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Because parent is passed but attachToParent is false, the inflater can use parent to build
    // layout params for the root while leaving the add to the step below.
    View root = inflater.inflate(R.layout.fragment_collage, parent, false);
    if (attachToParent) {
      // A true flag requires a non-null parent; otherwise addView is invoked on null and throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollageBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      // Each lookup first records its id, so a break leaves id naming the absent view. For
      // example, a missing btn_save is reported after adParent, bottom_menu and btn_back were
      // found, and the six later ids are never checked.
      id = R.id.adParent;
      FrameLayout adParent = (FrameLayout) ViewFinder.findChildViewById(rootView, R.id.adParent);
      if (adParent == null) {
        break missingId;
      }

      id = R.id.bottom_menu;
      LinearLayout bottomMenu = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.bottom_menu);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageView btnBack = (AppCompatImageView) ViewFinder.findChildViewById(rootView, R.id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatImageView btnSave = (AppCompatImageView) ViewFinder.findChildViewById(rootView, R.id.btn_save);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.collageview;
      // Each cast assumes the layout declares that exact type or a subclass. A differing type
      // throws ClassCastException rather than reaching the missing-view report.
      CollageView collageView = (CollageView) ViewFinder.findChildViewById(rootView, R.id.collageview);
      if (collageView == null) {
        break missingId;
      }

      id = R.id.main_collage_view;
      ConstraintLayout mainCollageView = (ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.main_collage_view);
      if (mainCollageView == null) {
        break missingId;
      }

      id = R.id.parent_bottom_menu;
      LinearLayout parentBottomMenu = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.parent_bottom_menu);
      if (parentBottomMenu == null) {
        break missingId;
      }

      id = R.id.parent_collageview;
      MyCardView parentCollageview = (MyCardView) ViewFinder.findChildViewById(rootView, R.id.parent_collageview);
      if (parentCollageview == null) {
        break missingId;
      }

      id = R.id.top_menu;
      RelativeLayout topMenu = (RelativeLayout) ViewFinder.findChildViewById(rootView, R.id.top_menu);
      if (topMenu == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MyTextView tvTitle = (MyTextView) ViewFinder.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // No id check is needed here because the root itself is bound, not a child. id keeps
      // tv_title's value, which is not read on this success path.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new CollageBinding((RelativeLayout) rootView, adParent, bottomMenu, btnBack, btnSave,
          collageView, mainCollageView, parentBottomMenu, parentCollageview, topMenu, tvTitle,
          rootLayout);
    }
    // Reached only through a break, so id is the value recorded just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
