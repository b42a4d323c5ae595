/*
 * Shows PIP templates as a horizontal list, with random and done buttons. newInstance stores the
 * template list, the item-selection listener and the starting highlight index, and setListener
 * attaches the button callbacks. onViewCreated binds the views first and builds the adapter
 * second, so the recycler field is set before setupRecycler uses it. A host can call
 * scrollToPosition at any time; before the view or adapter exists, its null checks skip those
 * steps.
 */
package dallavan.com.photoblender.fragment.pip_new;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.adapter.PipTemplateAdapter;

import com.editor.photomaker.pip.camera.collagemaker.R;

import java.util.ArrayList;
import java.util.List;

public class SubPipFragment extends Fragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * newInstance replaces this empty default with the caller's own list reference, so the adapter
     * and the caller share one list.
     */
    private List<TemplateModelPIP2> templates = new ArrayList<>();
    private PipTemplateAdapter.OnPipSelectListener itemListener;
    private PipTemplateAdapter adapter;
    /**
     * Read only when the adapter is built; later highlight changes go through scrollToPosition
     * instead.
     */
    private int selectedIndex = 0;
    private SubPipListener pipListener;

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter gets the current highlight index. The result of setOnItemSelectedListener is
        // stored as the adapter, so that setter returns the adapter itself.
        adapter = new PipTemplateAdapter(requireActivity(), templates, selectedIndex).setOnItemSelectedListener(itemListener);
        recyclerView.setAdapter(adapter);
    }

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_pip);

        view.findViewById(R.id.btn_random_pip).setOnClickListener(this);
        view.findViewById(R.id.btn_done_pip).setOnClickListener(this);
    }

    public static SubPipFragment newInstance(List<TemplateModelPIP2> templates, PipTemplateAdapter.OnPipSelectListener itemListener, int selectedIndex) {
        SubPipFragment fragment = new SubPipFragment();
        fragment.templates = templates;
        fragment.itemListener = itemListener;
        fragment.selectedIndex = selectedIndex;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sub_pip, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before setupRecycler, which needs recyclerView to be non-null.
        bindViews(view);
        setupRecycler();
    }

    /**
     * Moves the highlight, if the adapter exists yet, and then scrolls the list, if bound, to the same index.
     */
    public void scrollToPosition(int index) {
        if (adapter != null) {
            adapter.setSelectedPosition(index);
        }

        if (recyclerView != null) {
            recyclerView.scrollToPosition(index);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the random and done buttons are routed here; either click does nothing until
        // setListener has been called.
        switch (v.getId()) {
            case R.id.btn_done_pip:
                if (pipListener != null) {
                    pipListener.onDoneClick();
                }
                break;
            case R.id.btn_random_pip:
                if (pipListener != null) {
                    pipListener.onRandomClick();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns this so it can be chained straight after newInstance.
     */
    public SubPipFragment setListener(SubPipListener listener) {
        this.pipListener = listener;
        return this;
    }

    public interface SubPipListener {
        void onRandomClick();
        void onDoneClick();
    }
}
