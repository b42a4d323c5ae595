package dallavan.com.lib_gallery.listener;

import android.view.View;

import dallavan.com.lib_gallery.model.PhotoModel;

import java.util.List;

/**
 * Told by PhotoAdapter when a loaded photo is tapped and by GalleryPhotoLoader when the device's
 * folders are known.
 */
public interface OnPhotoClickListener {
    void onPhotoClick(PhotoModel photo, View itemView);

    void onFoldersLoaded(List<String> folderNames);
}
