package callback;

/**
 * A colour picked for the text background.
 */
public interface ColorSelectListener {
    void onColorSelected(int color);
}
