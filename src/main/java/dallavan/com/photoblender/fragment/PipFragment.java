/*
 * Builds a picture-in-picture editor from one picked photo. The preview is drawn in layers: a
 * blurred square copy of a photo as the backdrop, then the main photo kept only inside a
 * template's alpha mask, then the template's frame bitmap on top. onViewCreated must run its steps
 * in order: load the source photo, make the backdrop, read the screen size, load a template, then
 * create the PipView, whose constructor lays out matrices from those fields. The bitmaps, matrices
 * and currentIndex live on the fragment and are shared: dialogs, gallery results, filter callbacks
 * and template pickers replace them and then call updateLayout or invalidate, touch and pinch
 * gestures move baseMatrix, and saving renders the same layers plus collage stickers and text
 * through renderResult.
 */
package dallavan.com.photoblender.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.editor.photomaker.pip.camera.collagemaker.R;

import app.pip.ui.PipSubFragment;
import app.scrapbook.ScrapbookRegistry;
import app.melrenex.PopularFragment;

import dallavan.com.lib_filter.filter.FilterFragment;
import dallavan.com.lib_gallery.GalleryActivity;
import dallavan.com.lib_gallery.model.PhotoModel;
import dallavan.com.lib_scrapbook.util.PhotoFileLoader;
import dallavan.com.photoblender.activity.SaveActivity;
import dallavan.com.photoblender.adapter.PipAdapter;
import dallavan.com.photoblender.adapter.sticker.StickerEditAdapter;
import dallavan.com.photoblender.adapter.sticker.StickerIconAdapter;
import dallavan.com.photoblender.adapter.text.FontAdapter;
import dallavan.com.photoblender.ads.UniversalAdFactory;
import dallavan.com.photoblender.custom.dialog.ExitDialog;
import dallavan.com.photoblender.custom.square.ImageCropper;
import dallavan.com.photoblender.custom.text.CollageItem;
import dallavan.com.photoblender.custom.text.CollageView;
import dallavan.com.photoblender.custom.text.StickerItem;
import dallavan.com.photoblender.custom.text.TextItem;
import dallavan.com.photoblender.fragment.text.TextEditFragment;
import dallavan.com.photoblender.fragment.text.TextSettingFragment;
import dallavan.com.photoblender.model.MaskItem;
import dallavan.com.photoblender.model.StickerModel;
import dallavan.com.photoblender.model.TextModel;
import dallavan.com.photoblender.utils.AnalyticsHelper;
import dallavan.com.photoblender.utils.AppConstants;
import dallavan.com.photoblender.utils.AppLog;
import dallavan.com.photoblender.utils.BitmapUtils;
import dallavan.com.photoblender.utils.MaskPresets;
import dallavan.com.photoblender.utils.PremiumUtils;
import dallavan.com.photoblender.utils.SaveImageTask;
import dallavan.com.photoblender.utils.ScreenUtils;
import dallavan.com.photoblender.utils.ShareUtils;

import sticker.fragment.OpacityFragment;
import sticker.fragment.StickerEditFragment;
import sticker.fragment.StickerIconFragment;

import blur.BlurUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Acts as the listener for the bottom panels, dialogs and collage items it opens, so most
 * callbacks first look up the fragment shown in R.id.pip_bottom and then decide whether to pop it
 * or replace it.
 */
public class PipFragment extends BaseAlertFragment implements View.OnClickListener, PipAdapter.PipSelectListener,
        ExitDialog.ExitDialogListener, StickerIconAdapter.OnStickerIconClickListener, CollageItem.CollageItemListener,
        StickerEditAdapter.StickerEditListener, TextSettingFragment.TextSettingListener, OpacityFragment.OpacityListener,
        FontAdapter.FontSelectListener, FilterFragment.SaveCallback, PipSubFragment.Listener {

    /**
     * Request code passed to startActivityForResult when openGallery launches the gallery.
     */
    public static final int REQUEST_PICK_PHOTO = 1888;
    /**
     * Dialog positions compared against the tapped index in onBackgroundChoice, onReplaceChoice,
     * onImageSaved and onActivityResult.
     */
    public static final int CHOICE_BACKGROUND = 0;
    public static final int CHOICE_FOREGROUND = 1;
    public static final int CHOICE_EXIT = 2;

    /**
     * Raw display size in pixels, read in onViewCreated before PipView is built, because the
     * view's canvas size and layout come from it.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Vertical space reserved above and below the preview, in pixels; onViewCreated sets them to
     * 92dp and 140dp (276 and 420 px at density 3).
     */
    private float topOffset;
    private float bottomOffset;

    /**
     * Filled only by loadPickedImage; onActivityResult later uses it to bound the size of a newly
     * picked photo.
     */
    private DisplayMetrics displayMetrics;

    private String picturePath;
    /**
     * Null until the end of onViewCreated, so code that runs earlier, such as the first
     * selectTemplate, must check it before calling updateLayout.
     */
    private PipView previewView;
    /**
     * Looked up in the activity's layout, not in this fragment's view.
     */
    private RelativeLayout previewContainer;
    private CollageView collageView;
    private FrameLayout bottomContainer;
    private RelativeLayout topBar;

    /**
     * Presets copied from MaskPresets.PRESETS starting at index 1, so templates.get(i) is
     * PRESETS[i + 1].
     */
    private ArrayList<MaskItem> templates;
    /**
     * Position in templates of the template that is shown; PipView treats 0 as plain mode and
     * draws only the whole photo with no mask or frame.
     */
    private int currentIndex;
    /**
     * Picker position of the current template, always one less than the index given to
     * selectTemplate; it is passed to PipSubFragment so that entry starts selected.
     */
    private int templateIndex = 0;
    /**
     * The picked photo, bounded to the display size; it is drawn through the mask, and drawn whole
     * in plain mode.
     */
    private Bitmap sourceBitmap;
    /**
     * Filtered copy of sourceBitmap; it stays null until the background filter is first opened,
     * and while it is null sourceBitmap is drawn instead.
     */
    private Bitmap backgroundBitmap;
    /**
     * Filtered copy of photoBitmap; when present and not recycled it replaces photoBitmap as the
     * backdrop.
     */
    private Bitmap filterSourceBitmap;
    /**
     * Square, blurred backdrop drawn behind the mask, made by setPhoto or setCutoutBitmap.
     */
    private Bitmap photoBitmap;
    /**
     * Alpha-only mask of the current template, rebuilt by selectTemplate from the template's cellX
     * resource.
     */
    private Bitmap foregroundBitmap;
    /**
     * Frame bitmap decoded from the template's cellY resource and drawn on top of everything with
     * bottomMatrix.
     */
    private Bitmap overlayBitmap;
    /**
     * Set to 0 when the background filter opens and to 1 when the foreground filter opens; drawing
     * code also accepts 2 wherever it accepts 0.
     */
    private int filterMode = 0;
    /**
     * Maps sourceBitmap onto the screen; updateLayout resets it, and drags and pinches change it
     * afterwards.
     */
    private Matrix baseMatrix;
    /**
     * photoMatrix places the backdrop, overlayMatrix places the mask, and bottomMatrix places the
     * frame; updateLayout rebuilds all three.
     */
    private Matrix photoMatrix;
    private Matrix overlayMatrix;
    private Matrix bottomMatrix;

    /**
     * Scratch lists that collectItems clears and refills from the collage on every render, so they
     * hold only the items of the last save.
     */
    private final ArrayList<StickerModel> stickerItems = new ArrayList();
    private final ArrayList<TextModel> textItems = new ArrayList();
    /**
     * Set by onItemPressed and read by the next onItemReleased to decide whether a release opens
     * an edit panel; it is cleared whenever a panel is opened.
     */
    private boolean itemSelected = false;
    /**
     * Dialog position that started the current gallery pick; onActivityResult reads it to decide
     * which image the picked file replaces.
     */
    private int pickTarget;
    /**
     * Dialog position that opened the filter screen; onImageSaved reads it to decide which bitmap
     * the filtered result replaces.
     */
    private int dialogChoice;
    /**
     * Height of the bottom container after layout; the text button stores it under "txt_height"
     * before opening the text panel.
     */
    private int bottomHeight;

    /**
     * List sent to the gallery; openGallery fills it with null placeholders the first time so it
     * has one slot per requested photo.
     */
    private final ArrayList<PhotoModel> photoModels = new ArrayList();

    /**
     * Callers put the photo path under "pick_image" in args; loadPickedImage reads it back.
     */
    public static PipFragment newInstance(Bundle args) {
        PipFragment fragment = new PipFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pip, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The order below matters: setPhoto needs sourceBitmap from loadPickedImage, and the
        // PipView constructor needs the screen size, the offsets and the template bitmaps that are
        // set before it.
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        loadAd(view);
        loadPickedImage();
        // Converts the dp offsets to pixels; at density 3, 92dp becomes 276 px and 140dp becomes
        // 420 px.
        float f = getResources().getDisplayMetrics().density;
        topOffset = 92 * f;
        bottomOffset = f * 140;

        // Builds the blurred backdrop from the picked photo; sourceBitmap itself is left as it is.
        setPhoto(sourceBitmap);

        WindowManager wm = requireActivity().getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = (size.x);
        screenHeight = (size.y);

        templates = new ArrayList();
        // Starts at 1, so PRESETS[0] never becomes a template.
        for (int i = 1; i < MaskPresets.PRESETS.length; i++) {
            templates.add(MaskPresets.PRESETS[i]);
        }

        // nextInt(size - 1) returns 0 to size - 2, so the last template is never the first pick; a
        // 0 result starts the editor in plain mode.
        currentIndex = new Random().nextInt(templates.size() - 1);

        // previewView is still null here, so this loads only the mask and frame; the layout is
        // computed later by the PipView constructor.
        selectTemplate(currentIndex);

        // The view is centered in the container; its own matrices, not this layout, place the
        // content on screen.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        previewView = new PipView(requireActivity());
        previewContainer.addView(previewView, params);

        AnalyticsHelper.logPipScreen();
    }

    /**
     * The banner is shown only when the remove-ads flag is not set.
     */
    private void loadAd(@NonNull View view) {
        if (!PremiumUtils.isRemoveAds(getContext())) {
            UniversalAdFactory.showBannerAd(getActivity(), (FrameLayout) view.findViewById(R.id.pip_adView), false);
        }
    }

    /**
     * Wires the top-bar and tool buttons to onClick, which switches on the view id.
     */
    private void initViews(@NonNull View view) {
        bottomContainer = view.findViewById(R.id.pip_bottom);
        collageView = view.findViewById(R.id.collage_pip);
        topBar = view.findViewById(R.id.pip_topBar);
        previewContainer = requireActivity().findViewById(R.id.container_pip);
        view.findViewById(R.id.btn_sub_pip).setOnClickListener(this);
        view.findViewById(R.id.btn_replace).setOnClickListener(this);
        view.findViewById(R.id.btn_pip_filter).setOnClickListener(this);
        view.findViewById(R.id.btn_pip_sticker).setOnClickListener(this);
        view.findViewById(R.id.btn_pip_text).setOnClickListener(this);
        view.findViewById(R.id.btn_pip_exit).setOnClickListener(this);
        view.findViewById(R.id.btn_pip_save).setOnClickListener(this);
        // Posting delays the height read until after the layout pass; getHeight returns 0 before
        // the view has been measured.
        bottomContainer.post(this::updateBottomHeight);
    }

    private void updateBottomHeight() {
        this.bottomHeight = bottomContainer.getHeight();
    }


    @Override
    public void onItemClick(CollageItem item) {
        // Only text items are handled; a click on any other item does nothing.
        if (item instanceof TextItem) {
            Fragment bottom = requireActivity().getSupportFragmentManager().findFragmentById(R.id.pip_bottom);
            collageView.unselectItem();
            if (bottom instanceof TextEditFragment) {
                TextEditFragment textEditFragment = (TextEditFragment) bottom;
                if (textEditFragment.getMode() == 0) {
                    textEditFragment.setMode(0);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the collage selection when the view goes away and checks the text panel's mode.
        super.onDestroyView();
        collageView.unselectItem();
        Fragment bottom = requireActivity().getSupportFragmentManager().findFragmentById(R.id.pip_bottom);
        if (bottom instanceof TextEditFragment) {
            TextEditFragment textEditFragment = (TextEditFragment) bottom;
            if (textEditFragment.getMode() == 0) {
                textEditFragment.setMode(0);
            }
        }
    }

    @Override
    public void onPipSelected(int index) {
        // Picker position p maps to templates.get(p + 1), matching the spanCounts list that
        // btn_sub_pip builds from templates starting at index 1.
        currentIndex = index + 1;
        selectTemplate(currentIndex);
    }

    @Override
    public void onMoveUpClick() {
        // The cast assumes the selected item is a StickerItem; this callback comes from the
        // sticker edit panel. Each tap moves it 5 px up.
        StickerItem item = (StickerItem) collageView.getCurrentItem();
        item.move(1, 0, -5f);
        collageView.invalidate();
    }

    @Override
    public void onRotateRightClick() {
        // Each tap rotates the selected sticker by 2 and redraws the collage.
        StickerItem item = (StickerItem) collageView.getCurrentItem();
        item.rotate(2f);
        collageView.invalidate();
    }

    @Override
    public void onMoveRightClick() {
        // Each tap moves the selected sticker 5 px right.
        StickerItem item = (StickerItem) collageView.getCurrentItem();
        item.move(4, 5f, 0);
        collageView.invalidate();
    }

    /**
     * Offers three items; the tapped position goes to onBackgroundChoice, which compares it with
     * the CHOICE_ constants and opens the filter screen.
     */
    public void showBackgroundDialog() {
        List<String> items = new ArrayList<>();
        items.add(getString(R.string.foreground));
        items.add(getString(R.string.background));
        items.add(getString(R.string.dialog_exit));
        CharSequence[] itemsToArray = items.toArray(new String[items.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle(requireActivity().getResources().getString(R.string.select_img));
        builder.setItems(itemsToArray, (dialog, which) -> onBackgroundChoice(dialog, which));

        builder.create().show();

    }

    /**
     * Same three items as the filter dialog, but the tapped position goes to onReplaceChoice,
     * which opens the gallery.
     */
    public void showReplaceDialog() {
        List<String> items = new ArrayList<>();
        items.add(getString(R.string.foreground));
        items.add(getString(R.string.background));
        items.add(getString(R.string.dialog_exit));
        CharSequence[] itemsToArray = items.toArray(new String[items.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle(requireActivity().getResources().getString(R.string.select_img));
        builder.setItems(itemsToArray, (dialog, which) -> onReplaceChoice(dialog, which));

        builder.create().show();
    }

    @Override
    public void onFontSelected(Typeface typeface) {
        // Ignores the font when the selected collage item is not text.
        if (collageView.getCurrentItem().getType() != CollageItem.CollageItemType.TEXT) return;
        TextItem item = (TextItem) collageView.getCurrentItem();
        item.setTypeface(typeface);
        collageView.invalidate();
    }

    @Override
    public void onItemSelected(String path) {
        // If the sticker icon list is shown in R.id.content_pip it is popped before the sticker is
        // added, so it closes once a sticker is chosen.
        if (requireActivity().getSupportFragmentManager().findFragmentById(R.id.content_pip) instanceof StickerIconFragment) {
            requireActivity().getSupportFragmentManager().popBackStack();
        }
        addTextItem(path);
    }

    /**
     * Adds a StickerItem built from the asset bitmap at path, placed using the collage height, and
     * copies its opacity into AppConstants.stickerOpacity so the opacity panel starts from that
     * value.
     */
    private void addTextItem(String path) {
        StickerItem item = new StickerItem(collageView);
        item.setListener(this);
        item.setBitmap(BitmapUtils.loadAssetBitmap(PipFragment.this.getResources(), path));
        collageView.addItem(item, collageView.getHeight());
        AppConstants.stickerOpacity = item.getOpacity();
        collageView.invalidate();
    }

    @Override
    public void onItemDeselected(CollageItem item) {
        // A text panel is closed with one pop, sticker panels with one pop, and the opacity panel
        // with two pops, because it was pushed on top of the sticker edit panel.
        Fragment bottomFragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.pip_bottom);
        if (bottomFragment instanceof TextEditFragment) {
            collageView.unselectItem();
            requireActivity().getSupportFragmentManager().popBackStack();
        }

        if (bottomFragment instanceof StickerFragment || bottomFragment instanceof StickerEditFragment) {
            requireActivity().getSupportFragmentManager().popBackStack();
            return;
        }
        if(bottomFragment instanceof OpacityFragment) {
            requireActivity().getSupportFragmentManager().popBackStack();
            requireActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onItemRemoved(CollageItem item) {

    }

    @Override
    public void onItemReleased(CollageItem item, boolean doubleTap) {
        // If the template picker is open it is popped and the top bar comes back, before the
        // released item is handled.
        Fragment bottomFragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.pip_bottom);
        if (bottomFragment instanceof PipSubFragment) {
            showTopBar();
        }
        // Only sticker and text items get a panel; any other item type returns here.
        if (!(item instanceof StickerItem)) {
            if (!(item instanceof TextItem)) return;
            // After a press on a text item, a release opens the text editor; EXPAND_KEY is true
            // unless the tap was a double tap, and the item's text size and padding are passed so
            // the panel starts from them.
            if (itemSelected) {
                TextItem textItem = (TextItem) item;
                Fragment textEditFragment = TextEditFragment.newInstance(R.id.collage_pip, this,PipFragment.this);
                Bundle bundle = new Bundle();
                bundle.putBoolean("EXPAND_KEY", !doubleTap);
                bundle.putFloat("TEXT_SIZE", textItem.getTextSize());
                bundle.putFloat("PADDING_TEXT", textItem.getPadding());
                textEditFragment.setArguments(bundle);
                requireActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit).replace(R.id.pip_bottom, textEditFragment).addToBackStack(TextEditFragment.class.getSimpleName()).commit();
                itemSelected = false;
                return;
            }
            // Without a preceding press, an open sticker list is popped first, and the text editor
            // is opened only if it is not already showing.
            if (bottomFragment instanceof StickerFragment) {
                requireActivity().getSupportFragmentManager().popBackStack();
            }
            if (!(bottomFragment instanceof TextEditFragment)) {
                TextItem textItem = (TextItem) item;
                Fragment textEditFragment = TextEditFragment.newInstance(R.id.collage_pip, this,PipFragment.this);
                Bundle bundle = new Bundle();
                bundle.putBoolean("EXPAND_KEY", !doubleTap);
                bundle.putFloat("TEXT_SIZE", textItem.getTextSize());
                bundle.putFloat("PADDING_TEXT", textItem.getPadding());
                textEditFragment.setArguments(bundle);
                requireActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit).replace(R.id.pip_bottom, textEditFragment).addToBackStack(TextEditFragment.class.getSimpleName()).commit();
                return;
            }
            return;
        }
        // For stickers, a release without a press closes an open sticker list.
        if (!itemSelected && bottomFragment instanceof StickerFragment) {
            requireActivity().getSupportFragmentManager().popBackStack();
        }
        // If the opacity panel is showing, a release only closes it.
        if (bottomFragment instanceof OpacityFragment) {
            requireActivity().getSupportFragmentManager().popBackStack();
            return;
        }
        // A release after a press always opens the sticker edit panel, then records the sticker's
        // opacity for the opacity panel.
        if (itemSelected) {
            requireActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit).replace(R.id.pip_bottom, StickerEditFragment.newInstance(null,PipFragment.this)).addToBackStack(StickerEditFragment.class.getSimpleName()).commit();
            // The panel is already committed; a null current item is caught and logged so the
            // release still ends normally.
            try {
                if (collageView.getCurrentItem().getType() != CollageItem.CollageItemType.STICKER) return;
                AppConstants.stickerOpacity = ((StickerItem) collageView.getCurrentItem()).getOpacity();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
            itemSelected = false;
            return;
        }
        // Without a press, the sticker edit panel opens only if it is not already showing, and
        // itemSelected is cleared only when the current item is a sticker.
        if (!(bottomFragment instanceof StickerEditFragment)) {
            requireActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit).replace(R.id.pip_bottom, StickerEditFragment.newInstance(null,PipFragment.this)).addToBackStack(StickerEditFragment.class.getSimpleName()).commit();
            if (collageView.getCurrentItem().getType() != CollageItem.CollageItemType.STICKER) return;
            AppConstants.stickerOpacity = ((StickerItem) collageView.getCurrentItem()).getOpacity();
            itemSelected = false;
        }
    }

    @Override
    public void onItemPressed(CollageItem item) {
        // Set first so the release that follows knows a press happened; any open text, sticker or
        // opacity panel is closed.
        itemSelected = true;
        Fragment bottomFragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.pip_bottom);
        if (bottomFragment instanceof TextEditFragment) {
            collageView.unselectItem();
            requireActivity().getSupportFragmentManager().popBackStack();
            return;
        }
        if (bottomFragment instanceof StickerFragment || bottomFragment instanceof StickerEditFragment) {
            requireActivity().getSupportFragmentManager().popBackStack();
            return;
        }
        // Two pops remove both the opacity panel and the sticker edit panel beneath it.
        if (bottomFragment instanceof OpacityFragment) {
            requireActivity().getSupportFragmentManager().popBackStack();
            requireActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onMoveLeftClick() {
        // Each tap moves the selected sticker 5 px left.
        StickerItem item = (StickerItem) collageView.getCurrentItem();
        item.move(3, -5f, 0);
        collageView.invalidate();
    }

    @Override
    public void onMoveDownClick() {
        // Each tap moves the selected sticker 5 px down.
        StickerItem item = (StickerItem) collageView.getCurrentItem();
        item.move(2, 0, 5f);
        collageView.invalidate();
    }

    @Override
    public void onTextSizeChanged(int size) {
        // A missing current item throws inside the try and is logged; non-text items are ignored.
        try {
            if (collageView.getCurrentItem().getType() != CollageItem.CollageItemType.TEXT)
                return;
            TextItem item = (TextItem) collageView.getCurrentItem();
            item.setTextSize(size);
            collageView.invalidate();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOpacityChanged(int opacity) {
        // The global opacity is updated as well, so a panel opened later starts from this value.
        StickerItem item = (StickerItem) collageView.getCurrentItem();
        AppConstants.stickerOpacity = opacity;
        item.setOpacity(opacity);
        collageView.invalidate();
    }

    @Override
    public void onPaddingChanged(int padding) {
        // Applies the padding only when a text item is selected; a missing item is caught and
        // logged.
        try {
            if (collageView.getCurrentItem().getType() != CollageItem.CollageItemType.TEXT)
                return;
            TextItem item = (TextItem) collageView.getCurrentItem();
            item.setPadding(padding);
            collageView.invalidate();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onColorChanged(@ColorInt int color) {
        try {
            if (collageView.getCurrentItem().getType() != CollageItem.CollageItemType.TEXT)
                return;
            TextItem item = (TextItem) collageView.getCurrentItem();
            // Clearing the shader first lets the plain color replace any texture set by
            // onFontChanged.
            item.setShader(null);
            item.setColor(color);
            collageView.invalidate();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works as back: if a bottom panel is showing, it is closed and the method returns; only when
     * no panel is open does the exit dialog appear.
     */
    @Override
    public void onAdjustReset() {
        Fragment bottomFragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.pip_bottom);
        if (bottomFragment != null) {
            // Closing the template picker also brings back the top bar through showTopBar.
            if (bottomFragment instanceof PipSubFragment) {
                showTopBar();
            } else if (bottomFragment instanceof StickerFragment) {
                clearTextSelection();
                requireActivity().getSupportFragmentManager().popBackStack();
            } else if (bottomFragment instanceof StickerEditFragment) {
                requireActivity().getSupportFragmentManager().popBackStack();
            } else if (bottomFragment instanceof TextEditFragment) {
                collageView.unselectItem();
                clearTextSelection();
                requireActivity().getSupportFragmentManager().popBackStack();
            } else if (bottomFragment instanceof OpacityFragment) {
                requireActivity().getSupportFragmentManager().popBackStack();
            }
            return;
        }
        // Not cancelable, so the user must choose in the dialog; confirming calls onExitConfirmed,
        // which finishes the activity.
        ExitDialog exitDialog = new ExitDialog(requireActivity(),PipFragment.this);
        exitDialog.setCancelable(false);
        exitDialog.show();
    }

    /**
     * Clears the collage selection; a NullPointerException from the call is caught and logged.
     */
    public void clearTextSelection() {
        try {
            collageView.clearSelection();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onExitConfirmed() {
        requireActivity().finish();
    }

    @Override
    public void onClick(View v) {
        // The content fragment is looked up in R.id.content_main and the panel in R.id.pip_bottom.
        Fragment content = requireActivity().getSupportFragmentManager().findFragmentById(R.id.content_main);
        Fragment bottom = requireActivity().getSupportFragmentManager().findFragmentById(R.id.pip_bottom);

        switch (v.getId()) {
            case R.id.btn_pip_save:{

                // Selection is cleared before rendering, and open panels are closed only when both
                // fragments were found.
                collageView.clearSelection();
                if (content != null && bottom != null) {
                    if (bottom instanceof TextEditFragment) {
                        collageView.unselectItem();
                        requireActivity().getSupportFragmentManager().popBackStack();
                    }
                    if (bottom instanceof StickerFragment || bottom instanceof StickerEditFragment)
                        requireActivity().getSupportFragmentManager().popBackStack();
                    if(bottom instanceof OpacityFragment) {
                        requireActivity().getSupportFragmentManager().popBackStack();
                        requireActivity().getSupportFragmentManager().popBackStack();
                    }
                }

                // renderResult draws the current layers and collage items into a new bitmap;
                // SaveImageTask writes it and passes the saved path to openSaveScreen.
                new SaveImageTask(requireActivity(), previewView.renderResult(), 3, PipFragment.this::openSaveScreen).execute();
            }
                break;
            case R.id.btn_pip_sticker:{
                ArrayList<String> paths = new ArrayList<>();
                // Takes the first asset of each category "sticker2" to "sticker15", giving the
                // sticker panel 14 thumbnails.
                for (int i = 2; i <= 15; i++){
                    paths.add(((List<String>) ScrapbookRegistry.assetsByCategory.get("sticker" + i)).get(0));
                }

                // The sticker panel replaces the current bottom panel and later shows its icon
                // list in R.id.content_pip.
                requireActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit).replace(R.id.pip_bottom, StickerFragment.newInstance(null, paths, PipFragment.this, R.id.content_pip)).addToBackStack(StickerFragment.class.getSimpleName()).commit();
                itemSelected = false;
                ShareUtils.showInterstitialAd(getActivity());
            }
                break;
            case R.id.btn_pip_text:{
                // The text panel is added over the current bottom panel rather than replacing it,
                // and a new text item is put in the collage right after.
                collageView.resetState();
                PremiumUtils.putInt(requireContext(), "txt_height", bottomHeight);
                itemSelected = false;
                requireActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                        .add(R.id.pip_bottom, TextEditFragment.newInstance(R.id.collage_pip, this, PipFragment.this))
                        .addToBackStack(TextEditFragment.class.getSimpleName())
                        .commit();
                addDefaultTextItem();
            }
                break;
            case R.id.btn_sub_pip:
                // The top bar is hidden while the picker is open; showTopBar brings it back.
                topBar.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.free_topbar_down));
                topBar.setVisibility(View.GONE);
                ArrayList<Integer> spanCounts = new ArrayList<>();
                // Skips templates.get(0), so picker entry p stands for templates.get(p + 1);
                // onPipSelected and onRandomClicked keep the same shift.
                for (int i = 1; i < templates.size(); i++) {
                    spanCounts.add(templates.get(i).spanCount);
                }
                requireActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.free_menu_up, R.anim.free_menu_down, R.anim.free_menu_pop_enter, R.anim.free_menu_pop_exit).replace(R.id.pip_bottom, PipSubFragment.newInstance(spanCounts, PipFragment.this, templateIndex).setListener(PipFragment.this)).addToBackStack(PopularFragment.class.getSimpleName()).commit();
                ShareUtils.showInterstitialAd(getActivity());
                break;
            case R.id.btn_pip_filter:
                showBackgroundDialog();
                break;
            case R.id.btn_replace:
                showReplaceDialog();
                break;
            case R.id.btn_pip_exit:
                // The exit button behaves like back, closing an open panel before offering to
                // leave.
                onAdjustReset();
                break;
        }
    }

    /**
     * New text uses the accent color and is placed at two thirds of the collage height (600 px for
     * a 900 px view); showTextInput then opens text entry.
     */
    private void addDefaultTextItem() {
        TextItem item = new TextItem(collageView);
        item.setListener(this);
        item.setColor(requireActivity().getResources().getColor(R.color.colorAccent));
        collageView.addItem(item, (collageView.getHeight() * 2) / 3);
        collageView.resetState();
        collageView.invalidate();
        collageView.showTextInput();
    }

    /**
     * Adds null slots so the gallery receives one placeholder per requested photo.
     */
    private void addEmptyPhotos(int numOfPhotos) {
        for (int i = 0; i < numOfPhotos; i++) {
            photoModels.add(null);
        }
    }

    /**
     * Center-crops the source to a square, shrinks it to 0.4 scale, fits it to the screen and
     * blurs it. For a 4000x3000 photo the crop starts at x = 500 with side 3000 and becomes
     * 1200x1200; on a 1080x2340 screen it then becomes 1080x1080.
     */
    public void setPhoto(Bitmap source) {

        Bitmap croppedSource;
        if (source.getWidth() > source.getHeight()) {
            croppedSource = cropScaleBitmap(source, source.getWidth() / 2 - source.getHeight() / 2, 0, source.getHeight(), source.getHeight(), false);
        } else {
            croppedSource = cropScaleBitmap(source, 0, source.getHeight() / 2 - source.getWidth() / 2, source.getWidth(), source.getWidth(), false);
        }
        croppedSource = fitToScreen(croppedSource);
        // Blur radius 5 here; setCutoutBitmap uses 15 for photos picked later.
        croppedSource = BlurUtils.blur(croppedSource, 5, true);

        photoBitmap = croppedSource;
    }

    /**
     * Scales to the largest size that keeps the bitmap's aspect ratio and fits the screen. A wider
     * bitmap gets the full screen width; a taller one gets the full height. For example, 1200x1200
     * on a 1080x2340 screen gives scaleY = 0.4615 and a result of 1080x1080.
     */
    public Bitmap fitToScreen(Bitmap bm) {
        DisplayMetrics dm = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float scaleX = 1f;
        float scaleY = 1f;

        float bitmapRatio = (float) bm.getWidth() / (float) bm.getHeight();
        float phoneScreenRatio = (float) dm.widthPixels / (float) dm.heightPixels;
        if(bitmapRatio > phoneScreenRatio) {
            scaleY = phoneScreenRatio / bitmapRatio;
        } else {
            scaleX = bitmapRatio / phoneScreenRatio;
        }
        return Bitmap.createScaledBitmap(bm, (int) (scaleX * dm.widthPixels), (int) (scaleY * dm.heightPixels), false);
    }

    /**
     * Crops and downsizes in one draw. The fixed scale of 0.4 applies to both the offset and the
     * size, so a 3000 px square taken at x = 500 becomes a 1200 px bitmap.
     */
    public static Bitmap cropScaleBitmap(Bitmap bitmap, int x, int y,
                                         int width, int height, boolean filter) {
        Matrix matrix = new Matrix();
        float scale = 0.4f;

        // Scale the image
        matrix.setScale(scale, scale);
        // Translate the origin
        matrix.postTranslate(-x * scale, -y * scale);

        // Create a new bitmap with the scaled and translated dimensions
        int scaledWidth = (int) (width * scale);
        int scaledHeight = (int) (height * scale);

        // Ensure dimensions are greater than zero
        scaledWidth = scaledWidth > 0 ? scaledWidth : 1;
        // Both sizes stay at least 1 px, since creating a bitmap with a zero size would throw.
        scaledHeight = scaledHeight > 0 ? scaledHeight : 1;

        // A new ARGB bitmap starts transparent, so any part of the crop outside the source stays
        // clear.
        Bitmap cropped = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cropped);
        Paint paint = new Paint();
        paint.setFilterBitmap(filter);
        canvas.drawBitmap(bitmap, matrix, paint);
        return cropped;
    }

    /**
     * Pops the top back-stack entry before showing the top bar again; onDoneClicked pops once
     * itself and then once more through this method.
     */
    private void showTopBar() {
        requireActivity().getSupportFragmentManager().popBackStack();
        topBar.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.free_topbar_up));
        topBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDoneClicked() {
        requireActivity().getSupportFragmentManager().popBackStack();
        showTopBar();
    }

    @Override
    public void onZoomInClick() {
        StickerItem item = (StickerItem) collageView.getCurrentItem();
        // Each tap scales the selected sticker by 5 percent; zoom out uses 0.95.
        item.scale(1.05f);
        collageView.invalidate();
    }

    @Override
    public void onZoomOutClick() {
        StickerItem item = (StickerItem) collageView.getCurrentItem();
        item.scale(0.95f);
        collageView.invalidate();
    }

    @Override
    public void onRotateLeftClick() {
        // Each tap rotates the selected sticker by -2.
        StickerItem item = (StickerItem) collageView.getCurrentItem();
        item.rotate(-2f);
        collageView.invalidate();
    }

    @Override
    public void onOpacityClick() {
        // The opacity panel replaces the sticker edit panel and is added to the back stack, which
        // is why closing from it pops twice elsewhere.
        requireActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit).replace(R.id.pip_bottom, OpacityFragment.newInstance(null, PipFragment.this)).addToBackStack(OpacityFragment.class.getSimpleName()).commit();
    }

    @Override
    public void onFontChanged(String assetPath) {
        // Fills the selected text with the asset image, tiled in both directions through a
        // repeating BitmapShader; onColorChanged removes it again.
        Bitmap bitmap = BitmapUtils.loadAssetBitmap(getResources(), assetPath);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        TextItem item = (TextItem) collageView.getCurrentItem();
        item.setShader(shader);
        collageView.invalidate();
    }

    private void onBackgroundChoice(DialogInterface dialog, int which) {
        // Stored so onImageSaved knows which bitmap the filter result replaces.
        dialogChoice = which;

        switch (which) {

            case CHOICE_BACKGROUND:
                // The first time, the background filter works on a copy of sourceBitmap; later it
                // reopens on the last filtered result, so filters stack.
                filterMode = 0;
                if (backgroundBitmap == null) {
                    backgroundBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, false);
                }
                requireActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.lidow_slide_right_enter, R.anim.lidow_slide_left_exit, R.anim.lidow_slide_left_enter, R.anim.lidow_slide_left_exit).replace(R.id.content_main, FilterFragment.newInstance(backgroundBitmap, PremiumUtils.isRemoveAds(getContext()),PipFragment.this)).addToBackStack(FilterFragment.class.getSimpleName()).commit();
                break;
            case CHOICE_FOREGROUND:
                // The foreground filter works on a copy of the backdrop photoBitmap in the same
                // way, and the filtered result is stored in filterSourceBitmap.
                filterMode = 1;
                if (filterSourceBitmap == null) {
                    filterSourceBitmap = photoBitmap.copy(Bitmap.Config.ARGB_8888, false);
                }
                requireActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.lidow_slide_right_enter, R.anim.lidow_slide_left_exit, R.anim.lidow_slide_left_enter, R.anim.lidow_slide_left_exit).replace(R.id.content_main, FilterFragment.newInstance(filterSourceBitmap, PremiumUtils.isRemoveAds(getContext()),PipFragment.this)).addToBackStack(FilterFragment.class.getSimpleName()).commit();

                break;
            case CHOICE_EXIT:
                dialog.dismiss();
                break;
        }
    }

    private void onReplaceChoice(DialogInterface dialog, int which) {
        // Both image entries open the gallery for a single photo; onActivityResult uses pickTarget
        // to decide which image to replace.
        pickTarget = which;
        if (pickTarget == CHOICE_EXIT) {
            dialog.dismiss();
        } else {
            openGallery(0, 1);
        }
    }

    @Override
    public void onImageSaved(Bitmap image) {
        // The filter result replaces the bitmap chosen in the dialog; a plain redraw is enough
        // because the matrices are kept.
        switch (dialogChoice) {
            case CHOICE_BACKGROUND:
                backgroundBitmap = image;
                break;
            case CHOICE_FOREGROUND:
                filterSourceBitmap = image;
                break;
        }
        previewView.invalidate();
    }

    private void openSaveScreen(String savePath) {
        Intent saveIntent = new Intent(getContext(), SaveActivity.class);
        // The save screen reads the file path under "save_img_file_path".
        saveIntent.putExtra("save_img_file_path", savePath);
        startActivity(saveIntent);
        ShareUtils.showInterstitialAd(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result means the pick was cancelled, and nothing changes.
        if (data == null) return;

        ArrayList<String> paths = new ArrayList<>();


        ArrayList<PhotoModel> parcelableList = data.getParcelableArrayListExtra("EXTRA_CHANGED_PHOTOS");

        // Null entries are skipped, and only the first collected path is used.
        for (int index = 0; index < parcelableList.size(); index++) {
            PhotoModel photoModel = parcelableList.get(index);
            if (photoModel != null) {
                paths.add(photoModel.path);
            }
        }

        picturePath = paths.get(0);

        PhotoFileLoader loader = new PhotoFileLoader(requireActivity());
        // The picked file is decoded at a size bounded by the display size stored in
        // loadPickedImage.
        Bitmap pickedBitmap = loader.loadBitmap(picturePath, displayMetrics.widthPixels, displayMetrics.heightPixels);
        if (pickedBitmap == null) {
            Toast.makeText(getContext(), "Do not support this file!", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new main photo drops the filtered background, recycling it and setting it to null so
        // drawing falls back to sourceBitmap; updateLayout then fits the matrix to the new size.
        if (pickTarget == CHOICE_BACKGROUND) {
            sourceBitmap = pickedBitmap;
            if (backgroundBitmap != null) {
                backgroundBitmap.recycle();
            }
            backgroundBitmap = null;
            previewView.updateLayout();
            previewView.invalidate();
        } else if (pickTarget == CHOICE_FOREGROUND) {
            // A new backdrop goes through setCutoutBitmap, which crops, fits and blurs it.
            setCutoutBitmap(pickedBitmap);
            if (previewView != null) {
                previewView.updateLayout();
                previewView.invalidate();
            }
        }
    }

    /**
     * Reads the photo path from the arguments and decodes it bounded to the screen size; with no
     * arguments, sourceBitmap stays null.
     */
    private void loadPickedImage() {
        if (getArguments() != null) {
            picturePath = getArguments().getString("pick_image", null);

            displayMetrics = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            PhotoFileLoader loader = new PhotoFileLoader(requireActivity());
            sourceBitmap = loader.loadBitmap(picturePath, displayMetrics.widthPixels, displayMetrics.heightPixels);
        }
    }

    /**
     * Decodes a drawable resource and turns it into an alpha-only mask.
     */
    Bitmap loadTemplateBitmap(final int mask) {
        return toAlphaMask(BitmapFactory.decodeResource(getResources(), mask));
    }

    /**
     * Drawing into an ALPHA_8 bitmap keeps only the alpha channel, so the mask's opacity is what
     * later decides which pixels of the photo survive SRC_IN.
     */
    private Bitmap toAlphaMask(Bitmap origin) {
        Bitmap mask = Bitmap.createBitmap(origin.getWidth(), origin.getHeight(), Bitmap.Config.ALPHA_8);

        Canvas canvas = new Canvas(mask);
        canvas.drawBitmap(origin, 0, 0, null);
        // The decoded bitmap is recycled here, so callers must not use it afterwards.
        origin.recycle();
        return mask;
    }

    private void setCutoutBitmap(Bitmap bitmap) {
        // The old backdrop is recycled before the new one is taken.
        if (photoBitmap != null) {
            photoBitmap.recycle();
        }

        if (bitmap == null) return;

        photoBitmap = bitmap;
        Bitmap croppedBitmap = null;
        // Non-square images are cropped to a centered square; a square image is kept as it is. For
        // 1200x1600 the crop starts at y = 200 with side 1200.
        if (photoBitmap.getWidth() > photoBitmap.getHeight()) {
            croppedBitmap = ImageCropper.crop(photoBitmap, photoBitmap.getWidth() / 2 - photoBitmap.getHeight() / 2, 0, photoBitmap.getHeight(), photoBitmap.getHeight(), false);
        } else if (photoBitmap.getWidth() < photoBitmap.getHeight()) {
            croppedBitmap = ImageCropper.crop(photoBitmap, 0, photoBitmap.getHeight() / 2 - photoBitmap.getWidth() / 2, photoBitmap.getWidth(), photoBitmap.getWidth(), false);
        }
        if (croppedBitmap != null && photoBitmap != croppedBitmap) {
            // The uncropped input is recycled once a distinct cropped bitmap replaces it.
            if (photoBitmap != null) photoBitmap.recycle();
            photoBitmap = croppedBitmap;
        }

        // The old filtered backdrop is dropped so drawContent shows the new photo and not the
        // earlier filter result.
        if (filterSourceBitmap != null) {
            filterSourceBitmap.recycle();
        }
        filterSourceBitmap = null;
        // Fitted to the screen and blurred with radius 15 before use as the backdrop.
        photoBitmap = BlurUtils.blur(fitToScreen(photoBitmap), 15, true);
    }

    private void openGallery(int index, int numOfPhotos) {
        Intent galleryIntent = new Intent(getContext(), GalleryActivity.class);
        galleryIntent.putExtra("EXTRA_CURRENT_INDEX_SELECTED", index);
        galleryIntent.putExtra("EXTRA_NUM_OF_PHOTOS", numOfPhotos);
        galleryIntent.putExtra("EXTRA_PHOTO_STYPE", 0);
        galleryIntent.putExtra("EXTRA_REMOVE_ADS", PremiumUtils.isRemoveAds(getContext()));
        // Placeholders are added only when the list is empty, so repeated picks reuse the same
        // list.
        if (photoModels.isEmpty()) {
            addEmptyPhotos(numOfPhotos);
        }
        galleryIntent.putParcelableArrayListExtra("EXTRA_PHOTO_MODEL_LIST", photoModels);
        startActivityForResult(galleryIntent, REQUEST_PICK_PHOTO);
    }

    @Override
    public void onRandomClicked() {
        // Unlike the start-up pick, this can return any position 0 to size - 1; the picker
        // highlights that entry.
        currentIndex = new Random().nextInt(templates.size());
        Fragment bottom = requireActivity().getSupportFragmentManager().findFragmentById(R.id.pip_bottom);
        if (bottom instanceof PipSubFragment) {
            ((PipSubFragment) bottom).selectItem(currentIndex);
        }
        // Adding 1 keeps picker position p tied to templates.get(p + 1); the top position
        // overflows and selectTemplate clamps it, for example 9 with ten templates gives index 10,
        // clamped to 9.
        selectTemplate(currentIndex + 1);
    }

    private void selectTemplate(int index) {
        // Picker position is stored before the index is clamped.
        templateIndex = index - 1;
        if (index < 0) {
            index = 0;
        }
        // For index 0 a layout pass runs with the current bitmaps before they are reloaded below.
        if (index == 0) {
            currentIndex = index;
            if (previewView != null) {
                previewView.updateLayout();
                previewView.invalidate();
            }
        }

        // Indexes past the end are clamped to the last template.
        currentIndex = index > templates.size() - 1 ? templates.size() - 1 : index;
        // The previous frame and mask are recycled before new ones are decoded, since only one
        // template is held at a time.
        if (overlayBitmap != null) {
            overlayBitmap.recycle();
        }
        overlayBitmap = BitmapFactory.decodeResource(getResources(), templates.get(currentIndex).cellY);
        if (foregroundBitmap != null) {
            foregroundBitmap.recycle();
        }
        foregroundBitmap = loadTemplateBitmap(templates.get(currentIndex).cellX);
        if (previewView != null) {
            previewView.updateLayout();
            previewView.invalidate();
        }
        // Notifies ScreenUtils that the shown image changed.
        ScreenUtils.onImageChanged(requireActivity());
    }

    /**
     * Draws the layered preview and renders the saved image; it reads and writes the fragment's
     * bitmaps and matrices directly instead of keeping its own copies.
     */
    class PipView extends View {

        /**
         * Produces source followed by a uniform scale about the origin: pre-scaling scales the
         * linear part, and the extra translation scales the offset. With translation (100, 50) and
         * scale 2 the result has translation (200, 100).
         */
        private Matrix scaleMatrix(Matrix source, float scale) {
            Matrix scaled = new Matrix(source);
            float[] m = new float[9];
            source.getValues(m);
            float tx = m[Matrix.MTRANS_X];
            float ty = m[Matrix.MTRANS_Y];
            scaled.preScale(scale, scale);
            Matrix extra = new Matrix();
            extra.setTranslate(tx * scale - tx, ty * scale - ty);
            scaled.postConcat(extra);
            return scaled;
        }


        private Bitmap renderResult() {
            // Output size is limited by the value ScreenUtils returns for maxSize.
            int maxImageSize = ScreenUtils.getMaxImageSize(requireActivity(), maxSize);
            Canvas cacheCanvas;
            Bitmap temporary;
            int width;
            // In plain mode the output has the source's aspect ratio with its longer side set to
            // the limit; for a 3000x2000 source and a limit of 1280 the ratio is 0.4267 and the
            // output is 1280x853.
            if (currentIndex == 0) {
                float origWidth = sourceBitmap.getWidth();
                float origHeight = sourceBitmap.getHeight();
                width = (int) (origWidth * 1.0f);
                int height = (int) (origHeight * 1.0f);

                float ratio1 = (float) maxImageSize / Math.max(height, width);
                int tempWidth = (int) (width * ratio1);
                int tempHeight = (int) (height * ratio1);
                // Falls back to the original size when a scaled size rounds to 0 or less.
                temporary = Bitmap.createBitmap(tempWidth <= 0 ? width : tempWidth, tempHeight > 0 ? tempHeight : height, Bitmap.Config.ARGB_8888);
                cacheCanvas = new Canvas(temporary);
                Matrix sc = new Matrix();
                sc.reset();
                sc.postScale(ratio1, ratio1);
                cacheCanvas.setMatrix(sc);
                // The filtered background is used only when it exists, is not recycled and
                // filterMode is 0 or 2.
                Bitmap shown = (backgroundBitmap == null || backgroundBitmap.isRecycled()
                        || !(filterMode == 0 || filterMode == 2)) ? sourceBitmap : backgroundBitmap;
                cacheCanvas.drawBitmap(shown, 0, 0, null);
            } else {
                // In template mode the square on screen starting at (offsetX, offsetY) is moved to
                // the origin and scaled, so a 1080 px canvas with a 1280 limit renders at
                // 1280x1280 through the same drawContent as the preview.
                float offX = offsetX;
                float offY = offsetY;
                int height = (int) canvasSize;
                width = (int) canvasSize;
                float ratio2 = (float) maxImageSize / Math.max(height, width);
                int tempWidth = (int) (width * ratio2);
                int tempHeight = (int) (height * ratio2);
                temporary = Bitmap.createBitmap(tempWidth <= 0 ? width : tempWidth, tempHeight > 0 ? tempHeight : height, Bitmap.Config.ARGB_8888);
                cacheCanvas = new Canvas(temporary);
                Matrix matrix = new Matrix();
                matrix.reset();
                matrix.postTranslate(-offX, -offY);
                matrix.postScale(ratio2, ratio2);
                cacheCanvas.setMatrix(matrix);
                drawContent(cacheCanvas);
            }
            // Items are scaled by width over the collage width, using the square side in template
            // mode and the source width in plain mode.
            collectItems(width);
            TextPaint textPaint = new TextPaint();

            // Stickers are drawn first with their saved opacity, then text, so text always lies
            // over stickers.
            for (int i = 0; i < stickerItems.size(); i++) {
                Paint stickerPaint = new Paint();
                stickerPaint.setAlpha(stickerItems.get(i).getAlpha());
                cacheCanvas.drawBitmap(stickerItems.get(i).getBitmap(), stickerItems.get(i).getMatrix(), stickerPaint);
            }
            for (int i = 0; i < textItems.size(); i++) {
                textPaint.setColor(textItems.get(i).getPaint().getColor());
                textPaint.setTypeface(textItems.get(i).getPaint().getTypeface());
                textPaint.setShader(textItems.get(i).getPaint().getShader());
                cacheCanvas.drawBitmap(textItems.get(i).getBitmap(), textItems.get(i).getMatrix(), textPaint);
            }
            // Leaves the shared paint fully opaque for later onDraw calls.
            bitmapPaint.setAlpha(255);
            return temporary;
        }

        /**
         * Copies each collage item into a model whose matrix is scaled by layerSize over the
         * collage width; with a 1080 px collage, a layer size of 2160 doubles each item's size and
         * offset.
         */
        private void collectItems(int layerSize) {
            ArrayList<CollageItem> items = collageView.getListItem();
            textItems.clear();
            stickerItems.clear();
            for (int index = 0; index < items.size(); index++) {
                CollageItem item = items.get(index);
                if (item instanceof StickerItem) {
                    stickerItems.add(new StickerModel(item.getBitmap(), scaleMatrix(item.getMatrix(), getScaleRatio(layerSize)), ((StickerItem) item).getOpacity()));
                } else if (item instanceof TextItem) {
                    textItems.add(new TextModel(item.getBitmap(), scaleMatrix(item.getMatrix(), getScaleRatio(layerSize)), ((TextItem) item).getPaint()));
                }
            }
        }

        public PipView(Context context) {
            super(context);
            // SRC_IN keeps the photo only where the layer already has alpha, which is what lets
            // the mask cut the photo.
            this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // Uses the screen width as the square canvas side; updateLayout sets it again each
            // time it runs.
            this.canvasSize = PipFragment.this.screenWidth;
            updateSizes();
            // Computes the matrices right away, which works only because the fragment loaded the
            // bitmaps before creating this view.
            updateLayout();
            this.scaleDetector = new ScaleGestureDetector(context, new PipScaleListener());
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // While a sticker, opacity or text panel is open the view does not consume touches, so
            // the collage gets them.
            Fragment bottom = requireActivity().getSupportFragmentManager().findFragmentById(R.id.pip_bottom);
            this.blockTouch = (bottom instanceof StickerFragment) || (bottom instanceof StickerEditFragment)
                    || (bottom instanceof OpacityFragment) || (bottom instanceof TextEditFragment);
            AppLog.logDebug("onTouchEvent " + bottom + "__" + blockTouch);
            if (blockTouch) return false;
            // The scale detector sees every event before the mode check below.
            this.scaleDetector.onTouchEvent(event);
            int action = event.getAction();
            // In plain mode the event is not consumed, and when ACTION_DOWN is not consumed the
            // view gets no further events of that gesture.
            if (PipFragment.this.currentIndex == 0) {
                return false;
            }
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    float x2 = event.getX();
                    float y2 = event.getY();
                    this.lastX = x2;
                    this.lastY = y2;
                    this.activePointerId = event.getPointerId(0);
                    // A drag counts only if it starts inside viewRect, the mask's area on screen;
                    // other drags are ignored in ACTION_MOVE.
                    if (x2 >= this.viewRect.left && x2 <= this.viewRect.right && y2 >= this.viewRect.top && y2 <= this.viewRect.bottom) {
                        this.startedOutside = false;
                    } else {
                        this.startedOutside = true;
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Gets the lifted pointer's index from the action bits.
                    int pointerId = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> 8;
                    // If the tracked finger lifts, tracking moves to the other pointer and resets
                    // the last position, so the photo does not jump by the gap between fingers.
                    if (event.getPointerId(pointerId) == this.activePointerId) {
                        int newPointerIndex = pointerId == 0 ? 1 : 0;
                        this.lastX = event.getX(newPointerIndex);
                        this.lastY = event.getY(newPointerIndex);
                        this.activePointerId = event.getPointerId(newPointerIndex);
                        break;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (this.startedOutside) return false;
                    // Moves the photo by the finger's change in position, then clamps it so the
                    // mask stays covered.
                    int pointerIndex = event.findPointerIndex(this.activePointerId);
                    float x3 = event.getX(pointerIndex);
                    float y3 = event.getY(pointerIndex);
                    PipFragment.this.baseMatrix.postTranslate(x3 - this.lastX, y3 - this.lastY);
                    clampBounds();
                    this.lastX = x3;
                    this.lastY = y3;
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Clears tracking with the same value NO_POINTER holds.
                    this.activePointerId = -1;
                    break;
            }
            return true;
        }

        // Moves the photo back so that it keeps covering the mask area.
        private void clampBounds() {

            // Maps the photo's full bounds to the screen to compare them with the mask area.
            imageRect.set(0, 0, PipFragment.this.sourceBitmap.getWidth(), PipFragment.this.sourceBitmap.getHeight());

            PipFragment.this.baseMatrix.mapRect(imageRect);

            float dx = 0;
            float dy = 0;

            // Each gap between an image edge and the mask edge is closed by shifting toward it;
            // for a left edge at 120 and mask left at 100, dx is -20.
            if (imageRect.left > viewRect.left) {
                dx = (viewRect.left - imageRect.left);
            }
            if (imageRect.top > viewRect.top) {
                dy = (viewRect.top - imageRect.top);
            }
            // If the image has a gap on both left and right, the right-side shift wins because it
            // is assigned last; the same holds for bottom over top.
            if (imageRect.right < viewRect.right) {
                dx = (viewRect.right - imageRect.right);
            }
            if (imageRect.bottom < viewRect.bottom) {
                dy = (viewRect.bottom - imageRect.bottom);
            }

            PipFragment.this.baseMatrix.postTranslate(dx, dy);
        }

        @Override
        public void onDraw(Canvas canvas) {
            // The preview and the saved render share drawContent, so both show the same layers.
            drawContent(canvas);
        }

        void updateSizes() {
            this.availableWidth = PipFragment.this.screenWidth;
            // Height above the bottom panel; with a 2340 px screen and 420 px offset it is 1920.
            this.availableHeight = PipFragment.this.screenHeight - PipFragment.this.bottomOffset;
        }

        public void updateLayout() {

            // Returns early until the mask, source and backdrop all exist.
            if (PipFragment.this.foregroundBitmap == null || PipFragment.this.sourceBitmap == null || PipFragment.this.photoBitmap == null) {
                return;
            }

            float offX;
            float offY;
            updateSizes();


            // availableWidth is set equal to screenWidth in updateSizes, so this offset is 0.
            this.offsetX = (int) ((PipFragment.this.screenWidth - this.availableWidth) / 2);
            Log.d("setMatrices ", " " + this.offsetX + "__" + PipFragment.this.screenWidth + "__" + this.availableWidth);
            // Places the top of a square of side screenWidth; for a 1080x2340 screen with offsets
            // 276 and 420, offsetY = 276 + (1920 - 1080) / 2 = 696.
            this.offsetY = (int) (PipFragment.this.topOffset + (PipFragment.this.screenHeight - PipFragment.this.bottomOffset - PipFragment.this.screenWidth) / 2);

            this.canvasSize = PipFragment.this.screenWidth;

            float frameWidth = PipFragment.this.foregroundBitmap.getWidth();
            float frameHeight = PipFragment.this.foregroundBitmap.getHeight();

            float shotWidth = PipFragment.this.sourceBitmap.getWidth();
            float shotHeight = PipFragment.this.sourceBitmap.getHeight();

            // Cover scale: the smallest uniform scale at which the source fills the mask bitmap in
            // both directions. A 1080x1440 source on an 800x800 mask gives max(0.741, 0.556) =
            // 0.741.
            float baseScale = Math.max(frameWidth / shotWidth, frameHeight / shotHeight);

            // Plain mode fits the whole source below topOffset and centers it. A 1080x1440 source
            // with 1080x1644 available gets scale 1, offX 0 and offY 276 + (1644 - 1440) / 2 =
            // 378.
            if (PipFragment.this.currentIndex == 0) {
                float fitScale = Math.min(this.availableWidth / shotWidth, (this.availableHeight - PipFragment.this.topOffset) / shotHeight);
                if (PipFragment.this.baseMatrix == null) {
                    PipFragment.this.baseMatrix = new Matrix();
                }
                PipFragment.this.baseMatrix.reset();
                PipFragment.this.baseMatrix.postScale(fitScale, fitScale);
                offX = (this.availableWidth - (shotWidth * fitScale)) / 2f;
                offY = PipFragment.this.topOffset + (this.availableHeight - PipFragment.this.topOffset - (shotHeight * fitScale)) / 2f;
                Log.d("offX ", " " + offX + "__" + this.availableWidth + "__" + fitScale);
                PipFragment.this.baseMatrix.postTranslate(offX, offY);
            } else {
                // The cover scale becomes the lowest scale a pinch may reach; it is converted to
                // screen units further down.
                this.scale = baseScale;
                if (PipFragment.this.baseMatrix == null) {
                    PipFragment.this.baseMatrix = new Matrix();
                }
                PipFragment.this.baseMatrix.reset();
                PipFragment.this.baseMatrix.postScale(baseScale, baseScale);
            }
            // Negative half of the overflow, which centers the scaled source on the mask; in the
            // 0.741 example the height overflows by about 267, giving -133.
            float matchOffX = -(((shotWidth * baseScale) - frameWidth) / 2);
            float matchOffY = -(((shotHeight * baseScale) - frameHeight) / 2);

            int overlayWidth = PipFragment.this.overlayBitmap.getWidth();
            // The frame's width is stretched to the canvas side, and the same factor converts
            // template coordinates to screen pixels.
            float overlayScale1 =  canvasSize / (float) overlayWidth;
            PipFragment.this.bottomMatrix = new Matrix();
            PipFragment.this.bottomMatrix.reset();
            PipFragment.this.bottomMatrix.postScale(overlayScale1, overlayScale1);
            PipFragment.this.bottomMatrix.postTranslate(this.offsetX, this.offsetY);

            int width = PipFragment.this.photoBitmap.getWidth();
            // The backdrop's width is also stretched to the canvas side and placed at the same
            // square origin.
            float scale1 = canvasSize / (float) width;
            PipFragment.this.photoMatrix = new Matrix();
            PipFragment.this.photoMatrix.reset();
            PipFragment.this.photoMatrix.postScale(scale1, scale1);
            PipFragment.this.photoMatrix.postTranslate(this.offsetX, this.offsetY);


            PipFragment.this.overlayMatrix = new Matrix();
            PipFragment.this.overlayMatrix.reset();

            // Converts the pinch floor to screen units, matching the extra scale applied to
            // baseMatrix next.
            this.scale *= overlayScale1;
            PipFragment.this.overlayMatrix.postScale(overlayScale1, overlayScale1);
            if (PipFragment.this.currentIndex != 0) {
                // In template mode the source is scaled with the frame, so it lines up with the
                // on-screen mask.
                PipFragment.this.baseMatrix.postScale(overlayScale1, overlayScale1);
            }
            overlayScale1 = canvasSize / PipFragment.this.overlayBitmap.getWidth();
            // The template's width and height fields act as the mask's x and y inside the frame,
            // in frame pixels; for 140 at scale 1.35 the mask starts 189 px right of the square.
            offX = this.offsetX + (PipFragment.this.templates.get(PipFragment.this.currentIndex).width * overlayScale1);
            offY = this.offsetY + (PipFragment.this.templates.get(PipFragment.this.currentIndex).height * overlayScale1);
            Log.d("xxxxxxxxx ", " " + overlayScale1);
            PipFragment.this.overlayMatrix.postTranslate(offX, offY);
            if (PipFragment.this.currentIndex != 0) {
                // Moves the source to the mask's origin, then by the centering offset in screen
                // units.
                PipFragment.this.baseMatrix.postTranslate(offX + matchOffX * overlayScale1, offY + matchOffY * overlayScale1);
            }
            // Stores the mask's on-screen bounds; touch hit-tests and clampBounds compare against
            // them.
            viewRect.set(0, 0, PipFragment.this.foregroundBitmap.getWidth(), PipFragment.this.foregroundBitmap.getHeight());
            PipFragment.this.overlayMatrix.mapRect(viewRect);
        }


        /**
         * Template mode draws three layers in order: backdrop, then the masked photo in an
         * offscreen layer, then the frame on top. Plain mode draws only the source or its filtered
         * copy.
         */
        private void drawContent(Canvas c) {

            Log.d("filterMode ", "11111 " + PipFragment.this.filterMode);
            if (PipFragment.this.currentIndex != 0) {
                // The filtered backdrop is preferred when it exists and is not recycled; otherwise
                // the blurred photoBitmap is drawn.
                if ((PipFragment.this.photoBitmap != null && !PipFragment.this.photoBitmap.isRecycled()) || PipFragment.this.filterMode == 1) {
                    Log.d("filterMode ", "222222 " + PipFragment.this.filterSourceBitmap);
                    if (PipFragment.this.filterSourceBitmap != null && !PipFragment.this.filterSourceBitmap.isRecycled()) {
                        Log.d("filterMode ", "4444444 " + PipFragment.this.filterMode);
                        c.drawBitmap(PipFragment.this.filterSourceBitmap, PipFragment.this.photoMatrix, this.bitmapPaint);
                    } else {
                        Log.d("filterMode ", "333333 " + PipFragment.this.filterMode);
                        c.drawBitmap(PipFragment.this.photoBitmap, PipFragment.this.photoMatrix, this.bitmapPaint);
                    }
                }
                // Bounds the offscreen layer to the screen, so the SRC_IN draw below affects only
                // this layer and not the backdrop.
                this.layerRect.set(0, 0, PipFragment.this.screenWidth, PipFragment.this.screenHeight);
                // Without a usable mask, only the frame is drawn over the backdrop.
                if (PipFragment.this.foregroundBitmap == null || PipFragment.this.foregroundBitmap.isRecycled()) {
                    if (PipFragment.this.overlayBitmap != null && !PipFragment.this.overlayBitmap.isRecycled()) {
                        c.drawBitmap(PipFragment.this.overlayBitmap, PipFragment.this.bottomMatrix, this.bitmapPaint);
                        return;
                    }
                    return;
                }
                Log.d("filterMode ", "555555 " + PipFragment.this.filterMode);
                // The mask is drawn first; the photo is then kept only where the mask is opaque.
                int count = c.saveLayer(this.layerRect, null, Canvas.ALL_SAVE_FLAG);
                c.drawBitmap(PipFragment.this.foregroundBitmap, PipFragment.this.overlayMatrix, this.bitmapPaint);
                if (PipFragment.this.sourceBitmap != null && !PipFragment.this.sourceBitmap.isRecycled()) {
                    // sourceBitmap is drawn only while backgroundBitmap is null; otherwise the
                    // filtered background is drawn through the mask.
                    if ((PipFragment.this.filterMode == 0 || PipFragment.this.filterMode == 2) && PipFragment.this.backgroundBitmap != null && !PipFragment.this.backgroundBitmap.isRecycled()) {
                        Log.d("filterMode ", "777777 " + PipFragment.this.filterMode);
                        c.drawBitmap(PipFragment.this.backgroundBitmap, PipFragment.this.baseMatrix, this.maskPaint);
                    } else if (PipFragment.this.backgroundBitmap == null) {
                        Log.d("filterMode ", "666666 " + PipFragment.this.backgroundBitmap);
                        c.drawBitmap(PipFragment.this.sourceBitmap, PipFragment.this.baseMatrix, this.maskPaint);
                    } else {
                        c.drawBitmap(PipFragment.this.backgroundBitmap, PipFragment.this.baseMatrix, this.maskPaint);
                    }
                }
                // Restoring merges the masked photo onto the backdrop before the frame is drawn.
                c.restoreToCount(count);
                if (PipFragment.this.overlayBitmap != null && !PipFragment.this.overlayBitmap.isRecycled()) {
                    c.drawBitmap(PipFragment.this.overlayBitmap, PipFragment.this.bottomMatrix, this.bitmapPaint);
                    return;
                }
                return;
            } else if (PipFragment.this.sourceBitmap != null && !PipFragment.this.sourceBitmap.isRecycled()) {
                Log.d("yyyyyyyyyy ", "1111111 ");
                // The filtered background replaces the source only when it is usable and
                // filterMode is 0 or 2, the same rule renderResult uses.
                if (PipFragment.this.backgroundBitmap == null || PipFragment.this.backgroundBitmap.isRecycled()
                        || !(PipFragment.this.filterMode == 0 || PipFragment.this.filterMode == 2)) {
                    Log.d("yyyyyyyyyy ", "2222222 " + PipFragment.this.sourceBitmap);
                    c.drawBitmap(PipFragment.this.sourceBitmap, PipFragment.this.baseMatrix, this.bitmapPaint);
                    return;
                }
                c.drawBitmap(PipFragment.this.backgroundBitmap, PipFragment.this.baseMatrix, this.bitmapPaint);
            }
        }

        /**
         * Returns the mask's center in screen coordinates as the pinch pivot; it reuses one array,
         * so each call overwrites the previous result.
         */
        float[] getCenterPoints() {
            this.centerPoints[0] = (float) PipFragment.this.foregroundBitmap.getWidth() / 2.0f;
            this.centerPoints[1] = (float) PipFragment.this.foregroundBitmap.getHeight() / 2.0f;
            PipFragment.this.overlayMatrix.mapPoints(this.centerPoints);
            return this.centerPoints;
        }

        /**
         * Ratio of the render size to the collage's on-screen width; a 1080 px collage rendered at
         * 1280 gives about 1.185.
         */
        private float getScaleRatio(int pieceLayerSize) {
            return ((float) pieceLayerSize) * 1f / ((float) collageView.getWidth());
        }

        /**
         * Same value that ACTION_UP and ACTION_CANCEL assign to activePointerId.
         */
        private static final int NO_POINTER = -1;

        private float lastX;
        private float lastY;
        private float availableWidth;
        private float availableHeight;
        private float canvasSize;
        /**
         * Flag 3 combines ANTI_ALIAS_FLAG and FILTER_BITMAP_FLAG, so scaled bitmaps are smoothed.
         */
        private Paint bitmapPaint = new Paint(3);
        private Paint maskPaint = new Paint(3);
        /**
         * Reused for each saveLayer call so drawing allocates no new rectangle.
         */
        private RectF layerRect = new RectF();
        private float offsetX;
        private float offsetY;
        private RectF viewRect = new RectF();
        /**
         * Id of the finger that drives drags; -1 when none is down.
         */
        private int activePointerId = -1;
        private final ScaleGestureDetector scaleDetector;
        /**
         * Starts true so an ACTION_MOVE before any ACTION_DOWN is ignored.
         */
        boolean startedOutside = true;

        float[] centerPoints = new float[2];
        /**
         * Scratch rectangle reused by clampBounds.
         */
        RectF imageRect = new RectF();

        /**
         * Zooms baseMatrix around the mask's center, never below the cover scale, then clamps it
         * so the mask stays covered.
         */
        private class PipScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
            private PipScaleListener() {
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {

                // Each event's factor is limited to the range 0.1 to 5 before it is applied.
                float factor = detector.getScaleFactor();
                float prevScale = 1;

                if (detector.isInProgress()) {

                    float[] centerPoints = PipView.this.getCenterPoints();
                    factor = Math.max(0.1f, Math.min(factor, 5f));

                    PipFragment.this.baseMatrix.postScale(factor, factor, centerPoints[0], centerPoints[1]);
                    PipFragment.this.baseMatrix.getValues(PipView.this.matrixValues);
                    // Reads MSCALE_X as the current scale, which is the zoom level while the
                    // matrix is not rotated.
                    prevScale = PipView.this.matrixValues[0];

                } else {
                    float[] centerPoints = PipView.this.getCenterPoints();
                    factor = Math.max(0.1f, Math.min(factor, 5f));
                    PipFragment.this.baseMatrix.postScale(factor, factor, centerPoints[0], centerPoints[1]);
                    PipFragment.this.baseMatrix.getValues(PipView.this.matrixValues);
                    prevScale = PipView.this.matrixValues[0];
                }

                // If the zoom fell below the floor, scaling by the ratio brings it back to the
                // floor exactly; with a floor of 1.0 and a scale of 0.9 the extra factor is 1.111.
                // centerPoints here is the view's field, the same array getCenterPoints filled, so
                // the pivot matches.
                if (prevScale < PipView.this.scale) {
                    float diffscale = PipView.this.scale / prevScale;
                    PipFragment.this.baseMatrix.postScale(diffscale, diffscale, centerPoints[0], centerPoints[1]);
                }

                PipView.this.clampBounds();
                invalidate();
                return true;
            }
        }

        /**
         * Recomputed at the start of every touch event from the panel that is showing.
         */
        boolean blockTouch = false;
        /**
         * Lowest pinch scale, set by updateLayout to the cover scale in screen units.
         */
        float scale = 1;
        /**
         * Scratch array for reading baseMatrix values during pinches.
         */
        float[] matrixValues = new float[9];

        /**
         * Passed to ScreenUtils.getMaxImageSize to get the largest side of the saved image.
         */
        int maxSize = 1280;
    }
}
