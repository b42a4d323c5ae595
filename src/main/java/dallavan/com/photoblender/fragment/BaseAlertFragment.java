/*
 * Base class for fragment screens that may show a two-button confirmation dialog:
 * showConfirmDialog builds and shows it and keeps the newest one in a field, and onStop dismisses
 * that dialog if it is still showing. Subclasses must implement onAdjustReset, and each instance
 * turns on options-menu participation in onCreate.
 */
package dallavan.com.photoblender.fragment;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseAlertFragment extends Fragment {

    public abstract void onAdjustReset();
    private AlertDialog alertDialog;

    @Override
    public void onStop() {
        super.onStop();
        dismissAlertDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    protected void showConfirmDialog(@Nullable String title, @Nullable String message,
                                     @Nullable DialogInterface.OnClickListener positiveClick,
                                     @NonNull String positiveText,
                                     @Nullable DialogInterface.OnClickListener negativeClick,
                                     @NonNull String negativeText) {

        // getActivity() must be non-null, so this should be called only while the fragment is
        // attached.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, positiveClick);
        builder.setNegativeButton(negativeText, negativeClick);

        // Only the newest dialog is tracked; showing another replaces the reference, so onStop no
        // longer dismisses the earlier one.
        alertDialog = builder.show();
    }

    private void dismissAlertDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }
}
