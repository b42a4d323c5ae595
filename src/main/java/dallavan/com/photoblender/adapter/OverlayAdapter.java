/*
 * RecyclerView adapter whose rows show the thumbnail bitmap each GpuOverlayFilter item provides.
 * The selected row starts at 0 and is drawn with a cyan border. When a listener is set, a tap
 * reports the old and new positions and then redraws both rows. Redrawing the two rows is what
 * moves the border from the old row to the new one.
 */
package dallavan.com.photoblender.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.lib_filter.filter.gpu.GpuOverlayFilter;
import dallavan.com.photoblender.custom.border.BorderImageView;

import androidx.annotation.NonNull;

import com.editor.photomaker.pip.camera.collagemaker.R;

import java.util.ArrayList;

/**
 * Lists GpuOverlayFilter overlays by their thumbnails and borders the selected one.
 */
public class OverlayAdapter extends RecyclerView.Adapter<OverlayAdapter.OverlayViewHolder> {

    private final ArrayList<GpuOverlayFilter> items;
    private OverlaySelectListener listener = null;
    /**
     * Cyan for the selected overlay's border.
     */
    private final int borderColor = Color.rgb(0, 235, 232);
    /**
     * Starts at 0, so the first overlay is highlighted by default.
     */
    private int selectedPosition = 0;
    private final Context context;

    public OverlayAdapter(Context context, ArrayList<GpuOverlayFilter> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(OverlayViewHolder overlayViewHolder, int position) {
        // Thumbnails come ready-made from the filter objects, not from assets through Glide.
        Bitmap bitmap = items.get(position).getThumbnail();
        overlayViewHolder.imageView.setImageBitmap(bitmap);
        Bitmap bmBorderLayout = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_border_layout);
        overlayViewHolder.itemLayout.setOnClickListener(view -> onItemClick(overlayViewHolder, view));
        // Only the selected row gets the color, a width of 1 and the border bitmap; other rows
        // only have the border turned off.
        if (position == selectedPosition) {
            overlayViewHolder.imageView.setBorderColor(borderColor);
            overlayViewHolder.imageView.setShowBorder(true);
            overlayViewHolder.imageView.setBorderWidth(1f);
            overlayViewHolder.imageView.setBorderBitmap(true, bmBorderLayout);
        } else {
            overlayViewHolder.imageView.setShowBorder(false);
        }
    }

    /**
     * The selection field changes on every tap. The listener call and the two notifyItemChanged calls for the old
     * and new positions happen only when a listener is set.
     */
    protected void onItemClick(OverlayViewHolder overlayViewHolder, View v) {
        int oldPosition = selectedPosition;
        // Example: with row 0 selected, tapping row 4 reports (0, 4) and rebinds rows 0 and 4,
        // moving the border.
        selectedPosition = overlayViewHolder.getAdapterPosition();
        if (listener != null) {
            listener.onOverlaySelected(oldPosition, selectedPosition);
            notifyItemChanged(oldPosition);
            notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public long getItemId(int i) {
        // Returns the base RecyclerView result unchanged.
        return super.getItemId(i);
    }

    @NonNull
    @Override
    public OverlayViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.overlay_item, viewGroup, false);
        return new OverlayViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns this, so the call can be chained onto the constructor.
     */
    public OverlayAdapter setOnItemClickListener(OverlaySelectListener listener) {
        this.listener = listener;
        return this;
    }

    public static class OverlayViewHolder extends RecyclerView.ViewHolder {
        private final BorderImageView imageView;
        private final LinearLayout itemLayout;

        public OverlayViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_overlay);
            itemLayout = itemView.findViewById(R.id.btn_item_overlay);
        }
    }

    public interface OverlaySelectListener {
        void onOverlaySelected(int oldPosition, int newPosition);
    }
}
