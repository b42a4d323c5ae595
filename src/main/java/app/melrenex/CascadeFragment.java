/*
 * Holds two seek bars, one for blur and one for a count capped at 3. Every progress change of
 * either bar goes straight to a CascadeListener, and the exit button goes to the same listener.
 * The starting values come from newInstance and are applied to the bars before this fragment
 * starts listening, so setting them up sends no callbacks.
 */
package app.melrenex;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

public class CascadeFragment extends Fragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    public interface CascadeListener {
        void onCountChanged(int count);

        void onBlurChanged(int blur);

        void onExit();
    }

    /**
     * The defaults 15 and 3 hold only for a fragment not built through newInstance, which
     * overwrites both.
     */
    private int blurValue = 15;
    private int countValue = 3;
    private CascadeListener listener;


    private void bindViews(View view) {
        SeekBar seekBlur = (AppCompatSeekBar) view.findViewById(R.id.seekbar_sblur);
        SeekBar seekCount = (AppCompatSeekBar) view.findViewById(R.id.seekbar_scount);

        view.findViewById(R.id.btn_exit_square_cascade).setOnClickListener(this);
        seekBlur.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        seekCount.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);

        seekBlur.setProgress(blurValue);
        seekCount.setProgress(countValue);
        // setMax runs after setProgress, so a count above 3 passed to newInstance is clamped and
        // ends at no more than 3.
        seekCount.setMax(3);
        // The listeners are attached only after the initial progress and max are set, so those
        // setup calls reach no listener.
        seekBlur.setOnSeekBarChangeListener(this);
        seekCount.setOnSeekBarChangeListener(this);
    }

    public static CascadeFragment newInstance(CascadeListener listener, int blur, int count) {
        CascadeFragment cascadeFragment = new CascadeFragment();
        cascadeFragment.listener = listener;
        cascadeFragment.blurValue = blur;
        cascadeFragment.countValue = count;
        return cascadeFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cascade, container, false);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_exit_square_cascade) {
            if (listener != null) {
                listener.onExit();
            }
        }
    }

    /**
     * Fires on every step, whether it comes from the user or from code, because fromUser is not
     * checked. Each id is tested on its own, and a bar with any other id reports nothing.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.seekbar_scount) {
            if (listener != null) {
                listener.onCountChanged(progress);
            }
        }

        if (seekBar.getId() == R.id.seekbar_sblur) {
            if (listener != null) {
                listener.onBlurChanged(progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
