/*
 * Edits the collage margin and corner rounding with two seek bars, and remembers both in
 * PreferenceHelper under KEY_MARGIN_SIZE and KEY_ROUND_SIZE. On view creation the saved values are
 * restored, and then this fragment becomes the listener for both bars. Each later progress change
 * is saved raw and reported to the MarginListener together with the range 0 to that bar's max. The
 * margin is reported inverted, and the rounding as it is.
 */
package dallavan.com.photoblender.fragment.collage;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import dallavan.com.photoblender.utils.PreferenceHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

public class MarginEditorFragment extends CollageMenuFragment implements SeekBar.OnSeekBarChangeListener {

    private SeekBar marginSeekBar;
    private SeekBar roundSeekBar;

    public static MarginEditorFragment newInstance() {
        MarginEditorFragment fragment = new MarginEditorFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCallback(getToolFragment());
        view.findViewById(R.id.ivExpand).setOnClickListener(v -> {
            onExpandClicked(v);
        });
        marginSeekBar = view.findViewById(R.id.discreteMargin);
        roundSeekBar = view.findViewById(R.id.discreteRoundConner);
        marginSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        roundSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        // Each bar is filled before this fragment is attached as its listener, so restoring a
        // saved value neither writes it back nor notifies the MarginListener.
        int margin = PreferenceHelper.getInstance().getInt("KEY_MARGIN_SIZE", 0);
        marginSeekBar.setProgress(margin);
        marginSeekBar.setOnSeekBarChangeListener(this);

        int round = PreferenceHelper.getInstance().getInt("KEY_ROUND_SIZE", 0);
        roundSeekBar.setProgress(round);
        roundSeekBar.setOnSeekBarChangeListener(this);
    }

    private void onExpandClicked(View view) {
        if (getCallback() != null) {
            getCallback().expandTab(3);
        }
    }

    private MarginListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_margin_editor, container, false);
    }

    public MarginEditorFragment setListener(MarginListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        switch (seekBar.getId()) {
            case R.id.discreteMargin:
                // the listener gets the margin inverted against the bar's maximum
                final int p = marginSeekBar.getMax() - i;
                // The raw position is stored, not the inverted one, so the restore in
                // onViewCreated puts the thumb back where it was; for example, with a max of 20
                // and the thumb at 5, 5 is saved and the listener gets 15.
                PreferenceHelper.getInstance().putInt("KEY_MARGIN_SIZE", i);
                if (listener != null) {
                    listener.onMarginChanged(p, 0, marginSeekBar.getMax());
                }
                break;
            case R.id.discreteRoundConner:
                PreferenceHelper.getInstance().putInt("KEY_ROUND_SIZE", i);
                if (listener != null) {
                    listener.onRoundChanged(i, 0, roundSeekBar.getMax());
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public interface MarginListener {
        void onMarginChanged(int index, int min, int max);

        void onRoundChanged(int index, int min, int max);
    }

}
