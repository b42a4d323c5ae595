/*
 * Wraps one app-wide SharedPreferences file in a lazily created singleton, with typed get, put and
 * remove calls keyed by the constants below. init must run before any accessor, because it
 * supplies the preferences that every one of them reads and writes. It also clears four
 * layout-related keys, so those fall back to their defaults each time init runs.
 */
package dallavan.com.photoblender.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    public static final String roundSizeKey = "KEY_ROUND_SIZE";
    public static final String marginSizeKey = "KEY_MARGIN_SIZE";
    public static final String radiusBlurKey = "KEY_RADIUS_BLUR";
    public static final String bgColorTextKey = "KEY_BG_COLOR_TEXT";
    public static final String showSplashKey = "KEY_SHOW_SPLASH";
    public static final String noRateAppTimeKey = "KEY_NO_RATE_APP_TIME";

    private static PreferenceHelper instance;

    /**
     * Creates the instance on first call without synchronization; it holds no preferences until
     * init attaches them.
     */
    public static PreferenceHelper getInstance() {
        if(PreferenceHelper.instance == null) {
            PreferenceHelper.instance = new PreferenceHelper();
        }
        return PreferenceHelper.instance;
    }

    public static void init(Context context) {
        // Mode 0 opens the file as private to the app, and the file is named after the package.
        PreferenceHelper.getInstance().setPreferences(context.getSharedPreferences(context.getPackageName(), 0));
        PreferenceHelper.resetCachedSettings();
    }


    /**
     * Removes only the round size, blur radius, margin and background color keys; the splash and
     * rate-app keys survive. Does nothing before the singleton exists.
     */
    public static void resetCachedSettings() {
        if(PreferenceHelper.instance == null) {
            return;
        }
        PreferenceHelper.instance.remove(PreferenceHelper.roundSizeKey);
        PreferenceHelper.instance.remove(PreferenceHelper.radiusBlurKey);
        PreferenceHelper.instance.remove(PreferenceHelper.marginSizeKey);
        PreferenceHelper.instance.remove(PreferenceHelper.bgColorTextKey);
    }

    /**
     * Falls back to defaultValue while no preferences are attached, e.g. getInt(marginSizeKey, 10)
     * returns 10 before init.
     */
    public int getInt(String key, int defaultValue) {
        if (prefs!=null) {
            return prefs.getInt(key, defaultValue);
        }
        return defaultValue;
    }

    public void putInt(String key, int value) {
        if(prefs!=null){
            prefs.edit().putInt(key, value).apply();
        }
    }

    private SharedPreferences prefs = null;

    private void setPreferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Unlike getInt and putInt, this accessor and the ones below use prefs directly, so init must
     * have run first.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }



    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
    public void putFloat(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * apply updates the in-memory values at once and writes them to disk in the background.
     */
    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

}
