/*
 * Runs the collage editing screen. It reads the collage type, SVG layout and template from its
 * arguments, sets up a CollageView inside a card, and swaps menu and panel fragments in the
 * activity's bottom_menu and content_main containers as taps and callbacks arrive. photoModels
 * holds one entry per cell, with null for an empty cell, and is kept in step with the collage's
 * photo views through gallery results, swaps, deletions, load failures and template changes.
 * Saving goes through the collage's adaptive save, then a SaveImageTask, then onSaveDone, which
 * adds a SaveFragment. onViewCreated sets collageView and cardView before any callback uses them,
 * and onDestroyView releases both and sets them to null.
 */
package dallavan.com.photoblender.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import dallavan.com.lib_filter.filter.FilterFragment;
import dallavan.com.lib_gallery.GalleryActivity;
import dallavan.com.lib_gallery.model.PhotoModel;
import dallavan.com.photoblender.MainActivity;
import dallavan.com.photoblender.adapter.sticker.StickerIconAdapter;
import dallavan.com.photoblender.custom.collage.InfoDialog;
import dallavan.com.photoblender.custom.collage.MessageDialog;
import dallavan.com.photoblender.custom.collage.MyCardView;
import dallavan.com.photoblender.custom.collage.MyTextView;
import dallavan.com.photoblender.fragment.collage.BackgroundPickerFragment;
import dallavan.com.photoblender.fragment.collage.CollageEditorFragment;
import dallavan.com.photoblender.fragment.collage.EditorMenuFragment;
import dallavan.com.photoblender.fragment.collage.EditorMenuListFragment;
import dallavan.com.photoblender.fragment.collage.EditorTabFragment;
import dallavan.com.photoblender.fragment.collage.HomeFragment;
import dallavan.com.photoblender.fragment.collage.MenuFragment;
import dallavan.com.photoblender.fragment.collage.OpacityStickerFragment;
import dallavan.com.photoblender.fragment.collage.StickerListFragment;
import dallavan.com.photoblender.fragment.collage.TemplateFragment;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.BackgroundFragment;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.StickerTextFragment;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.TextInputFragment;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.TextListFragment;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.TextMenuFragment;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.MenuStickerTextFragmentA;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.TextSizeFragment;
import dallavan.com.photoblender.fragment.pip_new.PipEditorFragment;
import dallavan.com.photoblender.model.TemplateModel;
import dallavan.com.photoblender.utils.AnalyticsHelper;
import dallavan.com.photoblender.utils.BlurTask;
import dallavan.com.photoblender.utils.PremiumUtils;
import dallavan.com.photoblender.utils.PreferenceHelper;
import dallavan.com.photoblender.utils.SaveImageTask;
import dallavan.com.photoblender.utils.ShareUtils;

import com.dallavan.core.AdHelper;
import com.editor.photomaker.pip.camera.collagemaker.R;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lib.collageview.CollageView;
import com.lib.collageview.customviews.views.PhotoView2;
import com.lib.collageview.helpers.bitmap.BitmapRecycler;
import com.lib.collageview.helpers.svg.SVGItem;
import com.lib.collageview.stickers.Sticker;

import listener.CollageViewListener;
import device.DisplayUtils;
import device.StorageUtils;
import imagesticker.ImageSticker;
import logging.Logger;
import listener.EditorMenuListListener;
import listener.EditorMenuListener;
import menu.PhotoMenuListener;
import photolist.PhotoViewList;
import sticker.fragment.StickerIconFragment;
import dallavan.com.photoblender.utils.TemplateLoader;
import textsticker.TextSticker;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class CollageFragment extends BaseAlertFragment implements EditorMenuListListener, CollageViewListener,
    EditorMenuListener, OpacityStickerFragment.OpacityListener, View.OnClickListener,
    BackgroundPickerFragment.BackgroundPickerListener, StickerTextFragment.TextStyleListener,
    CollageEditorFragment.EditorCallback, EditorTabFragment.EditorTabListener,
    PhotoMenuListener, CollageView.OnSaveListener, BlurTask.BlurListener,
    StickerIconAdapter.OnStickerIconClickListener, FilterFragment.SaveCallback, TextInputFragment.OnTextInputListener {
  /**
   * Request code that openGallery passes to startActivityForResult; onActivityResult only acts on
   * results that carry this code.
   */
  public static final int REQUEST_CODE_GALLERY = 2017;

  private static final String TAG = CollageFragment.class.getSimpleName();
  private CollageView collageView = null;
  private MyCardView cardView;
  private SVGItem svgItem = null;
  private TemplateModel templateModel = null;
  /**
   * One slot per collage cell, in cell order, holding the picked photo or null for an empty cell.
   * Index i must match photo view i, which is why swaps, deletions and load failures all update it
   * at the same index.
   */
  private ArrayList<PhotoModel> photoModels = new ArrayList<>();
  /**
   * Photos dropped from the end of photoModels when a template with fewer cells is applied.
   * adjustPhotoCount re-adds them when a template with more cells follows, and clears the list
   * after growing.
   */
  private ArrayList<PhotoModel> removedPhotoModels = new ArrayList<>();
  /**
   * Time of the last accepted click in onClick; clicks within 500 ms of it are dropped.
   */
  private long lastClickTime;
  /**
   * Counts the back presses issued by one handleBackPress run; it goes back to 0 only when
   * MenuFragment is found in bottom_menu.
   */
  private int backPressCount = 0;
  /**
   * Collage type from the arguments. It selects the title, the extra listener setup for type 19,
   * and the ratio handling in the ratio callback. It is passed on to menus and text input.
   */
  private int collageType = -1;
  private int lastMenuState = 0;
  /**
   * Set true by onStop and false by onStart. It decides how onSaveDone ends its transaction.
   */
  private boolean isPaused = false;

  /**
   * Finds the tallest height among the photo files that exist and feeds it to
   * CollageView.loadPhotos as the load size. It reads only the file bounds through
   * decodeImageSize, not the pixels, and skips null models and missing or empty paths. For
   * example, heights 720 and 1920 give 1920, which is then capped to 1280.
   */
  private int getMaxResolution() {
    if (photoModels == null) {
      return 0;
    }
    Logger.log(TAG, "getMaxResolution=" + photoModels.size());
    int maxResolution = 0;
    for (int i = 0; i < photoModels.size(); i++) {
      PhotoModel photoModel = photoModels.get(i);
      if (photoModel != null) {
        Logger.log(TAG, "path at " + i + " :" + photoModel.path);
        if (!photoModel.path.isEmpty() && new File(photoModel.path).exists()) {
          int[] sizes = decodeImageSize(photoModel.path);
          Logger.log(TAG, "size: w=" + sizes[0] + "_h=" + sizes[1]);
          if (maxResolution < sizes[1]) {
            maxResolution = sizes[1];
          }
        } else {
          Logger.log(TAG, "path at " + i + " is invalid");
        }
      } else {
        Logger.log(TAG, "model at " + i + " is null");
      }
    }
    // Covers the case with no readable file, where the max stays 0, and too-large photos. The
    // result always ends in the range 1 to 1280.
    if (maxResolution <= 0 || maxResolution > 1280) {
      maxResolution = 1280;
    }
    return maxResolution;
  }

  /**
   * Collects the indices of empty slots in ascending order. The first pass sizes the array and the
   * second fills it, so [A, null, B, null] gives [1, 3]. adjustPhotoCount depends on this
   * ascending order when it removes from the top down.
   */
  private int[] findNullPhotoIndices() {
    int count = 0;
    for (int i = 0; i < photoModels.size(); i++) {
      if (photoModels.get(i) == null) {
        count++;
      }
    }
    int[] nullIndices = new int[count];
    int index = 0;
    for (int i = 0; i < photoModels.size(); i++) {
      if (photoModels.get(i) == null) {
        nullIndices[index] = i;
        index++;
      }
    }
    return nullIndices;
  }

  /**
   * Only acts when content_main shows one of the four text panels. It then scans the back stack
   * and, for any entry named after StickerTextFragment or TextMenuFragment, pops back to the
   * StickerTextFragment entry.
   */
  private void clearStickerTextMenus() {
    Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.content_main);
    if (fragment instanceof MenuStickerTextFragmentA || fragment instanceof BackgroundFragment || fragment instanceof TextSizeFragment || fragment instanceof TextListFragment) {
      int count = requireActivity().getSupportFragmentManager().getBackStackEntryCount();
      for (int i = 0; i < count; i++) {
        String backStackName = requireActivity().getSupportFragmentManager().getBackStackEntryAt(i).getName();
        if (backStackName.equals(StickerTextFragment.class.getSimpleName()) || backStackName.equals(TextMenuFragment.class.getSimpleName())) {
          // Flag 0 keeps the named entry itself and pops only the entries above it.
          requireActivity().getSupportFragmentManager().popBackStack(StickerTextFragment.class.getSimpleName(), 0);
        }
      }
    }
  }

  /**
   * Users flagged by PremiumUtils as having removed ads get the native ad view hidden. Everyone
   * else gets a native ad loaded into it.
   */
  private void setupAd(View rootView) {
    NativeAdView adView = rootView.findViewById(R.id.ad_view);
    boolean isRemovedAds = PremiumUtils.isRemovedAds(getContext());
    if (isRemovedAds) {
      adView.setVisibility(View.GONE);
    } else {
      AdHelper.loadNativeAd(getContext(), adView, false);
    }
  }

  /**
   * Packs the type, SVG item and template into the arguments under the keys that onViewCreated
   * reads back. Passing -1 as type makes onViewCreated stop before wiring any view.
   */
  public static CollageFragment newInstance(int type, TemplateModel templateModel, SVGItem svgItem) {
    CollageFragment fragment = new CollageFragment();
    Bundle args = new Bundle();
    args.putInt("EXTRA_COLLAGE_TYPE", type);
    args.putParcelable("EXTRA_CURRENT_SVG_ITEM", svgItem);
    args.putParcelable("EXTRA_CURRENT_TEMPLATE_MODEL", templateModel);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Mirrors a cell swap in photoModels so that model indices keep matching the photo views.
   * Negative or out-of-range indices, or an empty list, leave the list unchanged.
   */
  @Override
  public void onPhotoSwapped(int fromIndex, int toIndex) {
    if (fromIndex >= 0 && toIndex >= 0) {
      if (!photoModels.isEmpty() && fromIndex < photoModels.size() && toIndex < photoModels.size()) {
        PhotoModel fromModel = photoModels.get(fromIndex);
        photoModels.set(fromIndex, photoModels.get(toIndex));
        photoModels.set(toIndex, fromModel);
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_collage, container, false);
  }

  /**
   * Opens the gallery for one cell of the current template. An index outside 0 to count minus 1,
   * such as -1 when no cell is selected, returns without launching. The picked photos come back
   * through onActivityResult and applyChangedPhotos.
   */
  private void openGallery(int selectedIndex) {
    Intent intent = new Intent(requireActivity(), GalleryActivity.class);
    int photoCount = templateModel.getCount();
    if (selectedIndex >= photoCount || selectedIndex < 0) {
      return;
    }
    intent.putExtra("EXTRA_CURRENT_INDEX_SELECTED", selectedIndex);
    intent.putExtra("EXTRA_NUM_OF_PHOTOS", photoCount);
    intent.putExtra("EXTRA_REMOVE_ADS", PremiumUtils.isRemovedAds(getContext()));
    // Gives the gallery one null slot per cell on first use, so a template with 4 cells sends
    // [null, null, null, null].
    if (photoModels.isEmpty()) {
      addEmptyPhotos(photoCount);
    }
    intent.putParcelableArrayListExtra("EXTRA_PHOTO_MODEL_LIST", photoModels);
    startActivityForResult(intent, REQUEST_CODE_GALLERY);
  }

  /**
   * Wiring order matters: arguments are read, the collage view gets its screen size, type and save
   * listener, then the template layout is applied. Any exception or OutOfMemoryError from the
   * template block shows the load_fail dialog instead of ending the screen.
   */
  @Override
  public void onViewCreated(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (getArguments() == null) {
      return;
    }
    collageType = getArguments().getInt("EXTRA_COLLAGE_TYPE");
    // Stops before the ad, title, buttons and collage view are set up, so collageView stays null
    // in this case.
    if (collageType == -1) {
      return;
    }

    setupAd(view);
    if (collageType == 19) {
      ((MyTextView) view.findViewById(R.id.tv_title)).setText(requireActivity().getString(R.string.collage_text));
    } else if (collageType == 17) {
      ((MyTextView) view.findViewById(R.id.tv_title)).setText(requireActivity().getString(R.string.collage_photo));
    } else if (collageType == 18) {
      ((MyTextView) view.findViewById(R.id.tv_title)).setText(requireActivity().getString(R.string.collage_magazine));
    }
    svgItem = getArguments().getParcelable("EXTRA_CURRENT_SVG_ITEM");
    templateModel = getArguments().getParcelable("EXTRA_CURRENT_TEMPLATE_MODEL");
    PreferenceHelper.init(requireActivity());

    view.findViewById(R.id.btn_back).setOnClickListener(this);
    view.findViewById(R.id.btn_save).setOnClickListener(this);
    cardView = view.findViewById(R.id.parent_collageview);
    // Starts the card at ratio 1; a magazine template below replaces this with its picture's
    // aspect ratio.
    cardView.setCollageViewRatio(1.f);
    collageView = view.findViewById(R.id.collageview);
    collageView.setScreenSize(DisplayUtils.getScreenSize(requireActivity())[0], DisplayUtils.getScreenSize(requireActivity())[1]);
    collageView.setTypeCollage(collageType);
    collageView.setSaveListener(this);
    // Type 19 gets the collage listener and a relayout here, before and independent of any
    // template; the template branch below sets the listener again.
    if (collageType == 19) {
      collageView.setCollageViewListener(this);
      collageView.requestRelayout();
    }

    // Any touch on the main area first resets the selection and restores the collage menu through
    // onCollageTouch.
    view.findViewById(R.id.main_collage_view).setOnTouchListener(this::onCollageTouch);

    boolean isError = false;
    try {
      if (svgItem != null && templateModel != null) {
        // Templates of type 8466 carry a background picture read from
        // magazine/picture/<count>/<pictureName> in the assets. Its aspect ratio drives both the
        // collage and the card, so 1080 by 1350 pixels gives 0.8.
        if (templateModel.getType() == 8466) {
          String picName = templateModel.pictureName;
          try (InputStream is = getResources().getAssets()
              .open("magazine/picture/" + templateModel.getCount() + "/" + picName)) {
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            collageView.setMagazine(bitmap);
            // The same ratio goes to the collage and to its card so that the card wraps the
            // collage at the same shape. An IOException while opening the asset is printed and the
            // layout is still applied.
            float ratio = (bitmap.getWidth() * 1.0f) / bitmap.getHeight();
            collageView.setCollageViewRatio(ratio);
            cardView.setCollageViewRatio(ratio);
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
        collageView.setLayoutStyle(svgItem);
        collageView.setCollageViewListener(this);
        collageView.requestRelayout();
      }
    } catch (Exception | OutOfMemoryError e) {
      e.printStackTrace();
      isError = true;
    }
    if (isError) {
      MessageDialog.show(requireActivity(), requireActivity(), getString(R.string.load_fail));
    }
    AnalyticsHelper.logCollageScreen();
  }

  /**
   * Returning false leaves the touch unconsumed, so the view's own touch handling still runs after
   * the menu reset.
   */
  private boolean onCollageTouch(View view, MotionEvent motionEvent) {
    showCollageMenu();
    return false;
  }

  /**
   * Clears any selection, then puts MenuFragment in bottom_menu without a back stack entry and
   * closes text panels. If MenuFragment is already showing, nothing is replaced and no panel is
   * closed.
   */
  private void showCollageMenu() {
    clearCollageSelection();
    Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.bottom_menu);
    if (!(fragment instanceof MenuFragment)) {
      requireActivity().getSupportFragmentManager().beginTransaction()
          .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
          .replace(R.id.bottom_menu, MenuFragment.newInstance(collageType, this))
          .commit();
      hideContentFragments();
    }
  }

  /**
   * Text panels are closed before the check, so they close even when EditorMenuListFragment
   * already shows. commitAllowingStateLoss keeps the commit from throwing if this runs after the
   * activity has saved its state.
   */
  private void showEditMenu() {
    hideContentFragments();
    Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.bottom_menu);
    if (!(fragment instanceof EditorMenuListFragment)) {
      requireActivity().getSupportFragmentManager().beginTransaction()
          .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
          .replace(R.id.bottom_menu, EditorMenuListFragment.newInstance().setListener(this))
          .addToBackStack(EditorMenuListFragment.class.getSimpleName())
          .commitAllowingStateLoss();
    }
  }

  /**
   * Resizes photoModels to the new template's cell count. On shrinking it drops empty slots first
   * and moves real photos into removedPhotoModels only when there are not enough empty slots. On
   * growing it restores saved photos before adding empty slots. Equal counts change nothing.
   */
  private void adjustPhotoCount() {
    int currentPhotoCount = photoModels.size();
    int newPhotoCount = templateModel.getCount();
    if (currentPhotoCount > newPhotoCount) {
      int difference = currentPhotoCount - newPhotoCount;
      int[] nullIndices = findNullPhotoIndices();
      if (difference >= nullIndices.length) {
        // Removes from the highest index down so earlier indices stay valid. [A, null, B, C]
        // shrinking to 2 becomes [A, B, C] here, and the next loop then moves C into
        // removedPhotoModels.
        for (int i = nullIndices.length - 1; i >= 0; i--) {
          photoModels.remove(nullIndices[i]);
        }
        int secondDifference = difference - nullIndices.length;
        // Each pass takes the current last photo, so removedPhotoModels ends up holding them in
        // reverse cell order, for example [D, C] from [A, B, C, D].
        for (int i = 0; i < secondDifference; i++) {
          int lastIndex = photoModels.size() - 1;
          removedPhotoModels.add(photoModels.get(lastIndex));
          photoModels.remove(lastIndex);
        }
      } else {
        // More empty slots than needed: only the last difference empty slots go. [null, A, null,
        // null] shrinking to 2 removes indices 3 and 2, which leaves [null, A].
        for (int i = nullIndices.length - 1; i > nullIndices.length - 1 - difference; i--) {
          photoModels.remove(nullIndices[i]);
        }
      }
    } else if (currentPhotoCount < newPhotoCount) {
      int difference = newPhotoCount - currentPhotoCount;
      // Growing by at least as many cells as were saved restores all of them and pads the rest
      // with null.
      if (difference >= removedPhotoModels.size()) {
        // Walking the saved list backwards restores the original order: [A, B] with saved [D, C]
        // and a new count of 5 becomes [A, B, C, D], then the loop below adds one null.
        for (int i = removedPhotoModels.size() - 1; i >= 0; i--) {
          PhotoModel photoModel = removedPhotoModels.get(i);
          photoModels.add(photoModel);
        }
        for (int i = currentPhotoCount + removedPhotoModels.size(); i < newPhotoCount; i++) {
          photoModels.add(null);
        }
      } else {
        // Growing by fewer cells than were saved re-adds only the most recently saved photos. With
        // saved [D, C] and one extra cell, only C comes back, and the clear below discards D.
        for (int i = removedPhotoModels.size() - 1; i >= removedPhotoModels.size() - difference; i--) {
          PhotoModel photoModel = removedPhotoModels.get(i);
          photoModels.add(photoModel);
        }
      }
      // Runs only on growing; a shrink leaves the saved photos in place for a later grow.
      removedPhotoModels.clear();
    }
  }

  private void addEmptyPhotos(int count) {
    for (int i = 0; i < count; i++) {
      photoModels.add(null);
    }
  }

  @Override
  public void onTouchUp(int menuItem) {
    // Codes other than these five are ignored.
    if (menuItem == 258) {
      showStickerMenu();
    } else if (menuItem == 274) {
      showTextEditor();
    } else if (menuItem == 306) {
      // 306 replaces the current cell's photo through the gallery and resets bottom_menu to
      // MenuFragment, with no back stack entry.
      int selectedPhotoUri = collageView.getPhotoViewList().getCurrentPhotoIndex();
      openGallery(selectedPhotoUri);
      requireActivity().getSupportFragmentManager().beginTransaction()
          .replace(R.id.bottom_menu, MenuFragment.newInstance(collageType, this))
          .commit();
    } else if (menuItem == 290) {
      // A filled photo cell opens the photo tools.
      showEditMenu();
    } else if (menuItem == -1) {
      showCollageMenu();
    }
  }

  /**
   * Only opens from EditorMenuListFragment. The picker receives the selected cell's plain fill
   * color, or the fallback from getSelectedPhotoColor, and is pushed on the back stack so back
   * returns to the list.
   */
  private void showBorderColorMenu() {
    Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.bottom_menu);
    if (!(fragment instanceof EditorMenuListFragment)) {
      return;
    }
    fragment = new BackgroundPickerFragment().setListener(this);
    Bundle args = new Bundle();
    args.putInt("EXTRA_BORDER_PHOTO_COLOR", getSelectedPhotoColor());
    fragment.setArguments(args);
    requireActivity().getSupportFragmentManager().beginTransaction()
        .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
        .replace(R.id.bottom_menu, fragment)
        .addToBackStack(BackgroundPickerFragment.class.getSimpleName())
        .commit();
  }

  /**
   * Pushes EditorMenuFragment only when it is not already in bottom_menu, then closes any text
   * panel in content_main.
   */
  private void showStickerMenu() {
    if (!(requireActivity().getSupportFragmentManager().findFragmentById(R.id.bottom_menu) instanceof EditorMenuFragment)) {
      requireActivity().getSupportFragmentManager().beginTransaction()
          .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
          .replace(R.id.bottom_menu, EditorMenuFragment.newInstance().setListener(this))
          .addToBackStack(EditorMenuFragment.class.getSimpleName())
          .commit();
      hideContentFragments();
    }
  }

  /**
   * Shows the style panel for the current text sticker. If a panel for it is already open, the
   * open controls are refreshed from the sticker instead of a new panel being opened. The
   * sticker's background color is saved in preferences first, whether or not a panel opens.
   */
  private void showTextEditor() {
    int colorSelected = getCurrentStickerColor();
    PreferenceHelper.getInstance().putInt("KEY_BG_COLOR_TEXT", colorSelected);
    Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.bottom_menu);
    Sticker sticker = collageView.getCurrentSticker();
    // StickerTextFragment already open: only its content panels are refreshed. An open
    // OpacityStickerFragment is reused only for type 1, the type openStickerEditor gives to
    // non-image stickers; type 0 falls through.
    if (fragment instanceof StickerTextFragment || fragment instanceof OpacityStickerFragment) {
      if (fragment instanceof OpacityStickerFragment) {
        OpacityStickerFragment opacityStickerFragment = (OpacityStickerFragment) fragment;
        if (opacityStickerFragment.getStickerType() == 1) {
          opacityStickerFragment.setOpacity(sticker.getOpacity());
          updateStickerMenu();
          return;
        }
      } else {
        updateStickerMenu();
        return;
      }
    }
    // Only text stickers get a new StickerTextFragment, seeded with their size, padding and
    // background color. It is tagged and pushed under its class name.
    if (!(sticker instanceof TextSticker)) {
      return;
    }
    TextSticker textSticker = (TextSticker) sticker;
    int textSize = textSticker.getTextSize();
    int textPadding = textSticker.getPadding();
    Bundle args = new Bundle();
    fragment = StickerTextFragment.newInstance(collageView).setTextStyleListener(this).setListener(this);
    args.putInt("EXTRA_SIZE_PROGRESS", textSize);
    args.putInt("EXTRA_PADDING_PROGRESS", textPadding);
    args.putInt("EXTRA_TEXT_COLOR_2", getCurrentStickerColor());
    fragment.setArguments(args);
    requireActivity().getSupportFragmentManager().beginTransaction()
        .replace(R.id.bottom_menu, fragment, StickerTextFragment.class.getSimpleName())
        .addToBackStack(StickerTextFragment.class.getSimpleName())
        .commit();
  }

  /**
   * Falls back to a fixed default color when no text sticker is selected.
   */
  public int getCurrentStickerColor() {
    Sticker sticker = collageView.getCurrentSticker();
    if (!(sticker instanceof TextSticker)) {
      return 30212;
    }
    return ((TextSticker) sticker).getBackgroundPaint().getColor();
  }

  /**
   * Removes content_main's fragment only if it is one of the four text panels; filter, text input
   * and save fragments stay.
   */
  private void hideContentFragments() {
    Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.content_main);
    if (fragment instanceof MenuStickerTextFragmentA || fragment instanceof BackgroundFragment || fragment instanceof TextSizeFragment || fragment instanceof TextListFragment) {
      requireActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
    }
  }

  /**
   * Pushes the selected text sticker's values into the open panel. Size and padding go to
   * TextSizeFragment, opacity goes to an opacity menu in bottom_menu while the list panel is open,
   * and the background color goes to BackgroundFragment. Without a text sticker or a content
   * fragment nothing changes.
   */
  private void updateStickerMenu() {
    Sticker sticker = collageView.getCurrentSticker();
    if (!(sticker instanceof TextSticker)) {
      return;
    }
    Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.content_main);
    if (fragment == null) {
      return;
    }
    int textSize;
    int padding;
    if (fragment instanceof TextSizeFragment) {
      textSize = ((TextSticker) sticker).getTextSize();
      padding = ((TextSticker) sticker).getPadding();
      TextSizeFragment textSizeFragment = (TextSizeFragment) fragment;
      textSizeFragment.setSizeProgress(textSize);
      textSizeFragment.setPaddingProgress(padding);
    } else if (fragment instanceof TextListFragment) {
      fragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.bottom_menu);
      if (fragment instanceof OpacityStickerFragment) {
        int opacity = sticker.getOpacity();
        ((OpacityStickerFragment) fragment).setOpacity(opacity);
      }
    } else if (fragment instanceof BackgroundFragment) {
      int backgroundColor = ((TextSticker) sticker).getBackgroundPaint().getColor();
      ((BackgroundFragment) fragment).onOpacityChanged(backgroundColor);
    }
  }

  /**
   * Blurs the current gallery background on a background task at quarter sampling, with ratioType
   * as the level. A missing or recycled bitmap skips the work.
   */
  @Override
  public void onRatioSelected(int ratioType) {
    Bitmap bitmap = collageView.getBgGalleryBmp();
    if (bitmap == null || bitmap.isRecycled()) {
      return;
    }
    BlurTask task = new BlurTask(requireActivity());
    task.setLevel(ratioType).setSampleSize(4).setListener(this).execute(new Bitmap[]{bitmap});
  }

  /**
   * Unlike onRatioSelected, this starts from the original gallery background and passes id as the
   * blur radius.
   */
  @Override
  public void onCropChanged(int id, int cropType, int padding) {
    if (collageView == null) {
      return;
    }
    Bitmap bitmap = collageView.getOriginBgGalleryBmp();
    if (bitmap == null || bitmap.isRecycled()) {
      return;
    }
    BlurTask task = new BlurTask(requireActivity());
    task.setRadius(id).setSampleSize(4).setListener(this).execute(new Bitmap[]{bitmap});
  }

  /**
   * Merges a gallery result. Only cells whose photo changed are reloaded, and photoModels is
   * replaced by the returned list. Only indices below the old list size are compared and reloaded.
   */
  public void applyChangedPhotos(Intent data) {
    ArrayList<PhotoModel> newPhotos = data.getParcelableArrayListExtra("EXTRA_CHANGED_PHOTOS");
    if (newPhotos == null || photoModels == null) {
      return;
    }
    int count = photoModels.size();
    ArrayList<Integer> changedPositions = new ArrayList<>();
    ArrayList<String> changedPaths = new ArrayList<>();
    for (int i = 0; i < count; i++) {
      // A returned list shorter than the old one counts the missing cells as empty.
      PhotoModel newModel = i < newPhotos.size() ? newPhotos.get(i) : null;
      PhotoModel oldModel = photoModels.get(i);
      // A cell counts as unchanged when both entries are empty, or when the trimmed paths match
      // and the cell was not edited. An edited cell with the same path is reloaded from its file.
      // Old [A, null, B], new [A, C, B] with cell 0 edited gives positions [0, 1] and paths [A,
      // C].
      boolean isEqual = (newModel == null && oldModel == null)
          || (newModel != null && oldModel != null && newModel.path.trim().equals(oldModel.path.trim()) && !collageView.getPhotoViewList().get(i).isEdited());
      if (isEqual) {
        continue;
      }
      changedPositions.add(i);
      changedPaths.add(newModel != null ? newModel.path : null);
    }
    // The list is replaced before getMaxResolution runs, so the load size is measured from the new
    // photos.
    photoModels.clear();
    photoModels.addAll(newPhotos);
    // The same capped height is used for both load dimensions.
    collageView.loadPhotos(changedPositions, changedPaths, getMaxResolution(), getMaxResolution(), CollageView.LOAD_FOREGROUND);
  }

  @Override
  public void showCollageMenuAfterSave() {
    requireActivity().getSupportFragmentManager().beginTransaction()
        .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
        .replace(R.id.bottom_menu, MenuFragment.newInstance(collageType, this))
        .commit();
  }

  /**
   * The name ic_bag_0.png clears the frame to color 0. Any other name is decoded from the bg asset
   * folder and used as the frame pattern; a missing asset is only printed.
   */
  @Override
  public void onImageSelected(String imageName) {
    if (imageName.equals("ic_bag_0.png")) {
      collageView.setFrameColor(0);
      collageView.invalidate();
      return;
    }
    try (InputStream is = getResources().getAssets().open("bg/" + imageName)) {
      Bitmap bitmap = BitmapFactory.decodeStream(is);
      collageView.setFramePattern(bitmap);
      collageView.invalidate();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Stores 1 under KEY_RADIUS_BLUR before applying a plain color, and onTextureSelected does the
   * same.
   */
  @Override
  public void onColorSelected(int color) {
    PreferenceHelper.getInstance().putInt("KEY_RADIUS_BLUR", 1);
    collageView.setBackgroundColor(color);
    collageView.invalidate();
  }

  /**
   * ic_bag_0.jpg resets the background to white. Other names load from the bg asset folder as a
   * background bitmap.
   */
  @Override
  public void onTextureSelected(String textureName) {
    PreferenceHelper.getInstance().putInt("KEY_RADIUS_BLUR", 1);
    if (!textureName.equals("ic_bag_0.jpg")) {
      try (InputStream is = getResources().getAssets().open("bg/" + textureName)) {
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        collageView.setBackgroundBitmap(bitmap, false);
        collageView.invalidate();
      } catch (IOException e) {
        e.printStackTrace();
      }
    } else {
      collageView.setBackgroundColor(Color.WHITE);
      collageView.invalidate();
    }
  }

  @Override
  public void onColorChange(int color) {
    setStickerColor(color);
  }

  /**
   * Resets cached preferences, releases the collage's resources and drops every field reference.
   * After this, the callbacks that test collageView for null return early.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    PreferenceHelper.resetCachedSettings();
    if (collageView != null) {
      collageView.releaseResources();
      collageView = null;
    }
    if (templateModel != null) {
      templateModel = null;
    }
    if (photoModels != null) {
      photoModels.clear();
      photoModels = null;
    }
    if (removedPhotoModels != null) {
      removedPhotoModels.clear();
      removedPhotoModels = null;
    }
    if (cardView != null) {
      cardView = null;
    }
  }

  public void onShadowChanged(int shadow) {
    setStickerShadow(shadow);
  }

  public void onTextStyleRequested(int index) {
    showTextEditor();
  }

  /**
   * The red value is passed for both of the first two parameters of setPhotoRound, followed by
   * green and blue.
   */
  @Override
  public void onColorPicked(int red, int green, int blue) {
    collageView.setPhotoRound(red, red, green, blue);
  }

  /**
   * The first value is passed for both of the first two parameters of setPhotoMargin.
   */
  @Override
  public void onColorChanged(int first, int second, int third) {
    collageView.setPhotoMargin(first, first, second, third);
  }

  /**
   * Loads the named asset through BitmapRecycler and places it on the collage as a new image
   * sticker.
   */
  public void addImageSticker(String fileName) {
    ImageSticker imageSticker = new ImageSticker(collageView);
    Bitmap bitmap = BitmapRecycler.loadFromAssets(requireActivity(), fileName);
    imageSticker.setBitmap(bitmap);
    collageView.addSticker(imageSticker);
  }

  /**
   * Only an OK gallery result that carries data is merged; a cancelled pick leaves the photos as
   * they were.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_CODE_GALLERY) {
      if (resultCode == Activity.RESULT_OK && data != null) {
        applyChangedPhotos(data);
      }
    }
  }

  @Override
  public void onShapeSelected(int shape) {
    collageView.setFrameColor(shape);
    collageView.invalidate();
  }

  @Override
  public void setBackgroundGallery(Bitmap bitmap) {
    collageView.setBgGallery(bitmap);
  }

  @Override
  public void resetCollage() {
    collageView.resetPhoto();
  }

  /**
   * Empties the selected cell. It returns early when the list is empty, no cell is selected, or
   * photoModels and the photo views differ in size, since index i must mean the same cell in both.
   */
  @Override
  public void onDeleteClick() {
    if (collageView == null || collageView.getPhotoViewList() == null || collageView.getPhotoViewList().isEmpty()) {
      return;
    }
    int index = collageView.getPhotoViewList().getCurrentPhotoIndex();
    if (index < 0 || photoModels.size() != collageView.getPhotoViewList().size() || index >= collageView.getPhotoViewList().size()) {
      return;
    }
    PhotoView2 photoView = collageView.getPhotoViewList().get(index);
    if (photoView == null) {
      return;
    }
    // The cell keeps a placeholder built from its old bitmap and a black fill, instead of losing
    // its view.
    photoView.setBitmap(BitmapRecycler.createPlaceholder(photoView.getBitmap()));
    photoView.setFillColor(Color.BLACK);
    // A null slot marks the cell as empty for the gallery, for adjustPhotoCount and for
    // applyChangedPhotos.
    photoModels.set(index, null);
    collageView.invalidate();
    showCollageMenu();
  }

  /**
   * A selected cell that holds a bitmap keeps the current menu. An empty cell, or no selection,
   * returns to the collage menu.
   */
  @Override
  public void onPhotoClicked() {
    int index = collageView.getPhotoViewList().getCurrentPhotoIndex();
    if (index >= 0 && index < collageView.getPhotoViewList().size()) {
      PhotoView2 photoView = collageView.getPhotoViewList().get(index);
      if (photoView != null && photoView.getBitmap() != null) {
        return;
      }
    }
    showCollageMenu();
  }

  @Override
  public void onGalleryBackground() {
    collageView.showGalleryBackground();
  }

  @Override
  public void undoCollage() {
    collageView.undo();
  }

  @Override
  public void redoCollage() {
    collageView.redo();
  }

  @Override
  public void onFlipPhoto() {
    collageView.flipPhoto();
  }

  /**
   * Applies newIndex as the fill color of the selected cell; with no valid selected cell nothing
   * changes.
   */
  @Override
  public void onIndexChanged(int newIndex) {
    if (collageView == null) {
      return;
    }
    PhotoViewList listPhoto = collageView.getPhotoViewList();
    if (listPhoto == null || listPhoto.isEmpty()) {
      return;
    }
    int index = listPhoto.getCurrentPhotoIndex();
    if (index < 0 || index >= listPhoto.size()) {
      return;
    }
    PhotoView2 photoView = listPhoto.get(index);
    if (photoView == null) {
      return;
    }
    photoView.setFillColor(newIndex);
    collageView.invalidate();
  }

  /**
   * Fills the selected cell from an asset pattern in the bg folder; with no valid selected cell
   * nothing changes.
   */
  @Override
  public void onPathSelected(String text) {
    if (collageView == null) {
      return;
    }
    PhotoViewList listPhoto = collageView.getPhotoViewList();
    if (listPhoto == null || listPhoto.isEmpty()) {
      return;
    }
    int index = listPhoto.getCurrentPhotoIndex();
    if (index < 0 || index >= listPhoto.size()) {
      return;
    }
    PhotoView2 photoView = listPhoto.get(index);
    if (photoView == null) {
      return;
    }
    // ic_bag_0.png clears the pattern to a white fill instead of loading a file.
    if (text.equals("ic_bag_0.png")) {
      photoView.setFillColor(Color.WHITE);
      collageView.invalidate();
      return;
    }
    try (InputStream is = requireActivity().getResources().getAssets().open("bg/" + text)) {
      Bitmap bitmap = BitmapFactory.decodeStream(is);
      // An undecodable asset returns without touching the cell; an OutOfMemoryError while decoding
      // is caught and printed.
      if (bitmap == null) {
        return;
      }
      photoView.setPatternBitmap(bitmap);
      collageView.invalidate();
    } catch (IOException | OutOfMemoryError e) {
      e.printStackTrace();
    }
  }

  /**
   * Opens the opacity slider for the current sticker, pushed on the back stack. It does nothing
   * when bottom_menu is empty, the slider is already open, or no sticker is selected.
   */
  @Override
  public void openStickerEditor() {
    Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.bottom_menu);
    if (fragment == null || fragment instanceof OpacityStickerFragment) {
      return;
    }
    Sticker sticker = collageView.getCurrentSticker();
    if (sticker == null) {
      return;
    }
    int opacity = sticker.getOpacity();
    OpacityStickerFragment opacityFragment;
    // Type 0 marks an image sticker and 1 any other sticker; showTextEditor checks for type 1 to
    // reuse this slider.
    if (sticker instanceof ImageSticker) {
      opacityFragment = OpacityStickerFragment.newInstance(0, opacity);
    } else {
      opacityFragment = OpacityStickerFragment.newInstance(1, opacity);
    }
    opacityFragment.setOpacityListener(this);
    requireActivity().getSupportFragmentManager()
        .beginTransaction()
        .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
        .replace(R.id.bottom_menu, opacityFragment)
        .addToBackStack(OpacityStickerFragment.class.getSimpleName())
        .commit();
  }

  /**
   * Opens the filter screen on the selected cell's bitmap, with this fragment as its save
   * callback. Nothing opens when no cell is selected.
   */
  @Override
  public void onEffectClick() {
    if (collageView == null) {
      return;
    }
    PhotoViewList viewList = collageView.getPhotoViewList();
    if (viewList == null || viewList.getCurrentPhotoIndex() == -1) {
      return;
    }
    PhotoView2 photoView = viewList.get(viewList.getCurrentPhotoIndex());
    if (photoView == null) {
      return;
    }
    FilterFragment filterFragment = FilterFragment.newInstance(collageView.getPhotoViewList().get(viewList.getCurrentPhotoIndex()).getBitmap(), PremiumUtils.isRemovedAds(getContext()), this);
    // The filter is added over content_main rather than replacing it, so back returns to the
    // editor as it was.
    requireActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left)
        .add(R.id.content_main, filterFragment).addToBackStack("FilterFragment").commit();
  }

  /**
   * Deleting a sticker returns bottom_menu to the photo tools list and redraws the collage.
   */
  @Override
  public void onStickerRemoved(int index) {
    showEditMenu();
    if (collageView != null) {
      collageView.invalidate();
    }
  }

  /**
   * Dispatches the toolbar and menu buttons. Each button except save opens a panel or menu.
   */
  @Override
  public void onClick(View v) {
    // Debounce: with an accepted click at 1000 ms, a click at 1300 ms is ignored and a click at
    // 1600 ms is handled. Ignored clicks do not move lastClickTime.
    if (System.currentTimeMillis() - lastClickTime < 500) {
      return;
    }
    lastClickTime = System.currentTimeMillis();
    switch (v.getId()) {
      case R.id.btn_back: {
        requireActivity().onBackPressed();
        break;
      }
      case R.id.btn_save: {
        // A full device shows a notice, with 2 formatted into the message, and skips the save.
        if (StorageUtils.isStorageFull()) {
          InfoDialog.show(requireActivity(), String.format(getResources().getString(R.string.no_space_left_on_device), 2), CollageFragment::dismissDialog);
          return;
        }
        // Screen width and height bound the adaptive save. The result arrives later, through
        // onBitmapSaved, onSaveDone, onOutOfMemory or onSaveError.
        int width = DisplayUtils.getScreenSize(requireActivity())[0];
        int maxWidth = DisplayUtils.getScreenSize(requireActivity())[1];
        collageView.saveAdaptive(width, maxWidth);
        ShareUtils.loaded = true;
        AnalyticsHelper.logSaveCollage();
        break;
      }
      // Text input state 2 opens the input screen without an existing text; onTextStickerInput
      // uses state 1 together with the current text.
      case R.id.btn_collage_text: {
        TextInputFragment fragment = new TextInputFragment();
        Bundle args = new Bundle();
        args.putInt("EXTRA_TEXT_INPUT_STATE", 2);
        args.putInt("EXTRA_COLLAGE_TYPE", collageType);
        fragment.setArguments(args);
        fragment.setListener(this);
        requireActivity().getSupportFragmentManager()
            .beginTransaction()
            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right)
            .add(R.id.content_main, fragment)
            .addToBackStack(TextInputFragment.class.getSimpleName())
            .commit();
        break;
      }
      // The editor panel starts from the collage's current frame border color and background
      // color.
      case R.id.btn_edit: {
        Fragment editorFragment = new CollageEditorFragment().setEditorListener(this);
        Bundle args = new Bundle();
        args.putInt("EXTRA_COLOR_FRAME_COLLAGEVIEW", collageView.getFrameBorderColor());
        args.putInt("EXTRA_BG_COLLAGEVIEW_COLOR_2", getBackgroundColor());
        editorFragment.setArguments(args);
        requireActivity().getSupportFragmentManager().beginTransaction()
            .replace(R.id.bottom_menu, editorFragment, CollageEditorFragment.class.getSimpleName())
            .addToBackStack(CollageEditorFragment.class.getSimpleName())
            .commit();
        break;
      }
      // The sticker picker is pushed on the back stack, and onItemSelected pops it once a sticker
      // is added.
      case R.id.btn_collage_sticker: {
        requireActivity().getSupportFragmentManager()
            .beginTransaction()
            .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
            .replace(R.id.bottom_menu, StickerListFragment.newInstance(this))
            .addToBackStack(StickerIconFragment.class.getSimpleName())
            .commit();
        break;
      }
      case R.id.btn_bg_editor: {
        Fragment editorTabFragment = new EditorTabFragment().setListener(this);
        editorTabFragment.setArguments(new Bundle());
        requireActivity().getSupportFragmentManager().beginTransaction()
            .replace(R.id.bottom_menu, editorTabFragment, EditorTabFragment.class.getSimpleName())
            .addToBackStack(EditorTabFragment.class.getSimpleName())
            .commit();
        break;
      }
      case R.id.btn_template: {
        requireActivity().getSupportFragmentManager()
            .beginTransaction()
            .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
            .replace(R.id.bottom_menu, TemplateFragment.newInstance(templateModel))
            .addToBackStack(TemplateFragment.class.getSimpleName())
            .commit();
        break;
      }
    }
  }

  @Override
  public void onSaveCollage() {
    collageView.saveEdit();
  }

  /**
   * Used as the button action of the storage-full dialog; it only closes the dialog.
   */
  private static void dismissDialog(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }

  /**
   * Reports a failed save to the user and to analytics.
   */
  @Override
  public void onOutOfMemory() {
    Toast.makeText(getContext(), R.string.save_image_failed, Toast.LENGTH_SHORT).show();
    AnalyticsHelper.logSaveCollageFailed();
  }

  /**
   * The currently selected cell index goes to openGallery, which rejects -1.
   */
  @Override
  public void onReplaceClick() {
    int selectedPhotoUri = collageView.getPhotoViewList().getCurrentPhotoIndex();
    openGallery(selectedPhotoUri);
  }

  @Override
  public void onMoveDownClick() {
    collageView.moveDown();
  }

  @Override
  public void onMoveUpClick() {
    collageView.moveUp();
  }

  @Override
  public void onRotateClick() {
    collageView.rotateLeft();
  }

  @Override
  public void onExpand() {
    requireActivity().onBackPressed();
  }

  @Override
  public void onSaveError() {
    MessageDialog.show(requireActivity(), requireActivity(), getString(R.string.save_fail));
    // When MainActivity.collageType is 17, content_main goes back to HomeFragment.
    if (MainActivity.collageType == 17) {
      requireActivity().getSupportFragmentManager().beginTransaction()
          .replace(R.id.content_main, HomeFragment.newInstance())
          .commit();
    }
  }

  /**
   * While isPaused, the transaction ends with commitAllowingStateLoss() instead of commit() and no interstitial is shown.
   */
  @Override
  public void onSaveDone(String imagePath) {
    // A stopped fragment has already had its state saved, and commit() would throw then, so the
    // state-loss variant is used. Both branches add SaveFragment over content_main with a back
    // stack entry.
    if (isPaused) {
      getActivity().getSupportFragmentManager()
          .beginTransaction()
          .add(R.id.content_main, SaveFragment.newInstance(imagePath))
          .addToBackStack(PipEditorFragment.class.getSimpleName()).commitAllowingStateLoss();
    } else {
      getActivity().getSupportFragmentManager()
          .beginTransaction()
          .add(R.id.content_main, SaveFragment.newInstance(imagePath))
          .addToBackStack(PipEditorFragment.class.getSimpleName()).commit();
      ShareUtils.showInterstitialAd(getActivity());
    }
    AnalyticsHelper.logSaveCollageSuccess();
  }

  /**
   * Marks a cell whose photo could not be loaded as empty, then tells the user which index failed.
   * An index outside photoModels is ignored.
   */
  @Override
  public void onPhotoLoadFailed(int index) {
    if (index < 0 || index >= photoModels.size()) {
      return;
    }
    photoModels.set(index, null);
    MessageDialog.show(requireActivity(), requireActivity(), getString(R.string.load_fail) + " " + index);
    collageView.getPhotoViewList().get(index).showLoadError();
  }

  /**
   * Decodes the asset pattern from the bg folder and sets it as the background of the current
   * sticker, cast to TextSticker.
   */
  public void setBackgroundSticker(String pattern) {
    Sticker sticker = collageView.getCurrentSticker();
    Bitmap bitmap = BitmapRecycler.loadFromAssets(requireActivity(), "bg/" + pattern);
    ((TextSticker) sticker).setBackgroundBitmap(bitmap);
  }

  @Override
  public void onStickerBackgroundSelected(String pattern) {
    setBackgroundSticker(pattern);
  }

  /**
   * Takes the filtered bitmap for the selected cell. The cell is updated only when the bitmap is a
   * different object from the one it shows. Marking it edited makes applyChangedPhotos reload it
   * from its file on the next gallery result, even when the path is unchanged.
   */
  @Override
  public void onImageSaved(Bitmap bitmap) {
    if (collageView == null || collageView.getPhotoViewList() == null) {
      return;
    }
    int index = collageView.getPhotoViewList().getCurrentPhotoIndex();
    if (index < 0 || index >= collageView.getPhotoViewList().size()) {
      return;
    }
    Bitmap oldBitmap = collageView.getPhotoViewList().get(index).getBitmap();
    for (int i = 0; i < photoModels.size(); i++) {
      Logger.log(TAG, i + "=" + photoModels.get(i));
    }
    if (bitmap != oldBitmap) {
      collageView.getPhotoViewList().get(index).setEdited(true);
      collageView.getPhotoViewList().get(index).setBitmap(bitmap);
      collageView.invalidate();
    }
  }

  /**
   * Gives the selected cell's paint color when that paint has no shader, meaning a plain color
   * fill. Pattern fills, no selection or an empty list give the same fallback value as
   * getCurrentStickerColor.
   */
  public int getSelectedPhotoColor() {
    if (collageView.getPhotoViewList() == null || collageView.getPhotoViewList().isEmpty()) {
      return 30212;
    }
    int index = collageView.getPhotoViewList().getCurrentPhotoIndex();
    if (index < 0 || index >= collageView.getPhotoViewList().size()) {
      return 30212;
    }
    PhotoView2 photoView = collageView.getPhotoViewList().get(index);
    if (photoView == null) {
      return 30212;
    }
    if (photoView.getPaint() != null && photoView.getPaint().getShader() == null) {
      return photoView.getPaint().getColor();
    }
    return 30212;
  }

  @Override
  public void onFrameClick() {
    showBorderColorMenu();
  }

  @Override
  public void onTextUpdated(String text) {
    addTextSticker(text);
  }

  @Override
  public void onTextAdded(String text) {
    setStickerText(text);
  }

  @Override
  public void onFontChange(Typeface typeface) {
    setStickerTypeface(typeface);
  }

  @Override
  public void onAlphaChange(int alpha) {
    setStickerAlpha(alpha);
  }

  @Override
  public void onSpacingChange(float newSpacing) {
    Sticker sticker = collageView.getCurrentSticker();
    if (!(sticker instanceof TextSticker)) {
      return;
    }
    ((TextSticker) sticker).setLetterSpacing(newSpacing);
  }

  /**
   * A current sticker index of -1 means nothing is selected; otherwise the degree value goes to
   * the current sticker.
   */
  public void setStickerRotation(int rotation) {
    if (collageView.getStickerViewList().getCurrentStickerIndex() == -1) {
      return;
    }
    Sticker sticker = collageView.getCurrentSticker();
    sticker.setRotationDegree(rotation);
  }

  public void onStickerRotationChanged(int rotation) {
    setStickerRotation(rotation);
  }

  /**
   * The three align buttons pass 18, 17 and 19 through setStickerType to the text sticker's
   * setAlign.
   */
  @Override
  public void onAlignChange() {
    setStickerType(18);
  }

  @Override
  public void onAlignStart() {
    setStickerType(17);
  }

  @Override
  public void onAlignEnd() {
    setStickerType(19);
  }

  // The rest of the text panel's callbacks, and the sticker opacity slider.

  @Override
  public void onSizeChange(int size) {
    Sticker sticker = collageView.getCurrentSticker();
    if (sticker instanceof TextSticker) {
      ((TextSticker) sticker).setTextSize(size);
    }
  }

  @Override
  public void onPaddingChange(int padding) {
    Sticker sticker = collageView.getCurrentSticker();
    if (sticker instanceof TextSticker) {
      ((TextSticker) sticker).setPadding(padding);
    }
  }

  @Override
  public void onBoldToggle() {
    Sticker sticker = collageView.getCurrentSticker();
    if (sticker instanceof TextSticker) {
      ((TextSticker) sticker).setEffect(TextSticker.EFFECT_BOLD);
    }
  }

  @Override
  public void onItalicToggle() {
    Sticker sticker = collageView.getCurrentSticker();
    if (sticker instanceof TextSticker) {
      ((TextSticker) sticker).setEffect(TextSticker.EFFECT_ITALIC);
    }
  }

  @Override
  public void onTextChange(String text) {
    setStickerText(text);
  }

  /**
   * Applies the slider value to the current sticker of any kind, not just text stickers, and
   * redraws.
   */
  @Override
  public void onOpacityChanged(int opacity) {
    Sticker sticker = collageView.getCurrentSticker();
    if (sticker != null) {
      sticker.setOpacity(opacity);
      collageView.invalidate();
    }
  }

  /**
   * A selected text sticker opens StickerTextFragment, seeded like showTextEditor, without storing
   * the color preference. Any other selection puts EditorMenuFragment in bottom_menu without a
   * back stack entry.
   */
  public void showStickerTextMenu() {
    Sticker sticker = collageView.getCurrentSticker();
    if (sticker instanceof TextSticker) {
      TextSticker textSticker = (TextSticker) sticker;
      int textSize = textSticker.getTextSize();
      int textPadding = textSticker.getPadding();
      Bundle args = new Bundle();
      Fragment fragment = StickerTextFragment.newInstance(collageView).setTextStyleListener(this).setListener(this);
      args.putInt("EXTRA_SIZE_PROGRESS", textSize);
      args.putInt("EXTRA_PADDING_PROGRESS", textPadding);
      args.putInt("EXTRA_TEXT_COLOR_2", getCurrentStickerColor());
      fragment.setArguments(args);
      requireActivity().getSupportFragmentManager()
          .beginTransaction()
          .replace(R.id.bottom_menu, fragment, StickerTextFragment.class.getSimpleName())
          .addToBackStack(StickerTextFragment.class.getSimpleName())
          .commit();
    } else {
      requireActivity().getSupportFragmentManager()
          .beginTransaction()
          .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
          .replace(R.id.bottom_menu, EditorMenuFragment.newInstance().setListener(this))
          .commit();
    }
  }

  /**
   * Each nudge button acts on the collage's current sticker directly.
   */
  @Override
  public void onStickerZoomOut() {
    collageView.getCurrentSticker().zoomOut();
  }

  @Override
  public void onStickerMoveLeft() {
    collageView.getCurrentSticker().moveLeft();
  }

  @Override
  public void onStickerMoveRight() {
    collageView.getCurrentSticker().moveRight();
  }

  @Override
  public void onStickerMoveUp() {
    collageView.getCurrentSticker().moveUp();
  }

  @Override
  public void onStickerMoveDown() {
    collageView.getCurrentSticker().moveDown();
  }

  @Override
  public void onStickerRotateRight() {
    collageView.getCurrentSticker().rotateRight();
  }

  @Override
  public void onStickerRotateLeft() {
    collageView.getCurrentSticker().rotateLeft();
  }

  @Override
  public void onStickerZoomIn() {
    collageView.getCurrentSticker().zoomIn();
  }

  /**
   * Adds the chosen image sticker, then pops the picker pushed by the sticker button.
   */
  @Override
  public void onItemSelected(String pattern) {
    addImageSticker(pattern);
    requireActivity().getSupportFragmentManager().popBackStack();
  }

  public int getBackgroundColor() {
    return collageView.getBackgroundColor();
  }

  /**
   * Drops focus from every cell and sticker and redraws. It does nothing once collageView has been
   * released.
   */
  public void clearCollageSelection() {
    if (collageView == null) {
      return;
    }
    collageView.clearAllFocus();
    collageView.invalidate();
  }

  @Override
  public void onStart() {
    super.onStart();
    isPaused = false;
  }

  @Override
  public void onStop() {
    super.onStop();
    isPaused = true;
  }

  /**
   * Walks back until bottom_menu shows MenuFragment. It first clears focus when no sticker is
   * selected and resets the focused view type. It presses back and recurses, at most 11 times, and
   * the counter resets only when MenuFragment is found.
   */
  private void handleBackPress() {
    if (collageView.getStickerViewList().getCurrentStickerIndex() == -1) {
      collageView.clearAllFocus();
    }
    collageView.setFocusedViewtype(-1);
    collageView.invalidate();
    // Once 11 presses have been issued without reaching MenuFragment, this and later calls stop
    // here, because only that case resets the counter.
    if (backPressCount > 10) {
      return;
    }
    backPressCount++;
    Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.bottom_menu);
    if (fragment instanceof MenuFragment) {
      backPressCount = 0;
      return;
    }
    requireActivity().onBackPressed();
    handleBackPress();
  }

  /**
   * Returns {width, height} of an image file.
   */
  private int[] decodeImageSize(String path) {
    int[] size = new int[2];
    BitmapFactory.Options options = new BitmapFactory.Options();
    // Reads only the header, so no pixel memory is allocated. An unreadable file leaves negative
    // sizes, which getMaxResolution then replaces with its cap.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    size[0] = options.outWidth;
    size[1] = options.outHeight;
    return size;
  }

  /**
   * Applies an aspect ratio chosen from the ratio menu. The card always takes the new ratio. Type
   * 19 and ratios without their own template folder stretch the current layout; ratio indices 1, 4
   * and 6 load a matching SVG layout from the assets.
   */
  @Override
  public void onOpacityChanged(int ratioIndex, float ratio) {
    cardView.setCollageViewRatio(ratio);
    if (collageType == 19) {
      collageView.setChangedRatioLayout(ratio);
      return;
    }
    // Indices other than 1, 4 and 6 have no template folder, so the current layout is stretched.
    if (!hasRatioTemplate(ratioIndex)) {
      collageView.setChangedRatioLayout(ratio);
      return;
    }
    TemplateModel model = templateModel;
    if (model == null) {
      return;
    }
    try {
      String svgPath = model.buildPath();
      // The template path is cut from its first slash, then prefixed with the ratio folder.
      // a/b.svg at ratio index 4 becomes 34/b.svg. A path without a slash makes substring throw,
      // which the catch below handles.
      String fileName = svgPath.substring(svgPath.indexOf("/"));
      String ratioPath = getRatioFolder(ratioIndex) + fileName;
      SVGItem item = TemplateLoader.readSvgFromAssets(requireActivity(), ratioPath);
      collageView.setLayoutWithRatio(item, ratio);
    } catch (Exception e) {
      e.printStackTrace();
      // A missing asset, a bad path or any other exception falls back to stretching the current
      // layout.
      collageView.setChangedRatioLayout(ratio);
    }
  }

  // Folder prefix of the template layouts for a ratio index.
  private String getRatioFolder(int ratioIndex) {
    switch (ratioIndex) {
      case 1:
        return "11";
      case 2:
        return "23";
      case 3:
        return "32";
      case 4:
        return "34";
      case 5:
        return "43";
      case 6:
        return "45";
      case 7:
        return "54";
      case 8:
        return "916";
      case 9:
        return "169";
      // Only reached for unlisted indices; hasRatioTemplate lets only 1, 4 and 6 through, which
      // use 11, 34 and 45.
      default:
        return "";
    }
  }

  /**
   * Lists the ratio indices that have their own template folder; all other ratios stretch the
   * current layout.
   */
  private boolean hasRatioTemplate(int ratioIndex) {
    return ratioIndex == 1 || ratioIndex == 4 || ratioIndex == 6;
  }

  /**
   * The value, named blurRadius here, is passed to the current text sticker's setAlign; other
   * stickers are left unchanged.
   */
  public void setStickerType(int blurRadius) {
    Sticker sticker = collageView.getCurrentSticker();
    if (sticker instanceof TextSticker) {
      ((TextSticker) sticker).setAlign(blurRadius);
    }
  }

  /**
   * The value, named alpha here, is used as the current text sticker's text color.
   */
  public void setStickerColor(@androidx.annotation.ColorInt int alpha) {
    Sticker sticker = collageView.getCurrentSticker();
    if (sticker instanceof TextSticker) {
      ((TextSticker) sticker).setTextColor(alpha);
    }
  }

  public void setStickerShadow(int alpha) {
    Sticker sticker = collageView.getCurrentSticker();
    if (sticker instanceof TextSticker) {
      ((TextSticker) sticker).setShadow(alpha);
    }
  }

  /**
   * Changing the text also opens or refreshes the style panel for the sticker.
   */
  public void setStickerText(String text) {
    Sticker sticker = collageView.getCurrentSticker();
    if (sticker instanceof TextSticker) {
      ((TextSticker) sticker).setText(text);
      showTextEditor();
    }
  }

  public void setStickerTypeface(Typeface typeface) {
    Sticker sticker = collageView.getCurrentSticker();
    if (sticker instanceof TextSticker) {
      ((TextSticker) sticker).setTypeface(typeface);
    }
  }

  public void setStickerAlpha(int alpha) {
    Sticker sticker = collageView.getCurrentSticker();
    if (sticker instanceof TextSticker) {
      ((TextSticker) sticker).setTextAlpha(alpha);
    }
  }

  public TemplateModel getTemplateModel() {
    return templateModel;
  }

  public int getFrameBorderColor() {
    return collageView.getFrameBorderColor();
  }

  @Override
  public void onBlurRadiusChanged(int blurRadius) {
  }

  @Override
  public void onLayoutReady() {
  }

  /**
   * Opens the input screen in state 1, prefilled with the text of the sticker at stickerIndex.
   * Indices outside the sticker list, or stickers that are not text, are ignored.
   */
  @Override
  public void onTextStickerInput(int stickerIndex) {
    if (collageView == null) {
      return;
    }
    if (stickerIndex < 0 || stickerIndex >= collageView.getStickerViewList().size()) {
      return;
    }
    Sticker sticker = collageView.getStickerViewList().get(stickerIndex);
    if (sticker instanceof TextSticker) {
      String text = ((TextSticker) sticker).getText();
      TextInputFragment fragment = new TextInputFragment();
      Bundle args = new Bundle();
      args.putInt("EXTRA_COLLAGE_TYPE", collageType);
      args.putInt("EXTRA_TEXT_INPUT_STATE", 1);
      args.putString("EXTRA_CURRENT_TEXT_STICKER", text);
      fragment.setArguments(args);
      fragment.setListener(this);
      requireActivity().getSupportFragmentManager()
          .beginTransaction()
          .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
              R.anim.slide_in_left, R.anim.slide_out_right)
          .add(R.id.content_main, fragment)
          .addToBackStack(TextInputFragment.class.getSimpleName())
          .commit();
    }
  }

  /**
   * The sticker is added to the collage before its text is set. showTextEditor then works on
   * whichever sticker the collage reports as current.
   */
  public void addTextSticker(String text) {
    TextSticker textSticker = new TextSticker(collageView);
    collageView.addSticker(textSticker);
    textSticker.setText(text);
    showTextEditor();
  }

  /**
   * Switches to another template. The magazine picture and its ratio are set first, then the new
   * layout, then photoModels is resized to the new count. A null template or a released collage
   * view changes nothing.
   */
  public void applyTemplate(TemplateModel templateModel) {
    if (collageView == null) {
      return;
    }
    if (templateModel == null) {
      return;
    }
    svgItem = templateModel.getSvgItem();
    // The field must hold the new template before adjustPhotoCount, which reads its cell count.
    this.templateModel = templateModel;
    if (templateModel.getType() == 8466) {
      String picName = templateModel.pictureName;
      try (InputStream is = getResources().getAssets()
          .open("magazine/picture/" + templateModel.getCount() + "/" + picName)) {
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        collageView.setMagazine(bitmap);
        float ratio = (bitmap.getWidth() * 1.0f) / bitmap.getHeight();
        collageView.setCollageViewRatio(ratio);
        cardView.setCollageViewRatio(ratio);
      } catch (IOException e) {
        e.printStackTrace();
      } catch (OutOfMemoryError e) {
        e.printStackTrace();
        // Out of memory while decoding the picture shows load_fail and returns, so the layout and
        // photo count stay as they were. An IOException only skips the picture.
        MessageDialog.show(requireActivity(), requireActivity(), getString(R.string.load_fail));
        return;
      }
    }
    // A template without an SVG item keeps the current layout, but photoModels is still resized.
    if (svgItem != null) {
      collageView.setChangedLayout(svgItem);
    }
    adjustPhotoCount();
  }

  @Override
  public void onMoveLeftClick() {
    collageView.moveLeft();
  }

  @Override
  public void onMoveRightClick() {
    collageView.moveRight();
  }

  @Override
  public void onZoomInClick() {
    collageView.zoomInPhoto();
  }

  @Override
  public void onZoomOutClick() {
    collageView.zoomOutPhoto();
  }

  /**
   * The collage redraws itself after a pan, zoom or rotation; the screen has nothing to update.
   */
  @Override
  public void onPhotoViewChanged(int index) {
  }

  @Override
  public void onStickerViewChanged(int index) {
  }

  /**
   * The sticker menus open when the touch ends, through onTouchUp.
   */
  @Override
  public void onStickerViewSelected(int index) {
  }

  @Override
  public void onRecentPhotoLoaded(int index) {
  }

  @Override
  public void onAllPhotosLoaded() {
  }

  /**
   * The saved collage is written as a PNG, then shown by onSaveDone. 5 is the collage's function
   * type, for which SaveImageTask logs nothing of its own.
   */
  @Override
  public void onBitmapSaved(Bitmap saveBitmap) {
    new SaveImageTask(requireActivity(), saveBitmap, 5, this::onSaveDone).execute();
  }

  /**
   * No action: back in the collage screen is handled by the activity.
   */
  @Override
  public void onAdjustReset() {
  }
}
