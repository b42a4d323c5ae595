/*
 * Shows a horizontal list of items through a BorderAssetAdapter, with a given position selected at
 * the start, and a label that notifies a CompleteListener after a short pressed-icon effect.
 * newInstance stores the items, both listeners and the starting position in fields, and passes the
 * arguments bundle to setArguments. The base onViewCreated binds the views, then setupRecyclerView
 * builds the adapter. Item selection events go from the adapter directly to the caller's listener.
 */
package dallavan.com.lib_scrapbook.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.lib_scrapbook.adapter.BorderAssetAdapter;

import androidx.annotation.Nullable;

import scrapbook.R;

import java.util.ArrayList;
import java.util.List;

public class ItemListFragment extends BaseDialogFragment {
    private List<String> items = new ArrayList<>();
    private BorderAssetAdapter.OnItemSelectListener adapterListener;
    private int selectedPosition = 0;
    private RecyclerView recyclerView;
    private ImageView imageView;
    private CompleteListener listener;

    public ItemListFragment() {
    }

    public static ItemListFragment newInstance(Bundle args,
                                               ArrayList<String> items,
                                               CompleteListener listener,
                                               BorderAssetAdapter.OnItemSelectListener adapterListener,
                                               int selectedPosition) {
        ItemListFragment fragment = new ItemListFragment();
        fragment.items = items;
        fragment.listener = listener;
        fragment.adapterListener = adapterListener;
        fragment.selectedPosition = selectedPosition;


        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    @Override
    protected void initViews(View view) {
        this.recyclerView = view.findViewById(R.id.lstBackground);
        // Only the cancel label gets a click listener, but the icon that reacts to it is the
        // separate done-menu image bound below.
        view.findViewById(R.id.lblCancel).setOnClickListener(this);
        this.imageView = view.findViewById(R.id.imgDoneMenu);
    }

    @Override
    public void onClick(View view) {
        final Handler handler = new Handler();
        // Clicks from any view other than the cancel label are ignored.
        if (view.getId() == R.id.lblCancel) {
            // Show the pressed icon briefly before notifying the listener.
            this.imageView.setImageResource(R.drawable.ic_button_pressed);
            // After 100 ms dispatchComplete restores the normal icon and calls onComplete; with no
            // listener only the icon resets.
            handler.postDelayed(this::dispatchComplete, this.defaultDelay);
        }
    }


    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter starts with the given selectedPosition. This fragment keeps no reference to
        // it, so the selection cannot be changed from here after setup.
        BorderAssetAdapter adapter = new BorderAssetAdapter(getActivity(), items, selectedPosition)
                .setOnItemSelectListener(adapterListener);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onPrepare() {

    }

    private void dispatchComplete() {
        imageView.setImageResource(R.drawable.ic_button_normal);
        if (listener != null) {
            listener.onComplete();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item_list, container, false);
    }

    public interface CompleteListener {
        void onComplete();
    }
}
