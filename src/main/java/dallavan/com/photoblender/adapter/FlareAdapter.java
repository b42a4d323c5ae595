/*
 * RecyclerView adapter for flare choices, loaded by Glide from asset paths. The selected row gets
 * a cyan border on its BorderImageView, and other rows have the border turned off.
 * selectedPosition starts at 0, so the first row is highlighted before any tap. A tap records the
 * new position and passes both the old and the new position to the listener. The adapter calls no
 * notify method itself, so the border changes only when rows are rebound.
 */
package dallavan.com.photoblender.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.custom.border.BorderImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.editor.photomaker.pip.camera.collagemaker.R;

import java.util.ArrayList;

public class FlareAdapter extends RecyclerView.Adapter<FlareAdapter.FlareViewHolder> {
    /**
     * Cyan used for the selected row's border, shared by each bind.
     */
    private final int borderColor = Color.rgb(0, 235, 232);

    private final ArrayList<String> items;
    /**
     * Starts at 0, so the first flare is highlighted by default.
     */
    private int selectedPosition = 0;
    private FlareSelectListener listener;
    private final Context context;

    public FlareAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(FlareViewHolder flareViewHolder, int position) {
        Glide.with(context).asDrawable().load(Uri.parse("file:///android_asset/" + items.get(position))).into(flareViewHolder.imageView);
        // The border bitmap is decoded from resources on every bind, including rows that end up
        // with the border turned off.
        Bitmap bmBorderLayout = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_border_layout);
        flareViewHolder.itemLayout.setOnClickListener(view -> onItemClick(flareViewHolder, view));
        // The selected row gets the color, a width of 1 and the border bitmap. Other rows only
        // have the border turned off, so their color, width and bitmap keep whatever was last set.
        if (position == selectedPosition) {
            flareViewHolder.imageView.setBorderColor(borderColor);
            flareViewHolder.imageView.setShowBorder(true);
            flareViewHolder.imageView.setBorderWidth(1f);
            flareViewHolder.imageView.setBorderBitmap(true, bmBorderLayout);
        } else {
            flareViewHolder.imageView.setShowBorder(false);
        }
    }

    /**
     * The selection is updated even when no listener is set. Example: with row 0 selected, tapping
     * row 3 makes selectedPosition 3 and reports (0, 3).
     */
    protected void onItemClick(FlareViewHolder flareViewHolder, View v) {
        int oldPosition = selectedPosition;
        selectedPosition = flareViewHolder.getBindingAdapterPosition();
        if (listener != null) {
            listener.onFlareChanged(oldPosition, selectedPosition);
        }
    }

    @NonNull
    @Override
    public FlareViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.flares_item, viewGroup, false);
        return new FlareViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public FlareAdapter setOnItemClickListener(FlareSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public static class FlareViewHolder extends RecyclerView.ViewHolder {
        private final BorderImageView imageView;
        private final LinearLayout itemLayout;

        public FlareViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_flares);
            itemLayout = itemView.findViewById(R.id.btn_item_flare);
        }
    }

    public interface FlareSelectListener {
        void onFlareChanged(int oldPosition, int newPosition);
    }
}
