/*
 * Lists nine sticker-editing tools as icons and forwards a tap to the EditorMenuListener method
 * that matches the row's position. Binding sets the icon from a fixed array and attaches the click
 * handler only when a listener is already present, so the listener must be set before rows are
 * bound. There is no tap debounce here, so each tap calls the listener.
 */
package dallavan.com.photoblender.adapter.collage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.editor.photomaker.pip.camera.collagemaker.R;

import listener.EditorMenuListener;

public class EditorToolAdapter
        extends RecyclerView.Adapter<EditorToolAdapter.EditorToolViewHolder> {
    /**
     * 0: OPACITY
     * 1: FORWARD
     * 2: REPLAY
     * 3: MOVE UP
     * 4: MOVE DOWN
     * 5: MOVE LEFT
     * 6: MOVE RIGHT
     * 7: ZOOM IN
     * 8: ZOOM OUT
     */
    private final int[] icons = {
            R.drawable.ic_opacity,
            R.drawable.ic_forward_5_24dp,
            R.drawable.ic_replay_5_24dp,
            R.drawable.ic_arrow_upward_white_24px,
            R.drawable.ic_arrow_down_white_24px,
            R.drawable.ic_arrow_left_white_24px,
            R.drawable.ic_arrow_right_white_24px,
            R.drawable.ic_zoom_in_24px,
            R.drawable.ic_zoom_out_24px
    };
    private final Context context;
    /**
     * Must be set before binding; rows bound earlier carry no click handler.
     */
    private EditorMenuListener listener;

    public EditorToolAdapter(Context context) {
        this.context = context;
    }

    /**
     * Positions follow the icons array: 0 opens the sticker editor, 1 (forward icon) rotates
     * right, 2 (replay icon) rotates left, and 3 to 8 move or zoom; any other position does
     * nothing.
     */
    private void onItemClick(EditorToolViewHolder holder, View v) {
        switch (holder.getAdapterPosition()) {
            case 0:
                listener.openStickerEditor();
                break;
            case 1:
                listener.onStickerRotateRight();
                break;
            case 2:
                listener.onStickerRotateLeft();
                break;
            case 3:
                listener.onStickerMoveUp();
                break;
            case 4:
                listener.onStickerMoveDown();
                break;
            case 5:
                listener.onStickerMoveLeft();
                break;
            case 6:
                listener.onStickerMoveRight();
                break;
            case 7:
                listener.onStickerZoomIn();
                break;
            case 8:
                listener.onStickerZoomOut();
                break;
        }
    }

    @NonNull
    @Override
    public EditorToolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_editor_layout, parent, false);
        return new EditorToolViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EditorToolViewHolder holder, int position) {
        // Icon index equals the row position, bounded by icons.length through getItemCount.
        holder.getIcon().setImageResource(icons[position]);
        if (listener != null) holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
    }

    @Override
    public int getItemCount() {
        return icons.length;
    }

    public void setListener(EditorMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Uses the same item layout and icon id as the editor menu rows.
     */
    public static class EditorToolViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView icon;

        public EditorToolViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivItemEditor);
        }

        public AppCompatImageView getIcon() {
            return icon;
        }
    }
}
