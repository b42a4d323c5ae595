/*
 * Shows a blur-strength seek bar that runs from 0 to 25 and reports each new value to a
 * BlurListener. newInstance stores the starting value and the listener before any view exists.
 * onViewCreated then calls setupViews, which tints the bar white, applies its limits and starting
 * value, and makes this fragment the bar's change listener. The back button pops the fragment back
 * stack.
 */
package dallavan.com.photoblender.fragment.pip_new;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import dallavan.com.photoblender.fragment.BaseAlertFragment;

import com.editor.photomaker.pip.camera.collagemaker.R;

public class BlurFragment extends BaseAlertFragment implements SeekBar.OnSeekBarChangeListener {
    /**
     * Starting bar value; newInstance always overwrites this default of 15 with the caller's
     * value.
     */
    private int progress = 15;

    private BlurListener listener;

    private void setupViews(View v) {
        AppCompatSeekBar seekBar = v.findViewById(R.id.seekbar_blur);
        seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        // The max is set before the progress so that values are clamped to 0..25; for example, a
        // starting value of 30 shows as 25.
        seekBar.setMax(25);
        seekBar.setProgress(this.progress);
        // The listener is attached only after setProgress, so the starting value is not reported
        // back through onBlurChanged.
        seekBar.setOnSeekBarChangeListener(this);


        v.findViewById(R.id.btn_back).setOnClickListener(this::onBackClicked);
    }

    public static BlurFragment newInstance(int progress, BlurListener listener) {
        BlurFragment fragment = new BlurFragment();
        fragment.listener = listener;
        fragment.progress = progress;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_blur_progress, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews(view);
    }

    @Override
    public void onAdjustReset() {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires for both user drags and code-driven changes because fromUser is not checked; with
        // no listener the change is dropped.
        if (listener != null) {
            listener.onBlurChanged(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    // Closes this panel by popping the fragment back stack
    private void onBackClicked(View view) {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    public interface BlurListener {
        void onBlurChanged(int progress);
    }
}
