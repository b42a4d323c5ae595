/*
 * Hosts a photo adjust screen: seven icons pick one adjustment, one seek bar sets its level, and a
 * GPUImageView previews BitmapHolder.current through a single FilterGroup. Each seek bar move
 * reaches an apply method through onProgressChanged; that method updates the group's filter of its
 * type or appends a new one, then requests a render, so the group gains filters in the order
 * adjustments are first used. Seek positions are kept per adjustment and restored when an icon is
 * picked. Save renders the source bitmap with the whole group, stores the result in
 * BitmapHolder.saved, tells the AdjustListener and pops the back stack.
 */
package dallavan.com.photoblender.fragment;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;

import dallavan.com.lib_filter.filter.FilterValues;
import dallavan.com.lib_filter.filter.gpu.FilterBitmapRenderer;
import dallavan.com.lib_filter.filter.gpu.GPUImageView;
import dallavan.com.lib_filter.filter.gpu.father.BaseFilter;
import dallavan.com.lib_filter.filter.gpu.father.FilterGroup;
import dallavan.com.lib_filter.filter.gpu.vignette.VignetteFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.BitmapCallback;

import filters.ExtraAdjustFilter;
import filters.FifthAdjustFilter;
import filters.FirstAdjustFilter;
import filters.FourthAdjustFilter;
import filters.SecondAdjustFilter;
import filters.SixthAdjustFilter;
import filters.ThirdAdjustFilter;

import store.BitmapHolder;

import java.util.LinkedList;
import java.util.List;

public class AdjustFragment extends BaseAlertFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private static final float VIGNETTE_FILTER_STRENGTH = 0.75f;

    /**
     * Which adjustment the seek bar drives, 1 to 7 by icon; 0 means no icon has been picked yet,
     * and the seek bar then acts on adjustment 1.
     */
    private int selectedAdjust = 0;

    /**
     * Last committed seek position for each adjustment, written in onStopTrackingTouch and
     * restored by selectAdjustFilter; the first four start mid-range at 50, the last three at 0.
     */
    private int progress1 = 50;
    private int progress2 = 50;
    private int progress3 = 50;
    private int progress4 = 50;
    private int progress5 = 0;
    private int progress6 = 0;
    private int progress7 = 0;

    private ImageView adjustIcon1, adjustIcon2, adjustIcon3, adjustIcon4, adjustIcon5, adjustIcon6, adjustIcon7;
    private GPUImageView gpuImageView;
    private AppCompatSeekBar adjustSeekBar;
    private FilterGroup filterGroup;
    private AdjustListener adjustListener;
    private Bitmap sourceBitmap;

    /**
     * The listener is kept only in a field, not in the fragment's arguments; onCreate searches for
     * it again when the field is null.
     */
    public static AdjustFragment newInstance(AdjustListener adjustListener) {
        AdjustFragment f = new AdjustFragment();
        f.adjustListener = adjustListener;
        return f;
    }

    public interface AdjustListener {
        void onAdjustApplied();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated tool has lost its listener; the editor beside it in the manager is it.
        for (Fragment fragment : getParentFragmentManager().getFragments()) {
            // Only the first AdjustListener in manager order is taken, and only if none came from
            // newInstance.
            if (adjustListener == null && fragment instanceof AdjustListener) {
                adjustListener = (AdjustListener) fragment;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.editor.photomaker.pip.camera.collagemaker.R.layout.fragment_adjust, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        loadSourceImage();
    }

    private void initViews(View view) {
        adjustIcon1 = view.findViewById(com.editor.photomaker.pip.camera.collagemaker.R.id.img_adjust_1);
        adjustIcon2 = view.findViewById(com.editor.photomaker.pip.camera.collagemaker.R.id.img_adjust_2);
        adjustIcon3 = view.findViewById(com.editor.photomaker.pip.camera.collagemaker.R.id.img_adjust_3);
        adjustIcon4 = view.findViewById(com.editor.photomaker.pip.camera.collagemaker.R.id.img_adjust_4);
        adjustIcon5 = view.findViewById(com.editor.photomaker.pip.camera.collagemaker.R.id.img_adjust_5);
        adjustIcon6 = view.findViewById(com.editor.photomaker.pip.camera.collagemaker.R.id.img_adjust_6);
        adjustIcon7 = view.findViewById(com.editor.photomaker.pip.camera.collagemaker.R.id.img_adjust_7);

        view.findViewById(com.editor.photomaker.pip.camera.collagemaker.R.id.btn_adjust_exit).setOnClickListener(this);
        view.findViewById(com.editor.photomaker.pip.camera.collagemaker.R.id.btn_adjust_save).setOnClickListener(this);

        adjustIcon1.setOnClickListener(this);
        adjustIcon2.setOnClickListener(this);
        adjustIcon3.setOnClickListener(this);
        adjustIcon4.setOnClickListener(this);
        adjustIcon5.setOnClickListener(this);
        adjustIcon6.setOnClickListener(this);
        adjustIcon7.setOnClickListener(this);

        // Adjustment 1 shows as pressed from the start, matching selectedAdjust 0, which routes
        // the seek bar to adjustment 1.
        adjustIcon1.setImageResource(com.editor.photomaker.pip.camera.collagemaker.R.drawable.ic_adjust_1_press);
        gpuImageView = view.findViewById(com.editor.photomaker.pip.camera.collagemaker.R.id.img_adjust_gpu);

        // The group starts with a first-adjust filter at level 0f, so the first applyAdjustOne
        // call updates it instead of appending a second one; later setFilter calls pass this same
        // group object.
        List<BaseFilter> baseFilters = new LinkedList<>();
        baseFilters.add(new FirstAdjustFilter(0f));
        filterGroup = new FilterGroup(baseFilters);
        gpuImageView.setFilter(filterGroup);

        adjustSeekBar = view.findViewById(com.editor.photomaker.pip.camera.collagemaker.R.id.adjust_seekbar);
        adjustSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(com.editor.photomaker.pip.camera.collagemaker.R.color.white),
                PorterDuff.Mode.SRC_IN);
        // Max and progress are set before the listener is attached, so this starting 50 does not
        // reach onProgressChanged.
        adjustSeekBar.setMax(100);
        adjustSeekBar.setProgress(50);
        adjustSeekBar.setOnSeekBarChangeListener(this);
    }

    private void loadSourceImage() {
        // BitmapHolder.current must be set before this view is created. The same reference is
        // rendered again on Save.
        sourceBitmap = BitmapHolder.current;
        gpuImageView.setImage(sourceBitmap);
    }

    @Override
    public void onAdjustReset() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Exit pops the back stack without rendering, so BitmapHolder.saved is left untouched.
            case com.editor.photomaker.pip.camera.collagemaker.R.id.btn_adjust_exit:
                if (getActivity() != null) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
                break;
            case com.editor.photomaker.pip.camera.collagemaker.R.id.btn_adjust_save:
                // Renders the stored source bitmap again with the view's current filter group; the
                // pixels shown in the preview are not read back.
                saveFilteredBitmap(sourceBitmap, gpuImageView.getFilter(), this::onImageSaved);
                break;
            case com.editor.photomaker.pip.camera.collagemaker.R.id.img_adjust_1:
            case com.editor.photomaker.pip.camera.collagemaker.R.id.img_adjust_2:
            case com.editor.photomaker.pip.camera.collagemaker.R.id.img_adjust_3:
            case com.editor.photomaker.pip.camera.collagemaker.R.id.img_adjust_4:
            case com.editor.photomaker.pip.camera.collagemaker.R.id.img_adjust_5:
            case com.editor.photomaker.pip.camera.collagemaker.R.id.img_adjust_6:
            case com.editor.photomaker.pip.camera.collagemaker.R.id.img_adjust_7:
                selectAdjustFilter(v.getId());
                break;
        }
    }

    /**
     * selectedAdjust is set before the seek bar moves, so any progress callback from
     * setSeekBarRange already routes to the new adjustment and re-applies its saved level, adding
     * its filter to the group on first selection.
     */
    private void selectAdjustFilter(int viewId) {
        if (viewId == com.editor.photomaker.pip.camera.collagemaker.R.id.img_adjust_1) {
            selectedAdjust = 1;
            updateIconStates(1);
            setSeekBarRange(100, 0, progress1);
        } else if (viewId == com.editor.photomaker.pip.camera.collagemaker.R.id.img_adjust_2) {
            selectedAdjust = 2;
            updateIconStates(2);
            setSeekBarRange(100, 0, progress2);
        } else if (viewId == com.editor.photomaker.pip.camera.collagemaker.R.id.img_adjust_3) {
            selectedAdjust = 3;
            updateIconStates(3);
            setSeekBarRange(100, 0, progress3);
        } else if (viewId == com.editor.photomaker.pip.camera.collagemaker.R.id.img_adjust_4) {
            selectedAdjust = 4;
            updateIconStates(4);
            setSeekBarRange(100, 0, progress4);
        } else if (viewId == com.editor.photomaker.pip.camera.collagemaker.R.id.img_adjust_5) {
            selectedAdjust = 5;
            updateIconStates(5);
            // Adjustment 5 gets max 50, so its seek values run from 0 to 50, starting at progress5
            // = 0.
            setSeekBarRange(50, 25, progress5);
        } else if (viewId == com.editor.photomaker.pip.camera.collagemaker.R.id.img_adjust_6) {
            selectedAdjust = 6;
            updateIconStates(6);
            setSeekBarRange(100, 0, progress6);
        } else if (viewId == com.editor.photomaker.pip.camera.collagemaker.R.id.img_adjust_7) {
            selectedAdjust = 7;
            updateIconStates(7);
            setSeekBarRange(100, 0, progress7);
        }
    }

    /**
     * The selected icon gets its press drawable and the other six their normal one; a value
     * outside 1 to 7 leaves every icon as it is.
     */
    private void updateIconStates(int selected) {
        if (selected < 1 || selected > 7) {
            return;
        }

        adjustIcon1.setImageResource(selected == 1 ? com.editor.photomaker.pip.camera.collagemaker.R.drawable.ic_adjust_1_press : com.editor.photomaker.pip.camera.collagemaker.R.drawable.ic_adjust_1_normal);
        adjustIcon2.setImageResource(selected == 2 ? com.editor.photomaker.pip.camera.collagemaker.R.drawable.ic_adjust_2_press : com.editor.photomaker.pip.camera.collagemaker.R.drawable.ic_adjust_2_normal);
        adjustIcon3.setImageResource(selected == 3 ? com.editor.photomaker.pip.camera.collagemaker.R.drawable.ic_adjust_3_press : com.editor.photomaker.pip.camera.collagemaker.R.drawable.ic_adjust_3_normal);
        adjustIcon4.setImageResource(selected == 4 ? com.editor.photomaker.pip.camera.collagemaker.R.drawable.ic_adjust_4_press : com.editor.photomaker.pip.camera.collagemaker.R.drawable.ic_adjust_4_normal);
        adjustIcon5.setImageResource(selected == 5 ? com.editor.photomaker.pip.camera.collagemaker.R.drawable.ic_adjust_5_press : com.editor.photomaker.pip.camera.collagemaker.R.drawable.ic_adjust_5_normal);
        adjustIcon6.setImageResource(selected == 6 ? com.editor.photomaker.pip.camera.collagemaker.R.drawable.ic_adjust_6_press : com.editor.photomaker.pip.camera.collagemaker.R.drawable.ic_adjust_6_normal);
        adjustIcon7.setImageResource(selected == 7 ? com.editor.photomaker.pip.camera.collagemaker.R.drawable.ic_adjust_7_press : com.editor.photomaker.pip.camera.collagemaker.R.drawable.ic_adjust_7_normal);
    }

    // The minimum is not applied to the seek bar.
    private void setSeekBarRange(int max, int min, int progress) {
        // Max is set before progress so a restored value is not clipped by the previous range:
        // going from adjustment 5 (max 50) to adjustment 1 with progress1 = 80 would otherwise
        // clamp 80 down to 50.
        adjustSeekBar.setMax(max);
        adjustSeekBar.setProgress(progress);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so user drags and programmatic setProgress calls both update
        // the preview.
        switch (selectedAdjust) {
            // Case 0 matches case 1, so dragging before any icon is picked still edits adjustment
            // 1.
            case 0:
                applyAdjustOne(progress);
                break;
            case 1:
                applyAdjustOne(progress);
                break;
            case 2:
                applyAdjustTwo(progress);
                break;
            case 3:
                applyAdjustThree(progress);
                break;
            case 4:
                applyAdjustFour(progress);
                break;
            case 5:
                applyAdjustFive(progress);
                break;
            case 6:
                applyAdjustSix(progress);
                break;
            case 7:
                applyVignetteAdjust(progress);
                break;
        }
    }

    // Updates the matching filter in the group, or adds one if the group has none yet.
    private void applyAdjustOne(int progress) {
        float adjustValue = FilterValues.firstAdjustLevel(progress);
        boolean filterApplied = false;

        // The view is only ever given filterGroup, which is why this cast to FilterGroup is
        // expected to hold.
        FilterGroup currentFilters = (FilterGroup) gpuImageView.getFilter();
        for (BaseFilter filter : currentFilters.getFilters()) {
            // Every matching filter gets the new level; the flag only decides whether a new filter
            // is appended.
            if (filter instanceof FirstAdjustFilter) {
                ((FirstAdjustFilter) filter).setLevel(adjustValue);
                filterApplied = true;
            }
        }

        if (!filterApplied) {
            filterGroup.addFilter(new FirstAdjustFilter(adjustValue));
            // The grown group is passed to setFilter again before the render request.
            gpuImageView.setFilter(filterGroup);
        }
        // A render is requested on both paths, whether a level changed or a filter was added.
        gpuImageView.requestRender();
    }

    /**
     * Same update-or-append steps as applyAdjustOne, for SecondAdjustFilter with the level from
     * secondAdjustLevel.
     */
    private void applyAdjustTwo(int progress) {
        float adjustValue = FilterValues.secondAdjustLevel(progress);
        boolean filterApplied = false;

        FilterGroup currentFilters = (FilterGroup) gpuImageView.getFilter();
        for (BaseFilter filter : currentFilters.getFilters()) {
            if (filter instanceof SecondAdjustFilter) {
                ((SecondAdjustFilter) filter).setLevel(adjustValue);
                filterApplied = true;
            }
        }

        if (!filterApplied) {
            filterGroup.addFilter(new SecondAdjustFilter(adjustValue));
            gpuImageView.setFilter(filterGroup);
        }
        gpuImageView.requestRender();
    }

    /**
     * Same steps for ThirdAdjustFilter, with the level from thirdAdjustLevel.
     */
    private void applyAdjustThree(int progress) {
        float adjustValue = FilterValues.thirdAdjustLevel(progress);
        boolean filterApplied = false;

        FilterGroup currentFilters = (FilterGroup) gpuImageView.getFilter();
        for (BaseFilter filter : currentFilters.getFilters()) {
            if (filter instanceof ThirdAdjustFilter) {
                ((ThirdAdjustFilter) filter).setLevel(adjustValue);
                filterApplied = true;
            }
        }

        if (!filterApplied) {
            filterGroup.addFilter(new ThirdAdjustFilter(adjustValue));
            gpuImageView.setFilter(filterGroup);
        }
        gpuImageView.requestRender();
    }

    /**
     * Same steps for FourthAdjustFilter, with the level from fourthAdjustLevel.
     */
    private void applyAdjustFour(int progress) {
        float adjustValue = FilterValues.fourthAdjustLevel(progress);
        boolean filterApplied = false;

        FilterGroup currentFilters = (FilterGroup) gpuImageView.getFilter();
        for (BaseFilter filter : currentFilters.getFilters()) {
            if (filter instanceof FourthAdjustFilter) {
                ((FourthAdjustFilter) filter).setLevel(adjustValue);
                filterApplied = true;
            }
        }

        if (!filterApplied) {
            filterGroup.addFilter(new FourthAdjustFilter(adjustValue));
            gpuImageView.setFilter(filterGroup);
        }
        gpuImageView.requestRender();
    }

    /**
     * Protected, so subclasses can call or override it; the level comes from a 0 to 50 seek range,
     * and a new filter is built with it plus two fixed 1.0f arguments.
     */
    protected void applyAdjustFive(int progress) {
        float adjustValue = FilterValues.fifthAdjustLevel(progress);
        boolean filterApplied = false;

        FilterGroup currentFilters = (FilterGroup) gpuImageView.getFilter();
        for (BaseFilter filter : currentFilters.getFilters()) {
            if (filter instanceof FifthAdjustFilter) {
                ((FifthAdjustFilter) filter).setLevel(adjustValue);
                filterApplied = true;
            }
        }

        if (!filterApplied) {
            filterGroup.addFilter(new FifthAdjustFilter(adjustValue, 1.0f, 1.0f));
            gpuImageView.setFilter(filterGroup);
        }
        gpuImageView.requestRender();
    }

    /**
     * A new filter gets the level plus a fixed 1.0f second argument; an existing one has only its
     * level changed.
     */
    private void applyAdjustSix(int progress) {
        float adjustValue = FilterValues.sixthAdjustLevel(progress);
        boolean filterApplied = false;

        FilterGroup currentFilters = (FilterGroup) gpuImageView.getFilter();
        for (BaseFilter filter : currentFilters.getFilters()) {
            if (filter instanceof SixthAdjustFilter) {
                ((SixthAdjustFilter) filter).setLevel(adjustValue);
                filterApplied = true;
            }
        }

        if (!filterApplied) {
            filterGroup.addFilter(new SixthAdjustFilter(adjustValue, 1.0f));
            gpuImageView.setFilter(filterGroup);
        }
        gpuImageView.requestRender();
    }

    private void applyAdjustExtra(int progress) {
        float adjustValue = FilterValues.extraAdjustLevel(progress);
        boolean filterApplied = false;

        FilterGroup currentFilters = (FilterGroup) gpuImageView.getFilter();
        for (BaseFilter filter : currentFilters.getFilters()) {
            if (filter instanceof ExtraAdjustFilter) {
                ((ExtraAdjustFilter) filter).setLevel(adjustValue);
                filterApplied = true;
            }
        }

        if (!filterApplied) {
            filterGroup.addFilter(new ExtraAdjustFilter(adjustValue));
            gpuImageView.setFilter(filterGroup);
        }
        gpuImageView.requestRender();
    }

    /**
     * The vignette is driven through setStrength rather than setLevel; a new VignetteFilter is
     * built with the default constructor and given the strength before it joins the group.
     */
    protected void applyVignetteAdjust(int progress) {
        float adjustValue = FilterValues.vignetteLevel(progress);
        boolean filterApplied = false;

        FilterGroup currentFilters = (FilterGroup) gpuImageView.getFilter();
        for (BaseFilter filter : currentFilters.getFilters()) {
            if (filter instanceof VignetteFilter) {
                ((VignetteFilter) filter).setStrength(adjustValue);
                filterApplied = true;
            }
        }

        if (!filterApplied) {
            VignetteFilter vignetteFilter = new VignetteFilter();
            vignetteFilter.setStrength(adjustValue);
            filterGroup.addFilter(vignetteFilter);
            gpuImageView.setFilter(filterGroup);
        }
        gpuImageView.requestRender();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Saves the released position into the current adjustment's progress field and applies it
        // once more, so the filter ends at exactly the stored value; case 0 only stores into
        // progress1, since onProgressChanged already applied that value during the drag.
        switch (selectedAdjust) {
            case 0:
                progress1 = seekBar.getProgress();
                break;
            case 1:
                progress1 = seekBar.getProgress();
                applyAdjustOne(progress1);
                break;
            case 2:
                progress2 = seekBar.getProgress();
                applyAdjustTwo(progress2);
                break;
            case 3:
                progress3 = seekBar.getProgress();
                applyAdjustThree(progress3);
                break;
            case 4:
                progress4 = seekBar.getProgress();
                applyAdjustFour(progress4);
                break;
            case 5:
                progress5 = seekBar.getProgress();
                applyAdjustFive(progress5);
                break;
            case 6:
                progress6 = seekBar.getProgress();
                applyAdjustSix(progress6);
                break;
            case 7:
                progress7 = seekBar.getProgress();
                applyVignetteAdjust(progress7);
                break;
        }
    }

    /**
     * Renders the given bitmap with the given filter, and the result reaches callback through a
     * CallbackWrapper.
     */
    private void saveFilteredBitmap(Bitmap bitmap, BaseFilter filter, BitmapCallback callback) {
        FilterBitmapRenderer.render(bitmap, filter, new CallbackWrapper(filter, callback));
    }

    /**
     * Static nested class, so it holds no reference to the fragment; the fragment is reached only
     * through the wrapped callback, here the onImageSaved method reference.
     */
    static class CallbackWrapper implements BitmapCallback {
        private final BaseFilter filter;
        private final BitmapCallback callback;

        CallbackWrapper(BaseFilter filter, BitmapCallback callback) {
            this.filter = filter;
            this.callback = callback;
        }

        @Override
        public void onBitmapReady(Bitmap bitmap) {
            callback.onBitmapReady(bitmap);
        }
    }

    /**
     * The result is stored in BitmapHolder.saved first; the listener is told and the back stack
     * popped only when a listener exists, so without one the screen stays open after saving.
     */
    private void onImageSaved(Bitmap bitmap) {
        BitmapHolder.saved = bitmap;
        if (adjustListener != null) {
            adjustListener.onAdjustApplied();
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }
}
