/*
 * Shows asset images in BorderImageViews and keeps one selected position, drawn as a border of
 * width 5 in rgb(0, 235, 232). The starting selection comes from the constructor. A tap moves it,
 * reports the new position and rebinds the old and new rows, so one border is switched off and the
 * other on.
 */
package dallavan.com.lib_scrapbook.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.custom.border.BorderImageView;

import androidx.annotation.NonNull;

import java.util.List;

import app.scrapbook.R;

public class BorderAssetAdapter
        extends RecyclerView.Adapter<BorderAssetAdapter.BorderViewHolder> {

    // =====================================================
    // Callback
    // =====================================================
    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    // =====================================================
    // Fields
    // =====================================================
    private final Context context;
    /**
     * Asset paths are relative to the assets folder; the list passed in is kept, not copied.
     */
    private final List<String> items;

    private int selectedPosition;
    /**
     * Starts at 0 and is reassigned on each tap before it is used.
     */
    private int previousPosition = 0;
    private final int borderColor =
            Color.rgb(0, 235, 232);

    private OnItemSelectListener listener;

    // =====================================================
    // Constructor
    // =====================================================
    public BorderAssetAdapter(
            Context context,
            List<String> assetPaths,
            int selectedPosition
    ) {
        this.context = context;
        this.items = assetPaths;
        this.selectedPosition = selectedPosition;
    }

    // =====================================================
    // Item click
    // =====================================================
    private void onItemClick(
            BorderViewHolder holder,
            View view
    ) {
        // The old position is kept before getBindingAdapterPosition() replaces it, so that both values can be passed to
        // notifyItemChanged() below.
        previousPosition = selectedPosition;
        // Read from the holder at tap time, so it stays correct after items move. For example,
        // with 2 selected and a tap on row 5, previousPosition becomes 2 and selectedPosition 5.
        // If the holder is no longer bound, RecyclerView returns NO_POSITION (-1).
        selectedPosition = holder.getBindingAdapterPosition();

        // Without a listener, a click still changes selectedPosition, but neither the callback nor
        // the notifyItemChanged() calls run.
        if (listener != null) {
            // The listener hears the new position before the two rows are rebound; tapping the
            // selected row again notifies that same row twice.
            listener.onItemSelected(selectedPosition);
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
            BorderViewHolder holder,
            int position
    ) {
        // ---- Asset path ----
        String imageUrl =
                "file:///android_asset/" +
                        items.get(position);

        // ---- Glide ----
        com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(holder.borderImage);

        // ---- Click ----
        holder.borderImage.setOnClickListener(
                view -> onItemClick(holder, view)
        );

        // ---- Selection ----
        if (position == selectedPosition) {
            // Color, visibility and width 5 are all set for the selected row; the click listener
            // above is replaced on every bind and holds the holder, not the position.
            holder.borderImage.setBorderColor(
                    borderColor
            );
            holder.borderImage.setShowBorder(
                    true
            );
            holder.borderImage.setBorderWidth(
                    5
            );
        } else {
            // Only visibility is switched off; color and width stay as last set but are not drawn.
            // Every non-selected row goes through here, including recycled holders that showed the
            // border before.
            holder.borderImage
                    .setShowBorder(false);
        }
    }

    @Override
    @NonNull
    public BorderViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType
    ) {
        // With attachToRoot false, RecyclerView attaches the item view itself while the parent's
        // layout params still apply.
        View view =
                LayoutInflater.from(context)
                        .inflate(
                                R.layout.item_border_asset,
                                parent,
                                false
                        );
        return new BorderViewHolder(view);
    }

    // =====================================================
    // Public API
    // =====================================================
    public BorderAssetAdapter setOnItemSelectListener(
            OnItemSelectListener listener
    ) {
        // Returns this so the setter can follow the constructor.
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
    public static class BorderViewHolder
            extends RecyclerView.ViewHolder {

        private final BorderImageView borderImage;

        public BorderViewHolder(
                View itemView
        ) {
            super(itemView);
            borderImage =
                    itemView.findViewById(
                            R.id.img_border_asset
                    );
        }
    }
}
