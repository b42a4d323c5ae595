package dallavan.com.photoblender.utils;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Content URIs of MediaStore rows, which the studio keeps to delete or share a saved image.
 */
public class ImageUriHelper {

    /**
     * mediaType is a MediaStore.Files media type: MEDIA_TYPE_IMAGE (1) gives the images table's
     * URI, anything else the files table's.
     */
    public static Uri buildContentUri(long id, int mediaType) {
        Uri base = mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Files.getContentUri("external");
        return ContentUris.withAppendedId(base, id);
    }
}
