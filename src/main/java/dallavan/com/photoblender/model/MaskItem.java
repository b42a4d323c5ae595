/*
 * Holds one mask cell as public mutable fields: its size, grid cell and span, plus the id, URLs
 * and bitmap of its art.
 */
package dallavan.com.photoblender.model;

import android.graphics.Bitmap;
import android.util.Log;

public class MaskItem {
    private static final String TAG = "e";

    public String itemId;
    public String iconUrl;
    public String maskUrl;
    public String shadeUrl;
    public Bitmap bitmap;
    public float width;
    public float height;
    public int cellX;
    public int cellY;
    public int spanCount;
    public boolean fromSdcard = false;

    /**
     * Only the geometry is set here. itemId, the three URLs and bitmap stay null, and fromSdcard
     * stays false, until a caller assigns them.
     */
    public MaskItem(float w, float h, int x, int y, int span) {
        width = w;
        height = h;
        cellX = x;
        cellY = y;
        spanCount = span;
    }

    /**
     * Writes the id and URLs to the error log under tag "e" only when fromSdcard is true;
     * otherwise it logs one fixed line.
     */
    public void logInfo() {
        if (fromSdcard) {
            Log.e(TAG, "iconurl = " + iconUrl);
            Log.e(TAG, "shadeUrl = " + shadeUrl);
            Log.e(TAG, "maskUrl = " + maskUrl);
            Log.e(TAG, "id = " + itemId);
        } else {
            Log.e(TAG, "this is not from sdcard");
        }
    }
}
