/*
 * Keeps the system media index in step with image files that the app writes or removes by absolute
 * path. insertImageToMediaStore adds a row to the external images collection,
 * deleteImageFromMediaStore removes the file and then its index entry, and scanImageFile asks the
 * media scanner to re-index a file that exists. The two scan callbacks receive the completion but
 * do nothing with it.
 */
package dallavan.com.photoblender.utils;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;

public class MediaStoreHelper {

    public static Uri insertImageToMediaStore(Context context, String path, String photoTitle) {
        Uri contentUri = getImageContentUri();

        File imageFile = new File(path);

        // TITLE and DISPLAY_NAME both take the file name, and the size is read from disk at this
        // moment, giving 0 if the file does not exist yet. DATE_ADDED is in seconds, so for
        // example 1,234,567 ms becomes 1,234.
        ContentValues cv = new ContentValues();
        cv.put(MediaStore.Images.ImageColumns.TITLE, imageFile.getName());
        cv.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, imageFile.getName());
        cv.put(MediaStore.Images.ImageColumns.SIZE, imageFile.length());
        cv.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        cv.put(MediaStore.Images.ImageColumns.DESCRIPTION, photoTitle);
        cv.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/*");
        cv.put(MediaStore.MediaColumns.DATA, path);

        // A SecurityException is printed and turned into a null result; any other exception from
        // the resolver reaches the caller.
        try {
            return context.getContentResolver().insert(contentUri, cv);
        } catch(SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean deleteImageFromMediaStore(Context context, String path) {
        File file = new File(path);
        // A missing file is not an error and moves on to the index step; only a failed delete of
        // an existing file returns false.
        if (file.exists()) {
            if (!file.delete())
                return false;
        }

        // This check comes after the file deletion, so with a null context the file is already
        // gone when false is returned.
        if (context == null) return false;

        // Below Android 11 the row is removed by matching the _data column against the path. From
        // Android 11 on, the now-missing file is rescanned instead, so that the scanner updates
        // its entry.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{path});
        } else {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, (path1, uri) -> onDeleteScanCompleted(path1, uri));
        }

        // True means the delete was done and the index request was issued, not that the index
        // update has finished.
        return true;
    }

    public static void scanImageFile(Context context, String path) {
        File file = new File(path);
        if (file.exists()) {
            MediaScannerConnection.scanFile(context, new String[]{file.toString()}, null, (path1, uri) -> onRescanCompleted(path1, uri));
        }
    }

    private static void onDeleteScanCompleted(String path, Uri uri) {

    }

    private static void onRescanCompleted(String path, Uri uri) {

    }

    public static Uri getImageContentUri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }
}
