/*
 * Hosts a tab bar of up to four collage editing tools (frame, background, ratio, margin) and swaps
 * the matching child editor into the activity's fl_editor container. Selecting a tab first removes
 * whatever editor is in that container, then puts a new editor there and recolors the tab icons;
 * reselecting opens an editor only when the container is empty. Each child editor gets this
 * fragment as its listener, and its callbacks are passed on to the EditorCallback set through
 * setEditorListener, or dropped when none is set. The frame color is read from this fragment's
 * arguments in onViewCreated, while the background color is read from them each time that tab
 * opens.
 */
package dallavan.com.photoblender.fragment.collage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import dallavan.com.photoblender.MainActivity;
import dallavan.com.photoblender.fragment.BaseAlertFragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;
import com.google.android.material.tabs.TabLayout;

public class CollageEditorFragment extends BaseAlertFragment
    implements BackgroundEditorFragment.BackgroundListener,
        FrameEditorFragment.FrameListener,
        MarginEditorFragment.MarginListener,
        RatioEditorFragment.RatioListener,
        TabLayout.OnTabSelectedListener,
        CollageMenuFragment.OnIndexSelectedListener {

  /**
   * Receives every forwarded edit; it stays null until setEditorListener is called, and while it
   * is null each callback below returns without doing anything.
   */
  private EditorCallback listener;
  /**
   * Assigned in onViewCreated, so updateTabIcons must not run before the view exists.
   */
  private TabLayout tabLayout;

  // Declare icon arrays
  private int[] iconResIds = {
      R.drawable.ic_collage_frame, R.drawable.ic_btn_bg, R.drawable.ic_btn_ratio,
      R.drawable.ic_btn_margin
  };
  /**
   * Parallel to iconResIds by index, and both follow the TAB_ order, because updateTabIcons
   * indexes both arrays with the tab position.
   */
  private int[] selectedIconResIds = {
      R.drawable.ic_frame_blue, R.drawable.ic_btn_bg_blue, R.drawable.ic_btn_ratio_blue,
      R.drawable.ic_btn_margin_blue
  };
  /**
   * Tab positions as returned by tab.getPosition(); they match the order in which onViewCreated
   * adds tabs from iconResIds.
   */
  public static final int TAB_FRAME = 0;
  public static final int TAB_BACKGROUND = 1;
  public static final int TAB_RATIO = 2;
  public static final int TAB_MARGIN = 3;
  /**
   * Default frame color handed to FrameEditorFragment; loadFrameColorFromArgs overwrites it
   * whenever this fragment has arguments.
   */
  private int frameColor = 30212;

  // اعلان EditorCallback
  public interface EditorCallback {
    /**
     * Each method here is reached from exactly one child-editor callback below, for example
     * onColorSelected from onColorChanged(int) and onShapeSelected from onFrameIndexChanged.
     */
    void onColorSelected(int color);

    void onTextureSelected(String texturePath);

    void onImageSelected(String imagePath);

    void onOpacityChanged(int index, float opacity);

    void onColorPicked(int r, int g, int b);

    void onColorChanged(int r, int g, int b);

    void onShapeSelected(int shapeType);
  }

  // مثبت کردن listener
  public CollageEditorFragment setEditorListener(EditorCallback listener) {
    // Returns this so the call can be chained onto the constructor, as in new
    // CollageEditorFragment().setEditorListener(cb).
    this.listener = listener;
    return this;
  }

  @Override
  public View onCreateView(LayoutInflater i, ViewGroup vg, Bundle b) {
    return i.inflate(R.layout.fragment_editor, vg, false);
  }

  @Override
  public void onViewCreated(@NonNull View v, @Nullable Bundle b) {
    super.onViewCreated(v, b);
    // Must run before any tab is added, because adding the first tab selects it and opens the
    // frame editor with frameColor.
    loadFrameColorFromArgs();

    tabLayout = v.findViewById(R.id.tab_layout_editor);
    // Registered before the tabs exist: TabLayout selects the first tab it is given, so
    // onTabSelected(0) fires during the first loop pass; updateTabIcons then finds no tabs at
    // positions 1 to 3 yet and skips them through its null check.
    tabLayout.addOnTabSelectedListener(this);

    // When MainActivity.collageType is 19, the margin entry is left out of both icon arrays. Only three
    // tabs are then created, and TAB_MARGIN is never reached.
    if (MainActivity.collageType == 19) {
      iconResIds =
          new int[] { R.drawable.ic_collage_frame, R.drawable.ic_btn_bg, R.drawable.ic_btn_ratio };
      selectedIconResIds =
          new int[] { R.drawable.ic_frame_blue, R.drawable.ic_btn_bg_blue, R.drawable.ic_btn_ratio_blue };
    }

    // Add icons
    for (int i = 0; i < iconResIds.length; i++) {
      // custom_tab is inflated without a parent, and only its icon_tab child becomes the tab's
      // custom view.
      View customTab = getActivity().getLayoutInflater().inflate(R.layout.custom_tab, null);
      View icon = customTab.findViewById(R.id.icon_tab);
      icon.setBackgroundResource(iconResIds[i]);
      tabLayout.addTab(tabLayout.newTab().setCustomView(icon));
    }
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {
    // Opens an editor only while findFragmentById finds nothing for fl_editor, so an editor already in the
    // container is left in place.
    if (getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_editor) == null) {
      // Same editors as onTabSelected, except that the ratio and margin editors are added here
      // with their class simple name as tag.
      switch (tab.getPosition()) {
        case TAB_FRAME: // Tab 1: FrameEditorFragment
          Fragment frameFragment = new FrameEditorFragment().setListener(this);
          Bundle args = new Bundle();
          args.putInt("EXTRA_COLOR_FRAME_COLLAGEVIEW", frameColor);
          frameFragment.setArguments(args);
          getActivity()
              .getSupportFragmentManager()
              .beginTransaction()
              .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
              .replace(R.id.fl_editor, frameFragment, FrameEditorFragment.class.getSimpleName())
              .commit();
          break;

        case TAB_BACKGROUND: // Tab 2: BackgroundEditorFragment
          // With no arguments the background tab opens nothing.
          if (getArguments() != null) {
            // Bundle.getInt returns 0 when the key is absent; the value is read under the _2 key
            // and passed on under the _1 key.
            int backgroundColor = getArguments().getInt("EXTRA_BG_COLLAGEVIEW_COLOR_2");
            Fragment backgroundFragment = new BackgroundEditorFragment().setListener(this);
            Bundle bgArgs = new Bundle();
            bgArgs.putInt("EXTRA_BG_COLLAGEVIEW_COLOR_1",
                backgroundColor);

            backgroundFragment.setArguments(bgArgs);
            getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
                .replace(R.id.fl_editor, backgroundFragment)
                .commit();
          }
          break;

        case TAB_RATIO: // Tab 3: RatioEditorFragment
          getActivity()
              .getSupportFragmentManager()
              .beginTransaction()
              .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
              .replace(R.id.fl_editor, RatioEditorFragment.newInstance().setListener(this),
                  RatioEditorFragment.class.getSimpleName())
              .commit();
          break;

        case TAB_MARGIN: // Tab 4: MarginEditorFragment
          getActivity()
              .getSupportFragmentManager()
              .beginTransaction()
              .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
              .replace(R.id.fl_editor, MarginEditorFragment.newInstance().setListener(this),
                  MarginEditorFragment.class.getSimpleName())
              .commit();
          break;
      }
    }
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    // Removal and replacement are two separate commits and run in the order they were committed,
    // so the old editor is gone before the new one is added.
    clearEditorFragment();

    switch (tab.getPosition()) {
      case TAB_FRAME: // Tab 1: FrameEditorFragment
        // The frame editor is tagged with its class simple name and gets frameColor under the same
        // key loadFrameColorFromArgs reads.
        Fragment frameFragment = new FrameEditorFragment().setListener(this);
        Bundle args = new Bundle();
        args.putInt("EXTRA_COLOR_FRAME_COLLAGEVIEW", frameColor);

        frameFragment.setArguments(args);
        getActivity()
            .getSupportFragmentManager()
            .beginTransaction()
            .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
            .replace(R.id.fl_editor, frameFragment, FrameEditorFragment.class.getSimpleName())
            .commit();
        break;

      case TAB_BACKGROUND: // Tab 2: BackgroundEditorFragment
        if (getArguments() != null) {
          int backgroundColor = getArguments().getInt("EXTRA_BG_COLLAGEVIEW_COLOR_2");
          Fragment backgroundFragment = new BackgroundEditorFragment().setListener(this);
          Bundle bgArgs = new Bundle();
          bgArgs.putInt("EXTRA_BG_COLLAGEVIEW_COLOR_1", backgroundColor);
          backgroundFragment.setArguments(bgArgs);

          getActivity()
              .getSupportFragmentManager()
              .beginTransaction()
              .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
              .replace(R.id.fl_editor, backgroundFragment)
              .commit();
        }
        break;

      case TAB_RATIO: // Tab 3: RatioEditorFragment
        getActivity()
            .getSupportFragmentManager()
            .beginTransaction()
            .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
            .replace(R.id.fl_editor, RatioEditorFragment.newInstance().setListener(this))
            .commit();
        break;

      case TAB_MARGIN: // Tab 4: MarginEditorFragment
        getActivity()
            .getSupportFragmentManager()
            .beginTransaction()
            .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
            .replace(R.id.fl_editor, MarginEditorFragment.newInstance().setListener(this))
            .commit();
        break;
    }

    // Update selected tab icons
    updateTabIcons(tab.getPosition());
  }

  // Override listener methods

  @Override
  public void onMarginChanged(int a, int r, int g) {
    // Passes the three margin values unchanged, in the same order, to onColorChanged.
    if (this.listener != null) {
      this.listener.onColorChanged(a, r, g);
    }
  }

  @Override
  public void onRoundChanged(int a, int r, int g) {
    // The three round values go to onColorPicked in the same order.
    if (this.listener != null) {
      this.listener.onColorPicked(a, r, g);
    }
  }

  @Override
  public void onBackgroundPicked(String texturePath) {
    // The path passes through unchanged, and the same holds for onFramePicked, which goes to
    // onImageSelected.
    if (this.listener != null) {
      this.listener.onTextureSelected(texturePath);
    }
  }

  @Override
  public void onColorChanged(int color) {
    if (this.listener != null) {
      this.listener.onColorSelected(color);
    }
  }

  @Override
  public void onRatioChanged(int opa, float index) {
    if (this.listener != null) {
      // Arguments keep their positions: the int goes to the first parameter and the float to the
      // second.
      this.listener.onOpacityChanged(opa, index);
    }
  }

  @Override
  public void onFramePicked(String imagePath) {
    if (this.listener != null) {
      this.listener.onImageSelected(imagePath);
    }
  }

  /**
   * Does nothing here.
   */
  @Override
  public void onAdjustReset() {
  }

  @Override
  public void onFrameIndexChanged(int shape) {
    if (this.listener != null) {
      this.listener.onShapeSelected(shape);
    }
  }

  // Helper methods

  private void loadFrameColorFromArgs() {
    // Without arguments frameColor keeps its field default.
    if (getArguments() == null) return;
    // When arguments exist but lack this key, Bundle.getInt gives 0, which replaces the default.
    frameColor = getArguments().getInt("EXTRA_COLOR_FRAME_COLLAGEVIEW");
  }

  // Helper method to update tab icons
  public void updateTabIcons(int selectedTabIndex) {
    // Bounded by iconResIds.length, so with three tabs only three are recolored. Example:
    // selectedTabIndex 2 gives tab 2 ic_btn_ratio_blue and tabs 0 and 1 their plain icons.
    for (int i = 0; i < iconResIds.length; i++) {
      TabLayout.Tab tab = tabLayout.getTabAt(i);
      if (tab != null) {
        if (selectedTabIndex == i) {
          // The custom view is the icon_tab view attached in onViewCreated, so its background is
          // the icon itself.
          tab.getCustomView().setBackgroundResource(selectedIconResIds[i]); // Selected icon
        } else {
          tab.getCustomView().setBackgroundResource(iconResIds[i]); // Unselected icon
        }
      }
    }
  }

  @Override
  public void expandTab(int position) {
    // The position is ignored; expanding a tab only removes the current editor.
    clearEditorFragment();
  }

  /**
   * Needs an attached activity; the removal is committed, not executed at once, so the container
   * is still occupied until the transaction runs.
   */
  public void clearEditorFragment() {
    // Xóa fragment trong container
    Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_editor);
    if (fragment != null) {
      getActivity().getSupportFragmentManager().beginTransaction()
          .remove(fragment)
          .commit();
    }
  }
}
