/*
 * A confirmation dialog for leaving an editor, with a white background. Exit dismisses it and then
 * calls the listener, while cancel only dismisses it. For users who are not premium, a native ad
 * is loaded into the dialog's ad view. For premium users that view is hidden.
 */
package dallavan.com.photoblender.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.dallavan.core.AdHelper;

import app.binding.ExitDialogPipBinding;
import dallavan.com.photoblender.utils.PremiumUtils;

/**
 * Asks before an editor is left (exit_dialog_pip). Exit closes the dialog and tells the listener;
 * cancel only closes it. The native ad under the title is requested unless the user is premium.
 */
public class ExitDialog extends Dialog {

    private final ExitDialogListener listener;

    public ExitDialog(Context context, ExitDialogListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform requires window features to be requested before setContentView. After it,
        // this call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ExitDialogPipBinding binding = ExitDialogPipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }

        binding.dialogExit.setOnClickListener(this::onExitClicked);
        binding.dialogCancel.setOnClickListener(v -> dismiss());

        if (PremiumUtils.isPremium(getContext())) {
            binding.adView.setVisibility(View.GONE);
        } else {
            AdHelper.loadNativeAd(getContext(), binding.adView, false);
        }
    }

    private void onExitClicked(View v) {
        // Dismissing first means the dialog is already closed when the listener acts, for example
        // by leaving the screen.
        dismiss();
        // With a null listener, Exit behaves like cancel.
        if (listener != null) {
            listener.onExitConfirmed();
        }
    }

    /**
     * Receives one callback for each Exit tap.
     */
    public interface ExitDialogListener {
        void onExitConfirmed();
    }
}
