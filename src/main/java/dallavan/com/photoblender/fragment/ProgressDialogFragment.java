/*
 * Modal wait dialog that inflates fragment_progress_dialog and sets its text to R.string.Please.
 * It turns off the title, background and cancellation, so callers show it by TAG and dismiss it
 * from code.
 */
package dallavan.com.photoblender.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.editor.photomaker.pip.camera.collagemaker.R;

public class ProgressDialogFragment extends DialogFragment {

  /**
   * Simple class name, for use as the fragment manager tag.
   */
  public static final String TAG = ProgressDialogFragment.class.getSimpleName();

  public static ProgressDialogFragment newInstance() {
    ProgressDialogFragment fragment = new ProgressDialogFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);

    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_progress_dialog, container, false);
    ((TextView) view.findViewById(R.id.crop_tv)).setText(R.string.Please);
    return view;

  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // The title feature must be requested before the window gets content, which is why it is done
    // here in onCreateDialog.
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    // Transparent background so only the inflated layout is visible.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }
}
