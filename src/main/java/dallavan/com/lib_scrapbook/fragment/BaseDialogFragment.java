/*
 * Provides a shared base for the picker and adjust fragments in this package. onViewCreated hands
 * the inflated view to the subclass's initViews, so subclasses that override onViewCreated and
 * call super first get their views bound before their own setup runs. It also offers a helper that
 * builds and shows a two-button confirmation dialog.
 */
package dallavan.com.lib_scrapbook.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseDialogFragment extends Fragment implements View.OnClickListener {
    /**
     * Delay in milliseconds that subclasses pass to Handler.postDelayed to show a pressed icon
     * before acting.
     */
    protected final int defaultDelay = 100;
    private AlertDialog dialog;



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    protected void showConfirmDialog(@Nullable String title, @Nullable String message,
                                     @Nullable DialogInterface.OnClickListener positiveClick, @NonNull String positiveText,
                                     @Nullable DialogInterface.OnClickListener negativeClick, @NonNull String negativeText) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, positiveClick);
        builder.setNegativeButton(negativeText, negativeClick);
        // The dialog is shown and kept in the field.
        this.dialog = builder.show();
    }

    protected abstract void initViews(View view);

    /**
     * Empty by default; each subclass in this package overrides it.
     */
    @Override
    public void onClick(View v) {

    }

    public abstract void onPrepare();
}
