/*
 * Shows a horizontal list of items through a BorderBitmapAdapter and a done button that notifies a
 * DismissListener. newInstance stores the items and both listeners in fields and passes the
 * arguments bundle to setArguments. The base onViewCreated runs initViews to bind the list and the
 * button. Only then does setupRecyclerView attach the layout manager and the adapter, whose
 * selection events go straight to the caller's listener.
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

import dallavan.com.lib_scrapbook.adapter.BorderBitmapAdapter;

import androidx.annotation.Nullable;

import scrapbook.R;

import java.util.ArrayList;
import java.util.List;

public class SimpleListFragment extends BaseDialogFragment implements View.OnClickListener {
    private List<String> items = new ArrayList<>();
    private BorderBitmapAdapter.OnBitmapSelectListener adapterListener;
    private RecyclerView recyclerView;
    private ImageView actionButton;
    private DismissListener listener;

    public SimpleListFragment() {
    }

    public static SimpleListFragment newInstance(Bundle args,
                                                 DismissListener listener,
                                                 BorderBitmapAdapter.OnBitmapSelectListener adapterListener,
                                                 List<String> items) {
        SimpleListFragment fragment = new SimpleListFragment();

        fragment.adapterListener = adapterListener;
        fragment.items = items;

        fragment.listener = listener;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on super having run initViews; recyclerView is null before that.
        setupRecyclerView();
    }

    @Override
    protected void initViews(View view) {
        this.recyclerView = view.findViewById(R.id.lstOverlays);
        this.actionButton = view.findViewById(R.id.lblDone);
        this.actionButton.setOnClickListener(this);
    }

    /**
     * Only the done button is registered, so every click starts the dismiss sequence; a second tap
     * within 100 ms posts a second dispatch and so calls onDismiss twice.
     */
    @Override
    public void onClick(View v) {
        final Handler handler = new Handler();
        // Show the pressed icon briefly before notifying the listener.
        actionButton.setImageResource(R.drawable.ic_button_pressed);
        handler.postDelayed(this::dispatchDismiss, this.defaultDelay);
    }

    @Override
    public void onPrepare() {

    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // This adapter takes only the items and no starting selection.
        this.recyclerView.setAdapter(new BorderBitmapAdapter(getActivity(), this.items).setOnItemSelectListener(this.adapterListener));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_simple_list, container, false);
    }


    /**
     * Restores the normal icon first, then notifies; with a null listener only the icon changes.
     */
    private void dispatchDismiss() {
        actionButton.setImageResource(R.drawable.ic_button_normal);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public interface DismissListener {
        void onDismiss();
    }
}
