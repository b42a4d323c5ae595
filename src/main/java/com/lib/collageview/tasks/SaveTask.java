package com.lib.collageview.tasks;

import android.net.Uri;

/**
 * Holds the callback a collage save reports to.
 */
public class SaveTask {

    public interface SaveCallback {
        void onSaved(String savePath);

        void onSaveStart();

        void onSavedUri(Uri uri);
    }
}
