/*
 * Shows asset images in BorderImageViews with a single selection, where the chosen row gets a
 * border of width 5 in rgb(0, 235, 232). The selection can move in two ways. A tap reports the new
 * position and rebinds the old and new rows, but only if a listener is set. setSelectedPosition
 * always rebinds both rows and never reports. Binding compares each position with selectedPosition
 * to switch the border on or off.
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

public class SelectableBorderAdapter
        extends RecyclerView.Adapter<SelectableBorderAdapter.SelectableViewHolder> {

    // =====================================================
    // Callback
    // =====================================================
    public interface OnSelectableListener {
        void onSelected(int position);
    }

    // =====================================================
    // Constants / Data
    // =====================================================
    private final int borderColor = Color.rgb(0, 235, 232);

    /**
     * Asset paths are relative to the assets folder; a null list makes the adapter show zero
     * items.
     */
    private final List<String> items;
    private final Context context;

    /**
     * Any int is accepted from the constructor or setSelectedPosition; a value outside 0 to size-1
     * leaves every row unselected.
     */
    private int selectedPosition;
    /**
     * Set only just before it is passed to notifyItemChanged(). It starts at 0.
     */
    private int previousPosition;

    private OnSelectableListener listener;

    // =====================================================
    // Constructor
    // =====================================================
    public SelectableBorderAdapter(
            Context context,
            List<String> items,
            int initialPos
    ) {
        this.items = items;
        this.context = context;
        this.selectedPosition = initialPos;
    }

    // =====================================================
    // Item click
    // =====================================================
    private void onItemClick(SelectableViewHolder holder, View view) {

        // The old position is saved first, so that both positions can be passed to notifyItemChanged() below.
        previousPosition = selectedPosition;
        // The holder's current position is used, not the one it was bound with. For example, with
        // 1 selected, a tap on row 4 makes previousPosition 1 and selectedPosition 4.
        selectedPosition = holder.getBindingAdapterPosition();

        // Without a listener, a click still moves selectedPosition, but onSelected and the two notifyItemChanged()
        // calls are skipped.
        if (listener != null) {
            // The listener hears the new position before the rebinding is requested.
            listener.onSelected(selectedPosition);

            // Update only the previous and the new selection
            notifyItemChanged(previousPosition);
            notifyItemChanged(selectedPosition);
        }
    }

    // =====================================================
    // Bind
    // =====================================================
    @Override
    public void onBindViewHolder(SelectableViewHolder holder, int position) {

        // Loaded through Glide from the assets folder, and the load is started again on every
        // bind.
        String assetPath =
                "file:///android_asset/" + items.get(position);

        // ---- Glide ----
        com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(assetPath)
                .into(holder.borderImage);

        // ---- Click ----
        holder.borderImage.setOnClickListener(
                view -> onItemClick(holder, view)
        );

        // ---- Selected state ----
        if (position == selectedPosition) {
            // Color and width are reapplied together with visibility each time a row is bound as
            // selected.
            holder.borderImage.setBorderColor(borderColor);
            holder.borderImage.setShowBorder(true);
            holder.borderImage.setBorderWidth(5);
        } else {
            // Only the border visibility is cleared, which also resets recycled holders that
            // showed the selection for another row.
            holder.borderImage.setShowBorder(false);
        }
    }

    // =====================================================
    // View holder creation
    // =====================================================
    @Override
    @NonNull
    public SelectableViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType
    ) {
        // With attachToRoot false, RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_selectable_border, parent, false);
        return new SelectableViewHolder(view);
    }

    // =====================================================
    // Public API
    // =====================================================
    public void setSelectedPosition(int pos) {

        // Unlike a click, this calls notifyItemChanged() for both positions whether or not a listener is set, and
        // it never calls onSelected.
        previousPosition = selectedPosition;
        // For example, moving from 2 to 6 rebinds rows 2 and 6; passing the current position
        // rebinds that row twice.
        selectedPosition = pos;

        notifyItemChanged(previousPosition);
        notifyItemChanged(selectedPosition);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return items != null ? items.size() : 0;
    }

    public SelectableBorderAdapter setOnSelectListener(
            OnSelectableListener listener
    ) {
        // Returns this so the setter can be chained.
        this.listener = listener;
        return this;
    }

    // =====================================================
    // ViewHolder
    // =====================================================
    public static class SelectableViewHolder
            extends RecyclerView.ViewHolder {

        private final BorderImageView borderImage;

        public SelectableViewHolder(View itemView) {
            super(itemView);
            borderImage =
                    itemView.findViewById(R.id.img_selectable_border);
        }
    }
}
