package app.blender.callback;

import android.graphics.Bitmap;

import dallavan.com.lib_blender.custom.surface.overlay.OverlayItem;

/**
 * Implementations must provide all nine methods, since none has a default body.
 */
public interface OverlayListener {
    void onCleared();

    void onToggled(boolean shown);

    void onBitmapReady(Bitmap bitmap);

    void onOverlayTouched(OverlayItem overlay);

    void onOverlayChanged(OverlayItem overlay);

    void onOverlayRemoved(OverlayItem overlay);

    void onReset();

    void onStart();

    void onFinished();
}
