/*
 * Adapts FilterSections into group rows that show an asset icon, and their FilterItems into child
 * rows whose images come from each filter's callback. Child taps go through dispatchClick, which
 * drops taps that come too soon after the last accepted one and forwards group and child positions
 * to the OnFilterSelectListener. Base-class behaviour, such as expanding groups and saving state,
 * lives in BaseRecyclerAdapter.
 */
package dallavan.com.lib_filter.filter.adapter.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.filter.model.FilterItem;
import app.filter.model.FilterSection;

import dallavan.com.lib_filter.filter.gpu.GpuFilter;
import dallavan.com.lib_filter.filter.recycler.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import res.R;

public class FilterAdapter
        extends BaseRecyclerAdapter<FilterSection, FilterItem, IconViewHolder, FilterViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;
    private OnFilterSelectListener listener;
    /**
     * One timestamp shared by all rows, so a quick tap on a different filter is also ignored.
     */
    private long lastClickTime;

    public FilterAdapter(
            Context context,
            @NonNull List<FilterSection> sections,
            ArrayList<GpuFilter> filters) {
        super(sections);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * e.g. taps at 1000 ms and 1300 ms: the second is dropped (300 < 500); a tap at 1600 ms passes
     * (600) and becomes the new baseline.
     */
    private void dispatchClick(FilterViewHolder holder, View v) {
        // ignore clicks that come within 500 ms of the previous one
        if (System.currentTimeMillis() - lastClickTime < 500) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        if (listener != null) {
            try {
                listener.onFilterSelected(holder.getGroupPosition(), holder.getChildPosition());
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBindChildViewHolder(
            @NonNull FilterViewHolder holder,
            int groupPosition,
            int childPosition,
            @NonNull FilterItem child) {
        holder.bindFilter(child.getFilter());
        // Reset on every bind, so a recycled holder dispatches its current positions rather than
        // those of its earlier row.
        holder.selectionBorder.setOnClickListener(v -> dispatchClick(holder, v));
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateChildViewHolder(@NonNull ViewGroup parent, int childViewType) {
        View view = inflater.inflate(R.layout.item_filter, parent, false);
        return new FilterViewHolder(view);
    }

    @NonNull
    @Override
    public IconViewHolder onCreateGroupViewHolder(@NonNull ViewGroup parent, int groupViewType) {
        View view = inflater.inflate(R.layout.item_filter_group, parent, false);
        return new IconViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(
            @NonNull IconViewHolder holder,
            int groupPosition,
            @NonNull FilterSection group) {
        holder.loadIcon(context, group.getTitle());
    }

    public interface OnFilterSelectListener {

        void onFilterSelected(int groupPosition, int childPosition);
    }

    /**
     * Returns this so the call can be chained onto the constructor, as FilterFragment does.
     */
    public FilterAdapter setFilterListener(OnFilterSelectListener listener) {
        this.listener = listener;
        return this;
    }


}
