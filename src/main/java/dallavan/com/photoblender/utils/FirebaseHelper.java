/*
 * Wraps Firebase setup, analytics logging and Remote Config reads in static calls.
 * initRemoteConfig should run first: it initialises the Firebase app, sets a 60-second minimum
 * fetch interval, loads XML defaults and starts an asynchronous fetch-and-activate, whose
 * completion tells MainActivity to refresh its remove-ads state. The getters read the Remote
 * Config singleton directly, so until a fetch is activated they return the XML defaults, or the
 * library's 0 or false for a key missing there too.
 */
package dallavan.com.photoblender.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import dallavan.com.photoblender.MainActivity;

import com.editor.photomaker.pip.camera.collagemaker.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class FirebaseHelper {

    private static final String TAG = "FirebaseConfig";
    public static long lastAdTime = 0;

    // Remote config keys
    private static final String KEY_INTERSTITIAL_OPTIMIZE = "interstitial_optimize";
    private static final String KEY_INTERSTITIAL_INTERVAL = "interstitial_interval";
    private static final String KEY_REWARDED_AD_REMOVED = "has_rewarded_ad_to_remove_ad";

    /**
     * Initialize Firebase Remote Config and fetch latest values.
     */
    public static void initRemoteConfig(Activity activity) {
        FirebaseApp.initializeApp(activity); // Init Firebase

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(60L)
                .build();

        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config_default); // Load default config from XML

        // The listener is bound to the activity, so it is dropped if that activity stops before
        // the fetch completes; a failed fetch leaves the previously activated or default values in
        // place.
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity, task -> onRemoteConfigFetched(activity, task));
    }

    private static void onRemoteConfigFetched(Activity activity, Task task) {
        if (task.isSuccessful()) {
            AppLog.logWithTag(TAG, "Fetch and activate succeeded");
            // Only a MainActivity is told about new values; any other activity sees them on its
            // next getter call.
            if(activity instanceof MainActivity){
                ((MainActivity) activity).refreshRemoveAdsState();
            }
        } else {
            AppLog.logWithTag(TAG, "Fetch failed");
        }
    }

    public static void logAnalyticsEvent(Context context, String eventName, String itemId) {
        // Any exception from building or sending the event is printed and dropped, so analytics
        // never interrupts the caller.
        try {
            Bundle params = new Bundle();
            params.putString("item_id", itemId);

            FirebaseAnalytics.getInstance(context).logEvent(eventName, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static long getInterstitialInterval() {
        // Gives 0 when the key is in neither the fetched config nor the XML defaults.
        return FirebaseRemoteConfig.getInstance().getLong(KEY_INTERSTITIAL_INTERVAL);
    }

    public static boolean isAdAllowed() {
       return true;
    }

    public static boolean isInterstitialOptimized() {
        return FirebaseRemoteConfig.getInstance().getBoolean(KEY_INTERSTITIAL_OPTIMIZE);
    }

}
