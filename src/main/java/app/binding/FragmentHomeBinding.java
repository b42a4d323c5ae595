/*
 * Inflates fragment_home into a RelativeLayout root and exposes its nine required children, namely
 * two menu containers, four image buttons, a FrameLayout, a TabLayout and a ViewPager, as final
 * fields. Both inflate overloads funnel into bind, which looks each child up by id in a fixed
 * order and builds the holder only once all are present. If any lookup returns null, bind stops at
 * that child and throws NullPointerException naming its resource, so only the first missing id in
 * that order is reported.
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
import androidx.appcompat.widget.AppCompatImageView;
import app.view.RootViewProvider;
import app.view.ViewFinder;
import androidx.viewpager.widget.ViewPager;

import com.editor.photomaker.pip.camera.collagemaker.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentHomeBinding implements RootViewProvider {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout bottomMenu;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView btnFolder;

  @NonNull
  public final AppCompatImageView btnInfo;

  @NonNull
  public final AppCompatImageView btnShare;

  @NonNull
  public final FrameLayout collageAdView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout topMenu;

  @NonNull
  public final ViewPager viewPager;

  private FragmentHomeBinding(@NonNull RelativeLayout root, @NonNull LinearLayout bottomMenu,
                              @NonNull AppCompatImageView btnBack,
                              @NonNull AppCompatImageView btnFolder,
                              @NonNull AppCompatImageView btnInfo,
                              @NonNull AppCompatImageView btnShare,
                              @NonNull FrameLayout collageAdView, @NonNull TabLayout tabLayout,
                              @NonNull RelativeLayout topMenu, @NonNull ViewPager viewPager) {
    this.root = root;
    this.bottomMenu = bottomMenu;
    this.btnBack = btnBack;
    this.btnFolder = btnFolder;
    this.btnInfo = btnInfo;
    this.btnShare = btnShare;
    this.collageAdView = collageAdView;
    this.tabLayout = tabLayout;
    this.topMenu = topMenu;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root that is not attached and has no parent to size its layout params
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflated root is the returned view; when attachToParent is true
    // it is added right after, and a null parent then fails with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // The order of these lookups fixes which id is reported: if both bottom_menu and view_pager
      // were absent, only bottom_menu would appear in the message.
      id = R.id.bottom_menu;
      LinearLayout bottomMenu = ViewFinder.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewFinder.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_folder;
      AppCompatImageView btnFolder = ViewFinder.findChildViewById(rootView, id);
      if (btnFolder == null) {
        break missingId;
      }

      id = R.id.btn_info;
      AppCompatImageView btnInfo = ViewFinder.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btn_share;
      AppCompatImageView btnShare = ViewFinder.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.collage_adView;
      FrameLayout collageAdView = ViewFinder.findChildViewById(rootView, id);
      if (collageAdView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewFinder.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_menu;
      RelativeLayout topMenu = ViewFinder.findChildViewById(rootView, id);
      if (topMenu == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewFinder.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a root that is not a
      // RelativeLayout but also lacks a child reports the missing id rather than a
      // ClassCastException.
      return new FragmentHomeBinding((RelativeLayout) rootView, bottomMenu, btnBack, btnFolder,
              btnInfo, btnShare, collageAdView, tabLayout, topMenu, viewPager);
    }
    // getResourceName resolves the numeric id to its package:type/name form, so the message shows
    // the resource name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
