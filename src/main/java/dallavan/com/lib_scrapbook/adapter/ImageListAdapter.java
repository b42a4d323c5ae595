package dallavan.com.lib_scrapbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import app.scrapbook.R;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {

    public interface OnImageClickListener {
        void onImageClick(int position);
    }

    /**
     * Kept as passed in; getItemCount and binds read the caller's list.
     */
    private final ArrayList<String> items;
    private OnImageClickListener listener;
    private final Context context;

    public ImageListAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    private void onItemClick(ImageViewHolder holder, View v) {
        // The holder is captured rather than pos, so the reported value is read through getBindingAdapterPosition() at
        // click time. Nothing is reported while no listener is set.
        if (listener != null) listener.onImageClick(holder.getBindingAdapterPosition());
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int pos) {

        String imageUrl = "file:///android_asset/" + items.get(pos);

        com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(holder.imageView);

        // The lambda reads the listener field at tap time, so a listener set after binding still
        // receives taps.
        holder.imageView.setOnClickListener(v -> onItemClick(holder, v));
    }

    @Override
    @NonNull
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_image_list, parent, false);
        return new ImageViewHolder(itemView);
    }

    /**
     * Returns this for chaining; passing null stops the reports.
     */
    public ImageListAdapter setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binds reuse the view.
            imageView = itemView.findViewById(R.id.img_image_list);
        }
    }
}
