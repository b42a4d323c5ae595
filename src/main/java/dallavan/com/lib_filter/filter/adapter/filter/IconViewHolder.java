/*
 * Group row that shows a section icon loaded from the app's assets with Glide and toggles its
 * checked state when the icon is tapped.
 */
package dallavan.com.lib_filter.filter.adapter.filter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import dallavan.com.lib_filter.filter.recycler.RecyclerCheckHolder;

import com.bumptech.glide.Glide;

import res.R;

public class IconViewHolder extends RecyclerCheckHolder {

    public ImageView iconView;

    public IconViewHolder(@NonNull View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.image_group_icon);
        iconView.setOnClickListener(this::onIconClicked);
    }

    /**
     * Flips the checked state on each tap: checked becomes unchecked and the reverse.
     */
    private void onIconClicked(View view) {
        if (isChecked()) {
            uncheck();
        } else {
            check();
        }
    }

    @Override
    public boolean isCheckable() {
        return false;
    }

    public void loadIcon(Context context, String path) {
        Glide.with(context)
                .asBitmap()
                .load("file:///android_asset/" + path)
                .into(iconView);
    }

}
