/*
 * Fills a RecyclerView with blend thumbnails and frames one of them. Each bind loads its asset
 * through Glide and colours the background by comparing the row with selectedPosition. It also
 * sets a click handler. A tap moves the frame through setSelectedPosition, which rebinds the old
 * and the new row. It then reports the tapped index to the listener.
 */
package dallavan.com.lib_blender.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import dallavan.com.lib_blender.R;

/**
 * Strip of blend pattern thumbnails read from the assets, with the selected one framed.
 */
public class BlendAdapter extends RecyclerView.Adapter<BlendAdapter.BlendViewHolder> {

    public interface OnBlendSelectedListener {
        void onBlendSelected(int index);
    }

    private final Context context;
    private final List<String> assetPaths;
    /**
     * The second entry starts framed before any tap.
     */
    private int selectedPosition = 1;
    private OnBlendSelectedListener listener;

    public BlendAdapter(Context context, List<String> assetPaths) {
        this.context = context;
        this.assetPaths = assetPaths;
    }

    public BlendAdapter setListener(OnBlendSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public void setSelectedPosition(int position) {
        int previous = selectedPosition;
        selectedPosition = position;
        // Both rows are rebound so the old one loses its frame and the new one gains it; the same
        // position twice just rebinds that row.
        notifyItemChanged(previous);
        notifyItemChanged(position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @NonNull
    @Override
    public BlendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_blend, parent, false);
        return new BlendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BlendViewHolder holder, int position) {
        Glide.with(context)
                .asBitmap()
                .load("file:///android_asset/" + assetPaths.get(position))
                .into(holder.image);
        holder.itemView.setBackgroundColor(position == selectedPosition
                ? ContextCompat.getColor(context, R.color.blend_selected) : Color.TRANSPARENT);
        // The position is read when the click happens, not captured at bind, so it stays right
        // after rows move.
        holder.itemView.setOnClickListener(v -> onItemClick(holder.getBindingAdapterPosition()));
    }

    private void onItemClick(int position) {
        // A holder no longer bound to a row reports NO_POSITION, and such a tap is ignored.
        if (position == RecyclerView.NO_POSITION) return;
        setSelectedPosition(position);
        // The listener runs after the frame has moved and receives the same index.
        if (listener != null) listener.onBlendSelected(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty strip.
        return assetPaths != null ? assetPaths.size() : 0;
    }

    public static class BlendViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;

        public BlendViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_blend);
        }
    }
}
