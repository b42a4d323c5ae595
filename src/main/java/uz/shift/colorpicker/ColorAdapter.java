/*
 * Supplies colored cells to a horizontal RecyclerView color strip, sizing each cell so that a
 * chosen number of cells fits the list width. The constructor copies the palette, picks that count
 * with computeCellSize, derives the cell width, and then adds equal runs of 0-valued cells at both
 * ends. Positions from the adapter, from the click listener and from indexOfColor all refer to
 * this padded list. A palette index is therefore the list index minus paddingCount.
 */
package uz.shift.colorpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
    /**
     * Shared by all instances. Each constructor overwrites it, and the fragment reads it right
     * after constructing an adapter.
     */
    public static int cellSize = 23;
    private final ArrayList<Integer> colors = new ArrayList<>();
    private final int itemWidth;
    private int paddingCount;
    private OnColorSelectedListener listener;

    public ColorAdapter(Context context, int[] colorArray, int recyclerWidth) {
        this.colors.clear();

        for (int i = 0; i < colorArray.length; i++) {
            this.colors.add(Integer.valueOf(colorArray[i]));
        }
        ColorAdapter.cellSize = computeCellSize(recyclerWidth);
        // Example: width 1080 divides evenly by 27, so cellSize is 27 and itemWidth is 40. Width 0
        // picks 19 and gives itemWidth 0.
        this.itemWidth = Math.round(recyclerWidth * 1.0f / ColorAdapter.cellSize);
        addPadding(recyclerWidth);
    }

    // Prefers the first odd count in 19..35 that divides the width evenly,
    // otherwise the count leaving the smallest fractional remainder.
    private int computeCellSize(int recyclerWidth) {
        List<Integer> cellSizes = new ArrayList<>();
        float smallestRemainder = Float.MAX_VALUE;
        int defSize = 19;
        int optimalSize = 19;
        for (int cellSize = 19; cellSize <= 35; cellSize += 2) {
            if (recyclerWidth % cellSize == 0) {
                cellSizes.add(cellSize);
            }
            // Fractional part of width/cellSize. For width 1001, a count of 25 leaves 0.04, which
            // is smaller than for any other odd count from 19 to 35.
            float remainder = ((1.0f * recyclerWidth) / cellSize) - (recyclerWidth / cellSize);
            if (Float.compare(smallestRemainder, remainder) > 0) {
                smallestRemainder = remainder;
                optimalSize = cellSize;
            }
        }
        return cellSizes.isEmpty() ? optimalSize != 0 ? optimalSize : defSize : cellSizes.get(0);
    }

    // Pads both ends with empty cells so the outermost colors can scroll to the center.
    private void addPadding(int recyclerWidth) {
        if (this.itemWidth == 0) {
            return;
        }
        // With width 1080 and itemWidth 40, 540/40 gives 13 padding cells on each side, 26 in all.
        this.paddingCount = (recyclerWidth / 2) / this.itemWidth;
        for (int i = 0; i < this.paddingCount; i++) {
            // add(0, 0) inserts at the front while add(0) appends, so each pass adds one cell at
            // each end.
            this.colors.add(0, 0);
            this.colors.add(0);
        }
    }

    private void onCellClicked(ColorViewHolder colorViewHolder, View view) {
        int cellPos = colorViewHolder.getAdapterPosition();
        // Pad cells and NO_POSITION (-1) fail the range check. Only real palette cells reach the
        // listener, which receives the padded index.
        if (this.listener != null && cellPos >= this.paddingCount && cellPos < getItemCount() - this.paddingCount) {
            this.listener.onColorSelected(cellPos);
        }
    }

    @Override
    public void onBindViewHolder(ColorViewHolder colorViewHolder, int position) {
        colorViewHolder.itemView.setBackgroundColor(this.colors.get(position));
        // The position is read at click time, not captured at bind time, so a recycled holder
        // reports the position it currently occupies.
        colorViewHolder.itemView.setOnClickListener(view -> onCellClicked(colorViewHolder, view));
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_color_cell, viewGroup, false);
        return new ColorViewHolder(view);
    }

    public ArrayList<Integer> getColors() {
        return this.colors;
    }

    public int indexOfColor(int color) {
        // Returns the first match in the padded list, or -1 if there is none. A color of 0 matches
        // the leading pad cell at index 0 whenever padding was added.
        return this.colors.indexOf(new Integer(color));
    }

    @Override
    public int getItemCount() {
        return this.colors.size();
    }

    public int getPaddingCount() {
        return this.paddingCount;
    }

    public int getItemWidth() {
        return this.itemWidth;
    }

    public int getCenterIndex() {
        return this.colors.size() / 2;
    }

    public ColorAdapter setListener(OnColorSelectedListener cellSelectedListener) {
        this.listener = cellSelectedListener;
        return this;
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int position);
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public ColorViewHolder(View view) {
            super(view);
            LinearLayout linearLayout = view.findViewById(R.id.color_cell);
            ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
            // Every cell gets the computed itemWidth, which is why the holder is an inner class
            // reading the adapter's field.
            layoutParams.width = ColorAdapter.this.itemWidth;
            linearLayout.setLayoutParams(layoutParams);
        }
    }
}
