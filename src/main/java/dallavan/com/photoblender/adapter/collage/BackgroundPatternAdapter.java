/*
 * Shows a scrollable grid of background pattern thumbnails taken from the shared
 * DataInitializer.patterns list and reports the tapped pattern's file name to a ColorPickListener.
 * Each bound row loads its image from the app's assets with Glide, and its click handler looks up
 * the name again at tap time.
 */
package dallavan.com.photoblender.adapter.collage;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.custom.collage.CustomRoundImage;
import dallavan.com.photoblender.utils.DataInitializer;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.editor.photomaker.pip.camera.collagemaker.R;

import listener.ColorPickListener;

import java.util.List;

public class BackgroundPatternAdapter
        extends RecyclerView.Adapter<BackgroundPatternAdapter.BackgroundPatternHolder> {

    private final Context context;
    private final List<String> backgroundPaths;
    private ColorPickListener listener;

    public BackgroundPatternAdapter(Context context) {
        this.context = context;
        // Holds the same list object as DataInitializer.patterns, so item count and names follow
        // whatever that static list contains when the adapter reads it.
        this.backgroundPaths = DataInitializer.patterns;
    }

    @NonNull
    @Override
    public BackgroundPatternHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_background_pattern, parent, false);
        return new BackgroundPatternHolder(view);
    }

    @Override
    public void onBindViewHolder(BackgroundPatternHolder holder, int position) {
        // The directory and file name are joined and parsed as a Uri, and that Uri's string form
        // is appended to the asset root to make the final load address.
        Uri uri = Uri.parse("file:///android_asset/" +
                Uri.parse(DataInitializer.patternDir + backgroundPaths.get(position)));
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .into(holder.image);
        // The listener is set again on every bind because holders are recycled between positions.
        holder.image.setOnClickListener(v -> onItemClick(holder, v));
    }

    @Override
    public int getItemCount() {
        return backgroundPaths.size();
    }

    private void onItemClick(BackgroundPatternHolder holder, View v) {
        if (listener != null) {
            // The position is read at tap time rather than bind time, so it matches the row's
            // current place in the list; the listener gets only the file name, without the
            // directory prefix.
            listener.onBackgroundSelected(backgroundPaths.get(holder.getAdapterPosition()));
        }
    }

    public void setListener(ColorPickListener listener) {
        this.listener = listener;
    }

    public static class BackgroundPatternHolder extends RecyclerView.ViewHolder {
        private final CustomRoundImage image;

        public BackgroundPatternHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_hybrid_bg);
        }
    }
}
