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

import c.m0_2;
import c.o0_2;

import com.editor.photomaker.pip.camera.collagemaker.R;
import com.lib.collageview.CollageView;

import app.view.c_2;
import app.view.d_2;

/**
 * Holds the ten looked-up views of fragment_collage plus the root twice, once as root and once as
 * rootLayout.
 */
public final class CollageBinding implements c_2 {
  @m0_2
  private final RelativeLayout root;

  @m0_2
  public final FrameLayout adParent;

  @m0_2
  public final LinearLayout bottomMenu;

  @m0_2
  public final AppCompatImageView btnBack;

  @m0_2
  public final AppCompatImageView btnSave;

  @m0_2
  public final CollageView collageView;

  @m0_2
  public final ConstraintLayout mainCollageView;

  @m0_2
  public final LinearLayout parentBottomMenu;

  @m0_2
  public final MyCardView parentCollageView;

  @m0_2
  public final RelativeLayout topMenu;

  @m0_2
  public final MyTextView tvTitle;

  @m0_2
  public final RelativeLayout rootLayout;

  private CollageBinding(@m0_2 RelativeLayout root, @m0_2 FrameLayout adParent,
      @m0_2 LinearLayout bottomMenu, @m0_2 AppCompatImageView btnBack,
      @m0_2 AppCompatImageView btnSave, @m0_2 CollageView collageView,
      @m0_2 ConstraintLayout mainCollageView, @m0_2 LinearLayout parentBottomMenu,
      @m0_2 MyCardView parentCollageView, @m0_2 RelativeLayout topMenu,
      @m0_2 MyTextView tvTitle, @m0_2 RelativeLayout rootLayout) {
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
  @m0_2
  public RelativeLayout getRoot() {
    return root;
  }

  @m0_2
  public static CollageBinding inflate(@m0_2 LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @m0_2
  public static CollageBinding inflate(@m0_2 LayoutInflater inflater, @o0_2 ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params. addView below does the
    // one attach.
    View root = inflater.inflate(R.layout.fragment_collage, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static CollageBinding bind(@m0_2 View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // The ten lookups run in field order. The first one returning null ends the block and its ID
    // is reported, and later IDs are not checked.
    missingId: {
      id = R.id.adParent;
      FrameLayout adParent = (FrameLayout) d_2.a(rootView, R.id.adParent);
      if (adParent == null) {
        break missingId;
      }

      id = R.id.bottom_menu;
      LinearLayout bottomMenu = (LinearLayout) d_2.a(rootView, R.id.bottom_menu);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageView btnBack = (AppCompatImageView) d_2.a(rootView, R.id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatImageView btnSave = (AppCompatImageView) d_2.a(rootView, R.id.btn_save);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.collageview;
      CollageView collageView = (CollageView) d_2.a(rootView, R.id.collageview);
      if (collageView == null) {
        break missingId;
      }

      id = R.id.main_collage_view;
      ConstraintLayout mainCollageView = (ConstraintLayout) d_2.a(rootView, R.id.main_collage_view);
      if (mainCollageView == null) {
        break missingId;
      }

      id = R.id.parent_bottom_menu;
      LinearLayout parentBottomMenu = (LinearLayout) d_2.a(rootView, R.id.parent_bottom_menu);
      if (parentBottomMenu == null) {
        break missingId;
      }

      id = R.id.parent_collageview;
      // parent_collageview must be a MyCardView. Any other type throws ClassCastException instead
      // of the missing-view message.
      MyCardView parentCollageview = (MyCardView) d_2.a(rootView, R.id.parent_collageview);
      if (parentCollageview == null) {
        break missingId;
      }

      id = R.id.top_menu;
      RelativeLayout topMenu = (RelativeLayout) d_2.a(rootView, R.id.top_menu);
      if (topMenu == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MyTextView tvTitle = (MyTextView) d_2.a(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // rootLayout is the same object as root, not a child view. Both casts need a RelativeLayout
      // root.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new CollageBinding((RelativeLayout) rootView, adParent, bottomMenu, btnBack, btnSave,
          collageView, mainCollageView, parentBottomMenu, parentCollageview, topMenu, tvTitle,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
