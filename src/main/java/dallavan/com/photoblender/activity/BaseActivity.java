package dallavan.com.photoblender.activity;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import dallavan.com.photoblender.utils.LanguageUtils;

/**
 * Base of the app's screens. Like BaseAlertFragment, it shows a two-button confirm dialog and
 * closes it when the screen stops.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private AlertDialog alertDialog;

    /** Every screen opens in the language saved on the language screen (none saved: the phone's). */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtils.wrapContext(newBase));
    }

    protected void showConfirmDialog(@Nullable String title, @Nullable String message,
                                     @Nullable DialogInterface.OnClickListener positiveClick,
                                     @NonNull String positiveText,
                                     @Nullable DialogInterface.OnClickListener negativeClick,
                                     @NonNull String negativeText) {
        alertDialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveClick)
                .setNegativeButton(negativeText, negativeClick)
                .show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }
}
