/*
 * Shows a list of albums, one row per AlbumModel, with its title, its photo count in parentheses
 * and a cover thumbnail loaded through Glide. The adapter reads the list it was given on each bind
 * and keeps no copy of it, so the caller's later edits show after a notify call. A row click goes
 * through a lambda to an optional listener, which receives the adapter position at click time.
 * SpacingItemDecoration can be added to the same RecyclerView to space the rows.
 */
package dallavan.com.lib_gallery.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.lib_gallery.R;
import dallavan.com.lib_gallery.model.AlbumModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class AlbumViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView countView;
        ImageView thumbView;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.ALBUM_TITLE);
            thumbView = itemView.findViewById(R.id.ALBUM_THUMB);
            countView = itemView.findViewById(R.id.ALBUM_COUNT);
        }
    }

    /**
     * Adds vertical gaps only. With spacing 16, the first row gets 16 above and 16 below, and each
     * later row only 16 below, so neighbouring rows end up 16 apart rather than 32.
     */
    public static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Top spacing only for the first item
            if (position == 0) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        }
    }

    private final List<AlbumModel> items;
    private final Context context;
    private final RequestOptions glideOptions;
    private AlbumAdapter.OnItemClickListener listener;

    public AlbumAdapter(List<AlbumModel> items, Context context) {
        this.items = items;
        this.context = context;
        // Every bind uses these options: thumbnails are decoded at 300 by 300, cropped to fill the
        // view, and show the placeholder until ready.
        this.glideOptions = new RequestOptions()
                .override(300, 300)
                .centerCrop()
                .placeholder(R.drawable.ic_placeholder);
    }

    /**
     * The position is read when the click happens, not captured at bind time, so it follows rows
     * that moved after binding. With no listener set, the click does nothing.
     */
    private void onItemClicked(AlbumViewHolder holder, View v) {
        if (listener != null) {
            listener.onItemClick(holder.getAdapterPosition());
        }
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder vh, int position) {
        vh.titleView.setText(items.get(position).getTitle());

        String path = items.get(position).coverPath;
        // A null coverPath starts no load; any earlier load is cleared and the ImageView emptied.
        if (path != null) {
            Glide.with(context)
                    .asBitmap()
                    .load(path)
                    .apply(glideOptions)
                    .into(vh.thumbView);
        } else {
            Glide.with(context).clear(vh.thumbView);
            vh.thumbView.setImageDrawable(null);
        }

        // For photoCount 12 the row reads "(12)".
        vh.countView.setText("(" + items.get(position).photoCount + ")");

        vh.itemView.setOnClickListener(view -> {
            onItemClicked(vh, view);
        });
    }

    @NonNull
    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_album, parent, false);
        return new AlbumViewHolder(view);
    }

    /**
     * Replaces any earlier listener. Because onItemClicked reads the field on each click, rows
     * already on screen pick up the new one without rebinding.
     */
    public void setOnItemClickListener(AlbumAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
