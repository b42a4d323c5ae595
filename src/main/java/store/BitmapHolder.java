package store;

import android.graphics.Bitmap;

/**
 * Hands the editor's image to a tool and the tool's result back: the editor keeps its current
 * image in current; a tool reads current and leaves what it made in saved.
 */
public class BitmapHolder {
    public static Bitmap current;
    public static Bitmap saved;
}
