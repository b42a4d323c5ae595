package dallavan.com.photoblender.adapter.text;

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

import listener.ColorPatternListener;

import java.util.ArrayList;

public class PatternAdapter extends RecyclerView.Adapter<PatternAdapter.PatternViewHolder> {

    private final Context context;

    /**
     * Asset paths for the left image of each row; index i pairs with patternPaths at index i.
     */
    private final ArrayList<String> previewPaths;

    private final ArrayList<String> patternPaths;

    private ColorPatternListener listener = null;

    public PatternAdapter(Context context, ArrayList<String> previewPaths, ArrayList<String> patternPaths) {
        this.context = context;
        this.previewPaths = previewPaths;
        this.patternPaths = patternPaths;
    }

    /**
     * Both click handlers call onPatternSelected, so the listener gets either the preview path or
     * the pattern path through the same callback and can tell them apart only by the path.
     */
    private void onPreviewClicked(String path, View v) {
        if (listener != null) {
            listener.onPatternSelected(path);
        }
    }

    private void onPatternClicked(String path, View v) {
        if (listener != null) {
            listener.onPatternSelected(path);
        }
    }

    @Override
    public void onBindViewHolder(final PatternViewHolder holder, final int position) {
        // Glide's into() clears any earlier request on the same ImageView, so a recycled holder
        // does not end up showing the image of the row it was bound to before.
        Glide.with(context).asDrawable().load(Uri.parse("file:///android_asset/" + previewPaths.get(position))).into(holder.getPreviewImage());
        Glide.with(context).asDrawable().load(Uri.parse("file:///android_asset/" + patternPaths.get(position))).into(holder.getPatternImage());

        // Paths are captured at bind time; a rebind replaces both click handlers with ones holding
        // the new row's paths.
        final String selectedPreviewPath = previewPaths.get(position);
        final String selectedPatternPath = patternPaths.get(position);
        holder.getPreviewImage().setOnClickListener(v -> PatternAdapter.this.onPreviewClicked(selectedPreviewPath, v));
        holder.getPatternImage().setOnClickListener(v -> PatternAdapter.this.onPatternClicked(selectedPatternPath, v));
    }

    @NonNull
    @Override
    public PatternViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.pattern_item, parent, false);
        return new PatternViewHolder(v);
    }

    public PatternAdapter setListener(ColorPatternListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        return previewPaths.size();
    }

    public static class PatternViewHolder extends RecyclerView.ViewHolder {
        private final ImageView previewImage;
        private final ImageView patternImage;

        public PatternViewHolder(View v) {
            super(v);
            // The first image view of the layout is the preview and the second is the pattern.
            previewImage = v.findViewById(R.id.img_pattern_1);
            patternImage = v.findViewById(R.id.img_pattern_2);
        }

        private ImageView getPreviewImage() {
            return previewImage;
        }

        private ImageView getPatternImage() {
            return patternImage;
        }
    }
}
