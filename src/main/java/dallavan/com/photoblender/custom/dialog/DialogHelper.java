package dallavan.com.photoblender.custom.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's two small dialogs: the "please wait" dialog shown while images load or save, and a
 * message with one OK button.
 */
public class DialogHelper {

    /**
     * Not shown yet: callers show and dismiss it. It cannot be cancelled, so the wait is not cut
     * short by back or a tap outside.
     */
    public static ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Shows the message at once; OK goes to the listener.
     */
    public static AlertDialog showConfirm(Context context, String message, DialogInterface.OnClickListener okListener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, okListener)
                .show();
    }
}
