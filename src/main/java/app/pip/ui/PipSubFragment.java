/*
 * Fragment holding a horizontal list of PIP items and two buttons. newInstance stores the item ID
 * list, the adapter callback and the starting index in fields; onViewCreated then binds views and
 * builds the PipAdapter from them, so they must be set before the view exists. Button taps go to
 * the optional Listener from setListener, and item taps go to the adapter callback.
 */
package app.pip.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.adapter.PipAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

import java.util.ArrayList;

public class PipSubFragment extends Fragment implements View.OnClickListener {

    private RecyclerView recyclerPip;

    private PipAdapter adapter;
    private PipAdapter.PipSelectListener adapterListener;

    /**
     * Replaced by the list passed to newInstance; stays empty when the fragment is built another
     * way.
     */
    private ArrayList<Integer> selectedIds = new ArrayList<>();
    private int selectedIndex = 0;

    private Listener listener;

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerPip.setLayoutManager(layoutManager);

        // Created only in onViewCreated, which is why selectItem checks adapter for null.
        adapter = new PipAdapter(getActivity(), selectedIds, selectedIndex)
                .setOnItemClickListener(adapterListener);
        recyclerPip.setAdapter(adapter);
    }

    private void bindViews(View v) {
        recyclerPip = v.findViewById(R.id.recycler_pip);

        v.findViewById(R.id.btn_random_pip).setOnClickListener(this);
        v.findViewById(R.id.btn_done_pip).setOnClickListener(this);
    }

    public void selectItem(int pos) {
        // Before the view is created the call does nothing, so the selection is not remembered.
        if (adapter != null) {
            adapter.setSelectedPosition(pos);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each tap is dropped silently when no Listener has been set.
        if (id == R.id.btn_random_pip) {
            if (listener != null) {
                listener.onRandomClicked();
            }
        } else if (id == R.id.btn_done_pip) {
            if (listener != null) {
                listener.onDoneClicked();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sub_pip, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound first because setupRecycler uses recyclerPip.
        bindViews(view);
        setupRecycler();
    }

    public PipSubFragment setListener(Listener listener) {
        this.listener = listener;
        // Returning this lets the call chain onto newInstance.
        return this;
    }

    public static PipSubFragment newInstance(ArrayList<Integer> stickerIds, PipAdapter.PipSelectListener adapterListener, int selectedIndex) {
        PipSubFragment fragment = new PipSubFragment();
        fragment.selectedIds = stickerIds;
        fragment.adapterListener = adapterListener;
        fragment.selectedIndex = selectedIndex;
        return fragment;
    }

    public interface Listener {
        void onRandomClicked();

        void onDoneClicked();
    }
}
