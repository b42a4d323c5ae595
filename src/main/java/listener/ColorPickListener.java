package listener;

/**
 * A background pick: a pattern (onBackgroundSelected) or a colour.
 */
public interface ColorPickListener extends BackgroundPickListener {
    void onColorSelected(int color);
}
