package dallavan.com.lib_filter.filter.recycler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a child row; BaseRecyclerAdapter tells it which group and child it shows on each bind.
 */
public class RecyclerItemHolder extends RecyclerView.ViewHolder {

    private int groupPosition = RecyclerView.NO_POSITION;
    private int childPosition = RecyclerView.NO_POSITION;

    public RecyclerItemHolder(@NonNull View itemView) {
        super(itemView);
    }

    void setPositions(int groupPosition, int childPosition) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public int getChildPosition() {
        return childPosition;
    }
}
