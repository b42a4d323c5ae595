package dallavan.com.photoblender.custom.collage;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Tells the user that a photo failed to load or the collage failed to save. The reports come
 * from background work, so nothing is shown once the owning activity is finishing.
 */
public class MessageDialog {

    public static void show(Activity activity, Activity owner, String message) {
        if (owner.isFinishing() || owner.isDestroyed()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
