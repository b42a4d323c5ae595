/*
 * Shows a row of frame colour swatches from a caller-supplied int array and reports the tapped
 * colour to an OnColorSelectedListener. The first two positions get fixed backgrounds rather than
 * their array colour, while every other swatch shows colors[position]; a tap always reports the
 * array value at the tapped position.
 */
package dallavan.com.photoblender.adapter.collage;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.lib_gallery.custom.RoundedCornerLayout;

import androidx.annotation.NonNull;

import com.editor.photomaker.pip.camera.collagemaker.R;

public class FrameColorAdapter
        extends RecyclerView.Adapter<FrameColorAdapter.FrameColorViewHolder> {

    private final Context context;
    /**
     * Colour ints supplied by the caller; the array length sets the number of swatches.
     */
    private final int[] colors;
    private OnColorSelectedListener listener;

    public FrameColorAdapter(Context context, int[] colors) {
        this.context = context;
        this.colors = colors;
    }

    @NonNull
    @Override
    public FrameColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_frame_color, parent, false);
        return new FrameColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FrameColorViewHolder holder, int position) {
        // Position 0 is painted plain white and position 1 uses a drawable resource, whatever the
        // array holds there; a tap on either still sends colors[0] or colors[1].
        if (position == 0) {
            holder.getColorButton().setBackgroundColor(Color.WHITE);
        } else if (position == 1) {
            holder.getColorButton().setBackgroundResource(R.drawable.item_color_white);
        } else {
            holder.getColorButton().setBackgroundColor(colors[position]);
        }
        // The inner layer is reset to white on every bind so recycled holders do not keep an older
        // look.
        holder.getInsideButton().setBackgroundColor(Color.WHITE);
        holder.getColorButton().setOnClickListener(v -> onItemClick(holder, v));
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    private void onItemClick(FrameColorViewHolder holder, View v) {
        // The position is taken at tap time, and the raw colour int is passed on unchanged.
        if (listener != null)
            listener.onColorSelected(colors[holder.getAdapterPosition()]);
    }

    public void setListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the colour int of the tapped swatch.
     */
    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    public static class FrameColorViewHolder extends RecyclerView.ViewHolder {
        private final RoundedCornerLayout colorButton;
        private final RoundedCornerLayout insideButton;
        public FrameColorViewHolder(View itemView) {
            super(itemView);
            colorButton = itemView.findViewById(R.id.btn_color);
            insideButton = itemView.findViewById(R.id.btn_inside);
        }

        public RoundedCornerLayout getColorButton() {
            return colorButton;
        }

        public RoundedCornerLayout getInsideButton() {
            return insideButton;
        }
    }
}
