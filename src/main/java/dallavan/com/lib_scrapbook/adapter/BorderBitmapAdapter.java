/*
 * Shows asset images in BorderImageViews with a single selection, but nothing is selected at
 * first. The selected row also shows a mask bitmap from R.drawable.selected_mask on top of its
 * border. A tap moves the selection, reports it and rebinds the old and new rows. Binding draws
 * the border and the mask only on the row whose position equals selectedPosition.
 */
package dallavan.com.lib_scrapbook.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.custom.border.BorderImageView;

import androidx.annotation.NonNull;

import java.util.List;

import app.scrapbook.R;

public class BorderBitmapAdapter
        extends RecyclerView.Adapter<BorderBitmapAdapter.BitmapViewHolder> {

    // =====================================================
    // Callback
    // =====================================================
    public interface OnBitmapSelectListener {
        void onBitmapItemSelected(int position);
    }

    // =====================================================
    // Fields
    // =====================================================
    private final Context context;
    private final List<String> items;

    /**
     * -1 matches no adapter position, so no row is drawn as selected until the first tap.
     */
    private int selectedPosition = -1;
    private int previousPosition = -1;
    private final int borderColor =
            Color.rgb(0, 235, 232);

    private OnBitmapSelectListener listener;

    // =====================================================
    // Constructor
    // =====================================================
    public BorderBitmapAdapter(
            Context context,
            List<String> assetPaths
    ) {
        this.context = context;
        this.items = assetPaths;
    }

    // =====================================================
    // Item click
    // =====================================================
    private void onItemClick(
            BitmapViewHolder holder,
            View view
    ) {
        // The old position is saved before getBindingAdapterPosition() replaces it, so that both values reach notifyItemChanged() below.
        previousPosition = selectedPosition;
        // Read from the holder when tapped. For example, with 3 selected, a tap on row 0 leaves
        // previousPosition 3 and selectedPosition 0, so rows 3 and 0 are rebound.
        selectedPosition = holder.getBindingAdapterPosition();

        // Without a listener, the selection still moves, but the callback and both notifyItemChanged() calls are
        // skipped.
        if (listener != null) {
            // The listener receives the new position before either row is marked changed.
            listener.onBitmapItemSelected(
                    selectedPosition
            );
            notifyItemChanged(
                    previousPosition
            );
            notifyItemChanged(
                    selectedPosition
            );
        }
    }

    // =====================================================
    // Bind
    // =====================================================
    @Override
    public void onBindViewHolder(
            BitmapViewHolder holder,
            int position
    ) {
        String assetPath =
                "file:///android_asset/" +
                        items.get(position);

        // ---- Glide ----
        com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(assetPath)
                .into(holder.borderImage);

        // The mask is decoded from resources on every bind, for selected and unselected rows
        // alike, and passed to setShowMask in both branches.
        Bitmap bitmap =
                BitmapFactory.decodeResource(
                        context.getResources(),
                        R.drawable.selected_mask
                );

        // Replaced on each bind; the lambda holds the holder, so the position is read at tap time.
        holder.borderImage.setOnClickListener(
                view -> onItemClick(holder, view)
        );

        // ---- Selected ----
        if (position == selectedPosition) {
            // For the selected row, border color, visibility and width 5 are set together before
            // the mask is shown.
            holder.borderImage
                    .setBorderColor(
                            borderColor
                    );
            holder.borderImage
                    .setShowBorder(
                            true
                    );
            holder.borderImage
                    .setBorderWidth(
                            5
                    );

            holder.borderImage.setShowMask(
                    true,
                    bitmap
            );
        } else {
            // A recycled holder may have shown the selection for another position, so the border
            // and the mask are switched off here.
            holder.borderImage
                    .setShowBorder(false);
            holder.borderImage.setShowMask(
                    false,
                    bitmap
            );
        }
    }

    @Override
    @NonNull
    public BitmapViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType
    ) {
        // With attachToRoot false, RecyclerView attaches the item view itself.
        View view =
                LayoutInflater.from(context)
                        .inflate(
                                R.layout.item_border_bitmap,
                                parent,
                                false
                        );
        return new BitmapViewHolder(view);
    }

    // =====================================================
    // Public API
    // =====================================================
    public BorderBitmapAdapter setOnItemSelectListener(
            OnBitmapSelectListener listener
    ) {
        // Returns this so the setter can be chained after the constructor.
        this.listener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // =====================================================
    // ViewHolder
    // =====================================================
    public static class BitmapViewHolder
            extends RecyclerView.ViewHolder {

        /**
         * Found once per holder by id, so each bind reuses it.
         */
        private final BorderImageView borderImage;

        public BitmapViewHolder(
                View itemView
        ) {
            super(itemView);
            borderImage =
                    itemView.findViewById(
                            R.id.img_border_bitmap
                    );
        }
    }
}
