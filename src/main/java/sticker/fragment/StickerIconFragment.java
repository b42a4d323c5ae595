/*
 * Shows a grid of sticker icons built from a list of path strings and closes itself when its exit
 * button is pressed. newInstance supplies the paths and the click listener. onViewCreated binds
 * the views through getView and then hands the paths and listener to a StickerIconAdapter. onClick
 * pops the fragment back stack.
 */
package sticker.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import dallavan.com.photoblender.adapter.sticker.StickerIconAdapter;
import dallavan.com.photoblender.fragment.BaseAlertFragment;

import com.editor.photomaker.pip.camera.collagemaker.R;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public class StickerIconFragment extends BaseAlertFragment implements View.OnClickListener {
    private GridView iconGrid;
    private StickerIconAdapter.OnStickerIconClickListener iconListener  = null;
    /**
     * Starts empty, so the grid has no icons unless newInstance is used; newInstance replaces it
     * with the caller's own list object rather than copying the items.
     */
    private ArrayList<String> iconPaths = new ArrayList<>();

    private void setupGrid() {
        StickerIconAdapter stickerIconAdapter = new StickerIconAdapter(requireContext(), this.iconPaths).setListener(this.iconListener);
        this.iconGrid.setAdapter(stickerIconAdapter);
    }

    private void bindViews() {
        // getView returns the view from onCreateView only after that method returns, so this runs
        // from onViewCreated.
        this.iconGrid = this.getView().findViewById(R.id.sticker_gridview);
        this.getView().findViewById(R.id.btn_icon_exit).setOnClickListener(this);
    }

    public static StickerIconFragment newInstance(Bundle bundle, ArrayList<String> iconPaths, StickerIconAdapter.OnStickerIconClickListener onStickerIconClickListener) {
        StickerIconFragment stickerIconFragment = new StickerIconFragment();
        stickerIconFragment.iconListener = onStickerIconClickListener;
        stickerIconFragment.iconPaths = iconPaths;
        stickerIconFragment.setArguments(bundle);
        return stickerIconFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        bindViews();
        setupGrid();
    }

    @Override
    public void onAdjustReset() {
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }


    @Override
    public void onClick(View view) {
        this.getFragmentManager().popBackStack();
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_icon, viewGroup, false);
    }
}
