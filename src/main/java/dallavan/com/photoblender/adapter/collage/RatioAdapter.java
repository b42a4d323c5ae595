/*
 * Lists nine aspect-ratio choices, each drawn as a proportioned rectangle with its label, and
 * reports a 1-based ratio index to a RatioPickListener. Labels and values are kept in two arrays
 * that must stay the same length and order, since one position indexes both.
 */
package dallavan.com.photoblender.adapter.collage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.custom.collage.MyRatioRectView;
import dallavan.com.photoblender.custom.collage.MyTextView;

import androidx.annotation.NonNull;

import com.editor.photomaker.pip.camera.collagemaker.R;

import listener.RatioPickListener;

public class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.RatioViewHolder> {

    private final Context context;
    /**
     * Index i here must describe the value at index i in ratioValues.
     */
    private final String[] ratioLabels = {"1:1", "2:3", "3:2", "3:4", "4:3", "4:5", "5:4", "9:16", "16:9"};
    /**
     * Each value is width divided by height, so "2:3" is 2/3 ≈ 0.667 and "16:9" is 16/9 ≈ 1.778.
     */
    private final float[] ratioValues = {1.f, 2.f / 3, 3.f / 2, 3.f / 4, 4.f / 3, 4.f / 5, 5.f / 4, 9.f / 16, 16.f / 9};
    private RatioPickListener listener;

    public RatioAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RatioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_ratio, parent, false);
        return new RatioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RatioViewHolder holder, int position) {
        holder.getRatioView().setRatio(ratioValues[position]);
        holder.getLabel().setText(ratioLabels[position]);
        // Captures the position given at bind time rather than reading it at tap time.
        holder.getRatioView().setOnClickListener(v -> onItemClick(position, v));
    }

    @Override
    public int getItemCount() {
        return ratioLabels.length;
    }

    private void onItemClick(int position, View v) {
        if (listener != null) {
            // The listener gets position + 1: tapping "1:1" at position 0 sends 1, and tapping
            // "16:9" at position 8 sends 9.
            listener.onRatioSelected(position + 1);
        }
    }

    /**
     * Returns this so it can be chained after construction.
     */
    public RatioAdapter setListener(RatioPickListener listener) {
        this.listener = listener;
        return this;
    }

    public static class RatioViewHolder extends RecyclerView.ViewHolder {
        private final MyRatioRectView ratioView;
        private final MyTextView label;

        public RatioViewHolder(View view) {
            super(view);
            ratioView = view.findViewById(R.id.parent_ratio_view);
            label = view.findViewById(R.id.tv_ratio);
        }

        MyRatioRectView getRatioView() {
            return ratioView;
        }

        MyTextView getLabel() {
            return label;
        }
    }
}
