/*
 * Shows a grid of asset names through an AssetListAdapter and closes itself when its done label is
 * tapped. newInstance stores the item list and the asset click listener. That listener is handed
 * straight to the adapter, so item taps reach the caller without passing through this fragment.
 * The base onViewCreated binds the views before setupGridView fills the grid.
 */
package dallavan.com.lib_scrapbook.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import dallavan.com.lib_scrapbook.adapter.AssetListAdapter;

import androidx.annotation.Nullable;

import scrapbook.R;

import java.util.ArrayList;

public class GridPickerFragment extends BaseDialogFragment implements View.OnClickListener {
    private ImageView iconView;
    private ArrayList<String> items = new ArrayList<>();
    private AssetListAdapter.OnAssetClickListener listener = null;
    private final Handler handler = new Handler();
    private GridView gridView;

    public GridPickerFragment() {
    }

    public static GridPickerFragment newInstance(Bundle args,
                                                 ArrayList<String> items,
                                                 AssetListAdapter.OnAssetClickListener listener
    ) {
        GridPickerFragment fragment = new GridPickerFragment();
        fragment.listener = listener;
        fragment.items = items;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must follow super, which runs initViews and sets gridView; in the other order
        // setupGridView would meet a null gridView.
        setupGridView();
    }

    @Override
    protected void initViews(View view) {
        this.gridView = view.findViewById(R.id.grid_assets);
        view.findViewById(R.id.lblClipArtDone).setOnClickListener(this);
        this.iconView = view.findViewById(R.id.imgClipArtDone);

    }

    /**
     * Only the done label is registered with this listener, so any click here means close.
     */
    @Override
    public void onClick(View v) {
        // Show the pressed icon briefly before closing.
        this.iconView.setImageResource(R.drawable.ic_grid_button_pressed);
        this.handler.postDelayed(this::finishAfterDelay, this.defaultDelay);
    }


    @Override
    public void onPrepare() {

    }


    private void setupGridView() {
        AssetListAdapter adapter = new AssetListAdapter(this.getActivity(), this.items).setOnAssetClickListener(listener);
        this.gridView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_grid_picker, container, false);
    }


    /**
     * Restores the normal icon and pops the top back stack entry of the activity's fragment
     * manager, which removes this fragment if it was added in that latest transaction.
     */
    private void finishAfterDelay() {
        iconView.setImageResource(R.drawable.ic_grid_button_normal);
        this.getActivity().getSupportFragmentManager().popBackStack();
    }
}
