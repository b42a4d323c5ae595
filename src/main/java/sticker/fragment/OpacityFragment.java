/*
 * Shows a slider for sticker opacity and forwards each slider change to an OpacityListener given
 * at construction. newInstance stores the listener and arguments, onCreateView inflates the
 * layout, and onViewCreated sets up the slider from the shared AppConstants.stickerOpacity value.
 * hideBottomBar works only after that view setup has run.
 */
package sticker.fragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import dallavan.com.photoblender.fragment.BaseAlertFragment;
import dallavan.com.photoblender.utils.AppConstants;

import com.editor.photomaker.pip.camera.collagemaker.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OpacityFragment extends BaseAlertFragment implements SeekBar.OnSeekBarChangeListener {
    /**
     * Set only through newInstance and kept in a field rather than the arguments bundle, so it is
     * null if the fragment is built another way; onProgressChanged checks for that.
     */
    private OpacityListener stickerListener;
    private LinearLayout bottomBar;

    private void setupSeekBar(View view) {
        AppCompatSeekBar appCompatSeekBar = view.findViewById(R.id.seekbar_opacity);
        this.bottomBar = view.findViewById(R.id.bottombar_opacity_sticker);
        appCompatSeekBar.getProgressDrawable().setColorFilter(this.getResources().getColor( R.color.white), PorterDuff.Mode.SRC_IN);
        // The slider runs from 0 to 225, so the listener receives values in that range.
        appCompatSeekBar.setMax(225);
        // The start position is set before the listener is attached below, so restoring the stored
        // value does not call onOpacityChanged.
        appCompatSeekBar.setProgress(AppConstants.stickerOpacity);
        appCompatSeekBar.setOnSeekBarChangeListener(this);
    }

    public static OpacityFragment newInstance(Bundle bundle, OpacityListener opacityListener) {
        OpacityFragment opacityFragment = new OpacityFragment();
        opacityFragment.stickerListener = opacityListener;
        opacityFragment.setArguments(bundle);
        return opacityFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        setupSeekBar(view);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (this.stickerListener != null) {
            this.stickerListener.onOpacityChanged(progress);
        }
    }

    @Override
    public void onAdjustReset() {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void hideBottomBar() {
        this.bottomBar.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_opacity, viewGroup, false);
    }

    public interface OpacityListener {
        void onOpacityChanged(int opacity);
    }

}
