/*
 * Holds a filter row's two image views and fills the selectionBorder image from a callback
 * registered on the bound GpuFilter.
 */
package dallavan.com.lib_filter.filter.adapter.filter;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import callback.ImageCallback;

import dallavan.com.photoblender.custom.border.BorderImageView;
import dallavan.com.lib_filter.filter.gpu.GpuFilter;
import dallavan.com.lib_filter.filter.recycler.RecyclerItemHolder;

import res.R;

public class FilterViewHolder extends RecyclerItemHolder {

    public BorderImageView thumbnail;
    public BorderImageView selectionBorder;

    public FilterViewHolder(@NonNull View itemView) {
        super(itemView);
        thumbnail = itemView.findViewById(R.id.image_thumbnail);
        selectionBorder = itemView.findViewById(R.id.image_filter);
    }

    /**
     * The image comes asynchronously through ThumbnailCallback, not from a return value.
     */
    public void bindFilter(GpuFilter filter) {
        filter.setCallback(new ThumbnailCallback());
    }

    class ThumbnailCallback implements ImageCallback {

        @Override
        public void onImage(Bitmap image) {
            // A null image leaves the previously shown bitmap in place.
            if (image != null) {
                selectionBorder.setImageBitmap(image);
            }
        }
    }

}
