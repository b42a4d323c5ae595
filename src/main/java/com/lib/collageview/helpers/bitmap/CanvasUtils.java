/*
 * Clips a canvas to an integer rectangle, so later drawing stays inside it.
 */
package com.lib.collageview.helpers.bitmap;

import android.graphics.Canvas;

public class CanvasUtils {

    public static void clipToRect(Canvas canvas, int left, int top, int right, int bottom) {
        canvas.clipRect(left, top, right, bottom);
    }
}
