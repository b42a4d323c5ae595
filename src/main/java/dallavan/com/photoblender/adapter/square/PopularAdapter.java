/*
 * Displays asset images as selectable popular thumbnails and keeps one of them highlighted. It
 * reports taps by index only, through OnPopularSelectedListener. No entry is treated specially,
 * and because the highlight starts at -1, nothing is bordered until the first tap. Each tap
 * rebinds the previously highlighted row and the newly tapped one.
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

public class PopularAdapter extends RecyclerView.Adapter<PopularAdapter.PopularViewHolder> {
    private final Context context;
    private final ArrayList<String> items;
    private final int borderColor = Color.rgb(0, 235, 232);
    private PopularAdapter.OnPopularSelectedListener listener;
    /**
     * -1 matches no bound position, so no row is bordered at first.
     */
    private int selectedPosition = -1;

    public PopularAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(PopularViewHolder holder, int position) {
        // Each entry is a path relative to the asset root.
        com.bumptech.glide.Glide.with(context).asBitmap().load(Uri.parse("file:///android_asset/" + items.get(position))).into(holder.image);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_border_layout);
        holder.image.setOnClickListener(view -> {
            // The field is updated before the listener check. Without a listener, the selection
            // still moves but no rows are rebound, so the border follows only when those rows are
            // next bound.
            int oldSelectedPosition = selectedPosition;
            selectedPosition = holder.getAdapterPosition();
            if (listener != null) {
                // Only the index is passed on, and the caller maps it back into its own copy of
                // the list.
                listener.onItemSelected(selectedPosition);

                // For example, with -1 highlighted, tapping 4 notifies -1 and 4, and only row 4
                // now matches selectedPosition.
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
    public PopularViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_popular, parent, false);
        return new PopularViewHolder(view);
    }

    public PopularAdapter setListener(PopularAdapter.OnPopularSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnPopularSelectedListener {
        void onItemSelected(int position);
    }

    public static class PopularViewHolder extends RecyclerView.ViewHolder {
        private final BorderImageView image;

        public PopularViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_popular);
        }
    }
}
