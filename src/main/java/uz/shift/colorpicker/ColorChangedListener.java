/*
 * Callback that receives each color the picker selects or scrolls to the center.
 */
package uz.shift.colorpicker;

public interface ColorChangedListener {
    void onColorChanged(int color);
}
