package dallavan.com.photoblender.custom.collage;

import android.content.Context;
import android.content.DialogInterface;

import dallavan.com.photoblender.custom.dialog.DialogHelper;

/**
 * The collage screen's name for DialogHelper.showConfirm.
 */
public class InfoDialog {

    public static void show(Context context, String message, DialogInterface.OnClickListener okListener) {
        DialogHelper.showConfirm(context, message, okListener);
    }
}
