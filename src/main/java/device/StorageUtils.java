package device;

import android.os.Environment;

/**
 * Free space check made before a save: the collage and picture-in-picture editors refuse to save
 * and say so when less than 2 MB is left where the pictures are written.
 */
public class StorageUtils {

    private static final long MIN_FREE_BYTES = 2L * 1024 * 1024;

    public static boolean isStorageFull() {
        return Environment.getExternalStorageDirectory().getUsableSpace() < MIN_FREE_BYTES;
    }
}
