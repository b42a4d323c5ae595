package listener;

/**
 * The text settings panel's colour swatches and pattern thumbnails report a pick here.
 */
public interface ColorPatternListener {
    void onColorSelected(int color);

    void onPatternSelected(String path);
}
