package dallavan.com.lib_filter.filter.recycler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a group row. Checked means open: check() expands the group's children below it and
 * uncheck() collapses them. A checkable holder also shows the state as the row's activated state.
 * A tap on the row itself is reported as a group click.
 */
public class RecyclerCheckHolder extends RecyclerView.ViewHolder {

    private BaseRecyclerAdapter<?, ?, ?, ?> adapter;
    private int groupPosition = RecyclerView.NO_POSITION;
    private boolean checked;

    public RecyclerCheckHolder(@NonNull View itemView) {
        super(itemView);
        itemView.setOnClickListener(v -> adapter.onGroupClick(groupPosition));
    }

    void bind(BaseRecyclerAdapter<?, ?, ?, ?> adapter, int groupPosition, boolean checked) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        showChecked(checked);
    }

    public boolean isChecked() {
        return checked;
    }

    public void check() {
        showChecked(true);
        adapter.setExpanded(groupPosition, true);
    }

    public void uncheck() {
        showChecked(false);
        adapter.setExpanded(groupPosition, false);
    }

    public boolean isCheckable() {
        return true;
    }

    private void showChecked(boolean checked) {
        this.checked = checked;
        if (isCheckable()) {
            itemView.setActivated(checked);
        }
    }
}
