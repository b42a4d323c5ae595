package dallavan.com.lib_filter.filter.recycler.model;

import java.util.List;

/**
 * A group of an expandable list: its children, and whether it starts open.
 */
public interface ExpandableGroup<T> {

    List<T> getItems();

    boolean isExpanded();
}
