/*
 * Shows a photo with a CollageView of sticker and text items over it, and sends toolbar taps to
 * tool fragments that are added over content_main and report back through the listener methods
 * here. Most tool callbacks read the result from BitmapHolder.saved, store it in bitmap and
 * BitmapHolder.current, show it and post a relayout. Sticker and text menus are stacked in
 * container_menu_bottom on the back stack, and the press, release and deselect callbacks from
 * CollageView add or pop them, coordinated through menuOpenPending. On save, collage items are
 * scaled from view to bitmap coordinates and drawn onto a copy of the bitmap, which SaveImageTask
 * writes before SaveFragment is shown. The image comes from the "pick_image" argument, decoded on
 * a background task, or from BitmapHolder.current when there are no arguments.
 */
package dallavan.com.photoblender.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.editor.photomaker.pip.camera.collagemaker.R;

import dallavan.com.photoblender.adapter.sticker.StickerEditAdapter;
import dallavan.com.photoblender.adapter.sticker.StickerIconAdapter;
import dallavan.com.photoblender.adapter.text.FontAdapter;
import dallavan.com.photoblender.ads.UniversalAdFactory;
import dallavan.com.photoblender.custom.dialog.DialogHelper;
import dallavan.com.photoblender.custom.dialog.ExitDialog;
import dallavan.com.photoblender.custom.text.CollageItem;
import dallavan.com.photoblender.custom.text.CollageItem.CollageItemType;
import dallavan.com.photoblender.custom.text.CollageView;
import dallavan.com.photoblender.custom.text.StickerItem;
import dallavan.com.photoblender.custom.text.TextItem;
import dallavan.com.photoblender.fragment.pip_new.PipEditorFragment;
import dallavan.com.photoblender.fragment.text.TextEditFragment;
import dallavan.com.photoblender.fragment.text.TextSettingFragment;
import dallavan.com.photoblender.model.StickerModel;
import dallavan.com.photoblender.model.TextModel;
import dallavan.com.photoblender.utils.AnalyticsHelper;
import dallavan.com.photoblender.utils.AppConstants;
import dallavan.com.photoblender.utils.AppLog;
import dallavan.com.photoblender.utils.BitmapUtils;
import dallavan.com.photoblender.utils.PremiumUtils;
import dallavan.com.photoblender.utils.SaveImageTask;
import dallavan.com.photoblender.utils.ShareUtils;

import dallavan.com.lib_filter.filter.FilterFragment;
import dallavan.com.lib_scrapbook.util.PhotoFileLoader;

import app.scrapbook.ScrapbookRegistry;

import store.BitmapHolder;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sticker.fragment.OpacityFragment;
import sticker.fragment.StickerEditFragment;
import sticker.fragment.StickerIconFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself as the callback to the tool and menu fragments it opens, so their results arrive
 * as calls to the interface methods below.
 */
public class EditorFragment extends BaseAlertFragment implements View.OnClickListener, StickerIconAdapter.OnStickerIconClickListener,
        CollageItem.CollageItemListener, StickerEditAdapter.StickerEditListener, OpacityFragment.OpacityListener,
        TextSettingFragment.TextSettingListener, FontAdapter.FontSelectListener,
        SplashFragment.SplashSaveListener,
        BlurFragment.BlurCallback, MirrorFragment.MirrorListener, SquareFragment.SquareCallback, FlareFragment.FlareListener, OverlayFragment.OverlayListener, AdjustFragment.AdjustListener,
        EditFragment.EditListener, ExitDialog.ExitDialogListener, FilterFragment.SaveCallback, CropFragment.CropListener {
    private ImageView imageView;
    private LinearLayout menuLayout;
    private CollageView collageView;
    private RelativeLayout libraryContainer;
    private FrameLayout adContainer;

    private HorizontalScrollView scrollView;

    /**
     * Source path from the "pick_image" argument, also stored under "img_path" in default shared
     * preferences, where the reset button reads it back; when it is null, onClick skips its
     * file-exists check.
     */
    private String imagePath;

    /**
     * Working image at full decode resolution; createFinalBitmap renders at its size and
     * computeScaleRatio divides its width by the collage view width.
     */
    private Bitmap bitmap;

    private Animation shakeAnimation;

    /**
     * Measured height of the tool scroll bar, taken in layoutCollageView and stored as the
     * "txt_height" preference when text editing starts; stays 0 until the first posted layout
     * runs.
     */
    private int toolbarHeight = 0;
    /**
     * Rebuilt from the collage view on each collectCollageItems call, with matrices already scaled
     * to bitmap coordinates.
     */
    private final ArrayList<StickerModel> stickerItems = new ArrayList<>();
    private final ArrayList<TextModel> textItems = new ArrayList<>();

    /**
     * Screen size that bounds decoding; filled in loadImageFromArgs and again by the reset button,
     * before any code that decodes with it.
     */
    private DisplayMetrics displayMetrics;

    /**
     * showSaveFragment picks its commit path by this flag.
     */
    private boolean stopped = false;
    /**
     * Time of the last accepted click, compared in onClick to drop taps that come too soon after
     * it.
     */
    private long lastClickTime = 0;
    /**
     * Created by LoadBitmapTask's constructor and dismissed in onPostExecute or onPause, whichever
     * runs first.
     */
    private ProgressDialog loadingDialog;
    /**
     * Whether the overlay menu is open; btn_Overlay flips it, most other tool buttons clear it,
     * and onAdjustReset closes the menu when it is set.
     */
    public boolean overlayToggled;
    /**
     * Set by onItemPressed and consumed by onItemReleased, so a release knows that a press just
     * closed the open bottom menu and an editor must be opened.
     */
    private boolean menuOpenPending = false;

    /**
     * Returns null when no image is loaded, and that null is passed straight to SaveImageTask.
     * Stickers are drawn first and text after, so in the saved image every text item sits above
     * every sticker, whatever their order in the collage.
     */
    private Bitmap createFinalBitmap() {
        Paint paint;
        TextPaint textPaint;
        if (bitmap == null) {
            return null;
        }
        collectCollageItems();
        textPaint = new TextPaint();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // The output has the working bitmap's size, not the view's, which is why item matrices are
        // scaled up in collectCollageItems.
        Bitmap mResultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mResultBitmap);
        // Adds bitmap filtering to every draw on this canvas, so stickers scaled up by the matrix
        // are smoothed rather than pixelated.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.FILTER_BITMAP_FLAG));
        canvas.drawBitmap(bitmap, 0f, 0f, paint);
        AppLog.logWithTag("createFinalImage ", " size " + stickerItems.size());
        for (int i = 0; i < stickerItems.size(); i++) {
            // The same Paint is reused, so the alpha has to be set again for each sticker, or one
            // sticker's opacity would carry over to the next.
            paint.setAlpha(stickerItems.get(i).getAlpha());
            canvas.drawBitmap(stickerItems.get(i).getBitmap(), stickerItems.get(i).getMatrix(), paint);
        }
        for (int i = 0; i < textItems.size(); i++) {
            textPaint.setColor(textItems.get(i).getPaint().getColor());
            textPaint.setTypeface(textItems.get(i).getPaint().getTypeface());
            textPaint.setShader(textItems.get(i).getPaint().getShader());
            canvas.drawBitmap(textItems.get(i).getBitmap(), textItems.get(i).getMatrix(), textPaint);
        }
        return mResultBitmap;
    }

    /**
     * Gives the same result as post-scaling the whole matrix about the origin: preScale multiplies
     * the scale and skew terms by scale, and the added translation turns tx into tx * scale. For
     * example, a matrix at scale 1 translated by (100, 50), with scale 2, becomes scale 2
     * translated by (200, 100), which maps view coordinates onto a bitmap twice as wide.
     */
    private Matrix scaleMatrix(Matrix matrix, float scale) {
        Matrix newMatrix = new Matrix(matrix);
        float[] values = new float[9];
        matrix.getValues(values);
        float translateX = values[Matrix.MTRANS_X];
        float translateY = values[Matrix.MTRANS_Y];
        newMatrix.preScale(scale, scale);
        Matrix translateMatrix = new Matrix();
        translateMatrix.setTranslate(translateX * scale - translateX, translateY * scale - translateY);
        newMatrix.postConcat(translateMatrix);
        return newMatrix;
    }

    private void readPhotoType() {
        if (getArguments() != null) {
            switch (getArguments().getInt("photo_type")) {
            }
        }
    }

    /**
     * Shows the banner only for non-premium users; adContainer must already be bound, so this runs
     * after bindViews.
     */
    private void loadAds() {
        if (!PremiumUtils.isPremium(getContext())) {
            UniversalAdFactory.showBannerAd(getActivity(),adContainer,false);
        }
    }

    /**
     * Points every toolbar and menu button at onClick. shakeAnimation must be loaded first,
     * because the ad icon starts it here.
     */
    private void bindViews(View view) {
        imageView = view.findViewById(R.id.img_photo);
        adContainer = view.findViewById(R.id.lib_adView);
        view.findViewById(R.id.btn_Overlay).setOnClickListener(this);
        view.findViewById(R.id.btn_Filter).setOnClickListener(this);
        view.findViewById(R.id.btn_Adjust).setOnClickListener(this);
        view.findViewById(R.id.btn_Edit).setOnClickListener(this);
        view.findViewById(R.id.overlay_texture).setOnClickListener(this);
        view.findViewById(R.id.overlay_noise).setOnClickListener(this);
        view.findViewById(R.id.btn_Flare).setOnClickListener(this);
        view.findViewById(R.id.btn_sticker).setOnClickListener(this);
        view.findViewById(R.id.btn_text).setOnClickListener(this);
        view.findViewById(R.id.btn_library_exit).setOnClickListener(this);
        view.findViewById(R.id.btn_library_reset).setOnClickListener(this);
        view.findViewById(R.id.btn_library_save).setOnClickListener(this);
        view.findViewById(R.id.app_btn_ads).setOnClickListener(this);
        // Premium users get no ad button; the others keep it clickable.
        if (PremiumUtils.isPremium(getContext())) {
            view.findViewById(R.id.app_btn_ads).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.app_btn_ads).setOnClickListener(this);
        }
        ((ImageView) view.findViewById(R.id.img_ads)).startAnimation(shakeAnimation);
        view.findViewById(R.id.btn_Slash).setOnClickListener(this);
        view.findViewById(R.id.btn_Blur).setOnClickListener(this);
        view.findViewById(R.id.btn_Mirror).setOnClickListener(this);
        scrollView = view.findViewById(R.id.hscrollView);
        this.menuLayout = view.findViewById(R.id.overlay_menu);
        this.collageView = view.findViewById(R.id.collageview_photo);
        this.libraryContainer = view.findViewById(R.id.container_library);
    }

    /**
     * Decodes the original file again at screen size and replaces both the working bitmap and
     * BitmapHolder.current, which discards all tool results so far. Stickers and text on the
     * collage view are left as they are.
     */
    private void onResetConfirmed(DialogInterface dialogInterface, int i) {
        Bitmap loadedBitmap =
            new PhotoFileLoader(requireActivity().getApplicationContext())
                .loadScaled(
                    imagePath,
                    displayMetrics.widthPixels,
                    displayMetrics.heightPixels);
        BitmapHolder.current = loadedBitmap;
        bitmap = loadedBitmap;

        imageView.setImageBitmap(loadedBitmap);
    }

    /**
     * Nothing happens if getActivity() is null. The commit call differs with stopped (set in onStop, cleared in
     * onStart), and the ad is shown only on the path where the fragment is not stopped. The entry is
     * named after PipEditorFragment even though SaveFragment is shown, so lookups by name
     * must use that class name.
     */
    private void showSaveFragment(String filePath) {
        if (getActivity() != null) {
            if (stopped) {
                getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.content_main, SaveFragment.newInstance(filePath))
                    .addToBackStack(PipEditorFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
            } else {
                getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.content_main, SaveFragment.newInstance(filePath))
                    .addToBackStack(PipEditorFragment.class.getSimpleName())
                    .commit();
                ShareUtils.showAd(getActivity());
            }
        }

    }

    /**
     * Runs posted, after layout, so the scroll bar's height can be read; the collage view then
     * wraps its content and is centered in its FrameLayout parent.
     */
    private void layoutCollageView() {
        toolbarHeight = scrollView.getHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        collageView.setLayoutParams(params);
        collageView.invalidate();
    }

    /**
     * The args should carry the "pick_image" path; with null args, loadImageFromArgs falls back to
     * BitmapHolder.current.
     */
    public static EditorFragment newInstance(Bundle args) {
        EditorFragment fragment = new EditorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Flattens and saves on a background task. When the task finishes, showSaveFragment shows the
     * saved file. The save is logged as soon as the task starts, not when it completes.
     */
    private void saveAndExit() {
        // createFinalBitmap runs on the calling thread before the task is built; only the write
        // goes to the background, and the callback receives the saved file's path.
        new SaveImageTask(getContext(), createFinalBitmap(), 6, savedFilePath -> {
            this.showSaveFragment(savedFilePath);
        }).execute();
        AnalyticsHelper.logSaveImage();
    }

    /**
     * Clears both lists first, so saving twice does not draw items twice. Each matrix is scaled by
     * computeScaleRatio to turn view positions into bitmap positions. Items that are neither
     * stickers nor text are skipped.
     */
    private void collectCollageItems() {
        ArrayList<CollageItem> items = collageView.getListItem();
        this.textItems.clear();
        this.stickerItems.clear();
        for (int i = 0; i < items.size(); i++) {
            CollageItem item = items.get(i);
            AppLog.logWithTag("savedStickerView ", " size0 " + item.getMatrix());
            AppLog.logWithTag("savedStickerView ", " size1 " + scaleMatrix(item.getMatrix(), computeScaleRatio()));
            if (item instanceof StickerItem) {
                this.stickerItems.add(new StickerModel(item.getBitmap(), scaleMatrix(item.getMatrix(), computeScaleRatio()), ((StickerItem) item).getOpacity()));
            } else if (item instanceof TextItem) {
                this.textItems.add(new TextModel(item.getBitmap(), scaleMatrix(item.getMatrix(), computeScaleRatio()), ((TextItem) item).getPaint()));
            }
        }
    }

    /**
     * Stores the bitmap in BitmapHolder.current, the shared slot that the tool callbacks also
     * update, then posts a relayout of the collage view.
     */
    private void showLoadedImage() {
        imageView.setImageBitmap(bitmap);
        BitmapHolder.current = bitmap;
        postLayoutUpdate();
    }

    /**
     * Uses only widths, so it relies on the collage view having the bitmap's aspect ratio. For
     * example, a 2000 px wide bitmap in a 1000 px wide view gives 2.0. Before the view is laid out
     * its width is 0, and the float division gives Infinity.
     */
    private float computeScaleRatio() {
        return ((bitmap.getWidth() * 1.0f) / ((float) this.collageView.getWidth()));
    }

    /**
     * Adds a white text item at index 0 of the collage, then clears the selection and resets the
     * view state. onClick commits the text menu before calling this.
     */
    private void addTextView() {
        TextItem textItem = new TextItem(collageView);
        textItem.setListener(this);
        textItem.setColor(Color.WHITE);
        collageView.addItem(textItem, 0);
        this.collageView.clearSelection();
        this.collageView.invalidate();
        this.collageView.resetState();
    }

    /**
     * Adds rather than replaces, so this fragment stays underneath with its views and fields
     * intact while a tool is open. The back stack entry has no name, and going back pops the tool.
     */
    private void replaceFragment(Fragment fragment) {
        requireActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.lidow_slide_right_enter,
                        R.anim.lidow_slide_left_exit,
                        R.anim.lidow_slide_left_enter,
                        R.anim.lidow_slide_left_exit)
                .add(R.id.content_main, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Copies the new sticker's opacity into the global AppConstants.stickerOpacity, which
     * onItemReleased and onOpacityChanged also keep in step with the selected sticker.
     */
    private void addStickerView(String fileName) {
        StickerItem mCurrentView = new StickerItem(collageView);
        mCurrentView.setListener(this);
        AppLog.logWithTag("addStickerView ", " " + BitmapUtils.loadAssetBitmap(getResources(), fileName));
        mCurrentView.setBitmap(BitmapUtils.loadAssetBitmap(getResources(), fileName));
        collageView.addItem(mCurrentView, 0);
        AppConstants.stickerOpacity = mCurrentView.getOpacity();
        collageView.invalidate();
    }

    /**
     * With arguments, it stores the path in preferences for the reset button and fills
     * displayMetrics before the task starts, because doInBackground decodes with those bounds.
     * Without arguments, it reuses BitmapHolder.current at once.
     */
    public void loadImageFromArgs() {
        if (getArguments() != null) {
            imagePath = getArguments().getString("pick_image", null);
            PreferenceManager.getDefaultSharedPreferences(requireActivity()).edit().putString("img_path", imagePath).apply();
            displayMetrics = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            new LoadBitmapTask(requireActivity()).execute();
        } else {
            bitmap = BitmapHolder.current;
            imageView.setImageBitmap(bitmap);
            postLayoutUpdate();
        }
    }

    /**
     * Tapping a text item unselects it and, if the text menu is open in a mode other than 0, sets
     * it back to mode 0.
     */
    @Override
    public void onItemClick(CollageItem item) {
        if (item instanceof TextItem) {
            Fragment container = requireActivity()
                    .getSupportFragmentManager()
                    .findFragmentById(R.id.container_menu_bottom);
            this.collageView.unselectItem();
            if (container instanceof TextEditFragment) {
                TextEditFragment textEditFragment = (TextEditFragment) container;
                if (textEditFragment.getMode() != 0) {
                    textEditFragment.setMode(0);
                }
            }
        }
    }

    /**
     * The tool leaves its result in BitmapHolder.saved. The relayout is posted because the new
     * bitmap can change the image's displayed size.
     */
    @Override
    public void onEditSaved(Bundle args) {
        readPhotoType();
        bitmap = BitmapHolder.saved;
        BitmapHolder.current = bitmap;
        imageView.setImageBitmap(bitmap);
        postLayoutUpdate();
    }

    /**
     * Nulling the dialog after dismissing it makes onPostExecute skip its own dismiss if the load
     * finishes later.
     */
    @Override
    public void onPause() {
        super.onPause();
        collageView.unselectItem();
        AppLog.logDebug("onDestroy 111 ");
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Like the other move, rotate and zoom handlers, this casts the current item to StickerItem,
     * so a sticker must be selected. The four move handlers differ only in the arguments they
     * pass.
     */
    @Override
    public void onMoveUpClick() {
        StickerItem selectedView = (StickerItem) collageView.getCurrentItem();
        selectedView.move(1, 0, -5);
        collageView.invalidate();
    }

    @Override
    public void onFlareSaved(Bundle args) {
        readPhotoType();
        bitmap = BitmapHolder.saved;
        BitmapHolder.current = bitmap;
        imageView.setImageBitmap(bitmap);
        postLayoutUpdate();
    }

    /**
     * Clearing stopped here lets showSaveFragment use a normal commit and show the ad again.
     */
    @Override
    public void onStart() {
        super.onStart();
        stopped = false;
    }

    /**
     * Once stopped, showSaveFragment commits with state loss allowed, because a normal commit
     * after the state is saved throws.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    /**
     * This callback receives the bitmap directly rather than through BitmapHolder.saved, then
     * updates the display the same way as the other result callbacks.
     */
    @Override
    public void onImageReady(Bitmap bitmap) {
        readPhotoType();
        this.bitmap = bitmap;
        BitmapHolder.current = bitmap;
        imageView.setImageBitmap(bitmap);
        postLayoutUpdate();
    }

    /**
     * The order matters: the animation must exist before bindViews starts it, the views must be
     * bound before loading sets the image, and the ad container must be bound before loadAds.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        shakeAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.shake);
        bindViews(view);
        readPhotoType();
        loadImageFromArgs();
        loadAds();
        // Pan mode moves the window so the focused field stays visible when the keyboard opens,
        // instead of resizing the layout.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        AnalyticsHelper.logEditImageScreen();
    }

    @Override
    public void onRotateRightClick() {
        StickerItem selectedView = (StickerItem) collageView.getCurrentItem();
        selectedView.rotate(2);
        collageView.invalidate();
    }

    /**
     * Applies the font only when the selected item is text; for stickers it does nothing.
     */
    @Override
    public void onFontSelected(Typeface typeface) {
        if (collageView.getCurrentItem().getType() != CollageItemType.TEXT) {
            return;
        }
        ((TextItem) collageView.getCurrentItem()).setTypeface(typeface);
        collageView.invalidate();
    }

    /**
     * Commits pending collage edits; a NullPointerException from commitChanges is logged and
     * ignored.
     */
    public void clearCollageSelection() {
        try {
            collageView.commitChanges();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * If the sticker icon grid is open in container_library, it is popped so the user is back at
     * the sticker menu. The pop is asynchronous, so the sticker is added before the grid is gone.
     */
    @Override
    public void onItemSelected(String fileName) {
        Fragment mIconFragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.container_library);
        AppLog.logDebug("mIconFragment " + mIconFragment);
        if (mIconFragment instanceof StickerIconFragment) {
            requireActivity()
                    .getSupportFragmentManager()
                    .popBackStack();
        }
        addStickerView(fileName);
    }

    /**
     * Decides which bottom menu to show after a finger leaves an item. menuOpenPending from
     * onItemPressed means the earlier menu was already closed and the item's editor must open now.
     */
    @Override
    public void onItemReleased(CollageItem item, boolean fromCollapsed) {
        menuLayout.setVisibility(View.INVISIBLE);
        Fragment mEditFragment = requireActivity()
                .getSupportFragmentManager()
                .findFragmentById(R.id.container_menu_bottom);
        // With no pending press, a sticker release closes the sticker category menu. From the
        // opacity menu it pops one level and stops, leaving the sticker edit menu in place.
        if (item instanceof StickerItem) {
            if (!menuOpenPending) {
                if (mEditFragment instanceof StickerFragment) {
                    requireActivity()
                            .getSupportFragmentManager()
                            .popBackStack();
                }
                if (mEditFragment instanceof OpacityFragment) {
                    requireActivity()
                            .getSupportFragmentManager()
                            .popBackStack();
                    return;
                }
            }
            // Opens the sticker edit menu and copies the sticker's opacity into the global. If the
            // current item is not a sticker, it returns before menuOpenPending is cleared, so the
            // flag stays set; a missing current item is caught and logged.
            if (menuOpenPending) {
                requireActivity()
                        .getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                        .add(R.id.container_menu_bottom, StickerEditFragment.newInstance(null, this))
                        .addToBackStack(StickerEditFragment.class.getSimpleName())
                        .commit();
                try {
                    if (this.collageView.getCurrentItem().getType() != CollageItemType.STICKER) {
                        return;
                    }
                    AppConstants.stickerOpacity = ((StickerItem) this.collageView.getCurrentItem()).getOpacity();
                } catch (NullPointerException e2) {
                    e2.printStackTrace();
                }
                menuOpenPending = false;
            } else if (!(mEditFragment instanceof StickerEditFragment)) {
                requireActivity()
                        .getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                        .add(R.id.container_menu_bottom, StickerEditFragment.newInstance(null, this))
                        .addToBackStack(StickerEditFragment.class.getSimpleName())
                        .commit();
                if (this.collageView.getCurrentItem().getType() != CollageItemType.STICKER) {
                    return;
                }
                AppConstants.stickerOpacity = ((StickerItem) this.collageView.getCurrentItem()).getOpacity();
                menuOpenPending = false;
            }
        } else if (item instanceof TextItem) {
            // The editor gets the item's current size and padding; EXPAND_KEY is the inverse of
            // fromCollapsed.
            if (menuOpenPending) {
                menuLayout.setVisibility(View.INVISIBLE);
                TextItem textItem = (TextItem) item;
                Fragment fragment = TextEditFragment.newInstance(R.id.collageview_photo, this, this);
                Bundle bundle = new Bundle();
                bundle.putBoolean("EXPAND_KEY", !fromCollapsed);
                bundle.putFloat("TEXT_SIZE", textItem.getTextSize());
                bundle.putFloat("PADDING_TEXT", textItem.getPadding());
                fragment.setArguments(bundle);
                requireActivity()
                        .getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                        .add(R.id.container_menu_bottom, fragment)
                        .addToBackStack(TextEditFragment.class.getSimpleName())
                        .commit();
                menuOpenPending = false;
                return;
            }
            // A text release closes the sticker category menu, then opens the text editor unless
            // it is already on top. Both transactions are queued and run in that order.
            if (mEditFragment instanceof StickerFragment) {
                requireActivity()
                        .getSupportFragmentManager()
                        .popBackStack();
            }
            if (!(mEditFragment instanceof TextEditFragment)) {
                menuLayout.setVisibility(View.INVISIBLE);
                TextItem textItem = (TextItem) item;
                Fragment fragment = TextEditFragment.newInstance(R.id.collageview_photo, this, this);
                Bundle bundle = new Bundle();
                bundle.putBoolean("EXPAND_KEY", !fromCollapsed);
                bundle.putFloat("TEXT_SIZE", textItem.getTextSize());
                bundle.putFloat("PADDING_TEXT", textItem.getPadding());
                fragment.setArguments(bundle);
                requireActivity()
                        .getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                        .add(R.id.container_menu_bottom, fragment)
                        .addToBackStack(TextEditFragment.class.getSimpleName())
                        .commit();
            }
        }
    }

    /**
     * A NullPointerException when nothing is selected is caught and logged, and the size change is
     * dropped.
     */
    @Override
    public void onTextSizeChanged(int size) {
        try {
            if (collageView.getCurrentItem().getType() != CollageItemType.TEXT) {
                return;
            }
            TextItem selectedView = (TextItem) collageView.getCurrentItem();
            selectedView.setTextSize(size);
            collageView.invalidate();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the global and the selected sticker together, so the value shown when the menu
     * reopens matches the item.
     */
    @Override
    public void onOpacityChanged(int opacity) {
        StickerItem selectedView = (StickerItem) collageView.getCurrentItem();
        AppConstants.stickerOpacity = opacity;
        selectedView.setOpacity(opacity);
        collageView.invalidate();
    }

    @Override
    public void onMoveRightClick() {
        StickerItem selectedView = (StickerItem) collageView.getCurrentItem();
        selectedView.move(4, 5, 0);
        collageView.invalidate();
    }

    /**
     * The overlay result is read from BitmapHolder.saved, like the other tool results.
     */
    @Override
    public void onOverlaySaved(Bundle args) {
        readPhotoType();
        bitmap = BitmapHolder.saved;
        BitmapHolder.current = bitmap;
        imageView.setImageBitmap(bitmap);
        postLayoutUpdate();
    }

    /**
     * menuOpenPending is set before the open bottom menu is closed, so the release that follows in
     * onItemReleased opens the editor for the pressed item. OpacityFragment is reached from the
     * sticker edit menu through onOpacityClick. That is why it takes two popBackStack() calls here, in
     * onItemDeselected and on save.
     */
    @Override
    public void onItemPressed(CollageItem selectedItem) {
        menuOpenPending = true;
        Fragment container = requireActivity()
                .getSupportFragmentManager()
                .findFragmentById(R.id.container_menu_bottom);
        // The item is unselected before the text menu is popped. menuOpenPending stays true, so
        // the next release opens the text editor again.
        if (container instanceof TextEditFragment) {
            collageView.unselectItem();
            requireActivity().getSupportFragmentManager().popBackStack();
            return;
        }
        if (container instanceof StickerFragment) {
            requireActivity().getSupportFragmentManager().popBackStack();
            return;
        }
        if (container instanceof StickerEditFragment) {
            requireActivity().getSupportFragmentManager().popBackStack();
            return;
        }
        if (container instanceof OpacityFragment) {
            requireActivity()
                    .getSupportFragmentManager()
                    .popBackStack();
            requireActivity()
                    .getSupportFragmentManager()
                    .popBackStack();
            return;
        }
    }

    /**
     * Returns early when detached, because requireActivity would throw. The mirror result is read
     * from the cache file "img_mirror", not from BitmapHolder. If decoding fails, the user sees an
     * error and the activity finishes.
     */
    @Override
    public void onMirrorResult(Bundle args) {
        if (!isAdded()) {
            return;
        }
        readPhotoType();
        Bitmap resultBitmap;

        File cacheDir = requireActivity().getCacheDir();
        File file = new File(cacheDir, "img_mirror");
        resultBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

        bitmap = resultBitmap;

        if (bitmap == null) {
            Toast.makeText(requireActivity(), R.string.imgerror, Toast.LENGTH_SHORT)
                    .show();
            requireActivity().finish();
        }

        showLoadedImage();
    }

    @Override
    public void onMoveLeftClick() {
        StickerItem selectedView = (StickerItem) collageView.getCurrentItem();
        selectedView.move(3, -5, 0);
        collageView.invalidate();
    }

    /**
     * Same update path as the other tools; the adjust result comes from BitmapHolder.saved.
     */
    @Override
    public void onAdjustApplied() {
        readPhotoType();
        bitmap = BitmapHolder.saved;
        BitmapHolder.current = bitmap;
        imageView.setImageBitmap(bitmap);
        postLayoutUpdate();
    }

    @Override
    public void onSplashSaved(Bundle args) {
        readPhotoType();
        bitmap = BitmapHolder.saved;
        BitmapHolder.current = bitmap;
        imageView.setImageBitmap(bitmap);
        postLayoutUpdate();
    }

    @Override
    public void onMoveDownClick() {
        StickerItem selectedView = (StickerItem) collageView.getCurrentItem();
        selectedView.move(2, 0, 5);
        collageView.invalidate();
    }

    /**
     * Nothing to do here: the sticker and text lists are rebuilt from the collage view at save
     * time, so a removed item is not saved.
     */
    @Override
    public void onItemRemoved(CollageItem selectedItem) {
    }

    /**
     * A NullPointerException when nothing is selected is caught and logged, like the text size
     * handler.
     */
    @Override
    public void onPaddingChanged(int padding) {
        try {
            if (collageView.getCurrentItem().getType() != CollageItemType.TEXT) {
                return;
            }
            TextItem selectedView = (TextItem) collageView.getCurrentItem();
            selectedView.setPadding(padding);
            collageView.invalidate();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBlurResult(Bundle args) {
        readPhotoType();
        bitmap = BitmapHolder.saved;
        BitmapHolder.current = bitmap;
        imageView.setImageBitmap(bitmap);
        postLayoutUpdate();
    }

    /**
     * The shader is cleared first, because a Paint with a shader ignores its color, so a texture
     * set by onFontChanged would otherwise hide the new color.
     */
    @Override
    public void onColorChanged(@ColorRes int color) {
        AppLog.logDebug("onColorClickListener " + color);
        try {
            if (collageView.getCurrentItem().getType() != CollageItemType.TEXT) {
                return;
            }
            TextItem selectedView = (TextItem) collageView.getCurrentItem();
            selectedView.setShader(null);
            selectedView.setColor(color);
            collageView.invalidate();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Serves as the back and exit action, in this order: a fragment in container_library first,
     * then the bottom menu, then the overlay menu. Only when none of these is open does the exit
     * dialog appear. Each menu is handled only while getBackStackEntryCount() is above 1.
     */
    @Override
    public void onAdjustReset() {
        Fragment mLibraryFragment = requireActivity()
                .getSupportFragmentManager()
                .findFragmentById(R.id.container_library);

        Fragment mEditFragment = requireActivity()
                .getSupportFragmentManager()
                .findFragmentById(R.id.container_menu_bottom);
        if (mLibraryFragment != null) {
            if (mLibraryFragment instanceof StickerIconFragment) {
                if (requireActivity()
                        .getSupportFragmentManager()
                        .getBackStackEntryCount() > 1) {
                    requireActivity()
                            .getSupportFragmentManager()
                            .popBackStack();
                }
            }
        } else if (mEditFragment != null) {
            if (mEditFragment instanceof StickerFragment) {
                if (requireActivity()
                        .getSupportFragmentManager()
                        .getBackStackEntryCount() > 1) {
                    requireActivity()
                            .getSupportFragmentManager()
                            .popBackStack();
                    // After closing a sticker menu, pending collage changes are committed.
                    clearCollageSelection();
                }
            } else if (mEditFragment instanceof StickerEditFragment) {
                if (requireActivity()
                        .getSupportFragmentManager()
                        .getBackStackEntryCount() > 1) {
                    requireActivity()
                            .getSupportFragmentManager()
                            .popBackStack();
                    clearCollageSelection();
                }
            } else if (mEditFragment instanceof TextEditFragment) {
                if (requireActivity()
                        .getSupportFragmentManager()
                        .getBackStackEntryCount() > 1) {
                    // The text editor is popped and then removed in a separate transaction, after
                    // the item is unselected and its edits are committed.
                    this.collageView.unselectItem();
                    clearCollageSelection();
                    requireActivity()
                            .getSupportFragmentManager()
                            .popBackStack();
                    requireActivity()
                            .getSupportFragmentManager()
                            .beginTransaction()
                            .remove(mEditFragment)
                            .commit();
                }
            } else if (mEditFragment instanceof OpacityFragment) {
                if (requireActivity()
                        .getSupportFragmentManager()
                        .getBackStackEntryCount() > 1) {
                    requireActivity()
                            .getSupportFragmentManager()
                            .popBackStack();
                }
            }
        } else if (overlayToggled) {
            // The overlay menu is the last thing closed before the exit dialog.
            this.hideMenu();
            overlayToggled = false;
        } else {
            // Not cancelable, so back or an outside tap cannot dismiss it; confirming finishes
            // through onExitConfirmed.
            ExitDialog exitDialog = new ExitDialog(requireContext(), this);
            exitDialog.setCancelable(false);
            exitDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Ignore clicks that come within 500 ms of the previous one
        if (System.currentTimeMillis() - lastClickTime < 500) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // The content_main fragment is used only by the save branch, which handles open menus only
        // when both it and a bottom menu exist.
        Fragment containerFragment = requireActivity()
                .getSupportFragmentManager()
                .findFragmentById(R.id.content_main);

        Fragment editFragment = requireActivity()
                .getSupportFragmentManager()
                .findFragmentById(R.id.container_menu_bottom);
        // Image tools need the source file to still be on disk
        if (v.getId() != R.id.btn_sticker && v.getId() != R.id.btn_text && v.getId() != R.id.app_btn_ads && v.getId() != R.id.btn_library_exit && v.getId() != R.id.btn_library_reset && v.getId() != R.id.btn_library_save && imagePath != null && !new File(imagePath).exists()) {
            Toast.makeText(getContext(), getString(R.string.file_not_exits), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.app_btn_ads:
                ShareUtils.showAd(getActivity());
                break;
            case R.id.btn_sticker:
                overlayToggled = false;
                menuLayout.setVisibility(View.INVISIBLE);
                ArrayList<String> stickerList = new ArrayList<>();
                // Builds the category row from the first asset of each category named sticker2
                // through sticker15, which gives 14 thumbnails.
                for (int i = 2; i <= 15; i++) {
                    stickerList.add(ScrapbookRegistry.assetsByCategory.get("sticker" + i).get(0));
                }
                requireActivity()
                        .getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                        .add(R.id.container_menu_bottom, StickerFragment.newInstance(null, stickerList, this, R.id.container_library))
                        .addToBackStack(StickerFragment.class.getSimpleName())
                        .commit();
                menuOpenPending = false;
                break;
            // The text menu replaces whatever is in container_menu_bottom, unlike the sticker
            // menus, which are added. The toolbar height is stored first for the text editor, then
            // a new text item is added.
            case R.id.btn_text:
                overlayToggled = false;
                menuOpenPending = false;
                menuLayout.setVisibility(View.INVISIBLE);
                collageView.clearSelection();
                PremiumUtils.saveIntPreference(requireContext(), "txt_height", toolbarHeight);
                requireActivity()
                        .getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                        .replace(R.id.container_menu_bottom, TextEditFragment.newInstance(R.id.collageview_photo, this, this))
                        .addToBackStack(TextEditFragment.class.getSimpleName())
                        .commit();
                addTextView();
                break;
            // Toggles the overlay menu. Closing it here uses GONE, while other paths use INVISIBLE
            // and keep its space in the layout.
            case R.id.btn_Overlay:
                overlayToggled = !overlayToggled;
                menuLayout.setVisibility(overlayToggled ? View.VISIBLE : View.GONE);
                break;
            case R.id.btn_Edit:
                overlayToggled = false;
                menuLayout.setVisibility(View.INVISIBLE);
                Bundle bundle = new Bundle();
                bundle.putString("crop_image", imagePath);
                Matrix matrix = new Matrix();
                // Crop receives a full-size copy of the working bitmap, made with an identity
                // matrix and filtering.
                Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                replaceFragment(CropFragment.newInstance(resizedBitmap, this));
                ShareUtils.showAd(getActivity());
                break;
            case R.id.btn_Adjust:
                menuLayout.setVisibility(View.INVISIBLE);
                replaceFragment(AdjustFragment.newInstance(this));
                ShareUtils.showAd(getActivity());
                break;
            case R.id.btn_Filter:
                overlayToggled = false;
                menuLayout.setVisibility(View.INVISIBLE);
                replaceFragment(FilterFragment.newInstance(bitmap, PremiumUtils.isPremium(getContext()), this));
                ShareUtils.showAd(getActivity());
                break;
            case R.id.btn_Slash:
                overlayToggled = false;
                menuLayout.setVisibility(View.INVISIBLE);
                replaceFragment(SplashFragment.newInstance(this, imagePath));
                ShareUtils.showAd(getActivity());
                break;
            case R.id.btn_Blur:
                overlayToggled = false;
                menuLayout.setVisibility(View.INVISIBLE);
                replaceFragment(BlurFragment.newInstance(this));
                ShareUtils.showAd(getActivity());
                break;
            case R.id.btn_Mirror:
                overlayToggled = false;
                menuLayout.setVisibility(View.INVISIBLE);
                replaceFragment(MirrorFragment.newInstance(this));
                ShareUtils.showAd(getActivity());
                break;
            case R.id.btn_Flare:
                overlayToggled = false;
                menuLayout.setVisibility(View.INVISIBLE);
                replaceFragment(FlareFragment.newInstance(this));
                ShareUtils.showAd(getActivity());
                break;

            // Both overlay buttons open OverlayFragment and tell it which kind to show through the
            // "overlay" key; overlayToggled is left as it is.
            case R.id.overlay_texture:
                Bundle mBundle1 = new Bundle();
                mBundle1.putString("overlay", "TEXTURE");
                replaceFragment(OverlayFragment.newInstance(mBundle1, this));
                ShareUtils.showAd(getActivity());
                break;
            case R.id.overlay_noise:
                Bundle mBundle = new Bundle();
                mBundle.putString("overlay", "NOISE");
                replaceFragment(OverlayFragment.newInstance(mBundle, this));
                ShareUtils.showAd(getActivity());
                break;
            case R.id.btn_library_exit:
                onAdjustReset();
                break;
            // Reads the path back from preferences and refreshes the screen metrics before asking,
            // because onResetConfirmed decodes with both.
            case R.id.btn_library_reset:
                imagePath = PreferenceManager.getDefaultSharedPreferences(requireActivity()).getString("img_path", null);
                displayMetrics = new DisplayMetrics();
                requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                showConfirmDialog(
                        getString(R.string.reset_title),
                        getString(R.string.reset),
                        (dialog, which) -> onResetConfirmed(dialog, which),
                        getString(R.string.yes),
                        (dialog, which) -> dismissDialog(dialog, which),
                        getString(R.string.no));
                break;
            case R.id.btn_library_save:
                // Collage edits are committed first, so the flattened image includes them.
                collageView.commitChanges();
                if (containerFragment != null && editFragment != null) {
                    if (editFragment instanceof TextEditFragment) {
                        if (requireActivity()
                                .getSupportFragmentManager()
                                .getBackStackEntryCount() > 1) {
                            this.collageView.unselectItem();
                            requireActivity()
                                    .getSupportFragmentManager()
                                    .popBackStack();
                            saveAndExit();
                            return;
                        }
                    }
                    if (editFragment instanceof StickerFragment || editFragment instanceof StickerEditFragment) {
                        if (requireActivity()
                                .getSupportFragmentManager()
                                .getBackStackEntryCount() > 1) {
                            requireActivity()
                                    .getSupportFragmentManager()
                                    .popBackStack();
                            saveAndExit();
                            return;
                        }
                    }
                    // The opacity menu sits on top of the sticker edit menu, so both are popped;
                    // unlike the other cases, the back stack count is not checked.
                    if (editFragment instanceof OpacityFragment) {
                        requireActivity()
                                .getSupportFragmentManager()
                                .popBackStack();
                        requireActivity()
                                .getSupportFragmentManager()
                                .popBackStack();
                        saveAndExit();
                        return;
                    }
                }
                // Reached when no bottom menu needs closing, or when the back stack holds one
                // entry or fewer.
                saveAndExit();
                break;
        }
    }

    @Override
    public void onSquareSaved() {
        readPhotoType();
        bitmap = BitmapHolder.saved;
        BitmapHolder.current = bitmap;
        imageView.setImageBitmap(bitmap);
        postLayoutUpdate();
    }

    /**
     * Fills the text with the asset image, tiled in both directions as a repeating shader; the
     * selected item is assumed to be text.
     */
    @Override
    public void onFontChanged(String filePath) {
        Bitmap texture = BitmapUtils.loadAssetBitmap(getResources(), filePath);
        BitmapShader mBitmapShader = new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        ((TextItem) collageView.getCurrentItem()).setShader(mBitmapShader);
        collageView.invalidate();
    }

    /**
     * Each tap scales by 5%, so twenty taps give 1.05^20, about 2.65x. One zoom in followed by one
     * zoom out gives 0.9975, not exactly the starting size.
     */
    @Override
    public void onZoomInClick() {
        StickerItem selectedView = (StickerItem) collageView.getCurrentItem();
        selectedView.scale(1.05f);
        collageView.invalidate();
    }

    @Override
    public void onDestroy() {
        AppLog.logDebug("onDestroy ");
        super.onDestroy();
    }

    /**
     * Returns early when detached, because requireActivity would throw. Closes whichever bottom
     * menu is open when the selection is lost, popping twice for the opacity menu.
     */
    @Override
    public void onItemDeselected(CollageItem selectedItem) {
        if (!isAdded()) {
            return;
        }
        Fragment container = requireActivity()
                .getSupportFragmentManager()
                .findFragmentById(R.id.container_menu_bottom);

        if (container instanceof TextEditFragment) {
            this.collageView.unselectItem();
            requireActivity().getSupportFragmentManager().popBackStack();
        }
        if (container instanceof StickerFragment) {
            requireActivity().getSupportFragmentManager().popBackStack();
            return;
        }
        if (container instanceof StickerEditFragment) {
            requireActivity().getSupportFragmentManager().popBackStack();
            return;
        }
        if (container instanceof OpacityFragment) {
            requireActivity()
                    .getSupportFragmentManager()
                    .popBackStack();
            requireActivity()
                    .getSupportFragmentManager()
                    .popBackStack();
            return;
        }
    }

    /**
     * Unlike the other sticker handlers, this one checks for null, so it does nothing when no item
     * is selected.
     */
    @Override
    public void onRotateLeftClick() {
        StickerItem selectedView = (StickerItem) collageView.getCurrentItem();
        if (selectedView != null) {
            selectedView.rotate(-2);
            collageView.invalidate();
        }
    }

    /**
     * The filter result is first stored in BitmapHolder.saved, then goes through the same update
     * path as the other tools.
     */
    @Override
    public void onImageSaved(Bitmap bitmap) {
        BitmapHolder.saved = bitmap;

        readPhotoType();
        this.bitmap = BitmapHolder.saved;
        BitmapHolder.current = this.bitmap;
        imageView.setImageBitmap(this.bitmap);
        postLayoutUpdate();
    }

    /**
     * The opacity menu is added on top of the sticker edit menu rather than replacing it, so
     * closing both needs two pops.
     */
    @Override
    public void onOpacityClick() {
        requireActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                .add(R.id.container_menu_bottom, OpacityFragment.newInstance(null, this))
                .addToBackStack(OpacityFragment.class.getSimpleName())
                .commit();
    }

    @Override
    public void onZoomOutClick() {
        StickerItem selectedView = (StickerItem) collageView.getCurrentItem();
        selectedView.scale(0.95f);
        collageView.invalidate();
    }


    /**
     * Used as the "no" action of the reset dialog.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Posted to the container's message queue, so it runs after the pending layout pass, when the
     * scroll bar's height is known.
     */
    private void postLayoutUpdate() {
        libraryContainer.post(() -> layoutCollageView());
    }

    /**
     * Hides the overlay menu without changing overlayToggled; callers clear the flag themselves.
     */
    public void hideMenu() {
        this.menuLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Finishes the whole activity, not just this fragment.
     */
    @Override
    public void onExitConfirmed() {
        requireActivity().finish();
    }

    /**
     * Inner class that writes this fragment's bitmap field from the background thread. The calls
     * run in this order: the constructor creates the dialog, onPreExecute shows it, doInBackground
     * decodes, and onPostExecute shows the result.
     */
    public class LoadBitmapTask extends AsyncTask<Void, Void, Void> {
        private final Context context;

        public LoadBitmapTask(Context context) {
            this.context = context;
            loadingDialog = DialogHelper.createProgressDialog(context, context.getString(R.string.Please));
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // With no path, bitmap keeps its old value, which is null on a fresh fragment, and
            // onPostExecute then finishes the activity.
            if (imagePath != null) {
                bitmap = BitmapUtils.decodeScaledBitmap(imagePath, displayMetrics.widthPixels, displayMetrics.heightPixels);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Stops if the fragment was detached during decoding, because requireActivity and the
            // views would no longer be usable.
            if (!isAdded()) return;
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (bitmap == null) {
                Toast.makeText(context, R.string.imgerror, Toast.LENGTH_SHORT).show();
                requireActivity().finish();
            } else {
                showLoadedImage();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }
    }

    /**
     * Only inflates the layout; binding and loading happen in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_library, container, false);
    }
}
