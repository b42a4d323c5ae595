/*
 * Presents a fixed row of nine sticker edit buttons and routes each tap to the matching
 * StickerEditListener method. Position is the only link between an icon and its action: index n of
 * iconResIds supplies the icon, and case n of the switch picks the callback. Reordering the array
 * therefore also requires reordering the cases. The listener can be set at any time, and while it
 * is null, taps do nothing.
 */
package dallavan.com.photoblender.adapter.sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.editor.photomaker.pip.camera.collagemaker.R;

public class StickerEditAdapter extends RecyclerView.Adapter<StickerEditAdapter.StickerEditViewHolder> {
    private final Context context;
    /**
     * The order is fixed: 0 is opacity, 1 and 2 rotate, 3 to 6 move, 7 and 8 zoom. getItemCount
     * returns the array's length, so its size sets the number of buttons.
     */
    private final int[] iconResIds = {
            R.drawable.ic_sticker_opacity,
            R.drawable.ic_sticker_rotate_right,
            R.drawable.ic_sticker_rotate_left,
            R.drawable.ic_sticker_up,
            R.drawable.ic_sticker_down,
            R.drawable.ic_sticker_left,
            R.drawable.ic_sticker_right,
            R.drawable.ic_sticker_zoom_in,
            R.drawable.ic_sticker_zoom_out
    };
    private StickerEditAdapter.StickerEditListener listener;

    public StickerEditAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return iconResIds.length;
    }

    @Override
    public void onBindViewHolder(StickerEditViewHolder holder, int position) {
        // The icon goes on the inner ImageView, while the click handler goes on the surrounding
        // button container, so a tap anywhere on the button counts.
        holder.icon.setImageResource(iconResIds[position]);
        holder.button.setOnClickListener(view -> {
            // The position is read at click time. A value outside 0 to 8, such as
            // RecyclerView.NO_POSITION (-1), matches no case, and the tap is ignored.
            switch (holder.getAdapterPosition()) {
                case 0:
                    if (listener != null) listener.onOpacityClick();
                    break;
                case 1:
                    if (listener != null) listener.onRotateRightClick();
                    break;
                case 2:
                    if (listener != null) listener.onRotateLeftClick();
                    break;
                case 3:
                    if (listener != null) listener.onMoveUpClick();
                    break;
                case 4:
                    if (listener != null) listener.onMoveDownClick();
                    break;
                case 5:
                    if (listener != null) listener.onMoveLeftClick();
                    break;
                case 6:
                    if (listener != null) listener.onMoveRightClick();
                    break;
                case 7:
                    if (listener != null) listener.onZoomInClick();
                    break;
                case 8:
                    if (listener != null) listener.onZoomOutClick();
                    break;
            }
        });
    }

    @NonNull
    @Override
    public StickerEditViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout must contain both editer_sticker and btn_editer_icon, because the holder
        // looks up both ids.
        View view = LayoutInflater.from(context).inflate(R.layout.editer_sticker_item, parent, false);
        return new StickerEditViewHolder(view);
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public StickerEditAdapter setListener(StickerEditListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * There is one callback per button, declared in the same order as iconResIds.
     */
    public interface StickerEditListener {
        void onOpacityClick();

        void onRotateRightClick();

        void onRotateLeftClick();

        void onMoveUpClick();

        void onMoveDownClick();

        void onMoveLeftClick();

        void onMoveRightClick();

        void onZoomInClick();

        void onZoomOutClick();
    }

    public static class StickerEditViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final LinearLayoutCompat button;

        public StickerEditViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.editer_sticker);
            button = itemView.findViewById(R.id.btn_editer_icon);
        }
    }
}
