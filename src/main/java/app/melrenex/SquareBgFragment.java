/*
 * Background picker made of a horizontal list of background names from AppConstants and a blur
 * seek bar. Background picks reach the OnBackgroundSelectedListener through the adapter, and a
 * default pick at position 0 becomes onReset. The blur value goes to BlurListener.onBlurChanged on
 * release, and the exit button goes to onExit. The host can push a new blur value with
 * setBlurProgress or clear the list's selection with refreshList; setBlurProgress needs the view
 * to exist.
 */
package app.melrenex;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.adapter.square.BackgroundAdapter;
import dallavan.com.photoblender.utils.AppConstants;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

import java.util.ArrayList;

public class SquareBgFragment extends Fragment implements BackgroundAdapter.OnDefaultSelectedListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public boolean ready = false;

    public interface SquareBgFragmentListener {
        void onReset();

        void onExit();
    }

    private BackgroundAdapter.OnBackgroundSelectedListener bgListener;
    private RecyclerView recyclerView;
    private BackgroundAdapter adapter;
    /**
     * Starting blur value. newInstance and setBlurProgress overwrite it, and bindViews applies it
     * to the bar.
     */
    private int blurProgress = 15;
    private SeekBar seekSBlur;
    private BlurFragment.BlurListener blurListener;
    private SquareBgFragmentListener listener;

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_square_bg);
        seekSBlur = view.findViewById(R.id.square_blur_seekbar);
        seekSBlur.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        // Set before this fragment listens to the bar. Since onProgressChanged is empty, this call
        // would report nothing anyway.
        seekSBlur.setProgress(blurProgress);
        seekSBlur.setOnSeekBarChangeListener(this);
        view.findViewById(R.id.btn_exit_sbg).setOnClickListener(this);
    }

    public static SquareBgFragment newInstance(BlurFragment.BlurListener blurListener,
                                               BackgroundAdapter.OnBackgroundSelectedListener bgListener,
                                               SquareBgFragmentListener listener, int blur) {
        SquareBgFragment fragment = new SquareBgFragment();
        fragment.bgListener = bgListener;
        fragment.listener = listener;
        fragment.blurListener = blurListener;
        fragment.blurProgress = blur;
        return fragment;
    }

    @Override
    public void onDefaultSelected(int position) {
        // Only position 0 triggers a reset; any other position delivered here is ignored.
        if (position == 0) {
            if (listener != null) {
                listener.onReset();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs before setupList reads AppConstants.backgroundItems, so the list is filled when the
        // adapter is built.
        AppConstants.loadBackgroundItems();
        bindViews(view);

        setupList(AppConstants.backgroundItems, true);

    }

    /**
     * Each call builds a new adapter over backgrounds and replaces the previous one, so any
     * selection held by the old adapter is gone. recyclerView must already be bound.
     */
    public void setupList(ArrayList<String> backgrounds, boolean enabled) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // This fragment receives the default-item callback, while bgListener receives the
        // background picks.
        adapter = new BackgroundAdapter(getActivity(), backgrounds)
                .setListeners(this, bgListener);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Does nothing until setupList has created an adapter.
     */
    public void refreshList() {
        if (adapter != null) {
            adapter.resetSelection();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_exit_sbg) {
            if (listener != null) {
                listener.onExit();
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The blur value reaches blurListener only when the user releases the bar, never while
        // dragging.
        if (blurListener != null) {
            blurListener.onBlurChanged(seekBar.getProgress());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sbackgroud, container, false);
    }

    public void setBlurProgress(int progress) {
        this.blurProgress = progress;
        // seekSBlur is null until bindViews runs, so this needs the view to exist. The
        // programmatic setProgress does not reach blurListener, because only onStopTrackingTouch
        // reports.
        seekSBlur.setProgress(progress);
    }
}
