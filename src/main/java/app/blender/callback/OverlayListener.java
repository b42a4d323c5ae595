/*
 * Callbacks for overlay events: visibility, a ready Bitmap, touch, change or removal of one
 * Overlay, and clearing, reset, start and finish.
 */
package app.blender.callback;

import android.graphics.Bitmap;

import dallavan.com.lib_blender.custom.surface.overlay.Overlay;

public interface OverlayListener {
    void onCleared();

    void onToggled(boolean shown);

    void onBitmapReady(Bitmap bitmap);

    void onOverlayTouched(Overlay overlay);

    void onOverlayChanged(Overlay overlay);

    void onOverlayRemoved(Overlay overlay);

    void onReset();

    void onStart();

    void onFinished();
}
