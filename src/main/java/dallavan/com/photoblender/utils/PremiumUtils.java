package dallavan.com.photoblender.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Premium state and the home screen's remove-ads window, kept in the app's "premium" preferences.
 * Premium is a stored flag that nothing in the app sets (there is no purchase), so it reads
 * false. Watching a rewarded ad stores KEY_REMOVE_ADS_START_TIME; the window lasts ten minutes
 * from then and only hides the home screen's remove-ads icon.
 */
public class PremiumUtils {

    private static final String PREFS_NAME = "premium";
    private static final String KEY_PREMIUM = "KEY_PREMIUM";
    private static final String KEY_REMOVE_ADS_START_TIME = "KEY_REMOVE_ADS_START_TIME";
    private static final long REMOVE_ADS_WINDOW_MILLIS = 10 * 60 * 1000;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isPremium(Context context) {
        return prefs(context).getBoolean(KEY_PREMIUM, false);
    }

    /** The collage screen's name for isPremium. */
    public static boolean isRemovedAds(Context context) {
        return isPremium(context);
    }

    /** The picture-in-picture screen's name for isPremium. */
    public static boolean isRemoveAds(Context context) {
        return isPremium(context);
    }

    /** The name SubscriptionUtils' callers use for isPremium. */
    public static boolean isSubscribed(Context context) {
        return isPremium(context);
    }

    /** True for ten minutes after the rewarded ad's start time was stored. */
    public static boolean isRemoveAdsActive(Context context) {
        long startTime = getLong(context, KEY_REMOVE_ADS_START_TIME, 0);
        return System.currentTimeMillis() - startTime < REMOVE_ADS_WINDOW_MILLIS;
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /** The editor's name for putInt. */
    public static void saveIntPreference(Context context, String key, int value) {
        putInt(context, key, value);
    }
}
