package dallavan.com.lib_scrapbook.customview.indicators;

import android.app.Activity;
import android.app.ProgressDialog;

import scrapbook.R;

/**
 * The busy indicator shown while the scrapbook composes a layout: an indeterminate "Please wait…"
 * dialog that the user cannot cancel. The caller shows and dismisses it.
 */
public class LoadingDialog {

    public static ProgressDialog create(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.Please));
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        return dialog;
    }
}
