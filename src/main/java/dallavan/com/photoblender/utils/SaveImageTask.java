/*
 * Saves a bitmap as a PNG in the app's pictures folder on a background thread while a progress
 * dialog shows. onPreExecute builds a timestamped file path and creates the folder. doInBackground
 * writes the image, straight to that path before Android 10, or through a pending MediaStore entry
 * from Android 10 on. onPostExecute registers the result with the media store, recycles the bitmap
 * and reports the outcome. The saved flag and filePath carry state between these phases, and the
 * afterSaveAction code only chooses which analytics event is logged.
 */
package dallavan.com.photoblender.utils;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.widget.Toast;

import dallavan.com.lib_scrapbook.util.ImageSaver;
import dallavan.com.photoblender.MainActivity;
import dallavan.com.photoblender.custom.dialog.DialogHelper;

import com.editor.photomaker.pip.camera.collagemaker.R;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

public class SaveImageTask extends AsyncTask<Void, Void, Void> {
    private Bitmap bitmap;
    private Context context;
    private int afterSaveAction;
    /**
     * Stays false unless a write succeeds; onPostExecute branches on it for the toast, callback
     * and analytics.
     */
    private boolean saved;
    private String filePath;
    private SaveCallback callback;
    /**
     * Content URI of the inserted image, set in doInBackground on Android 10 and later, or by the
     * media store helper after an older-version save.
     */
    private Uri savedUri;

    private final ProgressDialog progressDialog;
    public interface SaveCallback {
        void onImageSaved(String filePath);
    }

    public SaveImageTask(Context context, Bitmap bitmap, int afterSaveAction,
                         SaveCallback callback) {
        this.context = context;
        this.bitmap = bitmap;
        this.afterSaveAction = afterSaveAction;
        this.callback = callback;
        // Created in the constructor so that onPreExecute can show it on the UI thread before the
        // background work starts.
        progressDialog = DialogHelper.createProgressDialog(context, context.getResources().getString(R.string.Please));
    }

    @Override
    protected Void doInBackground(Void... params) {
        // A null bitmap skips both branches and leaves saved false, so the failure toast and
        // failure analytics follow.
        if (bitmap != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // filePath was set in onPreExecute, which runs before this method.
                saved = ImageSaver.saveBitmap(bitmap, filePath);
            } else {
                // Android 10 and later: write through MediaStore as a pending entry
                File f = new File(filePath);

                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.Images.ImageColumns.TITLE, f.getName());
                contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, f.getName());
                contentValues.put(MediaStore.Images.ImageColumns.SIZE, f.length());
                contentValues.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                contentValues.put(MediaStore.Images.ImageColumns.DESCRIPTION, "0xblender");
                contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/*");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES + File.separator + AppConstants.FOLDER_NAME + File.separator);
                // A pending entry stays hidden from other apps until the PNG bytes are written and
                // the flag is cleared below.
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);

                Uri collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);

                savedUri = context.getContentResolver().insert(collection, contentValues);
                // If the insert fails, the task returns with saved still false.
                if (savedUri == null) return null;

                try (OutputStream fileOutputStream = context.getContentResolver().openOutputStream(savedUri, "w")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);

                } catch (IOException e) {
                    e.printStackTrace();
                    // Deletes the half-written entry so that no empty pending row is left behind.
                    context.getContentResolver().delete(savedUri, null, null);
                    return null;
                }

                contentValues.clear();
                contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);

                // update returns the number of rows changed; only exactly one means the pending
                // flag was cleared on the new image.
                int i = context.getContentResolver().update(savedUri, contentValues, null, null);
                if (i == 1)
                    saved = true;
                else
                    saved = false;
            }
        }

        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
        new DateFormat();
        // The yyyy-MM-dd_hh-mm-ss pattern yields names of the form photo_<date>_<time>.png under
        // MainActivity.saveDirectory, at one-second resolution.
        File file = new File(MainActivity.saveDirectory, "photo_" +
                DateFormat.format("yyyy-MM-dd_hh-mm-ss",
                        new Date()) + ".png");
        File directory = new File(MainActivity.saveDirectory);
        // The folder must exist before the pre-Android 10 branch writes to filePath.
        if (!directory.exists()) {
            directory.mkdirs();
        }

        filePath = file.getAbsolutePath();
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();

        if (saved) {

            // Older versions wrote a plain file, so it is inserted into the media store here;
            // newer versions already have a row and only trigger a scan of filePath.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
                savedUri = MediaStoreHelper.insertImageToMediaStore(context, filePath, "0xblender");
            else
                MediaStoreHelper.scanImageFile(context, filePath);

        }
        // The bitmap is recycled whether or not the save worked, so the caller must not draw or
        // reuse it after running this task.
        if (this.bitmap != null) {
            BitmapUtils.recycleBitmap(this.bitmap);
        }

        if (saved) {

            if (callback != null) {
                callback.onImageSaved(filePath);
            }

            // Codes 3 and 8 share one event, and codes with no case log nothing.
            switch (afterSaveAction) {
                case 1:
                    AnalyticsHelper.logSaveBlenderSuccess();
                    break;
                case 2:
                    AnalyticsHelper.logSaveSquareSuccess();
                    break;
                case 3:
                case 8: {
                    AnalyticsHelper.logSavePipSuccess();
                }
                break;
                case 4:
                    AnalyticsHelper.logSaveScrapbookSuccess();
                    break;
                case 6:
                    AnalyticsHelper.logSaveImageSuccess();
                    break;
            }

        } else {
            Toast
                    .makeText(context, context.getResources().getString(R.string.save_image_failed), Toast.LENGTH_SHORT)
                    .show();
            switch (afterSaveAction) {
                case 1:
                    AnalyticsHelper.logSaveBlenderFailed();
                    break;
                case 2:
                    AnalyticsHelper.logSaveSquareFailed();
                    break;
                case 3:
                case 8:
                    AnalyticsHelper.logSavePipFailed();
                    break;
                case 4:
                    AnalyticsHelper.logSaveScrapbookFailed();
                    break;
                case 6:
                    AnalyticsHelper.logSaveImageFailed();
                    break;
            }
        }
    }
}
