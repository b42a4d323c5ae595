/*
 * Builds a picture-in-picture editing screen in two posted steps. onViewCreated binds views and
 * loads the template list. It then posts layoutCollage, which sizes the canvas container and then
 * posts loadTemplate. That step fits CollageView to a template bitmap and loads the single photo
 * at photoPath after a 100 ms delay. Clicks reach onClick, ignored within 500 ms of the last
 * accepted one, and open tool fragments in pip_bottom or content_main with back-stack entries.
 * onTouchUp, onAdjustReset and the save button decide how many entries to pop from what those two
 * containers hold. Sticker callbacks act on collageView's current sticker, and a finished save
 * flows through onBitmapSaved, SaveImageTask and showSaveFragment.
 */
package dallavan.com.photoblender.fragment.pip_new;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import dallavan.com.lib_filter.filter.FilterFragment;
import dallavan.com.lib_gallery.GalleryActivity;
import dallavan.com.lib_gallery.model.PhotoModel;
import dallavan.com.photoblender.adapter.PipTemplateAdapter;
import dallavan.com.photoblender.adapter.sticker.StickerIconAdapter;
import dallavan.com.photoblender.custom.dialog.DialogHelper;
import dallavan.com.photoblender.custom.dialog.ExitDialog;
import dallavan.com.photoblender.fragment.BaseAlertFragment;
import dallavan.com.photoblender.fragment.SaveFragment;
import dallavan.com.photoblender.fragment.StickerFragment;
import dallavan.com.photoblender.fragment.collage.CollageEditorFragment;
import dallavan.com.photoblender.fragment.collage.EditorMenuFragment;
import dallavan.com.photoblender.fragment.collage.OpacityStickerFragment;
import dallavan.com.photoblender.fragment.collage.StickerListFragment;
import dallavan.com.photoblender.fragment.collage.TemplateFragment;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.BackgroundFragment;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.StickerTextFragment;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.TextInputFragment;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.TextListFragment;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.MenuStickerTextFragmentA;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.TextSizeFragment;
import dallavan.com.photoblender.fragment.text.TextEditFragment;
import dallavan.com.photoblender.utils.AnalyticsHelper;
import dallavan.com.photoblender.utils.PremiumUtils;
import dallavan.com.photoblender.utils.PreferenceHelper;
import dallavan.com.photoblender.utils.SaveImageTask;
import dallavan.com.photoblender.utils.ScreenUtils2;
import dallavan.com.photoblender.utils.ShareUtils;
import dallavan.com.photoblender.utils.TemplateLoader;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallavan.core.AdHelper;
import com.dallavan.core.AdManager;
import com.editor.photomaker.pip.camera.collagemaker.R;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lib.collageview.CollageView;
import com.lib.collageview.helpers.bitmap.BitmapRecycler;
import com.lib.collageview.helpers.svg.SVGItem;
import com.lib.collageview.stickers.Sticker;

import listener.CollageViewListener;
import deviceutils.ScreenSizeUtils;
import device.StorageUtils;
import listener.EditorMenuListener;
import imagesticker.ImageSticker;
import app.scrapbook.ScrapbookRegistry;
import app.melrenex.PopularFragment;
import sticker.fragment.OpacityFragment;
import sticker.fragment.StickerEditFragment;
import sticker.fragment.StickerIconFragment;
import textsticker.TextSticker;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Picture-in-picture editor screen. It holds one photo in CollageView under a template overlay,
 * with stickers, text, blur and filter on top. Sub-menus go in the pip_bottom container and
 * full-screen tools go in content_main. Most child fragments call back into this class.
 */
public class PipEditorFragment extends BaseAlertFragment
        implements View.OnClickListener, CollageViewListener, CollageView.OnSaveListener, PipTemplateAdapter.OnPipSelectListener, SubPipFragment.SubPipListener, ExitDialog.ExitDialogListener, FilterFragment.SaveCallback, StickerIconAdapter.OnStickerIconClickListener, StickerTextFragment.TextStyleListener, EditorMenuListener, OpacityStickerFragment.OpacityListener, TextInputFragment.OnTextInputListener, BlurFragment.BlurListener {

    /**
     * The three choice values follow the order of the items built in showAddMenu (foreground,
     * background, exit), so the dialog's "which" index can be compared to them directly.
     */
    public static final int CHOICE_FOREGROUND = 0;
    public static final int CHOICE_BACKGROUND = 1;
    public static final int CHOICE_EXIT = 2;
    /**
     * Request code passed to startActivityForResult in openGallery and matched in
     * onActivityResult; other request codes are ignored there.
     */
    public static final int REQUEST_GALLERY = 1888;
    private CollageView collageView;
    /**
     * Path of the one photo shown in the collage. newInstance sets it first, a gallery pick
     * replaces it, and applyPhotosDelayed reads it each time photos are reloaded.
     */
    private String photoPath;
    private ConstraintLayout parentLayout;
    private FrameLayout containerLayout;

    /**
     * Set by loadTemplate and by onItemSelected(int). selectCurrentTemplate matches template names
     * against it, and applyTemplateSize reads its asset label and SVG item.
     */
    private TemplateModelPIP2 currentTemplate;
    /**
     * Canvas bounds computed in layoutCollage; applyTemplateSize fits the template bitmap inside
     * them, so they must be set before loadTemplate runs.
     */
    private int canvasWidth;
    private int canvasHeight;
    private String savedPath;
    private RelativeLayout topBarLayout;
    /**
     * Position in templates of the shown template. It is handed to SubPipFragment for its initial
     * selection and updated by onItemSelected(int) and onRandomClick.
     */
    private int selectedIndex = 0;
    private List<TemplateModelPIP2> templates = new ArrayList<>();
    /**
     * Index chosen in the add-photo dialog, compared with CHOICE_FOREGROUND and CHOICE_BACKGROUND
     * when the gallery result comes back. It keeps its last value, starting at 0, if the gallery
     * is opened another way.
     */
    private int pickMode;
    /**
     * Blur level handed to each new BlurFragment and updated by onBlurChanged. It starts at 5 and
     * is reset to 5 when a new background photo is picked.
     */
    private int alphaProgress = 5;
    private final AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * Set true by onStop and false by onStart. showSaveFragment reads it to choose how to commit and
     * whether to show an ad.
     */
    private boolean inBackground = false;
    /**
     * Time of the last accepted click, used by the 500 ms check at the top of onClick.
     */
    private long lastClickTime = 0L;
    /**
     * Passed as EXTRA_COLLAGE_TYPE to every TextInputFragment this screen opens; the shown code
     * never changes it from -1.
     */
    private int collageType = -1;
    private final int MODE_SINGLE = 1;
    private final int MODE_MULTI = 0;
    /**
     * List handed to the gallery activity. The first openGallery fills it with null placeholders,
     * and onPhotoSwapped reorders it.
     */
    private final ArrayList<PhotoModel> photoModels = new ArrayList<>();

    /**
     * Premium users get the native ad view hidden and no ad request; everyone else gets a native
     * ad loaded into it.
     */
    private void initAdView(View view) {
        NativeAdView mAdView = view.findViewById(R.id.ad_view);
        if (PremiumUtils.isPremium(getContext())) {
            mAdView.setVisibility(View.GONE);
            return;
        }
        AdHelper.loadNativeAd(getContext(), mAdView, false);
    }

    /**
     * Replaces the template list with the header templates and points selectedIndex at the one
     * whose name matches currentTemplate. On first creation currentTemplate is still null, because
     * loadTemplate runs later from a posted task. In that case only the list is loaded and
     * selectedIndex stays 0.
     */
    private void selectCurrentTemplate() {
        templates.clear();
        templates = TemplateLoader.loadHeaderTemplates(requireContext());
        if (templates.size() <= 0 || currentTemplate == null) {
            return;
        }
        for (int i = 0; i < templates.size(); i++) {
            // Names are compared with equals and the first match wins; with no match selectedIndex
            // keeps its previous value.
            if (templates.get(i).getName().equals(currentTemplate.getName())) {
                selectedIndex = i;
                break;
            }
        }
    }

    /**
     * bindViews has to run first because setClickListeners uses containerLayout and collageView.
     * Posting layoutCollage on parentLayout delays it until after a layout pass, so the bar
     * heights it subtracts have been measured.
     */
    private void setupViews(View view) {
        bindViews(view);
        setClickListeners(view);

        selectCurrentTemplate();
        initAdView(view);

        parentLayout.post(() -> layoutCollage(view));
    }

    /**
     * Canvas height is the screen height minus the top bar and bottom bar, and minus the ad view
     * only when AdManager holds ads. Example: screen 1080x1920, top bar 150, bottom 200, ad 150
     * gives 1080x1420 with ads, or 1080x1570 without. A NullPointerException is printed and
     * swallowed, and loadTemplate is still posted afterwards.
     */
    private void layoutCollage(View view) {
        try {
            if (AdManager.getInstance().getAds().isEmpty()) {
                canvasWidth = ScreenUtils2.getScreenWidth(requireContext());
                canvasHeight = ScreenUtils2.getScreenHeight(requireContext()) - view.findViewById(R.id.pip_topBar).getHeight() - view.findViewById(R.id.pip_bottom).getHeight();
                ViewGroup.LayoutParams contLP = containerLayout.getLayoutParams();
                contLP.width = canvasWidth;
                contLP.height = canvasHeight;
                containerLayout.setLayoutParams(contLP);
                containerLayout.invalidate();

            } else {
                canvasWidth = ScreenUtils2.getScreenWidth(requireContext());
                canvasHeight = ScreenUtils2.getScreenHeight(requireContext()) - view.findViewById(R.id.pip_topBar).getHeight() - view.findViewById(R.id.pip_bottom).getHeight() - view.findViewById(R.id.ad_view).getHeight();
                ViewGroup.LayoutParams contLP = containerLayout.getLayoutParams();
                contLP.width = canvasWidth;
                contLP.height = canvasHeight;
                containerLayout.setLayoutParams(contLP);
                containerLayout.invalidate();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Posted on the container so the template is sized against the layout params just applied,
        // not the old ones.
        containerLayout.post(this::loadTemplate);
    }

    /**
     * Opens SaveFragment over content_main with a back-stack entry. While inBackground is set, the
     * chain ends with commitAllowingStateLoss() instead of commit() and no interstitial ad is shown.
     */
    private void showSaveFragment(String path){
        // Does nothing when the fragment is no longer attached to an activity.
        if (getActivity() != null){
            if (inBackground){
                // After onStop the fragment manager has saved its state, and commit() would throw
                // IllegalStateException there, so the background branch commits with state loss
                // allowed.
                getActivity().getSupportFragmentManager().beginTransaction().add(R.id.content_main, SaveFragment.newInstance(path))
                        .addToBackStack(PipEditorFragment.class.getSimpleName())
                        .commitAllowingStateLoss();
            }else {
                getActivity().getSupportFragmentManager().beginTransaction().add(R.id.content_main, SaveFragment.newInstance(path))
                        .addToBackStack(PipEditorFragment.class.getSimpleName())
                        .commit();

                // The interstitial follows the foreground commit only.
                ShareUtils.showInterstitialAd(getActivity());
            }
        }
    }

    /**
     * Nothing loads while isAdded() is false. Decode size: screens at least 1080 wide get 1920x1920.
     * Narrower screens get width 1080 and a height scaled by the screen aspect, multiplied before
     * dividing to keep integer precision; example 720x1280 gives 1080*1280/720 = 1920.
     */
    private void loadCollageImages(ArrayList photoID, ArrayList photoPath, int mode) {
        if (!isAdded()) {
            return;
        }

        int imageWidth;
        int imageHeight;

        // Index 0 of the returned array is read as the width and index 1 as the height.
        int screenWidth = ScreenSizeUtils.getScreenSize(requireContext())[0];
        int screenHeight = ScreenSizeUtils.getScreenSize(requireContext())[1];
        if (screenWidth >= 1080){
            imageWidth = 1920;
            imageHeight = 1920;

            // The mode passes straight through from applyPhotosDelayed: 2 on the first template
            // load, 1 for a foreground pick and 0 for a background pick.
            collageView.loadPhotos(photoID, photoPath, imageWidth, imageHeight, mode);
        }else{
            imageWidth = 1080;
            imageHeight = imageWidth * screenHeight / screenWidth;

            collageView.loadPhotos(photoID, photoPath, imageWidth, imageHeight, mode);
        }
    }

    /**
     * pickMode must be stored before the gallery opens, since onActivityResult reads it to decide
     * how to use the picked photo. Choosing exit only closes the dialog.
     */
    private void onPickChoice(DialogInterface dialog, int which) {
        pickMode = which;
        if (which == CHOICE_EXIT) {
            dialog.dismiss();
        } else {
            // Opens the gallery for one photo with slot 0 preselected.
            openGallery(0, 1);
        }
    }

    /**
     * The framework recreates fragments through a public no-argument constructor, so the photo
     * path is supplied by newInstance rather than through a constructor parameter.
     */
    public PipEditorFragment(){

    }

    /**
     * Sets photoPath before any view exists; loadTemplate reads it later through
     * applyPhotosDelayed.
     */
    public static PipEditorFragment newInstance(String photoPath) {
        PipEditorFragment fragment = new PipEditorFragment();
        fragment.photoPath = photoPath;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pip_new, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        setupViews(v);
        AnalyticsHelper.logPipScreen();
    }

    /**
     * The extras describe the current slot, the photo count, a photo style of 0 and whether ads
     * are removed. The photo model list travels as a parcelable list and the result arrives in
     * onActivityResult under REQUEST_GALLERY.
     */
    private void openGallery(int currentIndex, int numOfPhotos) {
        Intent galIntent = new Intent(getContext(), GalleryActivity.class);
        galIntent.putExtra("EXTRA_CURRENT_INDEX_SELECTED", currentIndex);
        galIntent.putExtra("EXTRA_NUM_OF_PHOTOS", numOfPhotos);
        galIntent.putExtra("EXTRA_PHOTO_STYPE", 0);
        galIntent.putExtra("EXTRA_REMOVE_ADS", PremiumUtils.isPremium(getContext()));

        // Padding happens only while the list is empty, so a first call with one photo yields
        // [null]; later calls reuse whatever the list holds.
        if (photoModels.isEmpty()) {
            addEmptyPhotos(numOfPhotos);
        }
        galIntent.putParcelableArrayListExtra("EXTRA_PHOTO_MODEL_LIST", photoModels);
        startActivityForResult(galIntent, REQUEST_GALLERY);
    }

    /**
     * Handler for tool 258. For an image-sticker opacity panel (type 0) it only refreshes the
     * shown value. For a text one, both popBackStack() calls run, then EditorMenuFragment is shown. From
     * SubPipFragment the top bar comes back first. Any bottom fragment other than
     * EditorMenuFragment is replaced by EditorMenuFragment. If EditorMenuFragment is already
     * shown, nothing changes.
     */
    private void confirmBottomMenu() {
        Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.pip_bottom);
        if (fragment instanceof OpacityStickerFragment){
            OpacityStickerFragment f = (OpacityStickerFragment) fragment;
            // Type 0 is the image-sticker panel, per openStickerEditor. Here it only picks up the
            // sticker's current opacity and stays open.
            if (f.getStickerType() == 0) {
                f.setOpacity(collageView.getCurrentSticker().getOpacity());
            }else {
                // A text opacity panel is closed with two pops, the panel's own entry and the one
                // below it, before the editor menu is added.
                getActivity().getSupportFragmentManager().popBackStack();
                getActivity().getSupportFragmentManager().popBackStack();
                requireActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down).add(R.id.pip_bottom, EditorMenuFragment.newInstance().setListener(this)).addToBackStack(EditorMenuFragment.class.getSimpleName()).commit();
            }
            return;
        }

        // showTopBar itself pops the SubPipFragment entry, so the editor menu lands on the bar
        // below it.
        if (fragment instanceof SubPipFragment) {
            showTopBar();
        }

        if (!(fragment instanceof EditorMenuFragment)) {
            // Pops a StickerTextFragment left in pip_bottom so the editor menu does not stack over
            // it.
            removeTextMenu();
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
                    .add(R.id.pip_bottom, EditorMenuFragment.newInstance().setListener(this)).addToBackStack(EditorMenuFragment.class.getSimpleName()).commit();
        }
    }

    /**
     * With no selected sticker it returns the fixed int 30212. Otherwise it reads the paint color
     * of the selected sticker, which it treats as a TextSticker.
     */
    public int getTextColor() {
        Sticker currentSticker = collageView.getCurrentSticker();
        if (currentSticker == null) {
            return 30212;
        } else {
            return ((TextSticker) currentSticker).getTextPaint().getColor();
        }
    }

    private void showTextMenu() {
        // Stores the current text color under KEY_BG_COLOR_TEXT before any panel opens.
        PreferenceHelper.getInstance().putInt("KEY_BG_COLOR_TEXT",getTextColor());

        Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.pip_bottom);
        Sticker currentSticker = collageView.getCurrentSticker();


        // A text opacity panel (type 1) is refreshed and kept. An image one is closed with two
        // pops, and the method goes on to open the text panel.
        if (fragment instanceof OpacityStickerFragment) {
            OpacityStickerFragment f = (OpacityStickerFragment) fragment;
            if (f.getStickerType() == 1) {
                f.setOpacity(currentSticker.getOpacity());
                return;
            } else {
                getActivity().getSupportFragmentManager().popBackStack();
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }else if(fragment instanceof StickerTextFragment ){
            updateStickerFromFragment();
            return;
        }else if (fragment instanceof EditorMenuFragment) {
            getActivity().getSupportFragmentManager().popBackStack();
        } else if (fragment instanceof SubPipFragment) {
            showTopBar();
        }

        // Only a TextSticker gets the style panel, so the pops above can still run for other
        // stickers.
        if (!(currentSticker instanceof TextSticker)) {
            return;
        }
        TextSticker sticker = (TextSticker) currentSticker;
        int level = sticker.getTextSize();
        int padding = sticker.getPadding();

        // The panel receives the sticker's size, padding and color as arguments and replaces
        // pip_bottom under its class name as tag. removeTextMenu and onTouchUp identify it by its
        // type.
        StickerTextFragment frag = StickerTextFragment.newInstance(collageView).setTextStyleListener(this).setListener(this);
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_SIZE_PROGRESS", level);
        bundle.putInt("EXTRA_PADDING_PROGRESS", padding);
        bundle.putInt("EXTRA_TEXT_COLOR_2",getTextColor());
        frag.setArguments(bundle);
        requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.pip_bottom, frag, StickerTextFragment.class.getSimpleName()).addToBackStack(StickerTextFragment.class.getSimpleName()).commit();

    }

    /**
     * Wraps the single photo as id 0 in one-element lists and loads it 100 ms later on a Handler
     * built on the calling thread. The lists are captured by the delayed lambda.
     */
    private void applyPhotosDelayed(int mode) {
        ArrayList photoPaths = new ArrayList();
        ArrayList photoIds = new ArrayList();

        photoIds.add(0);
        photoPaths.add(photoPath);
        new Handler().postDelayed(() -> loadCollageImages(photoIds, photoPaths, mode), 100);
    }

    /**
     * Pops only when StickerTextFragment is what pip_bottom currently shows; otherwise the back
     * stack is left alone.
     */
    private void removeTextMenu() {
        if (getActivity().getSupportFragmentManager().findFragmentById(R.id.pip_bottom) instanceof StickerTextFragment) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    private void saveImage() {
        // The warning text is built from two string resources around a fixed "2MB".
        String message = getResources().getString(R.string.no_space_left_on_device1) + "2MB" + getResources().getString(R.string.no_space_left_on_device2);
        // A full disk gets both a confirm dialog and a toast with the same text, and no save
        // starts.
        if (StorageUtils.isStorageFull()) {
            DialogHelper.showConfirm(requireContext(), message, PipEditorFragment::dismissDialog);
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
        } else {
            int imageWidth = 0;
            int imageHeight = 0;

            int screenWidth = ScreenSizeUtils.getScreenSize(requireContext())[0];
            int screenHeight = ScreenSizeUtils.getScreenSize(requireContext())[1];
            // Output size follows the same rule as loadCollageImages: 1920x1920 on screens at
            // least 1080 wide, otherwise 1080 wide by the screen aspect, so 720x1280 gives
            // 1080x1920. The finished bitmap comes back through the save listener set in
            // loadTemplate.
            if (screenWidth >= 1080){
                imageWidth = 1920;
                imageHeight = 1920;
                collageView.saveAdaptive(imageWidth, imageHeight);
            }else {
                imageWidth = 1080;
                imageHeight = imageWidth * screenHeight / screenWidth;
                collageView.saveAdaptive(imageWidth, imageHeight);
            }

            // Logged as soon as the save is requested, before the bitmap comes back.
            AnalyticsHelper.logSavePip();
        }
    }

    /**
     * Static so it can serve as a method reference click listener for the storage warning.
     */
    private static void dismissDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * With no template available the view gets no listeners and no photos. Otherwise the template
     * is sized first and the photo is then queued with mode 2.
     */
    private void loadTemplate() {
        currentTemplate = TemplateLoader.loadH1Template(requireContext());
        if (currentTemplate == null) {
            return;
        }
        collageView.setCollageViewListener(this);
        collageView.requestRelayout();

        applyTemplateSize();
        collageView.setSaveListener(this);
        applyPhotosDelayed(2);
        collageView.invalidate();
    }

    /**
     * Safe to call before bindViews: a null collageView skips the reset. Otherwise it drops focus,
     * redraws and sets the view's current index to -1.
     */
    private void clearSelection() {
        if (collageView == null) {
            return;
        }
        collageView.clearAllFocus();
        collageView.invalidate();
        collageView.setCurrentIndex(-1);
    }

    /**
     * Pushes the selected text sticker's values into whichever text sub-panel fills content_main.
     * A TextSizeFragment gets size and padding, a TextListFragment leads to the pip_bottom opacity
     * panel getting opacity, and a BackgroundFragment gets color. It stops when the selection is
     * not text or content_main is empty.
     */
    private void updateStickerFromFragment() {
        Sticker currentSticker = collageView.getCurrentSticker();
        if (!(currentSticker instanceof TextSticker)) {
            return;
        }
        Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.content_main);
        if (fragment == null) {
            return;
        }
        if (fragment instanceof TextSizeFragment) {
            TextSticker textSticker = (TextSticker) currentSticker;
            int textSize = textSticker.getTextSize();
            TextSizeFragment f = (TextSizeFragment) fragment;
            f.setSizeProgress(textSize);
            f.setPaddingProgress(textSticker.getPadding());
        } else if (fragment instanceof TextListFragment) {
            Fragment f = requireActivity().getSupportFragmentManager().findFragmentById(R.id.pip_bottom);
            if (f instanceof OpacityStickerFragment) {
                int shadow = currentSticker.getOpacity();
                ((OpacityStickerFragment) f).setOpacity(shadow);
            }
        } else if (fragment instanceof BackgroundFragment) {
            TextSticker textSticker = (TextSticker) currentSticker;
            int color = textSticker.getTextPaint().getColor();
            ((BackgroundFragment) fragment).setColor(color);
        }
    }

    /**
     * Loads the template overlay from the asset named by its label and hands it to the view. It
     * then sizes the view to the largest box of the bitmap's aspect that fits the canvas.
     */
    private void applyTemplateSize() {
        if (collageView == null || currentTemplate == null) {
            return;
        }
        SVGItem svgItem = currentTemplate.getSvgItem();
        InputStream assetStream;
        try {
            assetStream = getResources().getAssets().open(currentTemplate.getLabel());
            Bitmap bitmap = BitmapFactory.decodeStream(assetStream);
            assetStream.close();
            collageView.setMagazine(bitmap);

            // Width over height, e.g. a 800x1200 bitmap gives 0.6667.
            float aspectRatio = bitmap.getWidth() * 1.0f / bitmap.getHeight();
            int newWidth;
            int newHeight;

            float widthRatio = canvasWidth * 1.0f / bitmap.getWidth();
            float heightRatio = canvasHeight * 1.0f / bitmap.getHeight();
            // The smaller ratio binds. With canvas 1080x1420 and a 1000x1000 bitmap, 1.42 > 1.08,
            // so the view gets width 1080 and height 1080. With an 800x1200 bitmap, 1.35 > 1.1833
            // fails, so height 1420 and width (int)(1420 * 0.6667) = 946.
            if (heightRatio > widthRatio) {
                newWidth = canvasWidth;
                newHeight = (int) (newWidth / aspectRatio);
            } else {
                newHeight = canvasHeight;
                newWidth = (int) (newHeight * aspectRatio);
            }
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) collageView.getLayoutParams();
            lp.width = newWidth;
            lp.height = newHeight;
            collageView.setLayoutParams(lp);
            collageView.invalidate();
            collageView.setCollageViewRatio(aspectRatio);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Runs even when the asset failed to open, so the SVG layout is applied regardless.
        if (svgItem != null) {
            collageView.setLayoutStyle(svgItem);
            collageView.setChangedLayout(svgItem);
        }

    }

    private void bindViews(View view) {
        collageView = view.findViewById(R.id.collageView);
        parentLayout = view.findViewById(R.id.parent_collage);
        containerLayout = view.findViewById(R.id.container_collage);
        topBarLayout = view.findViewById(R.id.pip_topBar);
    }

    /**
     * The container is also routed to onClick, but its id matches no branch there; a tap on it
     * only refreshes lastClickTime.
     */
    private void setClickListeners(View view) {
        view.findViewById(R.id.btn_pip_filter).setOnClickListener(this);
        containerLayout.setOnClickListener(this);

        collageView.setPhotoFrameType(true);
        view.findViewById(R.id.btn_sub_pip).setOnClickListener(this);
        view.findViewById(R.id.btn_pip_exit).setOnClickListener(this);
        view.findViewById(R.id.btn_replace).setOnClickListener(this);
        view.findViewById(R.id.btn_pip_sticker).setOnClickListener(this);
        view.findViewById(R.id.btn_pip_text).setOnClickListener(this);
        view.findViewById(R.id.btn_pip_save).setOnClickListener(this);
        view.findViewById(R.id.btn_blur).setOnClickListener(this);
    }

    /**
     * Undoes the hiding done by btn_sub_pip: one popBackStack() call, then the top bar animates back in.
     */
    private void showTopBar() {
        requireActivity().getSupportFragmentManager().popBackStack();
        Animation topbar_anim = AnimationUtils.loadAnimation(requireActivity(), R.anim.free_topbar_up);
        topBarLayout.startAnimation(topbar_anim);
        topBarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Read by child panels that need the collage's current background color.
     */
    public int getBackgroundColor() {
        return collageView.getBackgroundColor();
    }

    /**
     * Dispatches tool codes. For 290 and -1, when a text sub-panel fills content_main or the
     * opacity panel is in pip_bottom, popBackStack() runs twice; for the other listed menus it runs once.
     * Code 290 always clears the selection at the end.
     */
    @Override
    public void onTouchUp(int tool) {
        Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.pip_bottom);
        Fragment contentFragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.content_main);
        // Tool codes arrive from the collage view through CollageViewListener; code 274 opens or
        // refreshes the text panel.
        if (tool == 258) {
            confirmBottomMenu();
        } else if (tool == 274) {
            showTextMenu();
        } else if (tool == 290) {
            // This first branch covers the case where none of the four text sub-panels fills
            // content_main.
            if (!(contentFragment instanceof MenuStickerTextFragmentA) && !(contentFragment instanceof BackgroundFragment) && !(contentFragment instanceof TextSizeFragment) && !(contentFragment instanceof TextListFragment)) {
                if ((fragment instanceof EditorMenuFragment) || (fragment instanceof TextEditFragment) || (fragment instanceof StickerTextFragment) || (fragment instanceof StickerEditFragment)) {
                    requireActivity().getSupportFragmentManager().popBackStack();
                } else if (fragment instanceof OpacityStickerFragment) {
                    requireActivity().getSupportFragmentManager().popBackStack();
                    requireActivity().getSupportFragmentManager().popBackStack();
                }
            } else {
                // With a text sub-panel open, the sub-panel and the panel under it are both
                // popped.
                clearSelection();
                requireActivity().getSupportFragmentManager().popBackStack();
                requireActivity().getSupportFragmentManager().popBackStack();
            }
            clearSelection();

            Log.d("xxxxxxxxa", "3");

        } else if (tool == 306) {
            // Opens the gallery for the current photo slot. pickMode is left as set, so the result
            // is applied as foreground or background by the last dialog choice.
            this.openGallery(collageView.getPhotoViewList().getCurrentPhotoIndex(), 1);
            Log.d("xxxxxxxxa", "4");
        } else if (tool == -1) {
            if (!(contentFragment instanceof MenuStickerTextFragmentA) && !(contentFragment instanceof BackgroundFragment) && !(contentFragment instanceof TextSizeFragment) && !(contentFragment instanceof TextListFragment)) {
                // The opacity panel may sit in either container; both cases take two pops.
                // Otherwise the selection is cleared only when one of the listed menus is popped.
                if (!(fragment instanceof OpacityStickerFragment) && !(contentFragment instanceof OpacityStickerFragment)) {
                    if ((fragment instanceof EditorMenuFragment) || (fragment instanceof TextEditFragment) || (fragment instanceof StickerTextFragment) || (fragment instanceof StickerEditFragment)) {
                        clearSelection();
                        requireActivity().getSupportFragmentManager().popBackStack();
                    }
                } else {
                    clearSelection();
                    requireActivity().getSupportFragmentManager().popBackStack();
                    requireActivity().getSupportFragmentManager().popBackStack();
                }
            } else {
                clearSelection();
                requireActivity().getSupportFragmentManager().popBackStack();
                requireActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onItemSelected(int position) {
        selectedIndex = position;
        currentTemplate = templates.get(position);
        applyTemplateSize();
        collageView.invalidate();
    }

    @Override
    public void onRandomClick() {
        // Chọn random template
        if (templates.isEmpty()) {
            return;
        }
        // nextInt returns 0 to size - 1, so the same template can be chosen again.
        Random random = new Random();
        selectedIndex = random.nextInt(templates.size());

        // Cập nhật adapter
        Fragment subpip = requireActivity().getSupportFragmentManager().findFragmentById(R.id.pip_bottom);
        // The list is scrolled only while the template strip is the fragment in pip_bottom.
        if (subpip instanceof SubPipFragment) {
            ((SubPipFragment) subpip).scrollToPosition(selectedIndex);
        }

        // Áp dụng template
        onItemSelected(selectedIndex);
    }

    public void onFilterReset() {
    }

    /**
     * Loads the asset at "bg/" plus the given name and sets it as the background of the selected
     * sticker, treated as a TextSticker; nothing happens with no selection.
     */
    public void setBackgroundImage( String url) {

        Sticker currentSticker = collageView.getCurrentSticker();
        if (currentSticker == null) return;

        Bitmap bitmap = BitmapRecycler.loadFromAssets(requireActivity(), "bg/" + url);
        ((TextSticker) currentSticker).setBackgroundBitmap(bitmap);
    }

    @Override
    public void onItemSelected(String item) {
        addBackgroundSticker(item);
        clearSelection();
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    public void setStickerOpacity(int progress) {
        // The sticker index check turns the call into a no-op when no sticker is selected.
        if (collageView.getStickerViewList().getCurrentStickerIndex() != -1) {
            collageView.getCurrentSticker().setOpacity(progress);
        }
    }

    public void onSingleClick(int id) {
    }

    /**
     * These tool actions call straight into collageView's current sticker; onDeleteSticker and
     * onLockSticker are the ones that check it for null first.
     */
    public void onFlipHorizontal() {
        collageView.getCurrentSticker().flipHorizontal();
    }

    public void onFlipVertical() {
        collageView.getCurrentSticker().flipVertical();
    }

    public void onDeleteSticker() {
        Sticker currentSticker = collageView.getCurrentSticker();
        if (currentSticker != null) {
            currentSticker.delete();
        }
    }

    public void onDuplicateSticker() {
        collageView.getCurrentSticker().duplicateSticker();
    }

    @Override
    public void onStickerRotateRight() {
        collageView.getCurrentSticker().rotateRight();
    }

    @Override
    public void onStickerRotateLeft() {
        collageView.getCurrentSticker().rotateLeft();
    }

    public void onResetSticker() {
        collageView.getCurrentSticker().resetSticker();
    }

    public void onLockSticker() {
        Sticker currentSticker = collageView.getCurrentSticker();
        if (currentSticker != null) {
            currentSticker.lock();
        }
    }

    // The tool strip's move and zoom icons.
    @Override
    public void onStickerMoveUp() {
        collageView.getCurrentSticker().moveUp();
    }

    @Override
    public void onStickerMoveDown() {
        collageView.getCurrentSticker().moveDown();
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
    public void onStickerZoomIn() {
        collageView.getCurrentSticker().zoomIn();
    }

    @Override
    public void onStickerZoomOut() {
        collageView.getCurrentSticker().zoomOut();
    }

    @Override
    public void openStickerEditor() {
        // Runs only when pip_bottom already holds a panel and that panel is not the opacity panel,
        // so a second tap does not stack another one.
        Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.pip_bottom);
        if (fragment != null && !(fragment instanceof OpacityStickerFragment)) {
            Sticker currentSticker = collageView.getCurrentSticker();
            if (currentSticker == null) {
                return;
            }
            int opacity = currentSticker.getOpacity();
            OpacityStickerFragment opacityFragment;
            // 0 for image stickers, 1 for text stickers
            if (currentSticker instanceof ImageSticker) {
                opacityFragment = OpacityStickerFragment.newInstance(0, opacity);
            } else {
                opacityFragment = OpacityStickerFragment.newInstance(1, opacity);
            }
            opacityFragment.setOpacityListener(this);
            // Added on top, not replaced, so popping its entry returns to the panel underneath.
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
                    .add(R.id.pip_bottom, opacityFragment)
                    .addToBackStack(OpacityStickerFragment.class.getSimpleName()).commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes, or cancelled results, change nothing.
        if (requestCode == REQUEST_GALLERY && resultCode == Activity.RESULT_OK) {
            ArrayList<PhotoModel> selectedPhotos = data.getParcelableArrayListExtra("EXTRA_CHANGED_PHOTOS");
            // Only the first returned photo is used. Foreground reloads with mode 1, background
            // resets blur to 5 and reloads with mode 0, and an exit choice ignores the result.
            if (pickMode == CHOICE_FOREGROUND && selectedPhotos != null && selectedPhotos.size() > 0) {
                photoPath = selectedPhotos.get(0).path;
                applyPhotosDelayed(1);
            } else if (pickMode == CHOICE_BACKGROUND && selectedPhotos != null && selectedPhotos.size() > 0) {
                photoPath = selectedPhotos.get(0).path;
                alphaProgress = 5;
                applyPhotosDelayed(0);
            }
        }
    }

    /**
     * The argument is a full asset path, unlike setBackgroundImage, which adds the "bg/" prefix.
     */
    public void addBackgroundSticker(String url) {
        ImageSticker imageSticker = new ImageSticker(collageView);
        imageSticker.setBitmap(BitmapRecycler.loadFromAssets(requireActivity(), url));
        collageView.addSticker(imageSticker);
    }


    /**
     * The sticker is added before its text is set. showTextMenu then builds the style panel from
     * whatever sticker collageView reports as current.
     */
    public void addTextSticker(String text) {
        TextSticker textSticker = new TextSticker(collageView);
        collageView.addSticker(textSticker);
        textSticker.setText(text);
        showTextMenu();
    }

    /**
     * Opens the text style panel for a selected TextSticker, as showTextMenu does, but without its
     * container checks. Any other selection replaces pip_bottom with the editor menu without a
     * back-stack entry.
     */
    public void openTextEditor() {
        Sticker currentSticker = collageView.getCurrentSticker();
        if (currentSticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) currentSticker;
            int textSize = textSticker.getTextSize();
            int padding = textSticker.getPadding();

            Fragment frag = StickerTextFragment.newInstance(collageView).setTextStyleListener(this).setListener(this);
            Bundle bundle = new Bundle();
            bundle.putInt("EXTRA_SIZE_PROGRESS", textSize);
            bundle.putInt("EXTRA_PADDING_PROGRESS", padding);
            bundle.putInt("EXTRA_TEXT_COLOR_2",getTextColor());
            frag.setArguments(bundle);
            requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.pip_bottom, frag, StickerTextFragment.class.getSimpleName()).addToBackStack(StickerTextFragment.class.getSimpleName()).commit();
        } else {
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
                    .replace(R.id.pip_bottom, EditorMenuFragment.newInstance().setListener(this)).commit();
        }
    }

    @Override
    public void onAlignChange() {
        if (collageView.getCurrentSticker() instanceof TextSticker) ((TextSticker) collageView.getCurrentSticker()).setAlign(TextSticker.ALIGN_CENTER);
    }

    @Override
    public void onAlignStart() {
        if (collageView.getCurrentSticker() instanceof TextSticker) {
            ((TextSticker) collageView.getCurrentSticker()).setAlign(TextSticker.ALIGN_LEFT);
        }
    }

    @Override
    public void onAlignEnd() {
        if (collageView.getCurrentSticker() instanceof TextSticker) {
            ((TextSticker) collageView.getCurrentSticker()).setAlign(TextSticker.ALIGN_RIGHT);
        }
    }

    public void setTypefaceOnSticker( Typeface typeface) {
        Sticker currentSticker = collageView.getCurrentSticker();
        if (currentSticker instanceof TextSticker) {
            ((TextSticker) currentSticker).setTypeface(typeface);
        }
    }

    public void setStickerPadding( int progress) {
        Sticker currentSticker = collageView.getCurrentSticker();
        if (currentSticker instanceof TextSticker) {
            ((TextSticker) currentSticker).setPadding(progress);
        }
    }

    public void setStickerEffect( int effect) {
        Sticker currentSticker = collageView.getCurrentSticker();
        if (currentSticker instanceof TextSticker) {
            ((TextSticker) currentSticker).setEffect(effect);
        }
    }

    /**
     * Passes fixed effect code 17 to the selected text sticker; onItalicToggle passes 18 the same
     * way.
     */
    @Override
    public void onBoldToggle() {
        setStickerEffect(17);
    }

    /**
     * Applies the tint only to a TextSticker; onColorChange routes here.
     */
    public void setStickerTint( @ColorInt int color) {
        Sticker currentSticker = collageView.getCurrentSticker();
        if (currentSticker instanceof TextSticker) {
            ((TextSticker) currentSticker).setTint(color);
        }
    }

    @Override
    public void onItalicToggle() {
        setStickerEffect(18);
    }

    public void setStickerShadow( int alpha) {
        Sticker currentSticker = collageView.getCurrentSticker();
        if (currentSticker instanceof TextSticker) {
            ((TextSticker) currentSticker).setShadow(alpha);
        }
    }

    public void onToolChange(int tool) {

    }

    public void onImageRemove() {

    }

    public void onRatioChange(int ratio) {

    }

    public void onRotateImage(int angle) {
    }

    @Override
    public void onColorChange(int color) {
        setStickerTint(color);
    }

    @Override
    public void onOpacityChanged(int opacity) {
        setStickerOpacity(opacity);
    }

    @Override
    public void onPhotoSwapped(int fromIndex, int toIndex) {
        if (fromIndex < 0 || toIndex < 0 || photoModels.isEmpty() || fromIndex >= photoModels.size() || toIndex >= photoModels.size()) {
            return;
        }
        final PhotoModel empty = photoModels.get(fromIndex);
        photoModels.set(fromIndex, photoModels.get(toIndex));
        photoModels.set(toIndex, empty);
    }

    public void onPhotoDragged(int fromRow) {
    }

    /**
     * Handles back for the exit button. With pip_bottom empty it shows a non-cancelable
     * ExitDialog. A blur panel gets one popBackStack() call whatever content_main holds. An open text
     * sub-panel in content_main also gets one.
     */
    @Override
    public void onAdjustReset() {
        Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.pip_bottom);
        Fragment contentFragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.content_main);

        if (fragment != null) {
            if (fragment instanceof BlurFragment) {
                requireActivity().getSupportFragmentManager().popBackStack();
            } else if (!(contentFragment instanceof MenuStickerTextFragmentA)
                    && !(contentFragment instanceof BackgroundFragment) && !(contentFragment instanceof TextSizeFragment)
                    && !(contentFragment instanceof TextListFragment)) {
                // showTopBar pops the template strip's entry itself, so no extra pop is needed
                // here.
                if (fragment instanceof SubPipFragment) {
                    showTopBar();
                } else if (fragment instanceof StickerFragment) {
                    clearSelection();
                    requireActivity().getSupportFragmentManager().popBackStack();
                } else if (fragment instanceof StickerEditFragment) {
                    requireActivity().getSupportFragmentManager().popBackStack();
                } else if (fragment instanceof OpacityFragment) {
                    requireActivity().getSupportFragmentManager().popBackStack();
                } else if (fragment instanceof StickerIconFragment) {
                    requireActivity().getSupportFragmentManager().popBackStack();
                } else if (fragment instanceof OpacityStickerFragment) {
                    requireActivity().getSupportFragmentManager().popBackStack();
                } else if (fragment instanceof EditorMenuFragment) {
                    clearSelection();
                    requireActivity().getSupportFragmentManager().popBackStack();
                } else if ((fragment instanceof TemplateFragment)
                        || (fragment instanceof StickerListFragment) ||
                        (fragment instanceof CollageEditorFragment)
                        || (fragment instanceof StickerTextFragment)) {
                    clearSelection();
                    requireActivity().getSupportFragmentManager().popBackStack();
                }
            } else {
                requireActivity().getSupportFragmentManager().popBackStack();
            }
        } else {
            // The listener passed is this fragment, whose onExitConfirmed finishes the activity.
            // With cancel disabled the dialog closes only through its own buttons.
            Dialog cd = new ExitDialog(
                    requireActivity(), PipEditorFragment.this);
            cd.setCancelable(false);
            cd.show();
        }
    }

    @Override
    public void onTextAdded(String text) {
        setStickerText(text);
    }

    public void setStickerText(String text) {
        Sticker currentSticker = collageView.getCurrentSticker();
        if (currentSticker instanceof TextSticker) {
            ((TextSticker) currentSticker).setText(text);
            showTextMenu();
        }
    }

    @Override
    public void onSizeChange(int alpha) {
        if (collageView.getCurrentSticker() instanceof TextSticker) ((TextSticker) collageView.getCurrentSticker()).setTextSize(alpha);
    }

    public void onPreviewShown() {
    }

    @Override
    public void onSpacingChange(float mSpacing) {
        Sticker currentSticker = collageView.getCurrentSticker();
        if (!(currentSticker instanceof TextSticker)) {
            return;
        }
        TextSticker textSticker = (TextSticker) currentSticker;
        textSticker.setSpacing(mSpacing);
    }

    @Override
    public void onStickerBackgroundSelected(String text) {
        setBackgroundImage(text);
    }

    @Override
    public void onTextStickerInput(int index) {
        if(collageView == null || index < 0 || index >= collageView.getStickerViewList().size()){
            return;
        }
        Sticker item = collageView.getStickerViewList().get(index);
        if(!(item instanceof TextSticker)){
            return;
        }
        String currentText = ((TextSticker)item).getText();
        TextInputFragment fragment = new TextInputFragment();
        Bundle arg = new Bundle();
        arg.putInt("EXTRA_COLLAGE_TYPE", collageType);
        arg.putInt("EXTRA_TEXT_INPUT_STATE", 1);
        arg.putString("EXTRA_CURRENT_TEXT_STICKER", currentText);
        fragment.setArguments(arg);
        fragment.setListener(this);
        // Added over content_main with a back-stack entry, the same way btn_pip_text opens a
        // new-text input.
        requireActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).add(R.id.content_main, fragment).addToBackStack(TextInputFragment.class.getSimpleName()).commit();
    }

    @Override
    public void onBitmapSaved(Bitmap resultBitmap) {
        // Writes the rendered bitmap on a background task with argument 8, and the saved path is
        // passed to showSaveFragment.
        new SaveImageTask(requireActivity(), resultBitmap, 8, path -> PipEditorFragment.this.showSaveFragment(path)).execute();
    }

    @Override
    public void onDoneClick() {
        showTopBar();
    }

    @Override
    public void onImageSaved(Bitmap bitmap) {
        collageView.applyLoadedBitmap(bitmap, 1);
    }

    @Override
    public void onBlurChanged(int progress) {
        this.alphaProgress = progress;
        if(collageView != null){
            collageView.setBlurBackground(alphaProgress);
        }
    }

    /**
     * Item order must match CHOICE_FOREGROUND, CHOICE_BACKGROUND and CHOICE_EXIT, since
     * onPickChoice stores the tapped index as pickMode.
     */
    public void showAddMenu() {
        List<CharSequence> items = new ArrayList<>();
        items.add(getString(R.string.foreground));
        items.add(getString(R.string.background));
        items.add(getString(R.string.dialog_exit));
        // getString returns String, so the list fits the String array passed to toArray.
        CharSequence[] actions = items.toArray(new String[items.size()]);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireActivity());
        builder.setTitle(requireActivity().getResources().getString(R.string.select_img));
        builder.setItems(actions, (dialog, which) -> PipEditorFragment.this.onPickChoice(dialog, which));
        builder.create().show();
    }

    @Override
    public void onExitConfirmed() {
        requireActivity().finish();
    }

    /**
     * Adds one null per requested photo, so the gallery list has as many slots as photos.
     */
    private void addEmptyPhotos(int photoCount) {
        for (int index = 0; index < photoCount; index++) {
            photoModels.add(null);
        }
    }

    @Override
    public void onTextUpdated(String text) {
      addTextSticker(text);
    }

    @Override
    public void onTextChange(String text) {
    }

    public void onTextSizeReset() {
    }

    @Override
    public void onFontChange(Typeface tf) {
        setTypefaceOnSticker(tf);
    }

    @Override
    public void onPaddingChange(int padding) {
        setStickerPadding(padding);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.inBackground = false;
    }

    @Override
    public void onStop() {
        // Set after super.onStop, marking that saved state may already be written.
        super.onStop();
        this.inBackground = true;
    }

    @Override
    public void onDestroy() {
        // Frees the collage bitmaps once the fragment is destroyed; no collage drawing should be
        // requested after this.
        super.onDestroy();
        if (collageView != null){
            collageView.recycleBitmaps();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks within 500 ms of the last accepted one are dropped. Example: t=1000 accepted,
        // t=1300 ignored (300 < 500), t=1600 accepted; an ignored click does not move
        // lastClickTime.
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return;
        }
        lastClickTime = time;

        int id = v.getId();
        // The blur panel opens at the stored alphaProgress and reports changes through
        // onBlurChanged.
        if (id == R.id.btn_blur) {
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                    .add(R.id.pip_bottom, BlurFragment.newInstance(alphaProgress, this))
                    .addToBackStack(BlurFragment.class.getSimpleName())
                    .commit();
        } else if (id == R.id.btn_replace){
            showAddMenu();
        } else if (id == R.id.btn_sub_pip) {
            // Hides the top bar while the template strip is open. The entry is named after
            // PopularFragment, and showTopBar pops it and shows the bar again.
            topBarLayout.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.free_topbar_down));
            topBarLayout.setVisibility(View.GONE);

            requireActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.free_menu_up, R.anim.free_menu_down, R.anim.free_menu_pop_enter, R.anim.free_menu_pop_exit)
                    .add(R.id.pip_bottom, SubPipFragment.newInstance(templates,this, selectedIndex).setListener(this))
                    .addToBackStack(PopularFragment.class.getSimpleName())
                    .commit();
        }
        else if (id == R.id.btn_pip_filter) {
            // No filter screen opens until a foreground bitmap has been loaded into the collage.
            if (collageView.getBitmapPhotoForeground() != null) {
                requireActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.lidow_slide_right_enter, R.anim.lidow_slide_left_exit, R.anim.lidow_slide_left_enter, R.anim.lidow_slide_left_exit)
                        .add(R.id.content_main,
                        FilterFragment.newInstance(
                                collageView.getBitmapPhotoForeground(),
                                PremiumUtils.isPremium(getContext()),
                                this))
                        .addToBackStack(FilterFragment.class.getSimpleName())
                        .commit();
            }
        }
        else if (id == R.id.btn_pip_sticker) {
            // Collects the first asset of each category "sticker2" through "sticker15", 14
            // entries, for the sticker panel.
            int maxStickerPack = 15;
            ArrayList<String> paths = new ArrayList<>();
            for (int i = 2; i <= maxStickerPack; i++) {
                String folder = "sticker" + i;
                paths.add(ScrapbookRegistry.assetsByCategory.get(folder).get(0));
            }

            requireActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                    .add(R.id.pip_bottom, StickerFragment.newInstance(null,paths,this,R.id.parent_collage))
                    .addToBackStack(StickerFragment.class.getSimpleName())
                    .commit();
        } else if (id == R.id.btn_pip_exit) {
            // The exit button shares the back handling in onAdjustReset.
            onAdjustReset();
        } else if (id == R.id.btn_pip_text) {
            TextInputFragment fragment = new TextInputFragment();
            Bundle arg = new Bundle();
            // State 2 opens the input for a new sticker with no current text.
            arg.putInt("EXTRA_TEXT_INPUT_STATE", 2);
            arg.putInt("EXTRA_COLLAGE_TYPE",collageType);
            fragment.setArguments(arg);
            fragment.setListener(this);
            requireActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).add(R.id.content_main, fragment).addToBackStack(TextInputFragment.class.getSimpleName()).commit();
        } else if (id == R.id.btn_pip_save) {
            Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.pip_bottom);
            Fragment contentFragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.content_main);
            // Closes open menus with the same pop rules as tool 290 before saving.
            if (!(contentFragment instanceof MenuStickerTextFragmentA) && !(contentFragment instanceof BackgroundFragment) && !(contentFragment instanceof TextSizeFragment) && !(contentFragment instanceof TextListFragment)) {
                if ((fragment instanceof EditorMenuFragment) || (fragment instanceof TextEditFragment) || (fragment instanceof StickerTextFragment) || (fragment instanceof StickerEditFragment)) {
                    requireActivity().getSupportFragmentManager().popBackStack();
                } else if (fragment instanceof OpacityStickerFragment) {
                    requireActivity().getSupportFragmentManager().popBackStack();
                    requireActivity().getSupportFragmentManager().popBackStack();
                }
            } else {
                clearSelection();
                requireActivity().getSupportFragmentManager().popBackStack();
                requireActivity().getSupportFragmentManager().popBackStack();

            }
            // popBackStack only queues the pops, so the selection is cleared and saveImage starts
            // before those fragments are actually removed.
            clearSelection();
            saveImage();
        }
    }

    /**
     * The text panel's alpha slider sets the selected sticker's opacity.
     */
    @Override
    public void onAlphaChange(int alpha) {
        setStickerOpacity(alpha);
    }

    // The collage engine reports these to every host; the picture-in-picture screen acts only on
    // touch-up, text input and swaps, and saves through onBitmapSaved.
    @Override
    public void onOutOfMemory() {
    }

    @Override
    public void onPhotoViewChanged(int index) {
    }

    @Override
    public void onStickerViewChanged(int index) {
    }

    @Override
    public void onStickerViewSelected(int index) {
    }

    @Override
    public void onLayoutReady() {
    }

    @Override
    public void onRecentPhotoLoaded(int index) {
    }

    @Override
    public void onAllPhotosLoaded() {
    }

    @Override
    public void onSaveDone(String path) {
    }

    @Override
    public void onStickerRemoved(int index) {
    }
}
