package dallavan.com.photoblender.custom.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.binding.CustomProgressDialogBinding;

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
        ProgressDialog dialog = new ProgressDialog(context) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // The spinner and message of custom_progress_dialog replace the platform content.
                CustomProgressDialogBinding binding = CustomProgressDialogBinding.inflate(getLayoutInflater());
                binding.textMessage.setText(message);
                setContentView(binding.getRoot());
            }
        };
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
