/*
 * Shows one preview sticker per category from ScrapbookRegistry in a horizontal list and opens a
 * category's full set when one is tapped. onViewCreated binds the RecyclerView, builds the name
 * list and then the adapter, in that order because the adapter is given stickerNames. A tap adds a
 * StickerIconFragment over view_parent with that category's assets and the click listener passed
 * to newInstance.
 */
package dallavan.com.photoblender.fragment.collage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.scrapbook.ScrapbookRegistry;

import dallavan.com.photoblender.adapter.collage.StickerAdapter;
import dallavan.com.photoblender.adapter.sticker.StickerIconAdapter;
import dallavan.com.photoblender.fragment.BaseAlertFragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

import sticker.fragment.StickerIconFragment;

import java.util.ArrayList;

public class StickerListFragment extends BaseAlertFragment implements StickerAdapter.StaticDataStickerView {
    private RecyclerView recyclerView;

    /**
     * Index i holds the first asset of category "sticker"+(i+2), which onStickerClick relies on to
     * map a position back to its category.
     */
    private ArrayList<String> stickerNames;
    /**
     * Stored by newInstance and handed to each StickerIconFragment, which receives the actual
     * sticker clicks.
     */
    private StickerIconAdapter.OnStickerIconClickListener listener;

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        StickerAdapter adapter = new StickerAdapter(getActivity(), stickerNames).setListener(this);
        recyclerView.setAdapter(adapter);
    }

    // Lấy sticker đầu tiên của mỗi nhóm "sticker2".."sticker15"
    private void loadStickerNames() {
        stickerNames = new ArrayList<>();
        // Covers categories 2 through 15, giving 14 entries; each must exist in assetsByCategory
        // and be non-empty, or this throws.
        for(int i=2;i<=15;i++) {
            ArrayList<String> stickerAssets = ScrapbookRegistry.assetsByCategory.get("sticker"+i);
            stickerNames.add(stickerAssets.get(0));
        }
    }

    public static StickerListFragment newInstance(StickerIconAdapter.OnStickerIconClickListener listener) {
        StickerListFragment fragment = new StickerListFragment();
        fragment.listener = listener;
        // An empty arguments Bundle; the listener lives only in the field.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        loadStickerNames();
        setupRecycler();
    }

    @Override
    public void onStickerClick(int position) {
        // Position p maps back to category p+2; for example, position 0 opens sticker2.
        ArrayList<String> stickerNames = ScrapbookRegistry.assetsByCategory.get("sticker"+(position+2));
        // add keeps this list beneath the new panel, and the back-stack entry named after
        // StickerIconFragment lets back remove it with the pop animations.
        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                .add(R.id.view_parent, StickerIconFragment.newInstance(null, stickerNames, this.listener))
                .addToBackStack(StickerIconFragment.class.getSimpleName()).commit();
    }

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.collage_recycler_sticker);
    }

    /**
     * This list keeps no adjustable state, so there is nothing to reset.
     */
    @Override
    public void onAdjustReset() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collage_sticker, container, false);
    }

}
