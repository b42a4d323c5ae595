/*
 * Edits the blur radius on a seek bar from 0 to 40, restoring and saving the value in
 * PreferenceHelper under KEY_RADIUS_BLUR. It reports only when a drag ends: onStopTrackingTouch
 * saves the final position and passes it to the BlurRadiusListener with the range 0 to 40. The
 * expand button asks the callback from getEditorTabFragment() to expand tab 0.
 */
package dallavan.com.photoblender.fragment.collage;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import dallavan.com.photoblender.utils.PreferenceHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

public class RadiusBlurFragment extends CollageMenuFragment implements SeekBar.OnSeekBarChangeListener {

    private static final String TAG = RadiusBlurFragment.class.getSimpleName();

    private AppCompatSeekBar blurSeekBar;

    public static RadiusBlurFragment newInstance() {
        RadiusBlurFragment fragment = new RadiusBlurFragment();
        final Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCallback(getEditorTabFragment());
        view.findViewById(R.id.ivExpand).setOnClickListener(v -> {
            onExpandClicked(v);
        });
        blurSeekBar = view.findViewById(R.id.discreteRadiusBlur);
        blurSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.color_text), PorterDuff.Mode.SRC_IN);
        // The max is set before the saved value is restored, so a stored value up to 40 is kept
        // and anything larger is clamped to 40.
        blurSeekBar.setMax(40);
        int progress = PreferenceHelper.getInstance().getInt("KEY_RADIUS_BLUR", 0);
        blurSeekBar.setProgress(progress);
        // Progress changes, including the restore above, trigger nothing because onProgressChanged
        // is empty; only releasing the thumb saves the value and reports it.
        blurSeekBar.setOnSeekBarChangeListener(this);
    }

    private void onExpandClicked(View view) {
        if (getCallback() != null) {
            getCallback().expandTab(0);
        }
    }

    private BlurRadiusListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_radius_blur, container, false);
    }

    public RadiusBlurFragment setListener(BlurRadiusListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        // For example, a drag that ends at 12 stores 12 and reports (12, 0, 40); the value is read
        // from the bar at release time.
        if (seekBar.getId() == R.id.discreteRadiusBlur) {
            PreferenceHelper.getInstance().putInt("KEY_RADIUS_BLUR", progress);
            if (listener != null) {
                listener.onBlurRadiusChanged(progress, 0, blurSeekBar.getMax());
            }
        }
    }

    public interface BlurRadiusListener {

        void onBlurRadiusChanged(int index, int min, int max);

    }

}
