/*
 * Shows a row of color swatches, tinting each item's button with one entry of the colors array and
 * reporting the tapped color to an optional listener. Array indices line up with adapter
 * positions, so the array length is the item count.
 */
package dallavan.com.photoblender.adapter.text;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.editor.photomaker.pip.camera.collagemaker.R;

import listener.ColorPatternListener;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

    private final Context context;

    private final int[] colors;

    private ColorPatternListener listener = null;

    public ColorAdapter(Context context, int[] colors) {
        this.context = context;
        this.colors = colors;
    }

    /**
     * Reads the holder's adapter position at click time rather than the position it was bound
     * with, so the reported color follows the item's current place in the list.
     */
    private void onColorClicked(ColorViewHolder holder, View v) {
        if (listener != null) {
            listener.onColorSelected(colors[holder.getAdapterPosition()]);
        }
    }

    @Override
    public void onBindViewHolder(final ColorViewHolder holder, final int position) {
        // ImageView.setColorFilter(int) tints the button image in SRC_ATOP mode, so the drawable's
        // shape is kept but filled with this color.
        holder.getColorButton().setColorFilter(colors[position]);
        // The click handler is set again on every bind because holders are recycled and would
        // otherwise keep another item's handler.
        holder.getColorButton().setOnClickListener(v -> ColorAdapter.this.onColorClicked(holder, v));
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.menu_item_color_bg, parent, false);
        return new ColorViewHolder(v);
    }

    /**
     * Returns this so the call can be chained onto the constructor. The listener may be replaced
     * or set to null at any time because the click handler checks for null.
     */
    public ColorAdapter setListener(ColorPatternListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public static class ColorViewHolder extends RecyclerView.ViewHolder {
        private final ImageView colorButton;

        public ColorViewHolder(View v) {
            super(v);
            colorButton = v.findViewById(R.id.btn_color);
        }

        private ImageView getColorButton() {
            return colorButton;
        }
    }
}
