/*
 * Presents frame pattern thumbnails from the shared DataInitializer.patterns list and hands the
 * chosen pattern name to a FramePickListener. Each bind builds an asset URI from the pattern
 * directory and name, loads it with Glide into the row's border image, and wires that image's
 * click to a lookup by current adapter position.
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

import java.util.List;

import listener.FramePickListener;

public class FramePatternAdapter
        extends RecyclerView.Adapter<FramePatternAdapter.FramePatternViewHolder> {

    private final Context context;
    /**
     * Same list object as DataInitializer.patterns, shared with the background pattern adapter.
     */
    private final List<String> patterns;
    private FramePickListener listener;

    public FramePatternAdapter(Context context) {
        this.context = context;
        this.patterns = DataInitializer.patterns;
    }

    @NonNull
    @Override
    public FramePatternViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_frame_pattern, parent, false);
        return new FramePatternViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FramePatternViewHolder holder, int position) {
        // Plain string concatenation of asset root, directory and name, with no inner Uri parse
        // step.
        Uri uri = Uri.parse("file:///android_asset/"
                + DataInitializer.patternDir + patterns.get(position));
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .into(holder.getBorderImage());
        // Only the border image responds to taps; the inside image gets no handler.
        holder.getBorderImage().setOnClickListener(v -> onItemClick(holder, v));
    }

    @Override
    public int getItemCount() {
        return patterns.size();
    }

    private void onItemClick(FramePatternViewHolder holder, View v) {
        if (listener != null) {
            // Sends the bare pattern name, so the receiver must add DataInitializer.patternDir to
            // locate the file.
            listener.onFramePatternSelected(patterns.get(holder.getAdapterPosition()));
        }
    }

    public void setListener(FramePickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the border and inside images from the item layout.
     */
    public static class FramePatternViewHolder extends RecyclerView.ViewHolder {

        private final CustomRoundImage borderImage;
        private final CustomRoundImage insideImage;

        public FramePatternViewHolder(View itemView) {
            super(itemView);
            borderImage = itemView.findViewById(R.id.iv_border_editor);
            insideImage = itemView.findViewById(R.id.iv_inside);
        }

        /**
         * Package-private accessor used only by this adapter's bind step.
         */
        CustomRoundImage getBorderImage() {
            return borderImage;
        }
    }
}
