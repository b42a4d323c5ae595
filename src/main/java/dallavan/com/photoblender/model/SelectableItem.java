/*
 * Holds a label and an int value with selected and visible flags, both false at creation.
 */
package dallavan.com.photoblender.model;

public class SelectableItem {
    private String label = "";
    private int value = 0;
    private boolean selected = false;
    /**
     * Public and also reached through isVisible and setVisible, so either route changes the same
     * state.
     */
    public boolean visible = false;

    public SelectableItem(String label, int value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public int getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
