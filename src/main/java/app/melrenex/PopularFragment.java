/*
 * Shows AppConstants.popularItems in a horizontal RecyclerView and hands item selections to the
 * listener given to newInstance. A second listener receives the exit tap. onViewCreated calls
 * AppConstants.loadPopularItems before binding the views and building the adapter from that shared
 * list.
 */
package app.melrenex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.adapter.square.PopularAdapter;
import dallavan.com.photoblender.utils.AppConstants;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

public class PopularFragment extends Fragment implements View.OnClickListener {

    public interface PopularListener {
        void onExit();
    }

    /**
     * Handed to the adapter, which calls it on selection. It is null for a fragment not built
     * through newInstance.
     */
    private PopularAdapter.OnPopularSelectedListener popularListener;
    private RecyclerView recyclerView;
    private PopularListener exitListener;


    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        PopularAdapter adapter = new PopularAdapter(getActivity(),
                AppConstants.popularItems).setListener(popularListener);
        recyclerView.setAdapter(adapter);
    }

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_popular);
        view.findViewById(R.id.btn_exit_popular).setOnClickListener(this);
    }

    public static PopularFragment newInstance(PopularAdapter.OnPopularSelectedListener popularSelectedListener, PopularListener exitListener) {
        PopularFragment popularFragment = new PopularFragment();
        popularFragment.popularListener = popularSelectedListener;
        popularFragment.exitListener = exitListener;
        return popularFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before setupRecycler, which builds the adapter from AppConstants.popularItems.
        AppConstants.loadPopularItems();

        bindViews(view);
        setupRecycler();
    }

    /**
     * The view id is not checked here. Only the exit button registers this fragment as its click
     * listener, so any click arriving here means exit.
     */
    @Override
    public void onClick(View view) {
        if (exitListener != null) {
            exitListener.onExit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_popular, container, false);
    }
}
