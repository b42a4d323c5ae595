/*
 * Application class that installs MultiDex at start-up and, in initSdks, configures the ad library
 * with interstitial, app-open and native IDs from resources before starting Unity Ads.
 */
package dallavan.com.photoblender;

import androidx.multidex.MultiDex;

import dallavan.com.photoblender.ads.unity.UnityAdsInitializer;

import com.dallavan.core.adv2.AdConfig;
import com.editor.photomaker.pip.camera.collagemaker.R;

public class MyApplication extends MyApplicationKT {

    public static boolean adsEnabled = true;

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);

    }

    @Override
    public void initSdks() {
        // The ad unit IDs are read from string resources, and the interval value of 20 is passed
        // to the ad library unchanged.
        new AdConfig.Builder(this)
                .setDebug(false)
                .setInterstitialId(getString(R.string.admob_full_id))
                .setAppOpenId(getString(R.string.open_ad_app_id))
                .setNativeId(getString(R.string.admob_native_ad))
                .setInterval(20)
                .init();

        UnityAdsInitializer.getInstance().initialize(getApplicationContext());
    }
}
