/*
 * Lists background thumbnails from asset paths and keeps at most one of them highlighted. Item 0
 * acts as a default entry: tapping it goes to OnDefaultSelectedListener and leaves the highlight
 * where it is. Tapping any other item moves selectedPosition there, passes that item's path to
 * OnBackgroundSelectedListener, and rebinds the old and the new row so only one shows the border.
 * resetSelection lets the owner move the highlight back onto item 0.
 */
package dallavan.com.photoblender.adapter.square;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.custom.border.BorderImageView;

import androidx.annotation.NonNull;

import com.editor.photomaker.pip.camera.collagemaker.R;

import java.util.ArrayList;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {
    private final Context context;
    private final ArrayList<String> items;
    /**
     * Colour of the border drawn around the highlighted thumbnail.
     */
    private final int borderColor = Color.rgb(0, 235, 232);
    private BackgroundAdapter.OnBackgroundSelectedListener listener;
    private BackgroundAdapter.OnDefaultSelectedListener defaultListener;
    /**
     * -1 matches no bound position, so every row starts without a border.
     */
    private int selectedPosition = -1;

    public BackgroundAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(BackgroundViewHolder holder, int position) {
        com.bumptech.glide.Glide.with(context).asBitmap().load(Uri.parse("file:///android_asset/" + items.get(position))).into(holder.image);
        // Decoded on every bind; it is only used when this row is the highlighted one.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_border_layout);
        holder.image.setOnClickListener(view -> {
            // The position is read at click time, so a recycled holder routes the tap by its
            // current row, not the one it was first bound to.
            if (holder.getAdapterPosition() == 0) {
                if (defaultListener != null) {
                    defaultListener.onDefaultSelected(holder.getAdapterPosition());
                }
            } else {
                // With no background listener set, the tap does nothing at all, and the highlight
                // does not move either.
                if (listener != null) {
                    int oldSelectedPosition = selectedPosition;
                    selectedPosition = holder.getAdapterPosition();
                    listener.onBackgroundSelected(items.get(selectedPosition));

                    // Both rows are rebound so onBindViewHolder can recompute their borders. For
                    // example, with 3 highlighted, tapping 5 rebinds 3, which loses its border,
                    // and 5, which gains one.
                    notifyItemChanged(oldSelectedPosition);
                    notifyItemChanged(selectedPosition);
                }
            }
        });
        // The border depends only on selectedPosition, so the else branch is needed to clear a
        // border left on a recycled holder.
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
    public BackgroundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bg, parent, false);
        return new BackgroundViewHolder(view);
    }

    /**
     * Both listeners are replaced together, and either one may be null.
     */
    public BackgroundAdapter setListeners(BackgroundAdapter.OnDefaultSelectedListener defaultListener, BackgroundAdapter.OnBackgroundSelectedListener listener) {
        this.defaultListener = defaultListener;
        this.listener = listener;
        return this;
    }

    /**
     * Highlights item 0, the default entry, and rebinds the row that was highlighted before.
     */
    public void resetSelection() {
        int oldSelectedPosition = selectedPosition;
        selectedPosition = 0;
        notifyItemChanged(oldSelectedPosition);
        notifyItemChanged(selectedPosition);
    }

    public interface OnBackgroundSelectedListener {
        void onBackgroundSelected(String url);
    }

    public interface OnDefaultSelectedListener {
        void onDefaultSelected(int position);
    }

    public static class BackgroundViewHolder extends RecyclerView.ViewHolder {
        private final BorderImageView image;

        public BackgroundViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_bg);
        }
    }
}
