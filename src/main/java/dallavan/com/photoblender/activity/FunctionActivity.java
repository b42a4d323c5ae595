/*
 * Hosts the app's photo functions in one activity: it picks a function from an integer launch
 * extra and swaps fragments into the content_main container. For most functions, onCreate opens
 * the gallery for a fixed photo count, and onActivityResult turns the returned photos into the
 * matching editor fragment; the collage function starts at a home fragment instead. Bitmaps
 * reported through the blender and scrapbook callbacks go to a background save task, whose
 * callback adds a save fragment and uses the stopped flag kept by onStart and onStop to choose the
 * commit kind. Back presses are routed by the fragment on screen, and several paths end in a
 * non-cancelable exit dialog whose confirmation finishes the activity.
 */
package dallavan.com.photoblender.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.editor.photomaker.pip.camera.collagemaker.R;

import dallavan.com.lib_blender.BlenderFragment;
import dallavan.com.lib_gallery.GalleryActivity;
import dallavan.com.lib_gallery.model.PhotoModel;
import dallavan.com.lib_scrapbook.fragment.BaseDialogFragment;
import dallavan.com.lib_scrapbook.fragment.ScrapbookEditorFragment;
import dallavan.com.photoblender.MainActivity;
import dallavan.com.photoblender.custom.dialog.ExitDialog;
import dallavan.com.photoblender.fragment.CollageFragment;
import dallavan.com.photoblender.fragment.EditorFragment;
import dallavan.com.photoblender.fragment.EditFragment;
import dallavan.com.photoblender.fragment.PipFragment;
import dallavan.com.photoblender.fragment.PreviewFragment;
import dallavan.com.photoblender.fragment.SaveFragment;
import dallavan.com.photoblender.fragment.SquareFragment;
import dallavan.com.photoblender.fragment.StudioFragment;
import dallavan.com.photoblender.fragment.collage.CollageEditorFragment;
import dallavan.com.photoblender.fragment.collage.EditorMenuFragment;
import dallavan.com.photoblender.fragment.collage.EditorMenuListFragment;
import dallavan.com.photoblender.fragment.collage.HomeFragment;
import dallavan.com.photoblender.fragment.collage.MenuFragment;
import dallavan.com.photoblender.fragment.collage.OpacityStickerFragment;
import dallavan.com.photoblender.fragment.collage.StickerListFragment;
import dallavan.com.photoblender.fragment.collage.TemplateFragment;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.StickerTextFragment;
import dallavan.com.photoblender.fragment.pip_new.PipEditorFragment;
import dallavan.com.photoblender.model.TemplateModel;
import dallavan.com.photoblender.utils.AnalyticsHelper;
import dallavan.com.photoblender.utils.IntentKeys;
import dallavan.com.photoblender.utils.PremiumUtils;
import dallavan.com.photoblender.utils.SaveImageTask;
import dallavan.com.photoblender.utils.ShareUtils;

import sticker.fragment.StickerIconFragment;

import callback.PhotoPickListener;

import app.scrapbook.ScrapbookRegistry;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Acts as the listener for the blender, scrapbook save and editor, photo pick and exit dialog
 * callbacks, so those fragments and dialogs report back here.
 */
public class FunctionActivity extends BaseActivity implements BlenderFragment.BlendCallback, ScrapbookEditorFragment.SaveListener, PhotoPickListener, ExitDialog.ExitDialogListener, ScrapbookEditorFragment.EditorListener {

  /**
   * Function codes 1 to 8 come from the launch extra, are stored in functionType and are sent to
   * the gallery as the photo type; 8 routes to PipEditorFragment, while 3 routes to PipFragment.
   */
  public static final int TYPE_PIP_NEW = 8;
  /**
   * Request code that onActivityResult matches to recognise the gallery started by openGallery.
   */
  public static final int REQUEST_GALLERY = 1888;
  /**
   * Number of passes of the square frame loop in registerScrapbookAssets.
   */
  private static final int SQUARE_FRAME_COUNT = 30;
  /**
   * Border, background and layout counts each give nine numbered groups, with key suffixes 1
   * through 9.
   */
  private static final int BORDER_COUNT = 9;
  private static final int BACKGROUND_COUNT = 9;
  private static final int LAYOUT_COUNT = 9;
  public static final int STICKER_GROUP_COUNT = 15;
  /**
   * Intent extra key for the requested function; handleFunctionType reads the same literal key,
   * and a missing extra yields 0, which matches no case.
   */
  public static final String EXTRA_FUNCTION_TYPE = "0x00";
  public static final int TYPE_BLENDER = 1;
  public static final int TYPE_SQUARE = 2;
  public static final int TYPE_PIP = 3;
  public static final int TYPE_SCRAPBOOK = 4;
  public static final int TYPE_COLLAGE = 5;
  public static final int TYPE_EDITOR = 6;
  public static final int TYPE_STUDIO = 7;
  /**
   * Read by handleGalleryResult to pick the fragment and by onActivityResult to decide whether a
   * cancelled gallery closes the activity; the studio path in handleFunctionType leaves it at 0.
   */
  private int functionType;
  /**
   * Slots passed to the gallery; they are filled with nulls only on an openGallery call that finds
   * the list empty, so later calls reuse the same slots.
   */
  private final ArrayList<PhotoModel> photoList = new ArrayList();
  private final AtomicBoolean busy = new AtomicBoolean(false);
  private String resultPath;
  /**
   * True between onStop and the next onStart; showSaveFragment reads it so it does not call
   * commit() while the activity is stopped.
   */
  private boolean stopped = false;

  /**
   * Handles back for the collage flow using three containers: content_main holds the collage or
   * home screen, view_parent may hold the sticker icon picker, and bottom_menu holds the current
   * tool menu. Sub-menus fall back to the main MenuFragment, the main menu asks to exit, and
   * unrecognised menus get default back behaviour.
   */
  private void handleCollageBack() {
    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_main);
    Fragment viewParentFragment = getSupportFragmentManager().findFragmentById(R.id.view_parent);
    Fragment bottomMenuFragment = getSupportFragmentManager().findFragmentById(R.id.bottom_menu);

    // The home screen gets default back handling; the check below needs a CollageFragment, so
    // nothing more runs for this case.
    if (fragment instanceof HomeFragment) {
      super.onBackPressed();
    }

    // A collage screen with no bottom menu ignores the press.
    if (((bottomMenuFragment != null) && (fragment instanceof CollageFragment))) {
      // An open sticker icon picker is closed first by popping the back stack, whichever menu is
      // also shown.
      if (viewParentFragment instanceof StickerIconFragment) {
        getSupportFragmentManager().popBackStack();
        return;
      } else if (bottomMenuFragment instanceof OpacityStickerFragment) {
        ((CollageFragment) fragment).showStickerTextMenu();
        return;
      } else {
        // Editor menus go back to the main menu with EXTRA_EDITORING_VIEW_STATE set true, a bundle
        // the other return-to-menu path does not pass.
        if ((bottomMenuFragment instanceof EditorMenuListFragment) || (bottomMenuFragment instanceof EditorMenuFragment)) {
          Bundle bundle = new Bundle();
          bundle.putBoolean("EXTRA_EDITORING_VIEW_STATE", true);
          // The new menu slides in up while the old one stays still; a later pop slides in up and
          // out down.
          getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down).replace(R.id.bottom_menu, MenuFragment.newInstance(MainActivity.collageType, bundle, (CollageFragment) fragment)).commit();
          return;
        } else if (!(bottomMenuFragment instanceof TemplateFragment) && !(bottomMenuFragment instanceof StickerListFragment) && !(bottomMenuFragment instanceof CollageEditorFragment) && !(bottomMenuFragment instanceof StickerTextFragment)) {
          if (bottomMenuFragment instanceof MenuFragment) {
            // The dialog can't be cancelled, so the user must answer it; its listener is this
            // activity, whose onExitConfirmed finishes it.
            Dialog dialog = new ExitDialog(this, this);
            dialog.setCancelable(false);
            dialog.show();
            return;
          }

          super.onBackPressed();
          return;
        } else {
          ((CollageFragment) fragment).clearCollageSelection();
          getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down).replace(R.id.bottom_menu, MenuFragment.newInstance(MainActivity.collageType, (CollageFragment) fragment)).commit();
          return;
        }
      }
    }

  }

  /**
   * Turns the gallery's returned photo list into the fragment for functionType. Null entries are
   * skipped when building the path and file lists, so three returned slots with one null give two
   * of each. It returns with no navigation if the intent or the EXTRA_CHANGED_PHOTOS list is
   * missing.
   */
  private void handleGalleryResult(Intent intent) {
    if (intent == null) return;

    ArrayList<String> pathList = new ArrayList<>();
    ArrayList<File> fileList = new ArrayList<>();

    ArrayList<PhotoModel> listPhotoModel = intent.getParcelableArrayListExtra("EXTRA_CHANGED_PHOTOS");
    if (listPhotoModel == null) return;

    for (int j = 0; j < listPhotoModel.size(); j++) {
      PhotoModel photoModel = listPhotoModel.get(j);
      if (photoModel != null) {
        pathList.add(photoModel.path);
        fileList.add(new File(photoModel.path));
      }
    }

    // These commits use commitAllowingStateLoss because this runs from onActivityResult, where
    // commit() throws if instance state has already been saved; types without a case show nothing.
    switch (functionType) {
      case TYPE_BLENDER: {
        // Blender gets every non-null picked file as a File and is pushed on the back stack.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_main, BlenderFragment.newInstance(fileList, PremiumUtils.isPremium(this), this))
        .addToBackStack(BlenderFragment.class.getSimpleName()).commitAllowingStateLoss();
        break;
      }
      case TYPE_SQUARE: {
        // Single-photo types read index 0 directly, so they expect the gallery to return at least
        // one entry; a null first entry shows nothing.
        PhotoModel photoModel = listPhotoModel.get(0);
        if (photoModel != null) {
          Bundle bundle = new Bundle();
          bundle.putString(IntentKeys.EXTRA_IMAGE_PATH, photoModel.path);
          // Square and PipFragment replace the content without a back stack entry, unlike blender,
          // scrapbook, editor and PipEditorFragment.
          getSupportFragmentManager().beginTransaction().replace(R.id.content_main, SquareFragment.newInstance(bundle)).commitAllowingStateLoss();
        }
        break;
      }
      case TYPE_PIP: {
        PhotoModel photoModel = listPhotoModel.get(0);
        if (photoModel != null) {
          Bundle bundle = new Bundle();
          // photo_type carries the function code alongside the picked path under pick_image.
          bundle.putInt("photo_type", functionType);
          bundle.putString("pick_image", photoModel.path);
          getSupportFragmentManager().beginTransaction().replace(R.id.content_main, PipFragment.newInstance(bundle)).commitAllowingStateLoss();
        }
        break;
      }
      case TYPE_SCRAPBOOK: {
        // Scrapbook receives path strings rather than files, and this activity serves as both its
        // save listener and its editor listener.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_main, ScrapbookEditorFragment.newInstance(null, pathList, PremiumUtils.isPremium(this), this).setEditorListener(this)).addToBackStack(ScrapbookEditorFragment.class.getSimpleName()).commitAllowingStateLoss();
        break;
      }
      case TYPE_EDITOR: {
        PhotoModel photoModel = listPhotoModel.get(0);
        if (photoModel != null) {
          Bundle bundle = new Bundle();
          bundle.putInt("photo_type", functionType);
          bundle.putString("pick_image", photoModel.path);
          getSupportFragmentManager().beginTransaction().replace(R.id.content_main, EditorFragment.newInstance(bundle)).addToBackStack(EditorFragment.class.getSimpleName()).commitAllowingStateLoss();
        }
        break;
      }
      case TYPE_PIP_NEW: {
        PhotoModel photoModel = listPhotoModel.get(0);
        if (photoModel != null) {
          getSupportFragmentManager().beginTransaction().replace(R.id.content_main, PipEditorFragment.newInstance(photoModel.path)).addToBackStack(PipEditorFragment.class.getSimpleName()).commitAllowingStateLoss();
        }
        break;
      }
      default:
        break;
    }

    // Runs for every recognised list, even when a single-photo case found a null first entry.
    ShareUtils.afterNavigation(this);
  }

  /**
   * Reads the requested function from the launch intent. It either opens the gallery with the
   * count that function needs (blender 2, scrapbook 9, square, pip, editor and the new pip editor
   * 1) or shows the first screen directly. It is only called on a fresh start.
   */
  private void handleFunctionType() {

    int requestedType = getIntent().getIntExtra("0x00", 0);

    switch (requestedType) {
      case TYPE_BLENDER: {
        this.functionType = TYPE_BLENDER;
        this.openGallery(0, 2);
        break;
      }
      case TYPE_SQUARE: {
        this.functionType = TYPE_SQUARE;
        this.openGallery(0, 1);
        break;
      }
      case TYPE_PIP: {
        this.functionType = TYPE_PIP;
        this.openGallery(0, 1);
        break;
      }
      case TYPE_SCRAPBOOK: {
        this.functionType = TYPE_SCRAPBOOK;
        this.openGallery(0, 9);
        break;
      }
      // Collage skips the gallery and sets the shared MainActivity.collageType to 17, the same
      // value passed to HomeFragment in its arguments.
      case TYPE_COLLAGE: {
        this.functionType = TYPE_COLLAGE;
        MainActivity.collageType = 17;
        HomeFragment homeFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_COLLAGE_TYPE", 17);
        homeFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_main, homeFragment).commitAllowingStateLoss();
        break;
      }
      case TYPE_EDITOR: {
        this.functionType = TYPE_EDITOR;
        this.openGallery(0, 1);
        break;
      }
      case TYPE_STUDIO: {
        // Studio is added rather than replaced, with a plain commit, and functionType is left
        // unchanged.
        getSupportFragmentManager().beginTransaction().add(R.id.content_main, new StudioFragment()).addToBackStack(StudioFragment.class.getSimpleName()).commit();
        break;
      }
      case TYPE_PIP_NEW: {
        this.functionType = TYPE_PIP_NEW;
        this.openGallery(0, 1);
        break;
      }
      default:
        break;
    }
  }

  /**
   * Adds the save screen over the current content. It is called from the save task's callback,
   * which may arrive after onStop. Each save entry goes on the back stack under the
   * PipEditorFragment name, whichever function produced it.
   */
  private void showSaveFragment(String filePath) {
    // once stopped, the transaction is committed without the navigation follow-up
    if (this.stopped) {
      this.getSupportFragmentManager().beginTransaction().add(R.id.content_main, SaveFragment.newInstance(filePath)).addToBackStack(PipEditorFragment.class.getSimpleName()).commitAllowingStateLoss();
    } else {
      this.getSupportFragmentManager().beginTransaction().add(R.id.content_main, SaveFragment.newInstance(filePath)).addToBackStack(PipEditorFragment.class.getSimpleName()).commit();
      ShareUtils.afterNavigation(this);
    }
  }

  /**
   * Builds asset path lists keyed by group name and hands them to ScrapbookRegistry: layout_1 to
   * layout_9, border_1 to border_9, bg_1 to bg_9, sticker2 to sticker15 and square_frame, 42 keys
   * in all.
   */
  private void registerScrapbookAssets() {
    Map<String, ArrayList<String>> m = new HashMap<>();
    for (int i = 0; i < LAYOUT_COUNT; i++) {
      int layout = i + 1;
      m.put("layout_" + layout, layoutPaths(layout));
    }
    for (int i = 0; i < BORDER_COUNT; i++) {
      int border = i + 1;
      m.put("border_"+border, borderPaths(border));
    }
    for (int i = 0; i < BACKGROUND_COUNT; i++) {
      int bg = i + 1;
      m.put("bg_" + bg, backgroundPaths(bg));
    }
    for (int i = 2; i <= 15; i++) {
      m.put("sticker" + i, stickerPaths(i));
    }
    // Each pass puts the same square_frame key, so the HashMap keeps only the last list, and the
    // result equals a single put.
    for (int i = 0; i < SQUARE_FRAME_COUNT; i++) {
      m.put("square_frame", squareFramePaths());
    }
    ScrapbookRegistry.register(m);
  }

  /**
   * Pairs each BACKGROUND_FILES name with the group folder; for example, num 3 gives
   * background/3/b11.png through background/3/icon.png, five paths.
   */
  private ArrayList<String> backgroundPaths(int num) {
    ArrayList<String> list = new ArrayList<>();
    for (int i = 0; i < BACKGROUND_FILES.length; i++) {
      list.add("background/" + num + "/" + BACKGROUND_FILES[i]);
    }
    return list;
  }

  /**
   * For example, num 2 gives frame/border2/b.png through frame/border2/t.png, nine paths, one per
   * BORDER_FILES name.
   */
  private ArrayList<String> borderPaths(int num) {
    ArrayList<String> list = new ArrayList<>();
    for (int i = 0; i < BORDER_FILES.length; i++) {
      list.add("frame/border" + num + "/" + BORDER_FILES[i]);
    }
    return list;
  }

  /**
   * The bound is inclusive, giving 31 paths from border_0.png to border_30.png.
   */
  private ArrayList<String> squareFramePaths() {
    ArrayList<String> list = new ArrayList<>();
    for (int i = 0; i <= 30; i++) {
      list.add("square_frame/frame/border_" + i + ".png");
    }
    return list;
  }

  /**
   * Group 1 has three one_square images and groups 2 to 9 have six each, named by the spelled-out
   * number; any other number gives an empty list.
   */
  private ArrayList<String> layoutPaths(int num) {
    ArrayList<String> list = new ArrayList<>();
    switch (num) {
      case 1: {
        for (int i = 1; i <= 3; i++) {
          list.add("layout/one_square_" + i + ".png");
        }
        break;
      }
      case 2: {
        for (int i = 1; i <= 6; i++) {
          list.add("layout/two_square_" + i + ".png");
        }
        break;
      }
      case 3: {
        for (int i = 1; i <= 6; i++) {
          list.add("layout/three_square_" + i + ".png");
        }
        break;
      }
      case 4: {
        for (int i = 1; i <= 6; i++) {
          list.add("layout/four_square_" + i + ".png");
        }
        break;
      }
      case 5: {
        for (int i = 1; i <= 6; i++) {
          list.add("layout/five_square_" + i + ".png");
        }
        break;
      }
      case 6: {
        for (int i = 1; i <= 6; i++) {
          list.add("layout/six_square_" + i + ".png");
        }
        break;
      }
      case 7: {
        for (int i = 1; i <= 6; i++) {
          list.add("layout/seven_square_" + i + ".png");
        }
        break;
      }
      case 8: {
        for (int i = 1; i <= 6; i++) {
          list.add("layout/eight_square_" + i + ".png");
        }
        break;
      }
      case 9: {
        for (int i = 1; i <= 6; i++) {
          list.add("layout/nine_square_" + i + ".png");
        }
        break;
      }
      default: {
        break;
      }
    }
    return list;
  }

  /**
   * Builds each sticker group's file names with its own count, extension and zero padding; numbers
   * outside 2 to 15 give an empty list.
   */
  private ArrayList<String> stickerPaths(int num) {
    ArrayList<String> list = new ArrayList<>();
    switch (num) {
      case 2: {
        // Group 2 is unpadded: 1.webp to 20.webp.
        for (int i = 1; i <= 20; i++) {
          list.add("sticker/2/" + i + ".webp");
        }
        break;
      }
      case 3: {
        for (int i = 1; i <= 48; i++) {
          if (i < 10) {
            // Group 3 pads to three digits; appending the int 0 adds a '0' character, so i = 7
            // gives 007.webp and, below, i = 12 gives 012.webp.
            list.add("sticker/3/00" + i + ".webp");
          } else {
            list.add("sticker/3/" + 0 + i + ".webp");
          }
        }
        break;
      }
      case 4: {
        for (int i = 1; i <= 10; i++) {
          if (i < 10) {
            // Groups 4 to 13 and 15 pad to two digits: i = 5 gives 05 and i = 10 gives 10.
            list.add("sticker/4/" + 0 + i + ".png");
          } else {
            list.add("sticker/4/" + i + ".png");
          }
        }
        break;
      }
      case 5: {
        for (int i = 1; i <= 20; i++) {
          if (i < 10) {
            list.add("sticker/5/" + 0 + i + ".png");
          } else {
            list.add("sticker/5/" + i + ".png");
          }
        }
        break;
      }
      case 6: {
        for (int i = 1; i <= 53; i++) {
          if (i < 10) {
            list.add("sticker/6/" + 0 + i + ".png");
          } else {
            list.add("sticker/6/" + i + ".png");
          }
        }
        break;
      }
      case 7: {
        for (int i = 1; i <= 20; i++) {
          if (i < 10) {
            list.add("sticker/7/" + 0 + i + ".png");
          } else {
            list.add("sticker/7/" + i + ".png");
          }
        }
        break;
      }
      case 8: {
        for (int i = 1; i <= 20; i++) {
          if (i < 10) {
            list.add("sticker/8/" + 0 + i + ".png");
          } else {
            list.add("sticker/8/" + i + ".png");
          }
        }
        break;
      }
      case 9: {
        for (int i = 1; i <= 10; i++) {
          if (i < 10) {
            list.add("sticker/9/" + 0 + i + ".png");
          } else {
            list.add("sticker/9/" + i + ".png");
          }
        }
        break;
      }
      case 10: {
        for (int i = 1; i <= 10; i++) {
          if (i < 10) {
            list.add("sticker/10/" + 0 + i + ".png");
          } else {
            list.add("sticker/10/" + i + ".png");
          }
        }
        break;
      }
      case 11: {
        for (int i = 1; i <= 26; i++) {
          if (i < 10) {
            list.add("sticker/11/" + 0 + i + ".png");
          } else {
            list.add("sticker/11/" + i + ".png");
          }
        }
        break;
      }
      case 12: {
        for (int i = 1; i <= 10; i++) {
          if (i < 10) {
            list.add("sticker/12/" + 0 + i + ".png");
          } else {
            list.add("sticker/12/" + i + ".png");
          }
        }
        break;
      }
      case 13: {
        for (int i = 1; i <= 20; i++) {
          if (i < 10) {
            list.add("sticker/13/" + 0 + i + ".webp");
          } else {
            list.add("sticker/13/" + i + ".webp");
          }
        }
        break;
      }
      case 14: {
        // Group 14 starts at 0 and always prepends 0, giving 00.png to 07.png, eight files.
        for (int i = 0; i <= 7; i++) {
          list.add("sticker/14/" + 0 + i + ".png");
        }
        break;
      }
      case 15: {
        for (int i = 1; i <= 10; i++) {
          if (i < 10) {
            list.add("sticker/15/" + 0 + i + ".webp");
          } else {
            list.add("sticker/15/" + i + ".webp");
          }
        }
        break;
      }
      default: {
        break;
      }
    }
    return list;
  }

  /**
   * Starts the gallery for a result, passing the wanted photo count, the function type and the
   * premium flag. Only currentIndex 0 passes the range check; any other index builds the intent
   * but starts and logs nothing.
   */
  private void openGallery(int currentIndex, int numOfPhotos) {
    Intent intent = new Intent(this, GalleryActivity.class);
    intent.putExtra("EXTRA_CURRENT_INDEX_SELECTED", currentIndex);
    intent.putExtra("EXTRA_NUM_OF_PHOTOS", numOfPhotos);
    intent.putExtra("EXTRA_PHOTO_STYPE", functionType);
    intent.putExtra("EXTRA_REMOVE_ADS", PremiumUtils.isPremium(this));
    if (currentIndex < 1 && currentIndex >= 0) {
      // The first call fills photoList with numOfPhotos null slots, for example 2 for blender; the
      // list is not cleared here, so a later call keeps the original slot count.
      if (photoList.size() == 0) {
        this.fillEmptyPhotos(numOfPhotos);
      }
      intent.putParcelableArrayListExtra("EXTRA_PHOTO_MODEL_LIST", photoList);
      startActivityForResult(intent, REQUEST_GALLERY);
      ShareUtils.afterNavigation(this);

      AnalyticsHelper.logGalleryOpened();
    }
  }

  /**
   * Saving runs in SaveImageTask; type tells it which function produced the bitmap, and its
   * callback receives the written file path.
   */
  private void saveBitmap(Bitmap bitmap, int type) {
    new SaveImageTask(this, bitmap, type, filePath -> {
      this.showSaveFragment(filePath);
    }).execute();
  }

  @Override
  public void onBitmapReady(Bitmap bitmap) {
    // The save is only started here, so the blender save is logged before the file is written.
    this.saveBitmap(bitmap, TYPE_BLENDER);
    AnalyticsHelper.logBlenderSaved();
  }

  @Override
  public void onImageSaved(Bitmap bitmap) {
    this.saveBitmap(bitmap, TYPE_SCRAPBOOK);
    AnalyticsHelper.logScrapbookSaved();
  }

  @Override
  public void onPickSkipped() {
  }

  @Override
  public void onPickCancelled() {
  }

  @Override
  public void onTemplateSelected(TemplateModel templateModel) {
    // A template choice is forwarded only when a CollageFragment fills content_main; otherwise it
    // is dropped.
    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_main);
    if (fragment instanceof CollageFragment) {
      ((CollageFragment) fragment).applyTemplate(templateModel);
    }
  }

  @Override
  public void onConfirm() {
    Dialog dialog = new ExitDialog(this, this);
    dialog.setCancelable(false);
    dialog.show();
  }

  @Override
  public void onExitConfirmed() {
    // Reached through the exit dialog's listener.
    this.finish();
  }

  @Override
  public void onReady() {
    AnalyticsHelper.logReady();
  }

  @Override
  public void onEditorReady() {
    AnalyticsHelper.logEditorReady();
  }

  @Override
  public void onEditorClose() {
    // Closing the scrapbook editor asks for confirmation the same way as the other exit paths.
    Dialog dialog = new ExitDialog(this, this);
    dialog.setCancelable(false);
    dialog.show();
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // A cancelled or failed pick closes the activity, since content_main is still empty for the
    // gallery-first functions; collage keeps its home screen.
    if (requestCode == REQUEST_GALLERY) {
      if (resultCode == RESULT_OK) {
        handleGalleryResult(data);
      } else {
        if (functionType != TYPE_COLLAGE)
          finish();
      }
    }
  }

  @Override
  public void onBackPressed() {
    // Routes back by the fragment in content_main, and most editors reset or confirm instead of
    // popping. With nothing in content_main the press does nothing, because super.onBackPressed is
    // reached only through handleCollageBack.
    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_main);

    if (fragment instanceof SaveFragment) {
      ((SaveFragment) fragment).handleBack();
    }
    else if (fragment != null && !(fragment instanceof CollageFragment) && !(fragment instanceof HomeFragment)) {
      if (fragment instanceof PipEditorFragment) {
        ((PipEditorFragment) fragment).onAdjustReset();
      }
      else if (fragment instanceof PipFragment) {
        ((PipFragment) fragment).onAdjustReset();
      }
      else if (fragment instanceof BlenderFragment) {
        Dialog dialog = new ExitDialog(this, this);
        dialog.setCancelable(false);
        dialog.show();
      }
      else if (fragment instanceof StudioFragment) {
        ((StudioFragment) fragment).onAdjustReset();
      }
      else if (fragment instanceof PreviewFragment) {
        // Preview returns to a new studio screen pushed on the back stack rather than popping.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_main, new StudioFragment()).addToBackStack("StudioFragment").commit();
        ShareUtils.afterNavigation(this);
      }
      else if (fragment instanceof ScrapbookEditorFragment) {
        ((BaseDialogFragment) fragment).onPrepare();
      }
      else if (fragment instanceof EditorFragment) {
        ((EditorFragment) fragment).onAdjustReset();
      }
      else if (fragment instanceof EditFragment) {
        getSupportFragmentManager().popBackStack();
      }
      else if (fragment instanceof SquareFragment) {
        ((SquareFragment) fragment).exitSquare();
      } else {
        // Any fragment not matched above simply pops the back stack.
        getSupportFragmentManager().popBackStack();
      }
    } else if (fragment instanceof CollageFragment || fragment instanceof HomeFragment) {
      handleCollageBack();
    }


  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_function);
    this.getWindow().setStatusBarColor(ContextCompat.getColor(this.getApplicationContext(),
        R.color.black));

    // Assets are registered before the function starts, and again on each recreation.
    registerScrapbookAssets();
    if (savedInstanceState == null) {
      handleFunctionType();
    } else {
      // After recreation the FragmentManager restores the fragments, so only functionType is
      // reloaded and the gallery is not opened again.
      this.functionType = getIntent().getIntExtra(EXTRA_FUNCTION_TYPE, 0);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    stopped = false;
  }

  @Override
  protected void onStop() {
    super.onStop();
    stopped = true;
  }

  /**
   * Appends i null placeholders, so i = 2 gives [null, null].
   */
  private void fillEmptyPhotos(int i) {
    for (int j = 0; j < i; j++) {
      photoList.add(null);
    }
  }

  /**
   * Per-folder file names combined by borderPaths and backgroundPaths; changing an entry changes
   * that path in every group.
   */
  public static final String[] BORDER_FILES = {"b.png", "icon.png", "l.png", "l-b.png", "l-t.png", "r.png", "r-b.png", "r-t.png", "t.png"};
  public static final String[] BACKGROUND_FILES = {"b11.png", "b54.png", "f11.png", "f54.png", "icon.png"};
}
