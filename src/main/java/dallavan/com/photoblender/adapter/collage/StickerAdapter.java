/*
 * Shows sticker images from a caller-supplied list of asset paths and reports the tapped row's
 * position to a StaticDataStickerView listener. Each bind loads the path from the asset root with
 * Glide and wires the image's click to a lookup by current adapter position.
 */
package dallavan.com.photoblender.adapter.collage;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.editor.photomaker.pip.camera.collagemaker.R;

import java.util.ArrayList;

import logging.Logger;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

    private final Context context;
    /**
     * Paths relative to the asset root; no directory is added, so each entry must hold its full
     * asset path.
     */
    private final ArrayList<String> stickers;
    private StaticDataStickerView listener;

    public StickerAdapter(Context context, ArrayList<String> stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    @NonNull
    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, while Glide uses the context given to the
        // constructor.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycle_sticker, parent, false);
        return new StickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        Uri uri = Uri.parse("file:///android_asset/" + stickers.get(position));
        Glide.with(context)
                .asDrawable()
                .load(uri)
                .into(holder.image);
        // Reset on each bind because holders are reused for other positions.
        holder.image.setOnClickListener(v -> onItemClick(holder, v));
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    private void onItemClick(StickerViewHolder holder, View v) {
        Logger.log("mStickerListener " + listener);
        if (listener != null) {
            // Sends the position rather than the path, so the receiver must index the same list to
            // find the sticker.
            listener.onStickerClick(holder.getAdapterPosition());
        }
    }

    /**
     * Returns this so it can be chained after construction.
     */
    public StickerAdapter setListener(StaticDataStickerView listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Receives the adapter position of the tapped sticker.
     */
    public interface StaticDataStickerView {
        void onStickerClick(int position);
    }

    public static class StickerViewHolder extends RecyclerView.ViewHolder {
        public LinearLayoutCompat container;
        public ImageView image;

        public StickerViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_sticker_img);
            container = itemView.findViewById(R.id.llItemSticker);
        }
    }
}
