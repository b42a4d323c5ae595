/*
 * Shows path-border pattern thumbnails and reports the chosen file name to an
 * OnPathBorderSelectedListener. It takes its names from DataInitializer.patterns but loads each
 * file from AppConstants.pathBorderDir, so the same names are expected to exist under that
 * directory. The name list is copied into the adapter when it is built.
 */
package dallavan.com.photoblender.adapter.collage;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.custom.collage.CustomRoundImage;
import dallavan.com.photoblender.utils.AppConstants;
import dallavan.com.photoblender.utils.DataInitializer;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.editor.photomaker.pip.camera.collagemaker.R;

import java.util.ArrayList;
import java.util.List;

public class PathBorderPatternAdapter
        extends RecyclerView.Adapter<PathBorderPatternAdapter.PathBorderViewHolder> {

    private final Context context;
    /**
     * Private list owned by the adapter, filled once in the constructor.
     */
    private final List<String> patterns = new ArrayList<>();
    private OnPathBorderSelectedListener listener;

    public PathBorderPatternAdapter(Context context) {
        this.context = context;
        patterns.clear();
        // addAll copies the entries into this list, so later changes to DataInitializer.patterns
        // do not change the rows or the item count.
        patterns.addAll(DataInitializer.patterns);
    }

    @NonNull
    @Override
    public PathBorderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_path_border_pattern, parent, false);
        return new PathBorderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PathBorderViewHolder holder, int position) {
        // Unlike the other pattern adapters, the directory is AppConstants.pathBorderDir, not
        // DataInitializer.patternDir.
        Uri uri = Uri.parse("file:///android_asset/" + AppConstants.pathBorderDir + patterns.get(position));
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .into(holder.getImage());
        holder.getImage().setOnClickListener(v -> onItemClick(holder, v));
    }

    @Override
    public int getItemCount() {
        return patterns.size();
    }

    private void onItemClick(PathBorderViewHolder holder, View v) {
        if (listener != null) {
            // Passes the bare file name; the caller must join it with the path-border directory.
            listener.onPathBorderSelected(patterns.get(holder.getAdapterPosition()));
        }
    }

    /**
     * Returns this so a call can be chained onto the constructor.
     */
    public PathBorderPatternAdapter setListener(OnPathBorderSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Receives the selected file name without its directory.
     */
    public interface OnPathBorderSelectedListener {
        void onPathBorderSelected(String path);
    }

    public static class PathBorderViewHolder extends RecyclerView.ViewHolder {
        private final CustomRoundImage image;
        public PathBorderViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_hybrid_bg);
        }

        CustomRoundImage getImage() {
            return image;
        }
    }
}
