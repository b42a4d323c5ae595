/*
 * Process-wide singleton over the default SharedPreferences. Its typed setters write each value at
 * once through one shared editor. Its typed getters return the caller's default when a key is
 * absent. peekInstance returns null until getInstance has run once with a Context.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Set;

public class PrefsManager {

    /**
     * volatile lets the double-checked locking in getInstance hand a fully built instance to other
     * threads.
     */
    private static volatile PrefsManager instance;

    private Context context;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private static final String cameraIdKey = "PREF_CAMERA_ID";


    private PrefsManager(Context context) {
        this.context = context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.editor = prefs.edit();
    }

    public static PrefsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PrefsManager.class) {
                if (instance == null) {
                    // Uses the application context so the singleton does not hold on to an
                    // activity. Once instance exists, the context passed on later calls is
                    // ignored.
                    instance = new PrefsManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void setCameraId(int id) {
        editor.putInt(cameraIdKey, id);
        // commit writes synchronously on the calling thread and its boolean result is discarded.
        // Each setter commits its own single change.
        editor.commit();
    }

    public void setFloat(String key, float val) {
        editor.putFloat(key, val);
        editor.commit();
    }

    public void setInt(String key, int val) {
        editor.putInt(key, val);
        editor.commit();
    }

    public void setLong(String key, long val) {
        editor.putLong(key, val);
        editor.commit();
    }

    public void setString(String key, String val) {
        editor.putString(key, val);
        editor.commit();
    }

    public void setBoolean(String key, boolean val) {
        editor.putBoolean(key, val);
        editor.commit();
    }

    public void setStringSet(String key, Set<String> val) {
        editor.putStringSet(key, val);
        editor.commit();
    }

    public static PrefsManager peekInstance() {
        return instance;
    }

    public int getCameraId() {
        // Returns 0 until setCameraId has stored a value.
        return prefs.getInt(cameraIdKey, 0);
    }

    public float getFloat(String key, float def_val) {
        // As with all getters here, SharedPreferences throws ClassCastException if the key was
        // stored under a different type.
        return prefs.getFloat(key, def_val);
    }

    public int getInt(String key, int def_val) {
        return prefs.getInt(key, def_val);
    }

    public long getLong(String key, long def_val) {
        return prefs.getLong(key, def_val);
    }

    public String getString(String key, String def_val) {
        return prefs.getString(key, def_val);
    }

    public boolean getBoolean(String key, boolean def_val) {
        return prefs.getBoolean(key, def_val);
    }

    public Set<String> getStringSet(String key, Set<String> def_val) {
        return prefs.getStringSet(key, def_val);
    }

}
