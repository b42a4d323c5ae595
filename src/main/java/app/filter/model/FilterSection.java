/*
 * Groups a list of FilterItem entries under a title with an expanded flag, and exposes the items
 * and the flag through ExpandableGroup so generic expandable-list code can read them.
 */
package app.filter.model;

import java.util.List;

import dallavan.com.lib_filter.filter.recycler.model.ExpandableGroup;

public class FilterSection implements ExpandableGroup<FilterItem> {
    private List<FilterItem> items;
    /**
     * Starts false. getItems returns null until setItems is called.
     */
    private boolean expanded;
    private String title;

    @Override
    public List<FilterItem> getItems() {
        return this.items;
    }

    @Override
    public boolean isExpanded() {
        return this.expanded;
    }

    public String getTitle() {
        return this.title;
    }

    public void setItems(List<FilterItem> items) {
        this.items = items;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
