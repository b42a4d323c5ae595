/*
 * Shows pattern thumbnails from the app's asset folder in a RecyclerView and reports which pattern
 * was tapped to a HybridBackgroundListener. The constructor copies DataInitializer.patternPaths
 * and drops its first entry, so adapter position n shows source entry n+1. Each bind loads one
 * image and installs a click handler that reads the listener field only at click time, so a
 * listener set through setListener after binding is still called.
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

import com.editor.photomaker.pip.camera.collagemaker.R;

import listener.HybridBackgroundListener;

import java.util.ArrayList;
import java.util.List;

public class BackgroundPatternAdapter2 extends RecyclerView.Adapter<BackgroundPatternAdapter2.PatternViewHolder> {
    private final Context context;
    /**
     * A private copy, so removing the first entry below leaves DataInitializer.patternPaths itself
     * unchanged.
     */
    private final List<String> patterns = new ArrayList<>();
    private HybridBackgroundListener listener = null;

    public BackgroundPatternAdapter2(Context context) {
        this.context = context;
        this.patterns.clear();
        this.patterns.addAll(DataInitializer.patternPaths);
        // The size check keeps remove(0) from throwing on an empty source, and in that case
        // getItemCount returns 0. For example, a source of [a, b, c] shows only b and c.
        if (patterns.size() > 0) patterns.remove(0);
    }

    @Override
    public int getItemCount() {
        return patterns.size();
    }

    @Override
    public void onBindViewHolder(final PatternViewHolder patternViewHolder, int position) {
        String s = patterns.get(position);
        // The asset URI is the asset root, then patternFolder, then the stored name.
        com.bumptech.glide.Glide.with(context).load(Uri.parse("file:///android_asset/" + AppConstants.patternFolder + s)).into(patternViewHolder.image);
        patternViewHolder.image.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when the tap happens rather than captured at bind, because
                // a recycled holder may now sit at a different row; the listener gets the bare
                // name without the folder prefix.
                listener.onBackgroundSelected(patterns.get(patternViewHolder.getAdapterPosition()));
            }
        });
    }

    @NonNull
    @Override
    public PatternViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_background_pattern, parent, false);
        return new PatternViewHolder(view);
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public BackgroundPatternAdapter2 setListener(HybridBackgroundListener listener) {
        this.listener = listener;
        return this;
    }

    public static class PatternViewHolder extends RecyclerView.ViewHolder {
        private final CustomRoundImage image;

        public PatternViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_hybrid_bg);
        }
    }
}
