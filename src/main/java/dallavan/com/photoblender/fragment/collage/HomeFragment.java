/*
 * Collage home screen: it makes sure the shared template repository is loaded, shows a banner ad
 * for users who are not premium, and binds a three-page ViewPager of FrameListFragment pages to a
 * TabLayout. Tab icons switch between normal and blue sets on selection, using arrays held by the
 * nested pager adapter. Header buttons go back, open StudioFragment over the main content, show an
 * info dialog, or call a share listener.
 */
package dallavan.com.photoblender.fragment.collage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import dallavan.com.photoblender.ads.UniversalAdFactory;
import dallavan.com.photoblender.fragment.BaseAlertFragment;
import dallavan.com.photoblender.fragment.StudioFragment;
import dallavan.com.photoblender.model.TemplateModel;
import dallavan.com.photoblender.utils.AnalyticsHelper;
import dallavan.com.photoblender.utils.PremiumUtils;
import dallavan.com.photoblender.utils.ShareUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.PhotoPickListener;

import com.dallavan.core.CrsDialogFragment;
import com.editor.photomaker.pip.camera.collagemaker.R;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import logging.Logger;

import org.xmlpull.v1.XmlPullParserException;

import data.TemplateRepository;

public class HomeFragment extends BaseAlertFragment
    implements TabLayout.OnTabSelectedListener, View.OnClickListener {

  private TabLayout tabLayout;
  private final PhotoPickListener shareListener = null;

  public static HomeFragment newInstance() {
    HomeFragment fragment = new HomeFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_home, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // templateMap is static and shared, so templates are loaded only when it is null or empty and
    // later visits reuse them.
    Map<String, List<TemplateModel>> repo = TemplateRepository.templateMap;
    if (repo == null || repo.isEmpty()) {
      try {

        // init runs before loadTemplates; a parse or IO failure is printed and the screen is still
        // built with whatever the repository holds. The 17 here matches the first argument given
        // to every page in getItem.
        TemplateRepository.init();
        TemplateRepository.loadTemplates(getContext(), 17);
      } catch (XmlPullParserException | IOException e) {
        e.printStackTrace();
      }
    }

    // Set up banner ad
    setupAdView(view);
    // Initialize TabLayout
    tabLayout = view.findViewById(R.id.tab_layout);
    ViewPager viewPager = view.findViewById(R.id.view_pager);

    // Set adapter
    HomePagerAdapter adapter = new HomePagerAdapter(getChildFragmentManager());
    viewPager.setAdapter(adapter);
    // setupWithViewPager clears any existing tabs and creates one per adapter page, so three tabs
    // exist before the loop below.
    tabLayout.setupWithViewPager(viewPager);

    // Set tab selected listener
    tabLayout.addOnTabSelectedListener(this);

    // Set custom tab views
    for (int i = 0; i < 3; i++) {
      TabLayout.Tab tab = tabLayout.getTabAt(i);
      if (tab != null) {
        tab.setCustomView(R.layout.item_home_tab);
      }
      // Set initial icons, tab 0 selected
      if (i == 0) {
        tab.setIcon(HomePagerAdapter.getSelectedIcons()[i]);
      } else {
        tab.setIcon(HomePagerAdapter.getNormalIcons()[i]);
      }
    }

    // Set click listeners for buttons
    view.findViewById(R.id.btn_folder).setOnClickListener(this);
    view.findViewById(R.id.btn_info).setOnClickListener(this);
    view.findViewById(R.id.btn_share).setOnClickListener(this);
    view.findViewById(R.id.btn_back).setOnClickListener(this);

    // Log analytics
    AnalyticsHelper.logCollageHomeScreen();
  }

  private void setupAdView(View view) {
    // Premium users get no banner and the ad container is left alone.
    if (!PremiumUtils.isPremium(getContext())) {
      FrameLayout adContainer = view.findViewById(R.id.collage_adView);
      UniversalAdFactory.showBannerAd(getActivity(), adContainer, false);
    }
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    // Handle tab selection
    Logger.log("onTabSelectedEditor", "onTabSelected: aasasa " + tab.getPosition());
    // Only selection changes the icons; onTabReselected and onTabUnselected do nothing.
    updateTabIcons(tab.getPosition());
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
  }

  @Override
  public void onAdjustReset() {
  }

  private void updateTabIcons(int selectedTabIndex) {
    // Example: selecting position 1 gives ic_btn_square_blue to tab 1 and the normal shape and
    // circle icons to tabs 0 and 2.
    for (int i = 0; i < HomePagerAdapter.getNormalIcons().length; i++) {
      TabLayout.Tab tab = tabLayout.getTabAt(i);
      if (tab != null) {
        if (selectedTabIndex == i) {
          tab.setIcon(HomePagerAdapter.getSelectedIcons()[i]); // Selected icon
        } else {
          tab.setIcon(HomePagerAdapter.getNormalIcons()[i]); // Unselected icon
        }
      }
    }
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();

    if (id == R.id.btn_back) {
      if (getActivity() != null) {
        // Back is handed to the activity, and only while the fragment is attached.
        getActivity().onBackPressed();
      }
    } else if (id == R.id.btn_folder) {
      // Open StudioFragment
      Bundle args = new Bundle();
      // StudioFragment receives KEY_CHECK_STUDIO set to true in its arguments.
      args.putBoolean("KEY_CHECK_STUDIO", true);
      // Added over content_main rather than replacing it, and put on the back stack, so pressing
      // back pops the studio and shows this screen again.
      getActivity()
          .getSupportFragmentManager()
          .beginTransaction()
          .add(R.id.content_main, StudioFragment.newInstance(args))
          .addToBackStack(StudioFragment.class.getSimpleName())
          .commit();
      // Called right after the content_main transaction is built and commit is called.
      ShareUtils.showInterstitialAd(getActivity());
    } else if (id == R.id.btn_info) {
      CrsDialogFragment crsDialogFragment = new CrsDialogFragment();
      crsDialogFragment.setCancelable(true);
      // The dialog is shown through the activity's fragment manager under the tag
      // "crsDialogFragment" and can be dismissed by the user.
      crsDialogFragment.show(getActivity().getSupportFragmentManager(), "crsDialogFragment");
    } else if (id == R.id.btn_share) {
      if (this.shareListener != null) {
        this.shareListener.onShareClicked();
      }
    }
  }

  /**
   * Static nested adapter; its icon arrays are static and shared with HomeFragment through the two
   * getters.
   */
  private static class HomePagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    private static final int PAGE_COUNT = 3;

    // Unselected icons
    private static final int[] NORMAL_ICONS = {
        R.drawable.ic_btn_shape, R.drawable.ic_btn_square, R.drawable.ic_btn_circle
    };

    // Selected icons (blue versions)
    private static final int[] SELECTED_ICONS = {
        R.drawable.ic_btn_shape_blue, R.drawable.ic_btn_square_blue, R.drawable.ic_btn_circle_blue
    };

    public HomePagerAdapter(FragmentManager fm) {
      // The behavior value 1 is FragmentStatePagerAdapter's resume-only-current-fragment mode, so
      // only the visible page is resumed.
      super(fm, 1);
    }

    /**
     * Returns the array itself, not a copy, so callers must not change its entries.
     */
    static int[] getSelectedIcons() {
      return SELECTED_ICONS;
    }

    static int[] getNormalIcons() {
      return NORMAL_ICONS;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
      // Pages 0, 1 and 2 get second arguments 258, 259 and 260; the first argument is 17 on every
      // page.
      return FrameListFragment.newInstance(17, 258 + position);
    }

    @Override
    public int getCount() {
      return PAGE_COUNT;
    }
  }
}
