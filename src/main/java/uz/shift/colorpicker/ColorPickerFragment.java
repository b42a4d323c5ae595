/*
 * Shows a horizontal strip of palette colors with a center bar and a preview, and reports the
 * color at the center to a ColorChangedListener. onAttach stores the Context, and onViewCreated
 * calls setupViews, which defers the real setup with post until the list has a width. That setup
 * builds the ColorAdapter, sizes the margins, bar and preview from it, attaches the layout manager
 * and adapter, restores the previous color and adds a scroll listener. Color changes arrive by two
 * routes, taps through onColorSelected and scrolling through the scroll listener. Both routes
 * update the preview and bar and notify the listener.
 */
package uz.shift.colorpicker;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ColorPickerFragment extends Fragment implements ColorAdapter.OnColorSelectedListener {
    /**
     * Argument key for the color shown first. Bundle.getInt yields 0 when the key is absent.
     */
    public static final String EXTRA_PREV_BORDER_COLOR = "EXTRA_PREV_BORDER_COLOR";
    public static final String EXTRA_HAS_TRANSPARENT_COLOR = "EXTRA_HAS_TRANSPARENT_COLOR";
    private static final String TAG = ColorPickerFragment.class.getSimpleName();
    private Context context;
    private RecyclerView recyclerView;
    private ColorAdapter adapter;
    private LinearLayoutManager layoutManager;
    private ImageView colorPreview;
    private View colorBar;
    /**
     * Half the width left over once cellSize cells of the rounded itemWidth are laid out. Used as
     * the list's side margins and as the scroll offset in restorePreviousColor.
     */
    private float centerOffset;
    private ColorChangedListener listener = null;

    /**
     * Works like show but keeps whatever listener the caller already set on the given fragment.
     * The transaction is committed rather than executed at once, so the fragment is added later on
     * the main thread.
     */
    public static void attachFragment(ColorPickerFragment colorPickerFragment, FragmentActivity activity,
                                      int containerId, int previousColor, boolean hasTransparentColor) {
        Bundle args = new Bundle();
        args.putInt(ColorPickerFragment.EXTRA_PREV_BORDER_COLOR, previousColor);
        args.putBoolean(ColorPickerFragment.EXTRA_HAS_TRANSPARENT_COLOR, hasTransparentColor);
        colorPickerFragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(containerId, colorPickerFragment).commit();
    }

    private void setupViews(View view) {
        final int[] palette = context.getResources().getIntArray(R.array.palette_colors);
        final int[] transparentPalette;
        // With the flag set, the transparent palette replaces the normal one entirely. Otherwise
        // both names refer to the same array.
        if (getArguments() != null && getArguments().getBoolean(EXTRA_HAS_TRANSPARENT_COLOR)) {
            transparentPalette = context.getResources().getIntArray(R.array.palette_colors_transparent);
        } else {
            transparentPalette = palette;
        }

        recyclerView = view.findViewById(R.id.color_list);
        colorPreview = view.findViewById(R.id.color_preview);
        colorBar = view.findViewById(R.id.color_bar);

        // getWidth() is 0 before layout, so posting defers the setup to a later main-thread turn.
        // If the width were still 0, itemWidth would be 0 and no padding would be added.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                adapter = new ColorAdapter(context, transparentPalette,
                        recyclerView.getWidth())
                        .setListener(ColorPickerFragment.this);
                float desiredWidth = recyclerView.getWidth() * 1.0f / ColorAdapter.cellSize;
                float cellsWidth = adapter.getItemWidth();
                // Equals (width - itemWidth*cellSize)/2. Width 1001 with cellSize 25 and itemWidth
                // 40 gives 0.5. The value turns negative when itemWidth was rounded up.
                centerOffset = (desiredWidth - cellsWidth) * ColorAdapter.cellSize / 2;

                // The cast requires the list's parent to be a FrameLayout; any other parent throws
                // ClassCastException here.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
                params.setMargins(Math.round(centerOffset), 0, Math.round(centerOffset), 0);
                recyclerView.setLayoutParams(params);

                ViewGroup.LayoutParams barParams = colorBar.getLayoutParams();
                barParams.width = adapter.getItemWidth();
                colorBar.setLayoutParams(barParams);

                ViewGroup.LayoutParams circleParams = colorPreview.getLayoutParams();
                circleParams.width = adapter.getItemWidth();
                // The bar and the preview are each one cell wide, and the preview is square.
                circleParams.height = adapter.getItemWidth();
                colorPreview.setLayoutParams(circleParams);

                layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

                recyclerView.setLayoutManager(layoutManager);

                recyclerView.setAdapter(adapter);

                // When getArguments() is null, no previous color is restored and no scroll listener is
                // added.
                if (getArguments() == null) {
                    return;
                }
                int previousColor = getArguments().getInt(EXTRA_PREV_BORDER_COLOR);
                restorePreviousColor(previousColor);

                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // Subtracting paddingCount turns the padded list index into the value
                            // passed to scrollToPositionWithOffset, as in onColorSelected.
                            int position = layoutManager.findFirstVisibleItemPosition() + recyclerView.getChildCount() / 2;
                            // Uses offset 0, unlike restorePreviousColor, which adds centerOffset.
                            layoutManager.scrollToPositionWithOffset(position - adapter.getPaddingCount(), 0);
                        }
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Events with no horizontal movement are ignored. During horizontal
                        // scrolling the listener fires on every scroll step, not only once
                        // scrolling stops.
                        if (dx != 0) {
                            int position = layoutManager.findFirstVisibleItemPosition() + recyclerView.getChildCount() / 2;
                            int centerColor = adapter.getColors().get(position);
                            colorPreview.setColorFilter(centerColor);
                            colorBar.setBackgroundColor(centerColor);
                            if (listener != null) {
                                listener.onColorChanged(centerColor);
                            }
                        }
                    }
                });
            }
        });
    }

    public static void show(FragmentActivity activity, int containerId, int previousColor, boolean hasTransparentColor, ColorChangedListener onColorChangedListener) {
        // Creates a fresh fragment with the listener set before adding it. The listener is kept
        // only in the field, not in the arguments bundle.
        ColorPickerFragment colorPickerFragment = new ColorPickerFragment().setListener(onColorChangedListener);
        Bundle args = new Bundle();
        args.putInt(ColorPickerFragment.EXTRA_PREV_BORDER_COLOR, previousColor);
        args.putBoolean(ColorPickerFragment.EXTRA_HAS_TRANSPARENT_COLOR, hasTransparentColor);
        colorPickerFragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(containerId, colorPickerFragment).commit();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        setupViews(view);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored for setupViews and restorePreviousColor, which read resources through it.
        this.context = context;
    }

    @Override
    public void onColorSelected(int position) {
        // Returns early if setup has not finished yet or the position lies outside the padded
        // list.
        if (recyclerView == null ||
                colorPreview == null ||
                colorBar == null ||
                adapter == null ||
                layoutManager == null ||
                !(position >= 0 && position < adapter.getColors().size())) {
            return;
        }
        int color = adapter.getColors().get(position);
        // position is a padded index. Scrolling to it minus paddingCount leaves that many cells to
        // its left, which brings the chosen cell near the center.
        layoutManager.scrollToPositionWithOffset(position - adapter.getPaddingCount(), 0);
        colorPreview.setColorFilter(color);
        colorBar.setBackgroundColor(color);
        if (listener != null) {
            listener.onColorChanged(color);
        }
    }

    public void restorePreviousColor(int previousColor) {
        int colorSize = context.getResources().getDimensionPixelSize(R.dimen.color_cell_width);
        Log.d(TAG, "sizeWidthChild=" + colorSize);
        // indexOf gives a padded index, and subtracting paddingCount gives the position to scroll
        // to. Example: with 13 pads, a color at padded index 18 gives 5. Cell 5 then sits at the
        // left edge, and the color lands 13 cells further in, near the middle.
        int prevIdx = adapter.indexOfColor(previousColor) - adapter.getPaddingCount();
        Log.d(TAG, "prevIdx=" + prevIdx);
        if (prevIdx >= 0 && prevIdx < adapter.getItemCount()) {
            layoutManager.scrollToPositionWithOffset(prevIdx, Math.round(centerOffset));
        } else {
            // A color that is not found (indexOf -1) gives a negative index and lands here. So
            // does a color of 0 when padding exists, since it matches the first pad. The first
            // palette color is then centered while the preview still shows previousColor.
            layoutManager.scrollToPositionWithOffset(0, Math.round(centerOffset));
        }

        colorPreview.setColorFilter(previousColor);
        colorBar.setBackgroundColor(previousColor);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_color_picker, viewGroup, false);
    }

    public ColorPickerFragment setListener(ColorChangedListener onColorChangedListener) {
        // Returns this so the call can be chained after the constructor, as show does.
        this.listener = onColorChangedListener;
        return this;
    }
}
