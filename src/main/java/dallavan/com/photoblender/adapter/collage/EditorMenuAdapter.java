/*
 * Drives the eleven-item editor toolbar for a selected collage cell, mapping each row position to
 * an icon and to one EditorMenuListListener callback. Taps pass through a shared 500 ms debounce,
 * then the adapter position chooses the callback. A click handler is attached only when a listener
 * was set before the row was bound, so setListener must come before the list is displayed or
 * refreshed.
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

import listener.EditorMenuListListener;

import logging.Logger;

public class EditorMenuAdapter
        extends RecyclerView.Adapter<EditorMenuAdapter.EditorMenuViewHolder> {
    /**
     * Each constant is a row position; its order must match the icons array below and the
     * documented action list, since a position indexes both.
     */
    private final static int ACTION_0 = 0;
    private final static int ACTION_1 = 1;
    private final static int ACTION_2 = 2;
    private final static int ACTION_3 = 3;
    private final static int ACTION_4 = 4;
    private final static int ACTION_5 = 5;
    private final static int ACTION_6 = 6;
    private final static int ACTION_7 = 7;
    private final static int ACTION_8 = 8;
    private final static int ACTION_9 = 9;
    private final static int ACTION_10 = 10;
    /**
     * Tag passed to Logger when rows are bound.
     */
    private final static String LOG_TAG = "n";
    /**
     * 0: EFFECT
     * 1: REPLACE
     * 2: DELETE
     * 3: FRAME
     * 4: ROTATE
     * 5: MOVE UP
     * 6: MOVE DOWN
     * 7: MOVE LEFT
     * 8: MOVE RIGHT
     * 9: ZOOM IN
     * 10: ZOOM OUT
     */
    private final int[] icons = {
            R.drawable.ic_effect_app,
            R.drawable.ic_find_replace_white_24px1,
            R.drawable.ic_delete_button,
            R.drawable.ic_collage_frame,
            R.drawable.ic_correct_rotate,
            R.drawable.ic_arrow_upward_white_24px,
            R.drawable.ic_arrow_down_white_24px,
            R.drawable.ic_arrow_left_white_24px,
            R.drawable.ic_arrow_right_white_24px,
            R.drawable.ic_zoom_in_24px,
            R.drawable.ic_zoom_out_24px
    };
    private final Context context;
    private EditorMenuListListener listener;
    /**
     * One timestamp shared by all rows, so a tap on any item blocks taps on every other item for
     * the next 500 ms.
     */
    private long lastClickTime;

    public EditorMenuAdapter(Context context) {
        this.context = context;
    }

    private void onItemClick(EditorMenuViewHolder holder, View v) {
        // ignore clicks that follow the previous one within 500 ms
        if (System.currentTimeMillis() - lastClickTime < 500) {
            return;
        }
        // The time is stored only for accepted taps: taps at 0, 300 and 600 ms run the first, drop
        // the second (300 < 500) and run the third (600 - 0 = 600).
        lastClickTime = System.currentTimeMillis();
        // The position is read when the tap happens; any value outside 0 to 10 matches no case and
        // does nothing.
        switch (holder.getAdapterPosition()) {
            case ACTION_0:
                listener.onEffectClick();
                break;
            case ACTION_1:
                listener.onReplaceClick();
                break;
            case ACTION_2:
                listener.onDeleteClick();
                break;
            case ACTION_3:
                listener.onFrameClick();
                break;
            case ACTION_4:
                listener.onRotateClick();
                break;
            case ACTION_5:
                listener.onMoveUpClick();
                break;
            case ACTION_6:
                listener.onMoveDownClick();
                break;
            case ACTION_7:
                listener.onMoveLeftClick();
                break;
            case ACTION_8:
                listener.onMoveRightClick();
                break;
            case ACTION_9:
                listener.onZoomInClick();
                break;
            case ACTION_10:
                listener.onZoomOutClick();
                break;
        }
    }

    @NonNull
    @Override
    public EditorMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_editor_layout, parent, false);
        return new EditorMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EditorMenuViewHolder holder, int position) {
        // The position indexes icons directly, which holds because getItemCount returns
        // icons.length.
        holder.getIcon().setImageResource(icons[position]);
        Logger.log(LOG_TAG, "mListener=" + listener);
        // Rows bound while listener is null get no click handler and stay inert until they are
        // bound again after setListener.
        if (listener != null) holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
    }

    @Override
    public int getItemCount() {
        return icons.length;
    }

    public void setListener(EditorMenuListListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps a reference to the row's icon view so binding does not look it up again.
     */
    public static class EditorMenuViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView icon;

        public EditorMenuViewHolder(View itemView) {
            super(itemView);
            icon = this.itemView.findViewById(R.id.ivItemEditor);
        }

        public AppCompatImageView getIcon() {
            return icon;
        }
    }
}
