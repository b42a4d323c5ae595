/*
 * Shows one crop-ratio choice per item: a label, an optional logo and a box drawn in the shape of
 * the ratio. The selected index decides which row gets the selected stroke background. A tap
 * stores the old index, takes the tapped row as selected, tells the listener if one is set and
 * rebinds both rows. The box size comes from the ratio's width and height, and three special width
 * values replace that size with fixed shapes.
 */
package dallavan.com.photoblender.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.model.CropRatio;

import androidx.annotation.NonNull;

import com.editor.photomaker.pip.camera.collagemaker.R;

import java.util.List;

public class RatioCropAdapter extends RecyclerView.Adapter<RatioCropAdapter.RatioViewHolder> {
    private final List<CropRatio> ratios;
    private int selectedIndex;
    private OnRatioSelectListener listener;
    private final Context context;
    /**
     * Holds the index that was selected before the latest tap; it is written and read only inside
     * handleClick.
     */
    private int previousIndex = 0;

    public RatioCropAdapter(Context context,
                            List<CropRatio> ratios, RecyclerView recyclerView, int selectedIndex) {
        this.context = context;
        this.ratios = ratios;
        this.selectedIndex = selectedIndex;
    }

    @NonNull
    @Override
    public RatioCropAdapter.RatioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ratio_crop_new, parent, false);
        return new RatioCropAdapter.RatioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RatioCropAdapter.RatioViewHolder holder, int position) {
        float width, height;
        // The label is shown as text, while the logo below is chosen from the separate name field.
        holder.name.setText(ratios.get(position).getLabel());

        // Names are tested by substring in this order and the first match wins, so a name
        // containing both "Ins" and "Fb" gets the Instagram logo; with no match the icon is GONE
        // and gives up its space.
        if (ratios.get(position).getName().contains("Ins")) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(R.drawable.ic_instagram_logo);
        } else if (ratios.get(position).getName().contains("Fb")) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(R.drawable.ic_facebook_logo);
        } else if (ratios.get(position).getName().contains("Youtube")) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(R.drawable.ic_youtube_logo);
        } else if (ratios.get(position).getName().contains("Twitter")) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(R.drawable.ic_twitter_logo);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(view -> handleClick(holder, view));
        if (selectedIndex == position) {
            holder.container.setBackgroundResource(R.drawable.stroke_item_ratio_select);
        } else {
            holder.container.setBackgroundResource(R.drawable.stroke_item_ratio_default);
        }
        // The shorter side is fixed at the _40sdp dimension D and the longer side is scaled to
        // keep the ratio. With D = 40 px, a 16:9 item takes this branch: height 40, width 16 * 40
        // / 9 = 71.1. A 9:16 item takes the else branch: width 40, height 71.1. Equal sides also
        // take the else branch and give a square.
        if (ratios.get(position).getWidth() > ratios.get(position).getHeight()) {
            height = context.getResources().getDimension(R.dimen._40sdp);
            width = ratios.get(position).getWidth() * height / ratios.get(position).getHeight();
        } else {
            width = context.getResources().getDimension(R.dimen._40sdp);
            height = ratios.get(position).getHeight() * width / ratios.get(position).getWidth();
        }
        // Special width values get fixed preview sizes
        if (ratios.get(position).getWidth() == 0) {
            width = context.getResources().getDimension(R.dimen._40sdp);
            height = (width * 2);
        } else if (ratios.get(position).getWidth() == 100) {
            height = context.getResources().getDimension(R.dimen._40sdp);
            width = context.getResources().getDimension(R.dimen._40sdp);
        } else if (ratios.get(position).getWidth() == 1000) {
            width = context.getResources().getDimension(R.dimen._40sdp);
            height = (width * 3 / 2);
        }
        ViewGroup.LayoutParams layout = holder.container.getLayoutParams();
        // The int casts drop fractional pixels, so a width of 71.1 becomes 71.
        layout.height = (int) height;
        layout.width = (int) width;
        holder.container.setLayoutParams(layout);
        holder.container.requestLayout();
    }

    private void handleClick(RatioViewHolder holder, View view) {
        // previousIndex is kept in a field. notifyItemChanged runs on the new and old index whether or not a
        // listener is set.
        previousIndex = selectedIndex;
        // getBindingAdapterPosition is read at tap time, so the index stays correct after rows
        // move; it is -1 for a row no longer in the adapter.
        selectedIndex = holder.getBindingAdapterPosition();
        if (listener != null) {
            listener.onRatioSelected(selectedIndex);
        }
        // Rebinding both rows moves the selected stroke from the old row to the new one; tapping
        // the row that is already selected rebinds that same row twice.
        notifyItemChanged(selectedIndex);
        notifyItemChanged(previousIndex);
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }

    public interface OnRatioSelectListener {
        void onRatioSelected(int position);
    }

    public static class RatioViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final ConstraintLayout container;
        private final ImageView icon;

        public RatioViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txt_name_ratio);
            container = itemView.findViewById(R.id.view_item_crop);
            icon = itemView.findViewById(R.id.ic_avatar);
        }
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public RatioCropAdapter setOnRatioSelectListener(OnRatioSelectListener listener) {
        this.listener = listener;
        return this;
    }
}
