/*
 * Shows a photo grid in which each cell loads its image with Glide and records the outcome on the
 * PhotoModel itself, in the loading and loaded flags. Binding sets loading; the Glide listener
 * clears it and sets loaded to the result. A click checks those flags before passing the photo and
 * its cell view to the OnPhotoClickListener. A click on a photo whose load failed, or a click with
 * no listener, shows the ERROR_LOAD toast instead. Clicks less than 200 ms apart are dropped,
 * using one timestamp shared by all cells.
 */
package dallavan.com.lib_gallery.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.lib_gallery.R;
import dallavan.com.lib_gallery.model.PhotoModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import dallavan.com.lib_gallery.listener.OnPhotoClickListener;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView imageView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.PHOTO_IMAGE);
        }
    }

    private OnPhotoClickListener listener = null;
    private final Activity activity;
    private final List<PhotoModel> photos;
    private final RequestOptions glideOptions;

    /**
     * Time of the last accepted click on any cell, in milliseconds. It starts at 0, so the first
     * click always passes.
     */
    private long lastClickTime;


    public PhotoAdapter(Activity activity, List<PhotoModel> photos) {
        this.activity = activity;
        this.photos = photos;
        this.glideOptions = new RequestOptions()
                .override(300, 300)
                .centerCrop()
                .placeholder(R.drawable.ic_placeholder);
    }

    /**
     * Checks run in order: debounce, then loading, then listener and loaded. The timestamp is
     * stored before the loading check, so even an ignored click on a loading photo restarts the
     * 200 ms window. For example, of clicks at 1000 and 1150 ms only the first is kept.
     */
    private void onItemClicked(PhotoModel photo, PhotoAdapter.PhotoViewHolder holder, View v) {
        // Ignore rapid repeated clicks
        if (System.currentTimeMillis() - lastClickTime < 200)
            return;
        lastClickTime = System.currentTimeMillis();
        if (photo.loading)
            return;
        if (listener != null) {
            if (photo.loaded) {
                listener.onPhotoClick(photo, holder.itemView);
            }
            else {
                Toast.makeText(activity, R.string.ERROR_LOAD, Toast.LENGTH_SHORT).show();
            }
        }
        else {
            Toast.makeText(activity, R.string.ERROR_LOAD, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, final int position) {

        PhotoModel photo = photos.get(position);
        // A null entry clears the row's image and click handler and returns before loading.
        if (photo == null) {
            Glide.with(activity).clear(holder.imageView);
            holder.itemView.setOnClickListener(null);
            return;
        }
        // Set before the request starts, so a click while Glide is still working is ignored. The
        // loaded flag keeps its old value until a callback fires.
        photo.loading = true;

        Glide.with(activity)
                .load(photo.path)
                .apply(glideOptions)
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        photo.loaded = true;
                        photo.loading = false;
                        // Returning false lets Glide still put the drawable into the ImageView
                        // itself.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        photo.loaded = false;
                        photo.loading = false;
                        return false;
                    }
                })
                .into(holder.imageView);
        holder.itemView.setOnClickListener(view -> {
            onItemClicked(photo, holder, view);
        });
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.item_photo, parent, false);
        return new PhotoAdapter.PhotoViewHolder(view);
    }

    /**
     * Returns the adapter so the call can be chained after the constructor.
     */
    public PhotoAdapter setListener(OnPhotoClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

}
