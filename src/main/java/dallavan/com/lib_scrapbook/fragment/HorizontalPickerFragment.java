/*
 * Shows a single-row horizontal list of items through a SelectableBorderAdapter that marks one
 * selected position, plus a done button that notifies a FinishListener. newInstance sets no
 * arguments; it stores the starting position, the item list and both listeners in fields. The base
 * onViewCreated binds the views, then setupRecyclerView builds the adapter from those fields. Item
 * selection events go from the adapter straight to the caller's listener.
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

import dallavan.com.lib_scrapbook.adapter.SelectableBorderAdapter;

import androidx.annotation.Nullable;

import scrapbook.R;

import java.util.ArrayList;
import java.util.List;

public class HorizontalPickerFragment extends BaseDialogFragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private List<String> items = new ArrayList<>();
    private SelectableBorderAdapter adapter;
    private SelectableBorderAdapter.OnSelectableListener adapterListener;
    private ImageView actionButton;
    /**
     * Starting selection handed to the adapter when it is built; setSelectedPosition keeps it in
     * step afterwards.
     */
    private int selectedPosition = 0;
    private FinishListener listener;

    public HorizontalPickerFragment() {
    }

    public static HorizontalPickerFragment newInstance(int selectedPosition,
                                                       FinishListener listener,
                                                       SelectableBorderAdapter.OnSelectableListener adapterListener,
                                                       List<String> items) {
        HorizontalPickerFragment fragment = new HorizontalPickerFragment();
        fragment.selectedPosition = selectedPosition;
        fragment.items = items;
        fragment.listener = listener;
        fragment.adapterListener = adapterListener;
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        recyclerView = view.findViewById(R.id.horizontal_recycler);
        actionButton = view.findViewById(R.id.lbl_done);
        actionButton.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_horizontal_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Built after initViews, so recyclerView is already bound; the adapter receives the
        // current selectedPosition.
        adapter = new SelectableBorderAdapter(getActivity(), items, selectedPosition)
                .setOnSelectListener(adapterListener);

        recyclerView.setAdapter(adapter);
    }

    /**
     * 动态设置选中位置
     */
    public void setSelectedPosition(int position) {
        // Requires the view to exist, since adapter is only assigned in setupRecyclerView. The
        // field is updated too, so a later rebuild starts at the same position.
        this.selectedPosition = position;
        adapter.setSelectedPosition(position);
    }

    @Override
    public void onClick(View v) {
        final Handler handler = new Handler();
        // Show the pressed icon briefly before notifying the listener.
        actionButton.setImageResource(R.drawable.ic_button_pressed);
        // dispatchFinish runs 100 ms later on this thread's looper, restoring the normal icon
        // before calling onFinished.
        handler.postDelayed(this::dispatchFinish, this.defaultDelay);
    }

    @Override
    public void onPrepare() {

    }

    private void dispatchFinish() {
        this.actionButton.setImageResource(R.drawable.ic_button_normal);
        if (this.listener != null) {
            this.listener.onFinished();
        }
    }

    public interface FinishListener {
        void onFinished();
    }
}
