/*
 * Manages a fixed row of photo slots, where a null entry marks an empty slot. currentIndex marks
 * the slot that the next addPhoto fills and that shows the selection indicator. The slot count,
 * the starting index and any starting photos come from the hosting activity's intent extras.
 * Tapping an image makes its slot current. Tapping remove empties a slot, makes it current and
 * tells the OnSelectionListener if the slot held a photo. addPhoto writes into the current slot
 * and then moves on to the next empty one.
 */
package dallavan.com.lib_gallery.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.lib_gallery.R;
import dallavan.com.lib_gallery.model.PhotoModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class SelectedPhotoAdapter extends RecyclerView.Adapter<SelectedPhotoAdapter.SelectedPhotoViewHolder> {

    public static class SelectedPhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public View removeButton;
        public ImageView selectionIndicator;

        public SelectedPhotoViewHolder(View itemView) {
            super(itemView);
            selectionIndicator = itemView.findViewById(R.id.SELECTION_INDICATOR);
            imageView = itemView.findViewById(R.id.PHOTO_IMAGE);
            removeButton = itemView.findViewById(R.id.REMOVE_BUTTON);
        }
    }


    private final Activity activity;
    private final SelectedPhotoAdapter.OnSelectionListener listener;
    private final List<PhotoModel> photos = new ArrayList<>();
    private final RequestOptions glideOptions;
    private int currentIndex;
    /**
     * Taken from the EXTRA_NUM_OF_PHOTOS extra, defaulting to 0, and used as the row count
     * regardless of the list's length.
     */
    private final int maxCount;


    public SelectedPhotoAdapter(Activity activity, SelectedPhotoAdapter.OnSelectionListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.maxCount = activity.getIntent().getIntExtra("EXTRA_NUM_OF_PHOTOS", 0);
        this.currentIndex = activity.getIntent().getIntExtra("EXTRA_CURRENT_INDEX_SELECTED", 0);

        ArrayList<PhotoModel> incomingPhotos = activity.getIntent().getParcelableArrayListExtra("EXTRA_PHOTO_MODEL_LIST");
        // Without incoming photos, start with maxCount empty slots
        if (incomingPhotos == null || incomingPhotos.isEmpty())
            for (int i = 0; i < maxCount; i++) {
                photos.add(null);
            }
        else
            photos.addAll(incomingPhotos);

        this.glideOptions = new RequestOptions()
                .override(300, 300)
                .centerCrop()
                .placeholder(R.drawable.ic_placeholder);
    }

    /**
     * The listener fires only when the slot held a photo, but the tapped slot becomes current
     * either way, so pressing remove on an empty slot simply selects it. The full rebind redraws
     * the images and the indicator.
     */
    private void onRemoveClicked(PhotoModel photo, SelectedPhotoAdapter.SelectedPhotoViewHolder holder, View v) {
        if (photo != null) {
            if (holder.getAdapterPosition() >= 0) {
                photos.set(holder.getAdapterPosition(), null);
            }

            if (this.listener != null) {
                listener.onPhotoRemoved();
            }
        }

        if (holder.getAdapterPosition() >= 0) {
            currentIndex = holder.getAdapterPosition();
        }
        notifyDataSetChanged();
    }

    private void onSelectClicked(SelectedPhotoAdapter.SelectedPhotoViewHolder holder, View v) {
        int prevIndex = currentIndex;
        currentIndex = holder.getAdapterPosition();

        // Both rows are rebound: the old one hides its indicator and the new one shows it.
        notifyItemChanged(prevIndex);
        notifyItemChanged(currentIndex);
    }

    /**
     * Counts only slots holding a photo with a non-empty path, so the result can be lower than the
     * number of non-null slots.
     */
    public int countPhotos() {
        int count = 0;
        for (PhotoModel photo: photos) {
            if (photo != null && photo.path != null && !photo.path.equals("")) {
                count += 1;
            }
        }
        return count;
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedPhotoViewHolder holder, int position) {
        PhotoModel photo = photos.get(position);
        if (photo != null) {
            Glide.with(activity)
                    .load(photo.path)
                    .apply(glideOptions)
                    .into(holder.imageView);
        }
        else {
            holder.imageView.setImageResource(R.drawable.ic_empty_photo);
        }

        if (currentIndex == position) {
            holder.selectionIndicator.setVisibility(View.VISIBLE);
        }
        else {
            holder.selectionIndicator.setVisibility(View.GONE);
        }

        holder.removeButton.setOnClickListener(view -> {
            onRemoveClicked(photo, holder, view);
        });

        holder.imageView.setOnClickListener(view -> onSelectClicked(holder, view));
    }

    @NonNull
    @Override
    public SelectedPhotoAdapter.SelectedPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_selected_photo, parent, false);
        return new SelectedPhotoViewHolder(view);
    }

    /**
     * Overwrites whatever the current slot holds. For slots [empty, B, C] with current 1, adding D
     * gives [empty, D, C]; the scan then passes 2, wraps from 3 to 0 and stops there.
     */
    public void addPhoto(PhotoModel photo) {
        photos.set(currentIndex, photo);
        notifyItemChanged(currentIndex);

        // The scan below only ends on a null slot, so it must not run once every slot is filled.
        if (isFull()) {
            return;
        }

        // Move to the next empty slot, wrapping around
        do {
            currentIndex += 1;
            if (currentIndex >= photos.size()) {
                currentIndex = 0;
            }
        } while (photos.get(currentIndex) != null);
    }

    private boolean isFull() {
        for (PhotoModel photo: photos) {
            if (photo == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the adapter's own list, so changes made by the caller change the slots directly.
     */
    public ArrayList<PhotoModel> getPhotos() {
        return (ArrayList<PhotoModel>) photos;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public int getItemCount() {
        return maxCount;
    }

    public interface OnSelectionListener {
        void onPhotoRemoved();
    }
}
