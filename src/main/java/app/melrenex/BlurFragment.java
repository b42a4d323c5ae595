/*
 * Shows a rounded, center-cropped preview of a bitmap beside a blur seek bar. It reports to a
 * BlurListener at three points: when the user releases the bar, when the exit button is tapped and
 * when the preview is tapped. newInstance stores the listener and bitmap in fields. onCreateView
 * inflates the layout, and onViewCreated then binds the views, loads the preview and attaches the
 * click and seek listeners.
 */
package app.melrenex;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.editor.photomaker.pip.camera.collagemaker.R;

public class BlurFragment extends Fragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    public interface BlurListener {
        void onBlurChanged(int blur);

        void onExit();

        void onPreviewClick();
    }

    /**
     * Set only by newInstance, together with listener. A fragment built any other way has no
     * bitmap and no listener, which is why every callback checks listener for null first.
     */
    private Bitmap sourceBitmap;
    private ImageView previewView;
    private BlurListener listener;

    private void bindViews(View view) {
        SeekBar seekBar = (AppCompatSeekBar) view.findViewById(R.id.square_blur_seekbar);
        previewView = view.findViewById(R.id.img_square_preview);
        view.findViewById(R.id.btn_exit_square_blur).setOnClickListener(this);
        // Must stay after previewView is found, because loadPreview draws into that view and would
        // get a null target otherwise.
        loadPreview(sourceBitmap);
        // SRC_IN tints only the pixels the track already draws, so the bar turns white but keeps
        // its shape.
        seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        seekBar.setOnSeekBarChangeListener(this);
        previewView.setOnClickListener(this);
    }

    public static BlurFragment newInstance(BlurListener listener, Bitmap bitmap) {
        BlurFragment blurFragment = new BlurFragment();
        blurFragment.listener = listener;
        blurFragment.sourceBitmap = bitmap;
        return blurFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    /**
     * Loads bitmap into previewView through Glide with two transforms applied. previewView must already
     * be bound.
     */
    public void loadPreview(Bitmap bitmap) {
        // Glide.with(requireContext()) throws if the fragment is not attached. CenterCrop runs
        // before RoundedCorners(7), so the 7-pixel corners are cut on the cropped image rather
        // than on the bitmap's original edges.
        com.bumptech.glide.Glide.with(requireContext())
                .asBitmap()
                .load(bitmap)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(7))
                .into(previewView);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_exit_square_blur) {
            if (listener != null) {
                listener.onExit();
            }
        } else if (id == R.id.img_square_preview) {
            if (listener != null) {
                listener.onPreviewClick();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Blur is reported once per drag, on release, because onProgressChanged does nothing. A
        // programmatic setProgress therefore reports nothing to the listener.
        if (listener != null) {
            listener.onBlurChanged(seekBar.getProgress());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sblur, container, false);
    }
}
