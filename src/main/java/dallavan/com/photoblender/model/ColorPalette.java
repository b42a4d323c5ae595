/*
 * Pairs a position with an array of color ints, both held in plain mutable fields.
 */
package dallavan.com.photoblender.model;

public class ColorPalette {
    private int position = 0;
    private int[] colors = null;

    /**
     * The array is stored as passed, not copied, so later changes by the caller show through
     * getColors.
     */
    public ColorPalette(int position, int[] colors) {
        this.position = position;
        this.colors = colors;
    }

    public int[] getColors() {
        return colors;
    }

    public int getPosition() {
        return position;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
