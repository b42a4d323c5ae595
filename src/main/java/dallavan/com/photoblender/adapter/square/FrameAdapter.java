/*
 * Shows BorderFrameItem thumbnails with one highlighted frame, and the caller chooses which one
 * starts highlighted. Row 0 always draws the bundled ic_original_sq drawable instead of its asset
 * path. A tap records the tapped row as selected. When a listener is set, it then reports the
 * index and the item, and rebinds the old and the new row so the border moves.
 */
package dallavan.com.photoblender.adapter.square;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.custom.border.BorderImageView;
import dallavan.com.photoblender.model.BorderFrameItem;

import androidx.annotation.NonNull;

import com.editor.photomaker.pip.camera.collagemaker.R;

import java.util.List;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
    private final Context context;
    private final int borderColor = Color.rgb(0, 235, 232);
    private final List<BorderFrameItem> frames;
    /**
     * The index supplied by the caller; the row at this index is bordered when it is first bound.
     */
    private int selectedPosition;
    private FrameAdapter.OnFrameSelectedListener listener;

    public FrameAdapter(Context context, List<BorderFrameItem> frames, int selectedPosition) {
        this.context = context;
        this.frames = frames;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FrameViewHolder holder, int position) {
        // The path is built for every row but used only for rows after 0.
        String u = "file:///android_asset/" + frames.get(position).getPath();
        if (position == 0) {
            com.bumptech.glide.Glide.with(context).asBitmap()
                    .load(R.drawable.ic_original_sq).into(holder.image);
        } else {
            com.bumptech.glide.Glide.with(context).asBitmap().load(u).into(holder.image);
        }

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_border_layout);
        holder.image.setOnClickListener(view -> {
            // selectedPosition is updated before the listener check. With no listener, the field
            // still moves but neither row is rebound, so the border changes only when those rows
            // are next bound.
            int oldSelectedPosition = selectedPosition;
            selectedPosition = holder.getAdapterPosition();
            if (listener != null) {
                // The listener receives both the index and the BorderFrameItem itself, so it does
                // not need the list.
                listener.onFrameSelected(selectedPosition, frames.get(selectedPosition));

                // Rebinding both rows lets onBindViewHolder recompute their borders. For example,
                // with 0 selected, tapping 2 rebinds 0, which loses its border, and 2, which gains
                // one.
                notifyItemChanged(oldSelectedPosition);
                notifyItemChanged(selectedPosition);
            }
        });

        // The else branch clears any border left on a recycled holder, because the border depends
        // only on selectedPosition.
        if (position == selectedPosition) {
            holder.image.setBorderColor(borderColor);
            holder.image.setShowBorder(true);
            holder.image.setBorderWidth(1f);
            holder.image.showBorderBitmap(true, bitmap);
        } else {
            holder.image.setShowBorder(false);
        }
    }

    @NonNull
    @Override
    public FrameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sframe, parent, false);
        return new FrameViewHolder(view);
    }

    public FrameAdapter setListener(FrameAdapter.OnFrameSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnFrameSelectedListener {
        void onFrameSelected(int position, BorderFrameItem item);
    }

    public static class FrameViewHolder extends RecyclerView.ViewHolder {
        private final BorderImageView image;

        public FrameViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_bg);
        }
    }
}
