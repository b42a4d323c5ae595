/*
 * Hosts a horizontal list of sticker edit actions whose clicks go to a StickerEditListener given
 * to newInstance. onCreateView inflates the view, then onViewCreated binds the list and bottom bar
 * before it builds the adapter, which needs the bound RecyclerView. hideBottomBar depends on that
 * binding having happened.
 */
package sticker.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.adapter.sticker.StickerEditAdapter;

import com.editor.photomaker.pip.camera.collagemaker.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StickerEditFragment extends Fragment {
    private StickerEditAdapter.StickerEditListener stickerListener;
    private RecyclerView stickerRecycler;
    private RelativeLayout bottomBar;

    private void setupRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.stickerRecycler.setLayoutManager(linearLayoutManager);
        // requireContext throws if the fragment is not attached; the listener handed to the
        // adapter is null unless newInstance supplied one.
        StickerEditAdapter stickerEditAdapter = new StickerEditAdapter(requireContext()).setListener(stickerListener);
        this.stickerRecycler.setAdapter(stickerEditAdapter);
    }

    private void bindViews(View view) {
        this.stickerRecycler = view.findViewById(R.id.editer_rview);
        this.bottomBar = view.findViewById(R.id.bottombar_edit_sticker);
    }

    public static StickerEditFragment newInstance(Bundle bundle, StickerEditAdapter.StickerEditListener stickerEditListener) {
        StickerEditFragment stickerEditFragment = new StickerEditFragment();
        stickerEditFragment.stickerListener = stickerEditListener;
        stickerEditFragment.setArguments(bundle);
        return stickerEditFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Order matters: setupRecycler uses stickerRecycler, which stays null until bindViews
        // runs.
        bindViews(view);
        setupRecycler();
    }

    /**
     * Calling this before onViewCreated finds bottomBar still null.
     */
    public void hideBottomBar() {
        this.bottomBar.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate( R.layout.fragment_editer, viewGroup, false);
    }
}
