/*
 * The rows are never stored. getItemCount, locate and rowOfGroup each walk the groups in order,
 * counting one row per group plus its children while open, so the layout is rebuilt from groups
 * and expanded on every call. Group holders change it by calling setExpanded through check and
 * uncheck. That call updates the flag first and then sends RecyclerView the matching change,
 * insert or remove notification. The group list must keep the size it had when the adapter was
 * built, because expanded is sized once from it.
 */
package dallavan.com.lib_filter.filter.recycler;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.lib_filter.filter.recycler.model.ExpandableGroup;

import java.util.List;

/**
 * An expandable list on a RecyclerView: each group is one row, followed by its children's rows
 * while it is open. Groups open and close through their RecyclerCheckHolder; the open groups can be
 * saved into a Bundle and restored from it.
 */
public abstract class BaseRecyclerAdapter<G extends ExpandableGroup<C>, C,
        GVH extends RecyclerCheckHolder, CVH extends RecyclerItemHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * saveState writes the open flags under this key, and restoreState reads them back from it.
     */
    private static final String STATE_EXPANDED = "BaseRecyclerAdapter.expanded";
    /**
     * These are the only two view types. onCreateViewHolder passes them on, so subclasses receive
     * 1 or 2 as groupViewType or childViewType.
     */
    private static final int TYPE_GROUP = 1;
    private static final int TYPE_CHILD = 2;

    private final List<G> groups;
    /**
     * Holds one open flag per group, at the same index as in groups. Each flag starts from the
     * group's isExpanded and is owned here afterwards, so later changes to isExpanded are not
     * read.
     */
    private final boolean[] expanded;
    private ItemClickListener itemClickListener;

    public BaseRecyclerAdapter(@NonNull List<G> groups) {
        this.groups = groups;
        this.expanded = new boolean[groups.size()];
        for (int i = 0; i < expanded.length; i++) {
            expanded[i] = groups.get(i).isExpanded();
        }
    }

    public abstract GVH onCreateGroupViewHolder(@NonNull ViewGroup parent, int groupViewType);

    public abstract CVH onCreateChildViewHolder(@NonNull ViewGroup parent, int childViewType);

    public abstract void onBindGroupViewHolder(@NonNull GVH holder, int groupPosition, @NonNull G group);

    public abstract void onBindChildViewHolder(@NonNull CVH holder, int groupPosition, int childPosition, @NonNull C child);

    public interface ItemClickListener {
        void onGroupToggle(int groupPosition);

        void onGroupClick(int groupPosition);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void saveState(@NonNull Bundle outState) {
        // Stores a copy, so toggles made after saving do not change a bundle that has already been
        // written.
        outState.putBooleanArray(STATE_EXPANDED, expanded.clone());
    }

    /**
     * Opens the groups that were open when saveState wrote the bundle; a null bundle (nothing
     * saved) changes nothing.
     */
    public void restoreState(Bundle savedState) {
        boolean[] saved = savedState == null ? null : savedState.getBooleanArray(STATE_EXPANDED);
        if (saved == null) {
            return;
        }
        // Copies only the overlap. Flags saved for 5 groups restore groups 0..2 in an adapter of 3
        // groups, and in an adapter of 7 they leave groups 5 and 6 as they were.
        System.arraycopy(saved, 0, expanded, 0, Math.min(saved.length, expanded.length));
        // Any number of groups may have opened or closed, so the row count can change anywhere and
        // only a full refresh fits.
        notifyDataSetChanged();
    }

    void setExpanded(int groupPosition, boolean expand) {
        // Returning on no change stops an open group from inserting its children twice and stops
        // the listener from hearing a toggle that did not happen.
        if (expanded[groupPosition] == expand) {
            return;
        }
        expanded[groupPosition] = expand;
        // rowOfGroup counts only the groups before this one, so the flag just set does not move
        // the row. With groups of 2 (open) and 3 children, group 1 sits at row 3 and opening it
        // inserts rows 4..6.
        int groupRow = rowOfGroup(groupPosition);
        int childCount = groups.get(groupPosition).getItems().size();
        // Rebinds the group row so that its holder shows the new open state.
        notifyItemChanged(groupRow);
        if (expand) {
            notifyItemRangeInserted(groupRow + 1, childCount);
        } else {
            notifyItemRangeRemoved(groupRow + 1, childCount);
        }
        if (itemClickListener != null) {
            itemClickListener.onGroupToggle(groupPosition);
        }
    }

    void onGroupClick(int groupPosition) {
        if (itemClickListener != null) {
            itemClickListener.onGroupClick(groupPosition);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count += 1 + (expanded[i] ? groups.get(i).getItems().size() : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // A child index of -1 marks a group's own row.
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP
                ? onCreateGroupViewHolder(parent, viewType)
                : onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        G group = groups.get(at[0]);
        if (at[1] < 0) {
            // The casts match because onCreateViewHolder chose the group or child factory from the
            // same view type.
            GVH groupHolder = (GVH) holder;
            // bind runs before the subclass hook, so onBindGroupViewHolder already sees the
            // holder's checked state.
            groupHolder.bind(this, at[0], expanded[at[0]]);
            onBindGroupViewHolder(groupHolder, at[0], group);
        } else {
            CVH childHolder = (CVH) holder;
            childHolder.setPositions(at[0], at[1]);
            onBindChildViewHolder(childHolder, at[0], at[1], group.getItems().get(at[1]));
        }
    }

    /** The group and child shown at a row; the child is -1 on a group's own row. */
    private int[] locate(int position) {
        // Take groups of 2 (open) and 3 (closed) children. Row 0 is group 0, rows 1..2 are its
        // children 0 and 1, and row 3 is group 1. For position 2, the check 2 <= 0+2 gives {0,1}.
        int row = 0;
        for (int i = 0; i < groups.size(); i++) {
            if (position == row) {
                return new int[]{i, -1};
            }
            int childCount = expanded[i] ? groups.get(i).getItems().size() : 0;
            if (position <= row + childCount) {
                return new int[]{i, position - row - 1};
            }
            row += 1 + childCount;
        }
        // Only a position at or past getItemCount reaches this point, and row then equals that
        // count.
        throw new IndexOutOfBoundsException("row " + position + " of " + row);
    }

    private int rowOfGroup(int groupPosition) {
        int row = 0;
        for (int i = 0; i < groupPosition; i++) {
            row += 1 + (expanded[i] ? groups.get(i).getItems().size() : 0);
        }
        return row;
    }
}
