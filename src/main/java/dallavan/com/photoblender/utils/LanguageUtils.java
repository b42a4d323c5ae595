package dallavan.com.photoblender.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The language chosen on the language screen and the intro flag, kept in the app's "language"
 * preferences. A saved code other than "" (the phone's own language) is applied to every screen
 * through wrapContext.
 */
public class LanguageUtils {

    private static final String PREFS_NAME = "language";
    private static final String KEY_LANGUAGE = "KEY_LANGUAGE";
    private static final String KEY_INTRO_SHOWN = "KEY_INTRO_SHOWN";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveLanguage(Context context, String code) {
        prefs(context).edit().putString(KEY_LANGUAGE, code).apply();
    }

    /** The saved code; "" when none is saved or the phone's own language was chosen. */
    public static String getLanguage(Context context) {
        return prefs(context).getString(KEY_LANGUAGE, "");
    }

    /** True once a language has been saved, the phone's own one included. */
    public static boolean isLanguageSet(Context context) {
        return prefs(context).contains(KEY_LANGUAGE);
    }

    public static void setIntroShown(Context context, boolean shown) {
        prefs(context).edit().putBoolean(KEY_INTRO_SHOWN, shown).apply();
    }

    /** The language screens' name for PremiumUtils.isPremium. */
    public static boolean isRemoveAds(Context context) {
        return PremiumUtils.isPremium(context);
    }

    /** The context with the saved language as its locale; unchanged when none is saved. */
    public static Context wrapContext(Context context) {
        String code = getLanguage(context);
        if (code.isEmpty()) {
            return context;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(code));
        return context.createConfigurationContext(configuration);
    }
}
