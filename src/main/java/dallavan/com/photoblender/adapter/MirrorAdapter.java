/*
 * RecyclerView adapter for mirror layouts, loaded by Glide from asset paths. The constructor picks
 * a highlight mode from the list size, and the caller supplies the starting selection. Mode 1 (14
 * items) and mode 3 (11 items) mark the selected row with the accent background color. Mode 2 (any
 * other size) marks it with the ic_mirror_border drawable. A tap passes the old and new positions
 * to the listener, and the adapter calls no notify method itself.
 */
package dallavan.com.photoblender.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.editor.photomaker.pip.camera.collagemaker.R;

import java.util.ArrayList;

public class MirrorAdapter extends RecyclerView.Adapter<MirrorAdapter.MirrorViewHolder> {

    private final ArrayList<String> items;
    /**
     * Fixed at construction from items.size(), so later changes to the list do not change how rows
     * are highlighted.
     */
    private final int mode;
    private int selectedPosition;
    private MirrorSelectListener listener;
    private final Context context;

    public MirrorAdapter(Context context, ArrayList<String> items, int selectedPosition) {
        this.context = context;
        this.items = items;
        // the number of items decides how the selection is highlighted
        if (items.size() == 14) {
            this.mode = 1;
            this.selectedPosition = selectedPosition;
        } else if (items.size() == 11) {
            this.mode = 3;
            this.selectedPosition = selectedPosition;
        } else {
            this.mode = 2;
            this.selectedPosition = selectedPosition;
        }
    }

    @Override
    public void onBindViewHolder(MirrorViewHolder mirrorViewHolder, int position) {
        Glide.with(context).asDrawable().load(Uri.parse("file:///android_asset/" + items.get(position))).into(mirrorViewHolder.imageView);
        mirrorViewHolder.itemLayout.setOnClickListener(v -> onItemClick(mirrorViewHolder, v));

        if (this.selectedPosition == 1) {
            mirrorViewHolder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        }
        // Modes 1 and 3 are drawn the same way, and only mode 2 uses the drawable border. Every
        // branch sets a background on non-selected rows too, so a recycled row does not keep an
        // old highlight.
        if (this.mode == 1 || this.mode == 3) {
            if (position == selectedPosition) {
                mirrorViewHolder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                mirrorViewHolder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.color_bg));
            }
        } else if (this.mode == 2) {
            if (position == this.selectedPosition) {
                mirrorViewHolder.itemLayout.setBackgroundResource(R.drawable.ic_mirror_border);
            } else {
                mirrorViewHolder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.color_bg));
            }
        }
    }

    /**
     * The selection is updated even when no listener is set, and the listener receives the old and
     * new positions in that order.
     */
    protected void onItemClick(MirrorViewHolder mirrorViewHolder, View v) {
        int oldPosition = selectedPosition;
        selectedPosition = mirrorViewHolder.getBindingAdapterPosition();
        if (listener != null) {
            listener.onMirrorSelected(oldPosition, selectedPosition);
        }
    }

    @NonNull
    @Override
    public MirrorViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.mirror_item, viewGroup, false);
        return new MirrorViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns this, so the call can be chained onto the constructor.
     */
    public MirrorAdapter setOnItemClickListener(MirrorSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public static class MirrorViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final LinearLayout itemLayout;

        public MirrorViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_mirror);
            itemLayout = itemView.findViewById(R.id.btn_mirror);
        }
    }

    public interface MirrorSelectListener {
        void onMirrorSelected(int oldPosition, int newPosition);
    }
}
