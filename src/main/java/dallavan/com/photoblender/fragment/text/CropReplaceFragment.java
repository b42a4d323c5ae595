/*
 * Lets the user crop a bitmap inside a square 1:1 frame and returns the result through a
 * CropListener. newInstance keeps a private copy of the input bitmap, which onViewCreated loads
 * into the crop view with its handles always visible. Save passes the cropped bitmap to the
 * listener and then pops the fragment. Exit goes through onAdjustReset, which either finishes the
 * activity or pops the fragment, depending on finishOnBack. Rotate turns the image 90 degrees.
 */
package dallavan.com.photoblender.fragment.text;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dallavan.com.photoblender.fragment.BaseAlertFragment;

import com.editor.photomaker.pip.camera.collagemaker.R;
import com.isseiaoki.simplecropview.CropImageView;

public class CropReplaceFragment extends BaseAlertFragment implements View.OnClickListener {
    private CropImageView cropView;
    private Bitmap bitmap = null;
    private CropListener cropListener;
    /**
     * Chooses what exit does: true closes the whole activity, false only removes this panel.
     */
    private boolean finishOnBack = true;

    private void bindViews(View v) {
        cropView = v.findViewById(R.id.cropImageView);

        v.findViewById(R.id.btn_save).setOnClickListener(this);
        v.findViewById(R.id.btn_exit).setOnClickListener(this);
        v.findViewById(R.id.btn_rotate).setOnClickListener(this);
    }

    public static CropReplaceFragment newInstance(Bitmap bitmap, CropListener listener, boolean finishOnBack) {
        CropReplaceFragment fragment = new CropReplaceFragment();
        fragment.cropListener = listener;
        // The caller's bitmap must be non-null. The copy is ARGB_8888 and immutable, so later
        // changes to the caller's bitmap do not reach this view.
        fragment.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        fragment.finishOnBack = finishOnBack;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_crop_replace_pip, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);

        cropView.setImageBitmap(bitmap);
        cropView.setHandleShowMode(CropImageView.HandleShowMode.SHOW_ALWAYS);
        // A 1:1 custom ratio keeps the crop frame square while its handles are dragged.
        cropView.setCustomRatio(1, 1);
    }

    // Either closes the whole activity or only pops this fragment
    @Override
    public void onAdjustReset() {
        // Skips the reset when the fragment has no host activity.
        if (getActivity() == null) return;
        if (finishOnBack) {
            getActivity().finish();
        } else getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_exit:
                onAdjustReset();
                break;
            case R.id.btn_save:
                if (cropListener != null) {
                    // The listener receives the cropped bitmap before the fragment is popped.
                    cropListener.onCropped(cropView.getCroppedBitmap());
                }
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btn_rotate:
                cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;
        }
    }

    public interface CropListener {
        void onCropped(Bitmap bitmap);
    }
}
