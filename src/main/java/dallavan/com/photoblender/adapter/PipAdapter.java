/*
 * RecyclerView adapter for picture-in-picture frames. Each item is a drawable resource id, and the
 * image is decoded with BitmapFactory on every bind. The caller supplies the starting selection,
 * and the selected row gets a cyan border. A selection can change by a tap, which notifies the
 * listener, or by setSelectedPosition from code, which does not. Both paths then rebind the old
 * and new rows, so the border moves.
 */
package dallavan.com.photoblender.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.custom.border.BorderImageView;

import androidx.annotation.NonNull;

import com.editor.photomaker.pip.camera.collagemaker.R;

import java.util.ArrayList;

public class PipAdapter extends RecyclerView.Adapter<PipAdapter.PipViewHolder> {
    private final int borderColor = Color.rgb(0, 235, 232);
    /**
     * Each entry is a drawable resource id passed straight to BitmapFactory.decodeResource.
     */
    private final ArrayList<Integer> items;
    /**
     * The caller's starting value is used as-is; the adapter does not check it against the list
     * size.
     */
    private int selectedPosition;
    private PipSelectListener listener;
    private final Context context;

    public PipAdapter(Context context, ArrayList<Integer> items, int selectedPosition) {
        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindViewHolder(PipViewHolder pipViewHolder, int position) {
        // Both the thumbnail and the border bitmap are decoded on every bind, not cached.
        Bitmap thumbBmp = BitmapFactory.decodeResource(context.getResources(), items.get(position));
        Bitmap bmBorderLayout = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_border_layout);
        pipViewHolder.imageView.setImageBitmap(thumbBmp);
        pipViewHolder.imageView.setOnClickListener(v -> onItemClick(pipViewHolder, v));
        // Non-selected rows only have the border switched off, so their color, width and bitmap
        // keep whatever was last set.
        if (position == selectedPosition) {
            pipViewHolder.imageView.setBorderColor(borderColor);
            pipViewHolder.imageView.setShowBorder(true);
            pipViewHolder.imageView.setBorderWidth(1f);
            pipViewHolder.imageView.setBorderBitmap(true, bmBorderLayout);
        } else {
            pipViewHolder.imageView.setShowBorder(false);
        }
    }

    /**
     * The listener receives only the new position. The old one is kept just for the notifyItemChanged call, which
     * happens only when a listener is set.
     */
    protected void onItemClick(PipViewHolder pipViewHolder, View v) {
        int oldPosition = selectedPosition;
        selectedPosition = pipViewHolder.getBindingAdapterPosition();
        if (listener != null) {
            listener.onPipSelected(selectedPosition);
            notifyItemChanged(oldPosition);
            notifyItemChanged(selectedPosition);
        }
    }

    @NonNull
    @Override
    public PipViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.sub_pip_item, viewGroup, false);
        return new PipViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * This sets the selection from code without calling the listener. Unlike a tap, it passes both
     * positions to notifyItemChanged even when no listener is set.
     */
    public void setSelectedPosition(int position) {
        // Example: moving from 2 to 5 rebinds row 2 without the border and row 5 with it. Passing
        // the current position rebinds that one row twice.
        int oldPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectedPosition);
    }

    /**
     * Returns this, so the call can be chained onto the constructor.
     */
    public PipAdapter setOnItemClickListener(PipSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public static class PipViewHolder extends RecyclerView.ViewHolder {
        private final BorderImageView imageView;

        public PipViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_pip);
        }
    }

    public interface PipSelectListener {
        void onPipSelected(int newPosition);
    }
}
