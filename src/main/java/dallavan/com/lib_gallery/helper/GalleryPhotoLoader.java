/*
 * Reads the device's image entries from MediaStore, skips GIFs, and caches them in static
 * collections shared by every caller: all photos newest-modified first, photos grouped by folder,
 * and sorted folder names. loadPhotos runs the query once on the AsyncTask thread pool. It then
 * copies the result into displayedPhotos on the main thread and passes folderNames to the
 * listener. Later calls reuse the cache until clearCache empties it.
 */
package dallavan.com.lib_gallery.helper;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;

import dallavan.com.lib_gallery.model.PhotoModel;

import dallavan.com.lib_gallery.listener.OnPhotoClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalleryPhotoLoader {
    public static final int GRID_COLUMNS = 4;
    /**
     * loadPhotos uses its emptiness to decide whether a query is needed; it is filled only after
     * folderNames has been sorted.
     */
    public static List<PhotoModel> allPhotos = new ArrayList<>();
    public static Map<String, List<PhotoModel>> photosByFolder = new HashMap<>();
    public static List<String> folderNames = new ArrayList<>();
    public static List<PhotoModel> displayedPhotos = new ArrayList<>();

    public static String selectedFolder = "ALL";
    private static final Object folderLock = new Object();

    /**
     * Returns rows in descending DATE_MODIFIED order and also appends to the static photosByFolder
     * and folderNames; loadPhotos calls it only while allPhotos is empty and under the class lock.
     * A null cursor yields an empty list.
     */
    private static ArrayList<PhotoModel> queryPhotos(Activity activity) {
        ArrayList<PhotoModel> photos = new ArrayList<>();
        final String[] columns = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.ORIENTATION
        };
        final String orderBy = MediaStore.Images.Media.DATE_MODIFIED + " DESC";
        PhotoModel photoModel;
        String path;
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, orderBy);

        if (cursor == null) {
            return photos;
        }

        int pathColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        int bucketColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        int orientationColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION);
        while (cursor.moveToNext()) {
            photoModel = new PhotoModel();
            path = cursor.getString(pathColumnIndex);
            photoModel.folderName = cursor.getString(bucketColumnIndex);
            photoModel.path = path;
            photoModel.orientation = cursor.getString(orientationColumnIndex);
            // GIFs are skipped
            if (path == null || path.toLowerCase().endsWith("gif"))
                continue;

            // A row with no bucket name is grouped by storage: if external storage is
            // "/storage/emulated/0", a path "/storage/emulated/0/DCIM/a.jpg" goes under "Internal
            // storage", and any other path goes under "SD Card".
            if (photoModel.folderName == null) {
                if (photoModel.path.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                    photoModel.folderName = "Internal storage";
                } else {
                    photoModel.folderName = "SD Card";
                }
            }
            List<PhotoModel> folderImages = photosByFolder.get(photoModel.folderName);

            try {
                // Only a folder's first photo creates its list and adds its name, so each name
                // appears once per query.
                if (folderImages == null) {
                    folderImages = new ArrayList<>();
                    folderImages.add(photoModel);
                    photosByFolder.put(photoModel.folderName, folderImages);
                    synchronized (folderLock) {
                        folderNames.add(photoModel.folderName);
                    }
                } else {
                    folderImages.add(photoModel);
                }
                photos.add(photoModel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cursor.close();

        return photos;
    }

    public static void loadPhotos(Activity activity, OnPhotoClickListener listener) {
        if (allPhotos.isEmpty()) {
            new AsyncTask<Void, Void, List<PhotoModel>>() {
                @Override
                protected List<PhotoModel> doInBackground(Void... params) {
                    // Two loadPhotos calls made before the cache fills both start a task; the
                    // second one waits here and returns a copy of the cached photos instead of
                    // querying again and duplicating folder entries.
                    synchronized (GalleryPhotoLoader.class) {
                    if (!allPhotos.isEmpty()) {
                        return new ArrayList<>(allPhotos);
                    }
                    List<PhotoModel> photos = queryPhotos(activity);

                    // queryPhotos replaces null bucket names, so this orders the names by
                    // String.compareTo, which is case-sensitive.
                    Collections.sort(folderNames, (o1, o2) -> {
                        if (o1 == null)
                            return 0;
                        return o1.compareTo(o2);
                    });

                    allPhotos.addAll(photos);
                    return photos;
                    }
                }

                @Override
                protected void onPostExecute(List<PhotoModel> photos) {
                    super.onPostExecute(photos);
                    displayedPhotos.clear();
                    displayedPhotos.addAll(photos);
                    if (listener != null) {
                        listener.onFoldersLoaded(folderNames);
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (listener != null) {
            // With the cache already filled, the listener is called at once on the caller's thread
            // and displayedPhotos is left as it is.
            listener.onFoldersLoaded(folderNames);
        }
    }

    /**
     * Empties the shared collections in place, so the next loadPhotos runs a fresh query;
     * selectedFolder is not reset.
     */
    public static void clearCache() {
        if (allPhotos != null)
            allPhotos.clear();
        if (photosByFolder != null)
            photosByFolder.clear();
        if (folderNames != null)
            folderNames.clear();
        if (displayedPhotos != null)
            displayedPhotos.clear();
    }
}
