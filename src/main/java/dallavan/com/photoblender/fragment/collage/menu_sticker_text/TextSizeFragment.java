/*
 * Size and padding tab for text: two seek bars and three alignment buttons, whose changes go to
 * the TextSizeListener set through setTextSizeListener. The size bar stores sizes with an offset
 * of 14 and starts from EXTRA_TEXT_SIZE_KEY; padding maps one to one and starts from
 * EXTRA_TEXT_SIZE_PADDING. Without arguments none of the controls are set up.
 */
package dallavan.com.photoblender.fragment.collage.menu_sticker_text;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import androidx.annotation.NonNull;

import com.editor.photomaker.pip.camera.collagemaker.R;

public class TextSizeFragment extends TextMenuFragment implements
        View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public static final String TEXT_SIZE_KEY = "EXTRA_TEXT_SIZE_KEY";
    public static final String TEXT_PADDING_KEY = "EXTRA_TEXT_SIZE_PADDING";

    private AppCompatSeekBar sizeSeekBar;
    private AppCompatSeekBar paddingSeekBar;

    private TextSizeListener textSizeListener;

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        sizeSeekBar = view.findViewById(R.id.sb_size_text);
        paddingSeekBar = view.findViewById(R.id.sb_padding_text);
        sizeSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        paddingSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);

        int size = getArguments().getInt(TEXT_SIZE_KEY, 22);
        // Size 22 (the default) gives progress 8; with max 50 the bar covers sizes 14 to 64, and
        // SeekBar clamps values outside that range.
        int progress = size - 14;
        sizeSeekBar.setMax(50);
        // Progress is set before the listener is attached, so the start values are not reported
        // back.
        sizeSeekBar.setProgress(progress);
        sizeSeekBar.setOnSeekBarChangeListener(this);

        int padding = getArguments().getInt(TEXT_PADDING_KEY, 0);
        // Padding runs from 0 to 100 and is reported as the raw progress.
        paddingSeekBar.setMax(100);
        paddingSeekBar.setProgress(padding);
        paddingSeekBar.setOnSeekBarChangeListener(this);

        view.findViewById(R.id.ic_left_alignment).setOnClickListener(this);
        view.findViewById(R.id.ic_center_alignment).setOnClickListener(this);
        view.findViewById(R.id.ic_right_alignment).setOnClickListener(this);
        view.findViewById(R.id.ivExpand).setOnClickListener(this::onExpandClicked);
    }

    /**
     * Passes TAB_SIZE to the inherited menu listener to expand this tab.
     */
    private void onExpandClicked(View view) {
        if (listener != null) {
            listener.onMenuSelected(TextMenuFragment.TAB_SIZE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_size_text, container, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_center_alignment:
                if (textSizeListener != null)
                    textSizeListener.onAlignCenter();
                break;
            case R.id.ic_left_alignment:
                if (textSizeListener != null)
                    textSizeListener.onAlignLeft();
                break;
            case R.id.ic_right_alignment:
                if (textSizeListener != null)
                    textSizeListener.onAlignRight();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public TextSizeFragment setTextSizeListener(TextSizeListener listener) {
        this.textSizeListener = listener;
        return this;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so progress set by code, including through setSizeProgress and
        // setPaddingProgress, is reported to the listener too.
        switch (seekBar.getId()) {
            case R.id.sb_size_text:
                if (textSizeListener != null)
                    textSizeListener.onSizeChanged(progress + 14);
                break;
            case R.id.sb_padding_text:
                if (textSizeListener != null)
                    textSizeListener.onPaddingChanged(progress);
                break;
        }
    }

    /**
     * Needs the seek bars found in onViewCreated; before that, or when the fragment had no
     * arguments, paddingSeekBar is null.
     */
    public void setPaddingProgress(int padding) {
        paddingSeekBar.setProgress(padding);
    }

    public interface TextSizeListener {

        void onSizeChanged(int size);

        void onPaddingChanged(int padding);

        void onAlignLeft();

        void onAlignRight();

        void onAlignCenter();
    }

    /**
     * Inverse of the mapping in onProgressChanged: size 30 sets progress 16. The same precondition
     * as setPaddingProgress applies.
     */
    public void setSizeProgress(int size) {
        sizeSeekBar.setProgress(size - 14);
    }
}
