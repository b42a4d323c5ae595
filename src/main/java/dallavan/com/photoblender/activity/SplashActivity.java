/*
 * Splash screen that sets up the shared interstitial manager, counts launches in preferences, and
 * then opens MainActivity. On the first four launches it opens the main screen after a 1000 ms
 * delay. From the fifth launch on, it loads a Google Mobile Ads interstitial first. Either load
 * callback, success or failure, sets adLoaded and calls openMainWhenReady. That method starts the
 * main screen and shows the ad only for users who are not premium.
 */
package dallavan.com.photoblender.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import dallavan.com.photoblender.MainActivity;
import dallavan.com.photoblender.MyApplication;
import dallavan.com.photoblender.utils.AnalyticsHelper;
import dallavan.com.photoblender.utils.PremiumUtils;
import dallavan.com.photoblender.utils.PreferenceHelper;

import androidx.annotation.NonNull;

import com.dallavan.core.adv2.InterstitialManager;
import com.editor.photomaker.pip.camera.collagemaker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class SplashActivity extends BaseActivity {

    /**
     * Starts MainActivity and removes the splash from the back stack.
     */
    private void openMainActivity() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    /**
     * Does nothing until a load callback has set adLoaded. The main screen is started and the
     * splash finished before the ad is shown. A failed load leaves interstitialAd null, so the
     * main screen opens with no ad.
     */
    private void openMainWhenReady() {
        if (adLoaded) {
            openMainActivity();
            if (!PremiumUtils.isPremium(this) && interstitialAd != null) {
                interstitialAd.show(this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The manager is built only when getInstance returns null, so a relaunch reuses the
        // existing one; load() runs on every launch.
        if (InterstitialManager.getInstance() == null) {
            InterstitialManager.Builder builder = new InterstitialManager.Builder(getApplication());
            builder
                    .setDebug(false)
                    .setInterstitialId(getString(R.string.admob_full_id))
                    .setOpenAdId(getString(R.string.open_ad_app_id))
                    .setNativeAdId(getString(R.string.admob_native_ad))
                    .setCacheSize(20)
                    .build();
        }
        InterstitialManager.getInstance().load();
        MyApplication.adsEnabled = true;
        // The helper must be initialised before getInstance is used on the next line.
        PreferenceHelper.init(this);
        // The counter goes up by one each time onCreate runs. Example: a stored 4 is written back
        // as 5, and 5 >= 5 takes the ad path; a stored 0 becomes 1 and takes the timed path.
        int showCount = PreferenceHelper.getInstance().getInt("KEY_SHOW_SPLASH", 0);
        PreferenceHelper.getInstance().putInt("KEY_SHOW_SPLASH", showCount + 1);
        // from the fifth launch on, wait for an interstitial before opening the main screen
        if (showCount + 1 >= 5) {
            loadInterstitialAd();
        } else {
            new Handler().postDelayed(this::openMainActivity, 1000);
        }
        AnalyticsHelper.logSplash();
    }

    /**
     * Holds the loaded ad until openMainWhenReady shows it, and is null after a failed load.
     */
    private InterstitialAd interstitialAd;
    /**
     * Becomes true in either callback, so a failed load still lets the splash move on.
     */
    private boolean adLoaded = false;

    private void loadInterstitialAd() {
        InterstitialAd.load(this,
                getString(R.string.admob_full_id),
                new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        interstitialAd = null;
                        adLoaded = true;
                        openMainWhenReady();
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        SplashActivity.this.interstitialAd = interstitialAd;
                        adLoaded = true;
                        openMainWhenReady();
                    }
                });
    }

    /**
     * Back presses are ignored, so the user cannot leave the splash before it opens the main
     * screen.
     */
    @Override
    public void onBackPressed() {

    }
}
