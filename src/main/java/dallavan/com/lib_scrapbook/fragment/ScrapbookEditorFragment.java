/*
 * Runs a scrapbook editor that decodes a list of photo paths on a background task and gives the
 * results to a FreeView canvas, which arranges them in numbered compose layouts. Bottom-bar
 * buttons open child panels (background, layout, border, blur, sticker) over a container on the
 * child back stack. Each panel reports back through one of the implemented listener interfaces,
 * and closing a panel pops that stack and fades the bar back in. Canvas size is computed once the
 * root layout has been measured and again whenever the ratio toggles between 1 and 1.25.
 * Background, blur and border choices are kept in fields so they can be reapplied after a resize.
 * Saving renders the canvas 1920 px wide and hands the bitmap to the SaveListener; filtering and
 * back handling also use the activity's fragment manager.
 */
package dallavan.com.lib_scrapbook.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import scrapbook.R;
import app.scrapbook.ScrapbookRegistry;
import dallavan.com.lib_filter.filter.FilterFragment;
import dallavan.com.lib_scrapbook.adapter.AssetListAdapter;
import dallavan.com.lib_scrapbook.adapter.BorderAssetAdapter;
import dallavan.com.lib_scrapbook.adapter.BorderBitmapAdapter;
import dallavan.com.lib_scrapbook.adapter.SelectableBorderAdapter;
import dallavan.com.lib_scrapbook.customview.border.BorderFactory;
import dallavan.com.lib_scrapbook.customview.indicators.LoadingDialog;
import dallavan.com.lib_scrapbook.customview.layout.BackgroundManager;
import dallavan.com.lib_scrapbook.customview.layout.BaseLayer;
import dallavan.com.lib_scrapbook.customview.layout.BitmapScaler;
import dallavan.com.lib_scrapbook.customview.layout.FreeView;
import dallavan.com.lib_scrapbook.customview.layout.LayerItem;
import dallavan.com.lib_scrapbook.customview.layout.StyledLayer;
import dallavan.com.lib_scrapbook.util.BitmapLoader;
import dallavan.com.lib_scrapbook.util.PhotoFileLoader;
import device.DisplayUtils;
import dallavan.com.lib_scrapbook.util.PathUtils;
import blur.BlurUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Implements the callback interfaces of its child panels and adapters, so it passes itself as the
 * listener when creating each panel and receives their results directly.
 */
public class ScrapbookEditorFragment extends BaseDialogFragment implements
        ItemListFragment.CompleteListener,
        HorizontalPickerFragment.FinishListener,
        SimpleListFragment.DismissListener,
        SelectableBorderAdapter.OnSelectableListener,
        BorderAssetAdapter.OnItemSelectListener,
        BorderBitmapAdapter.OnBitmapSelectListener,
        CollageFragment.CollageListener,
        AssetListAdapter.OnAssetClickListener,
        BitmapAdjustFragment.AdjustListener,
        FreeView.OnDeleteItemListener,
        FilterFragment.SaveCallback{
    /**
     * Optional host callback: told when the view is created, and when the editor closes through
     * the back button or through onPrepare with nothing open; every call is null-guarded.
     */
    private EditorListener editorListener;

    /**
     * This is true from launching the image chooser until a result arrives or onDestroyView runs.
     */
    public static boolean pickingImage = false;
    /**
     * Blur strength in percent, used as value / 100. Being static, it is shared by all instances,
     * so onViewCreated resets it to 30.
     */
    public static int bgAlpha = 30;

    private RelativeLayout bottomBar;
    private RelativeLayout loadingView;

    private ImageView backButton;
    private ImageView ratioButton;
    private ImageView filterButton;
    private ImageView randomButton;

    private ImageView bgButton;
    private ImageView layoutButton;
    private ImageView borderButton;
    private ImageView blurButton;
    private ImageView stickerButton;
    private ImageView saveButton;

    private FreeView canvas;
    private FrameLayout canvasFrame;
    /**
     * Unblurred source of the current blur background; BitmapAdjustFragment receives it as its
     * preview.
     */
    private Bitmap bgSourceBitmap;
    /**
     * Background from the asset list or the image picker. When set, applyBlurBackground uses it
     * instead of the first photo.
     */
    private Bitmap bgBitmap;
    /**
     * Asset background last chosen through selectBackground; null until then, which makes
     * refreshBackground skip it.
     */
    private BaseLayer currentLayout;

    private StyledLayer photoBorder;
    private List<String> layoutNames;

    protected final int maxSize = 100;

    /**
     * -1 means no background has been chosen yet; showBgPicker then applies index 0 before opening
     * the list.
     */
    private int selectedBgIndex = -1;
    /**
     * Compose layout index currently shown; reset to 0 whenever thumbnails are loaded.
     */
    private int selectedLayoutIndex;

    /**
     * Time of the last accepted click, used by onClick to ignore taps closer than 500 ms.
     */
    private long lastClickTime = 0L;

    /**
     * Canvas height divided by width; the code uses 1 and 1.25.
     */
    private float ratio;
    private int screenWidth;
    /**
     * Root height minus the bottom bar and panel container heights, as measured in layoutCanvas;
     * it bounds the canvas height.
     */
    private int availableHeight;
    private int canvasWidth;
    private int canvasHeight;
    /**
     * 0 for a square canvas and 1 for any other ratio; passed to the canvas with each background.
     */
    private int bgScaleType;
    private boolean editable;
    /**
     * Set by detectHighMemory, this selects the larger values in getTargetSize.
     */
    private boolean highMemory = false;
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Filled on the worker thread by loadThumbnails, then handed to the canvas on the main thread
     * in onPostExecute; element 0 is the fallback blur source.
     */
    private final List<Bitmap> thumbnails = new ArrayList<>();
    /**
     * While true, refreshBackground redraws the blur rather than the asset layout; applyBlur sets
     * it and selectBackground clears it.
     */
    private Boolean blurMode = false;
    private final Handler handler = new Handler();
    /**
     * Window whose touches composeWithProgress blocks, kept so dismissProgress clears the flag on
     * that same window.
     */
    private Activity progressActivity;

    /**
     * Request code that onActivityResult matches to recognise the image chooser's result.
     */
    private final int requestImageCode = 1889;
    private SaveListener saveListener;

    public interface EditorListener {
        void onEditorClose();
        void onEditorReady();
    }

    /**
     * Column count passed to BackgroundManager when the background list is built.
     */
    public int getColumnCount() {
        return 9;
    }

    /**
     * Adds the panel on top of the container instead of replacing it, and pushes it on the child
     * back stack so a later popBackStack removes it. The bar is hidden here, and the pop helpers
     * show it again.
     */
    private void replaceFragment(Fragment fragment) {
        bottomBar.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.fade_out));
        bottomBar.setVisibility(View.GONE);
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.picker_enter, R.anim.picker_exit,
                        R.anim.picker_pop_enter, R.anim.picker_pop_exit)
                .add(R.id.container, fragment)
                .addToBackStack("")
                .commit();
    }

    /**
     * Previews are entry 4 of categories bg_1 to bg_6, so each category needs at least five
     * entries or get(4) throws.
     */
    private void showBgPicker() {
        ArrayList<String> bgList = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            bgList.add(ScrapbookRegistry.assetsByCategory.get("bg_" + i).get(4));
        }
        // On the first open, background 0 is applied so the canvas matches the item the list
        // highlights.
        if (selectedBgIndex == -1) {
            selectBackground(0);
            selectedBgIndex = 0;
        }
        replaceFragment(ItemListFragment.newInstance(null, bgList, this, this, selectedBgIndex));
    }

    /**
     * The blur is drawn before the panel is created because applyBlurBackground is what sets
     * bgSourceBitmap, the preview the panel receives. With the default bgAlpha of 30 the strength
     * is 0.3.
     */
    private void applyBlur() {
        blurMode = true;
        applyBlurBackground(bgAlpha / 100.0f);
        canvas.updateBackground(null, canvasWidth, canvasHeight, 2);
        replaceFragment(BitmapAdjustFragment.newInstance(null, this, bgSourceBitmap));
    }

    /**
     * Lists entry 1 of categories border_1 to border_9, one preview per border style.
     */
    private void showBorderPicker() {
        ArrayList<String> borderStyles = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            String key = "border_" + i;
            borderStyles.add(ScrapbookRegistry.assetsByCategory.get(key).get(1));
        }
        replaceFragment(SimpleListFragment.newInstance(null, this, this, borderStyles));
    }

    /**
     * The layout list depends on how many photos the canvas holds, so it is reloaded every time
     * the panel opens.
     */
    private void showLayoutPicker() {
        setLayoutNames(canvas.getCountBitmapFromList());
        replaceFragment(HorizontalPickerFragment.newInstance(selectedLayoutIndex, this, this, layoutNames));
    }

    /**
     * Collects entry 0 of categories sticker2 to sticker15, giving 14 sticker previews.
     */
    private void showStickerPicker() {
        ArrayList<String> stickerList = new ArrayList<>();
        for (int i = 2; i <= 15; i++) {
            String key = "sticker" + i;
            stickerList.add(ScrapbookRegistry.assetsByCategory.get(key).get(0));
        }
        replaceFragment(CollageFragment.newInstance(null, stickerList, this, this));
    }

    /**
     * Items must be reset after the index changes and before layout at the current canvas size;
     * invalidate then redraws them.
     */
    private void refreshCompose(int layoutIndex) {
        canvas.setComposeIndex(layoutIndex);
        canvas.resetItems();
        canvas.layoutItems(canvasWidth, canvasHeight);
        canvas.invalidate();
    }

    /**
     * Shows a dialog and blocks touches, then composes 300 ms later so the dialog can appear
     * first. composeAndDismiss closes it another 100 ms after that and restores touch.
     */
    private void composeWithProgress(int layoutId) {
        selectedLayoutIndex = layoutId;
        ProgressDialog dialog = LoadingDialog.create(requireActivity());
        dialog.show();
        // Block touches while the new layout is being composed
        progressActivity = requireActivity();
        progressActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        new Handler().postDelayed(() -> composeAndDismiss(layoutId, dialog), 300);
    }

    /**
     * Reapplies whichever background is active after a size change: the blur at a fixed 0.2
     * strength, or the asset layout if one is set.
     */
    private void refreshBackground() {
        if (blurMode) {
            applyBlurBackground(0.2f);
        } else {
            if(currentLayout !=null) {
                applyCurrentLayout();
            }
        }
    }

    /**
     * Requires currentLayout to be non-null. Sets the layer on the canvas, then redraws the
     * background at the current canvas size and scale type.
     */
    private void applyCurrentLayout(){
        Log.d("current_bgScaleType "," "+bgScaleType);
        canvas.setLayer(currentLayout, bgScaleType);
        if ((currentLayout.getMaskPath() != null && !"".equals(currentLayout.getMaskPath())) || (currentLayout.getFramePath() != null && !"".equals(currentLayout.getFramePath()))) {
            canvas.updateBackground(currentLayout, canvasWidth, canvasHeight, bgScaleType);

        } else {
            canvas.updateBackground(currentLayout, canvasWidth, canvasHeight, bgScaleType);
        }
    }
    /**
     * Fits a width × ratio canvas into the free space, then redraws the background and clears the
     * canvas overlay 5 ms later.
     */
    private void setRatio(float newRatio) {
        Handler handler = new Handler();
        ratio = newRatio;
        if (ratio == (float) 1) {
            bgScaleType = 0;
        } else {
            bgScaleType = 1;
        }
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) canvas.getLayoutParams();
        // Uses full width when the resulting height fits, otherwise full height. For example, with
        // width 1080 and ratio 1.25 the needed height is 1350: an availableHeight of 1500 gives
        // 1080 x 1350, while 1200 gives 1200 / 1.25 + 0.5 = 960 x 1200.
        if (availableHeight > (int) (screenWidth * ratio + 0.5f)) {
            p.width = screenWidth;
            p.height = (int) (screenWidth * ratio + 0.5f);
        } else {
            p.width = (int) (availableHeight / ratio + 0.5f);
            p.height = availableHeight;
        }
        canvasWidth = p.width;
        canvasHeight = p.height;
        canvas.setLayoutParams(p);
        refreshBackground();
        handler.postDelayed(this::refreshCanvas, 5);
    }

    private void refreshCanvas() {
        canvas.setOverlay(null);
    }

    /**
     * getMemoryClass returns the app's heap limit in megabytes, so any limit above 32 MB counts as
     * high memory.
     */
    private void detectHighMemory() {
        ActivityManager activityManager = (ActivityManager) requireActivity().getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = activityManager.getMemoryClass();
        highMemory = memoryClass > 32;
    }

    /**
     * Called when the blur seek bar is released. A value of 50 gives strength 0.5 and a blur
     * radius of 27.
     */
    @Override
    public void onSeekStopped(int value) {
        bgAlpha = value;
        applyBlurBackground(value / 100.0f);
    }

    /**
     * After the canvas deletes an item, an open layout picker is closed because its list was built
     * for the old photo count.
     */
    @Override
    public void onItemDeleted() {
        Fragment panel = getChildFragmentManager().findFragmentById(R.id.container);
        if (panel instanceof HorizontalPickerFragment) {
            popBackStackAndShowBar();
        }
    }

    @Override
    public void onCancel() {
        popBackAndShowBar();
    }

    @Override
    public void onApply() {
        launchImagePicker();
    }

    @Override
    public void onItemSelected(int position) {
        selectedBgIndex = position;
        selectBackground(position);
    }

    /**
     * Opens a system chooser for any image type. The result comes back to onActivityResult under
     * requestImageCode, and pickingImage stays true until then.
     */
    private void launchImagePicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.app_scrapbook_select_picture)), requestImageCode);
        pickingImage = true;
    }

    @Override
    public void onFinished() {
        popBackAndShowBar();
    }

    /**
     * The position from the layout picker is used directly as the compose layout index.
     */
    @Override
    public void onSelected(int position) {
        composeWithProgress(position);
    }

    @Override
    public void onDismiss() {
        popBackAndShowBar();
    }

    @Override
    public void onComplete() {
        popBackAndShowBar();
    }

    public enum BackgroundType {
        BG_11, BG_54, BG_NOFG
    }

    /**
     * Builds a fresh BackgroundManager and applies item index to the canvas. Its background image
     * is then loaded into bgBitmap, so a later blur starts from this asset rather than the first
     * photo.
     */
    private void selectBackground(int index) {
        blurMode = false;
        currentLayout = new BackgroundManager(requireActivity(), getColumnCount()).getItems().get(index);
        applyCurrentLayout();
        canvas.setLayer(currentLayout, bgScaleType);
        if ((currentLayout.getMaskPath() != null && !"".equals(currentLayout.getMaskPath()))) {
            canvas.updateBackground(currentLayout, canvasWidth, canvasHeight, bgScaleType);
        }
        bgBitmap = BitmapLoader.loadFromAsset(requireContext(), currentLayout.getBackgroundPath());
    }

    /**
     * This does nothing until at least one photo is decoded. The source is bgBitmap when one was
     * picked or selected, otherwise the first photo scaled to 400 x 400. A strength of 0 skips
     * blurring. Otherwise the radius is strength * 55, so the default 30 % gives 16 and 100 % gives
     * 55.
     */
    private void applyBlurBackground(float strength) {
        Bitmap bitmapBlur;
        if (thumbnails.size() > 0) {
            if (bgBitmap == null) {
                // If the first photo is null or recycled, bgSourceBitmap keeps its previous value,
                // which may be null; the next check then returns.
                if (thumbnails.get(0) != null && !thumbnails.get(0).isRecycled())
                    bgSourceBitmap = BitmapScaler.scale(thumbnails.get(0), 400, 400);
            } else {
                bgSourceBitmap = bgBitmap;
            }
            if (bgSourceBitmap == null) return;
            Log.d("blurBitmap ", " 1111" + bgSourceBitmap.getHeight() + "__" + bgSourceBitmap.getWidth());
            // The 400 x 400 scaled image is what gets blurred, whatever the source size.
            bitmapBlur = BitmapScaler.scale(bgSourceBitmap, 400, 400);
            if (strength != 0) {
                bitmapBlur = BlurUtils.blur(bitmapBlur, (int) (strength * 55), true);
            }
            // Only a valid blur result replaces the canvas background; otherwise the previous one
            // stays.
            if (bitmapBlur != null && !bitmapBlur.isRecycled()) {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmapBlur);
                bitmapDrawable.setDither(true);
                canvas.setBlurBackground(bitmapDrawable, bitmapBlur);
            }
        }
    }

    @Override
    public void onBitmapItemSelected(int itemId) {
        selectBorder(itemId);
    }

    /**
     * Uses a new BorderFactory of nine borders. A null result keeps the current border; any other
     * result must be a StyledLayer, and it is stored in photoBorder so loadComposeBitmaps can
     * apply it again.
     */
    private void selectBorder(int position) {
        BorderFactory borderFactory = new BorderFactory(requireActivity(), 9);
        LayerItem border = borderFactory.getBorder(position);
        if (border != null) {
            canvas.setPhotoBorder(photoBorder = (StyledLayer) border);
        }
    }

    /**
     * Shows the loading view, decodes the photos off the main thread, then gives them to the
     * canvas and hides the view on the main thread.
     */
    class ThumbnailTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            loadComposeBitmaps();
            loadingView.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            loadThumbnails();
            return null;
        }
    }

    /**
     * Decodes in path order with the screen width and 1.2 times that as bounds, for example 1080
     * and 1296. Each step first checks that the fragment is attached, because requireContext would
     * throw otherwise.
     */
    private void loadThumbnails() {
        for (int i = 0; i < imagePaths.size(); i++) {
            if (isAdded())
                thumbnails.add(new PhotoFileLoader(requireContext())
                        .loadBitmap(imagePaths.get(i), DisplayUtils.getScreenWidth(requireContext()), (int) (DisplayUtils.getScreenWidth(requireContext()) * 1.2f)));
        }
    }

    /**
     * Switches between ratio 1 and 1.25, leaving any other value unchanged. It then redraws the
     * blur if active and re-lays out the items at the new canvas size.
     */
    private void toggleRatio() {
        if (ratio == (float) 1) {
            ratioButton.setImageResource(R.drawable.ic_scrapbook_ratio);
            setRatio(1.25f);
        } else if (ratio == 1.25f) {
            ratioButton.setImageResource(R.drawable.ic_scrapbook_ratio_169);
            setRatio(1);
        }
        if (blurMode) {
            applyBlurBackground(bgAlpha / 100f);
        }
        canvas.resetItems();
        canvas.layoutItems(canvasWidth, canvasHeight);
    }

    /**
     * Does nothing when no photo was decoded. Otherwise it starts from layout 0 and reapplies any
     * chosen border.
     */
    private void loadComposeBitmaps() {
        if (thumbnails.size() > 0) {
            selectedLayoutIndex = 0;
            canvas.bitmapCount = thumbnails.size();
            canvas.setBitmapList(thumbnails);
            canvas.setPhotoBorder(photoBorder);
            canvas.resetItems();
            canvas.setComposeIndex(selectedLayoutIndex);
            canvas.layoutItems(canvasWidth, canvasHeight);
            canvas.invalidate();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scrapbook_editor, container, false);
    }

    /**
     * Resets the shared static blur strength, measures memory before thumbnails are loaded, and
     * starts the decoding task.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bgAlpha = 30;
        bgScaleType = 0;

        detectHighMemory();
        new ScrapbookEditorFragment.ThumbnailTask().execute();

        if (editorListener != null)
            editorListener.onEditorReady();
    }

    /**
     * Clears the touch block on the window saved in progressActivity, not necessarily the current
     * activity.
     */
    private void dismissProgress(ProgressDialog dialog) {
        dialog.dismiss();
        progressActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void composeAndDismiss(int layoutId, ProgressDialog dialog) {
        refreshCompose(layoutId);
        new Handler().postDelayed(() -> dismissProgress(dialog), 100);
    }

    /**
     * Runs from layout.post so that the heights are measured. It fits a square, for example 1080 x
     * 1080 when 1500 px are free, or 900 x 900 when only 900 are free, and sets ratio to 1 to
     * match.
     */
    private void layoutCanvas(ConstraintLayout layout, View view) {
        availableHeight = layout.getHeight() - bottomBar.getHeight() - view.findViewById(R.id.container).getHeight();
        screenWidth = DisplayUtils.getScreenWidth(requireActivity());
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) canvas.getLayoutParams();
        if (availableHeight > (int) (screenWidth + 0.5f)) {
            p.width = screenWidth;
            p.height = (int) (screenWidth + 0.5f);
        } else {
            p.width = (int) (availableHeight + 0.5f);
            p.height = availableHeight;
        }
        ratio = 1f;
        canvasWidth = p.width;
        canvasHeight = p.height;
        canvas.setLayoutParams(p);
    }

    /**
     * Removes the top child panel and fades the bottom bar back in.
     */
    private void popBackStackAndShowBar() {
        getChildFragmentManager().popBackStack();
        bottomBar.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.fade_in));
        bottomBar.setVisibility(View.VISIBLE);
    }

    /**
     * Same steps as popBackStackAndShowBar; used by the panels' close callbacks.
     */
    private void popBackAndShowBar() {
        getChildFragmentManager().popBackStack();
        bottomBar.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.fade_in));
        bottomBar.setVisibility(View.VISIBLE);
    }

    /**
     * Runs after the press delay: restores the normal icon, then opens the background panel.
     */
    private void pressBgButton() {
        bgButton.setImageResource(R.drawable.ic_scrapbook_bg);
        showBgPicker();
    }

    /**
     * Restores the layout icon, then opens the layout picker.
     */
    private void pressLayoutButton() {
        layoutButton.setImageResource(R.drawable.ic_scrapbook_layout);
        showLayoutPicker();
    }

    /**
     * Restores the border icon, then opens the border list.
     */
    private void pressBorderButton() {
        borderButton.setImageResource(R.drawable.ic_scrapbook_border);
        showBorderPicker();
    }

    /**
     * Restores the blur icon, then starts blur mode and its adjust panel.
     */
    private void pressBlurButton() {
        blurButton.setImageResource(R.drawable.ic_scrapbook_blur_bg);
        applyBlur();
    }

    /**
     * Restores the sticker icon, then opens the sticker panel.
     */
    private void pressStickerButton() {
        stickerButton.setImageResource(R.drawable.ic_scrapbook_sticker);
        showStickerPicker();
    }

    /**
     * btn1 to btn5 are the bar's hit areas, and the img views show their icons. Canvas sizing is
     * posted so that it runs after the first layout pass.
     */
    @Override
    protected void initViews(View view) {
        view.findViewById(R.id.btn1).setOnClickListener(this);
        view.findViewById(R.id.btn2).setOnClickListener(this);
        view.findViewById(R.id.btn3).setOnClickListener(this);
        view.findViewById(R.id.btn4).setOnClickListener(this);
        view.findViewById(R.id.btn5).setOnClickListener(this);

        view.findViewById(R.id.btnRatio).setOnClickListener(this);
        view.findViewById(R.id.btnFilter).setOnClickListener(this);

        loadingView = view.findViewById(R.id.loadingView);
        filterButton = view.findViewById(R.id.imgFilter);
        backButton = view.findViewById(R.id.btnBack);
        saveButton = view.findViewById(R.id.btnSave);
        randomButton = view.findViewById(R.id.btnRandom);
        canvas = view.findViewById(R.id.canvas);
        canvasFrame = view.findViewById(R.id.canvasParent);

        bgButton = view.findViewById(R.id.imgBg);
        layoutButton = view.findViewById(R.id.imgLayout);
        borderButton = view.findViewById(R.id.imgBorder);
        blurButton = view.findViewById(R.id.imgBlur);
        stickerButton = view.findViewById(R.id.imgSticker);
        ratioButton = view.findViewById(R.id.imgRatio);

        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        randomButton.setOnClickListener(this);

        bottomBar = view.findViewById(R.id.actionBar);

        ratioButton.setImageResource(R.drawable.ic_scrapbook_ratio_169);

        ConstraintLayout layout = view.findViewById(R.id.editorLayout);
        layout.post(() -> layoutCanvas(layout, view));
        canvas.setOnDeleteItemListener(this);
    }

    /**
     * Mode 0 gives 50 dp margins at top and bottom; any other mode keeps 50 dp at the top and uses
     * 120 dp at the bottom.
     */
    private void updateFrameMargins(int canvasScaleMode) {
        if (canvasFrame != null) {
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) canvasFrame.getLayoutParams();
            if (canvasScaleMode == 0) {
                p.setMargins(0, DisplayUtils.dpToPx(requireActivity(), 50),
                        0, DisplayUtils.dpToPx(requireActivity(), 50));
            } else {
                p.setMargins(0, DisplayUtils.dpToPx(requireActivity(), 50),
                        0, DisplayUtils.dpToPx(requireActivity(), 120));
            }
            canvasFrame.setLayoutParams(p);
        }
    }

    /**
     * Ignores taps within 500 ms of the last accepted one. Bar buttons show their selected icon at
     * once and run their action after defaultDelay.
     */
    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - lastClickTime < 500) {
            return;
        } else {
            lastClickTime = System.currentTimeMillis();
        }
        int id = v.getId();
        if (id == R.id.btn1) {
            bgButton.setImageResource(R.drawable.ic_scrapbook_bg_selected);
            handler.postDelayed(this::pressBgButton, defaultDelay);
        } else if (id == R.id.btn2) {
            layoutButton.setImageResource(R.drawable.ic_scrapbook_layout_selected);
            handler.postDelayed(this::pressLayoutButton, defaultDelay);
        } else if (id == R.id.btn3) {
            borderButton.setImageResource(R.drawable.ic_scrapbook_border_selected);
            handler.postDelayed(this::pressBorderButton, defaultDelay);
        } else if (id == R.id.btn4) {
            blurButton.setImageResource(R.drawable.ic_scrapbook_blur_selected);
            handler.postDelayed(this::pressBlurButton, defaultDelay);
        } else if (id == R.id.btn5) {
            stickerButton.setImageResource(R.drawable.ic_scrapbook_sticker_selected);
            handler.postDelayed(this::pressStickerButton, defaultDelay);
        } else if (id == R.id.btnRatio) {
            toggleRatio();
        } else if (id == R.id.btnFilter) {
            if(canvas.getSelectedPhoto() != null){
                filterButton.setImageResource(R.drawable.ic_scrapbook_filter_selected);
                handler.postDelayed(this::pressFilterButton, defaultDelay);
            }else{
                Toast.makeText(requireActivity(), R.string.no_photo_to_filter, Toast.LENGTH_SHORT).show();
            }
        }
        else if (id == R.id.btnSave) {
            saveButton.setImageResource(R.drawable.ic_scrapbook_saving_selected);
            handler.postDelayed(this::releaseSaveButton, defaultDelay);

            FreeView canvas = this.canvas;
            if (canvas == null) return;
            // Selection is cleared first so that its highlight is not drawn into the export.
            canvas.clearSelection();

            // Export 1920 px wide, keeping the canvas aspect ratio
            int maxLength = 1920;
            // For a 1080 x 1350 canvas, 1920 / (1080 / 1350) gives a height of 2400, and the scale
            // passed is 1920 / 1080 ≈ 1.78.
            int[] size = {maxLength, (int) (maxLength / ((float) canvas.getWidth() / canvas.getHeight()))};

            Bitmap bitmap = this.canvas.exportBitmap(size[0], size[1], (float) size[0] / canvas.getWidth(), canvas.getWidth(), canvas.getHeight());
            if (this.saveListener != null){
                this.saveListener.onImageSaved(bitmap);
            }

        } else if (id == R.id.btnBack) {
            backButton.setImageResource(R.drawable.ic_scrapbook_close_selected);
            handler.postDelayed(this::pressBackButton, defaultDelay);
        } else if (id == R.id.btnRandom) {
            randomButton.setImageResource(R.drawable.ic_scrapbook_refresh_selected);
            handler.postDelayed(this::releaseRandomButton, defaultDelay);
            // Picks a layout index different from the current one: 0 to 5 with more than one
            // photo, 0 to 2 otherwise. For example, current 2 with a draw of 2 becomes 3.
            int next;
            Random random = new Random();
            int photoCount = canvas.getStickerFreeCount();
            int current = canvas.getComposeIndex();
            if (photoCount > 1) {
                next = random.nextInt(5);
                next = (next == current) ? next + 1 : next;
                next = (next > 5) ? next - 2 : next;
            } else {
                next = random.nextInt(2);
                next = (next == current) ? next + 1 : next;
                next = (next > 2) ? next - 2 : next;
            }
            composeWithProgress(next);
            // Keeps an open layout picker's highlight in step with the random choice.
            Fragment panel = getChildFragmentManager().findFragmentById(R.id.container);
            if (panel instanceof HorizontalPickerFragment)
                ((HorizontalPickerFragment) panel).setSelectedPosition(next);
        }
    }

    /**
     * Opens FilterFragment over the whole editor layout in the activity's fragment manager; the
     * filtered bitmap returns through onImageSaved.
     */
    private void pressFilterButton() {
        filterButton.setImageResource(R.drawable.ic_scrapbook_filter);

        requireActivity().getSupportFragmentManager()
                .beginTransaction().setCustomAnimations(R.anim.filter_enter,
                        R.anim.filter_exit,
                        R.anim.filter_pop_enter,
                        R.anim.filter_exit)
                .add(R.id.editorLayout, FilterFragment.newInstance(canvas.getSelectedPhoto(),editable, this))
                .addToBackStack(FilterFragment.class.getSimpleName())
                .commit();
    }

    private void releaseSaveButton() {
        saveButton.setImageResource(R.drawable.ic_scrapbook_saving);
    }

    private void releaseRandomButton() {
        randomButton.setImageResource(R.drawable.ic_scrapbook_refresh);
    }

    private void pressBackButton() {
        backButton.setImageResource(R.drawable.ic_scrapbook_close);
        if (editorListener != null)
            editorListener.onEditorClose();
    }

    /**
     * Paths, the editable flag and the listener are set on the instance itself, and the bundle
     * becomes the fragment's arguments.
     */
    public static ScrapbookEditorFragment newInstance(Bundle bundle, ArrayList<String> imagePaths, boolean editable, SaveListener saveListener) {
        ScrapbookEditorFragment fragment = new ScrapbookEditorFragment();
        fragment.saveListener = saveListener;
        fragment.imagePaths = imagePaths;
        fragment.editable = editable;
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Back handling, checked in order: an activity-level grid picker or filter is popped first,
     * then any child panel, and with nothing open the host is told to close the editor.
     */
    @Override
    public void onPrepare() {
        Fragment overlay = getActivity()
                .getSupportFragmentManager().findFragmentById(R.id.editorLayout);
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.container);
        if (overlay instanceof GridPickerFragment) {
            getActivity()
                    .getSupportFragmentManager().popBackStack();
        }else if(overlay instanceof FilterFragment) {
            requireActivity().getSupportFragmentManager().popBackStack();

        } else if (fragment != null) {
            if (fragment instanceof ItemListFragment) {
                popBackStackAndShowBar();
            } else if (fragment instanceof HorizontalPickerFragment) {
                popBackStackAndShowBar();
            } else if (fragment instanceof SimpleListFragment) {
                popBackStackAndShowBar();
            } else if (fragment instanceof BitmapAdjustFragment) {
                popBackStackAndShowBar();
            } else if (fragment instanceof CollageFragment) {
                popBackStackAndShowBar();
            }
        } else {
            if (editorListener != null)
                editorListener.onEditorClose();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pickingImage = false;
    }

    /**
     * Clears pickingImage for every result. For a successful chooser result it resolves the path
     * and decodes at display size into bgBitmap, then redraws the blur and refreshes an open
     * adjust panel's preview.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pickingImage = false;
        if (resultCode == Activity.RESULT_OK && requestCode == requestImageCode) {
            String path = null;
            try {
                path = PathUtils.getPath(requireActivity(), data.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A path that cannot be resolved, or throws, leaves the background unchanged.
            if (path == null) {
                return;
            }
            DisplayMetrics outMetrics = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            bgBitmap = new PhotoFileLoader(requireActivity()).loadBitmap(path, outMetrics.widthPixels, outMetrics.heightPixels);
            if (bgBitmap == null) return;
            applyBlurBackground(bgAlpha / 100.0f);
            Fragment panel = getChildFragmentManager().findFragmentById(R.id.container);
            if (panel instanceof BitmapAdjustFragment) {
                ((BitmapAdjustFragment) panel).loadPreview(bgBitmap);
            }
        }
    }

    /**
     * Closes the top child panel and brings back the bottom bar.
     */
    @Override
    public void onEditorClosed() {
        popBackAndShowBar();
    }

    /**
     * Looks up category layout_ plus the count, for example layout_3; the result is null if that
     * category has no entry.
     */
    public void setLayoutNames(int photoCount) {
        layoutNames = ScrapbookRegistry.assetsByCategory.get("layout_" + photoCount);
    }

    /**
     * Loads the asset, adds it to the canvas as a sticker, and pops the activity's back stack.
     */
    @Override
    public void onAssetClick(String asset) {
        Bitmap bitmap = BitmapLoader.loadFromAsset(requireContext(), asset);
        canvas.addSticker(bitmap);
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Puts the filter's result in place of the canvas's selected photo; a null result is ignored.
     */
    @Override
    public void onImageSaved(Bitmap bitmap) {
        if (bitmap != null) {
            canvas.setFilteredPhoto(bitmap);
        }
    }


    /**
     * Receives the bitmap the save button renders from the canvas.
     */
    public interface SaveListener {
        void onImageSaved(Bitmap bitmap);
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public ScrapbookEditorFragment setEditorListener(EditorListener listener) {
        this.editorListener = listener;
        return this;
    }

    /**
     * Fewer photos get larger sizes, and highMemory raises each one; for example, three photos
     * give 700 with high memory and 500 without. Counts outside 1 to 9 give 612.
     */
    public int getTargetSize(int count) {
        int value;
        switch (count) {
            case 1:
                value = highMemory ? 960 : 800;
                break;
            case 2:
                value = highMemory ? 800 : 600;
                break;
            case 3:
                value = highMemory ? 700 : 500;
                break;
            case 4:
                value = highMemory ? 600 : 400;
                break;
            case 5:
                value = highMemory ? 520 : 340;
                break;
            case 6:
                value = highMemory ? 460 : 300;
                break;
            case 7:
                value = highMemory ? 450 : 300;
                break;
            case 8:
                value = highMemory ? 430 : 280;
                break;
            case 9:
                value = highMemory ? 400 : 260;
                break;
            default:
                value = 612;
                break;
        }
        return value;
    }


}
