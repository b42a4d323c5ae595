/*
 * Edits a sticker's opacity on a seek bar from 0 to 255 and reports each change to an
 * OpacityListener. The sticker type and the starting opacity come from the arguments set by
 * newInstance. The type is only stored and handed back by getStickerType. setOpacity lets the host
 * move the bar once the view exists.
 */
package dallavan.com.photoblender.fragment.collage;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import dallavan.com.photoblender.fragment.BaseAlertFragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

import logging.Logger;

public class OpacityStickerFragment extends BaseAlertFragment implements SeekBar.OnSeekBarChangeListener {

    public static final String STICKER_TYPE_ARG = "STICKER_TYPE";
    public static final String OPACITY_ARG = "OPACITY";
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ALTERNATE = 1;

    @Override
    public void onAdjustReset() {
    }

    public interface OpacityListener {
        public void onOpacityChanged(int opacity);
    }

    private OpacityListener opacityListener;
    private AppCompatSeekBar opacitySeekBar;
    private int stickerType = TYPE_DEFAULT;

    public OpacityStickerFragment setOpacityListener(OpacityListener opacityListener) {
        this.opacityListener = opacityListener;
        return this;
    }

    public static OpacityStickerFragment newInstance(int stickerType, int opacity) {
        OpacityStickerFragment opacityStickerFragment = new OpacityStickerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(STICKER_TYPE_ARG, stickerType);
        bundle.putInt(OPACITY_ARG, opacity);
        opacityStickerFragment.setArguments(bundle);
        return opacityStickerFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_opacity_sticker_editor, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the arguments directly, so the fragment must be created through newInstance or
        // otherwise given a bundle. Missing keys fall back to TYPE_DEFAULT and to full opacity,
        // 0xFF.
        stickerType = getArguments().getInt(STICKER_TYPE_ARG, TYPE_DEFAULT);

        int opacity = getArguments().getInt(OPACITY_ARG, 0xFF);
        opacitySeekBar = view.findViewById(R.id.sb_opacity_sticker);
        opacitySeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        Logger.log("Opacity " + opacity);
        // The listener is attached before the starting progress is set, so the setProgress below
        // can report the starting opacity to the OpacityListener as a change.
        opacitySeekBar.setOnSeekBarChangeListener(this);
        // The max must reach 255 before setProgress, because a seek bar clamps progress to its
        // current max; with a lower max such as the default 100, a starting opacity of 200 would
        // land at 100.
        opacitySeekBar.setMax(255);
        opacitySeekBar.setProgress(opacity);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        if (opacityListener != null) {
            opacityListener.onOpacityChanged(i);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public int getStickerType() {
        return stickerType;
    }

    /**
     * Works only after onViewCreated has found the bar; the new value is reported through
     * onProgressChanged just like a drag.
     */
    public void setOpacity(int opacity) {
        opacitySeekBar.setProgress(opacity);
    }
}
