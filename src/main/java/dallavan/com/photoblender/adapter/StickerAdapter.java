/*
 * Binds a list of asset sticker paths to image cells through Glide and forwards taps on each
 * cell's button to the listener as an index. The adapter keeps no selection state, so a tap
 * changes nothing on screen by itself.
 */
package dallavan.com.photoblender.adapter;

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

/**
 * Grid of asset stickers. Only the button in each cell reports a tap, passing the index from
 * holder.getAdapterPosition().
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

    private final Context context;
    /**
     * Not final, because getItemCount replaces a null list with an empty one.
     */
    private ArrayList<String> stickerPaths;
    private OnStickerListener listener;

    public static class StickerViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final LinearLayoutCompat iconButton;
        public StickerViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_sticker);
            iconButton = itemView.findViewById(R.id.btn_icon_sticker);
        }
    }

    public StickerAdapter(Context context, ArrayList<String> stickerPaths) {
        this.stickerPaths = stickerPaths;
        this.context = context;
    }

    @NonNull
    @Override
    public StickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.sticker_item, parent, false);
        return new StickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        // The stored path is appended to the asset URI prefix, so "stickers/a.png" loads
        // assets/stickers/a.png.
        Glide.with(context).asDrawable().load(Uri.parse("file:///android_asset/" + stickerPaths.get(position))).into(holder.image);
        holder.iconButton.setOnClickListener(v -> handleClick(holder, v));

    }

    private void handleClick(StickerViewHolder holder, View v){
        if (listener != null) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) for a row no longer in the
            // adapter, and that value is passed on unchanged.
            listener.onStickerSelected(holder.getAdapterPosition());
        }
    }

    @Override
    public int getItemCount() {
        // A null list is replaced on the first count, so the grid shows no cells instead of
        // throwing, and later binds read the same empty list.
        if (stickerPaths == null){
            stickerPaths = new ArrayList<>();
        }
        return stickerPaths.size();
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public StickerAdapter setOnStickerListener(OnStickerListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnStickerListener {
        void onStickerSelected(int position);
    }
}
