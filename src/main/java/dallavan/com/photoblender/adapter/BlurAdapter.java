/*
 * RecyclerView adapter for blur choices. Each item is a path under the app's assets, and Glide
 * loads it as the row's image. A tap reports only the row's position to the listener. The adapter
 * keeps no selected position and draws no highlight.
 */
package dallavan.com.photoblender.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.editor.photomaker.pip.camera.collagemaker.R;

import java.util.ArrayList;

public class BlurAdapter extends RecyclerView.Adapter<BlurAdapter.BlurViewHolder> {

    private final ArrayList<String> items;
    private BlurSelectListener listener = null;
    private final Context context;

    public BlurAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(BlurViewHolder blurViewHolder, int i) {
        Glide.with(context).asDrawable().load(Uri.parse("file:///android_asset/" + items.get(i))).into(blurViewHolder.imageView);
        blurViewHolder.imageView.setOnClickListener(v -> onItemClick(blurViewHolder, v));
    }

    /**
     * Without a listener, taps are ignored. The position comes from getBindingAdapterPosition,
     * which RecyclerView reports as NO_POSITION (-1) when the holder is no longer bound.
     */
    protected void onItemClick(BlurViewHolder blurViewHolder, View v) {
        if (listener != null) {
            listener.onBlurSelected(blurViewHolder.getBindingAdapterPosition());
        }
    }

    @NonNull
    @Override
    public BlurViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.blur_item, viewGroup, false);
        return new BlurViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns this, so the call can be chained onto the constructor.
     */
    public BlurAdapter setOnItemClickListener(BlurSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public static class BlurViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;

        public BlurViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_blur);
        }
    }

    public interface BlurSelectListener {
        void onBlurSelected(int newPosition);
    }
}
