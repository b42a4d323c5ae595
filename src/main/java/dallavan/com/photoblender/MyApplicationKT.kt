/*
 * A base application that preloads an app-open ad at startup and shows it whenever the whole
 * process returns to the foreground. Activity lifecycle callbacks track the most recently started
 * activity, and the process-level ON_START event uses that activity as the host for the ad. The
 * inner manager holds one loaded ad, its load time and a showing flag; showing consumes the ad,
 * and each dismissal or failure starts the next load. Subclasses supply SDK setup through
 * initSdks, which runs before the first ad request.
 */
package dallavan.com.photoblender

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import dallavan.com.lib_scrapbook.fragment.ScrapbookEditorFragment
import dallavan.com.photoblender.activity.SplashActivity
import dallavan.com.photoblender.utils.AnalyticsHelper
import dallavan.com.photoblender.utils.PremiumUtils
import com.dallavan.core.adv2.InterstitialManager
import com.editor.photomaker.pip.camera.collagemaker.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

abstract class MyApplicationKT : MultiDexApplication(), LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private var appOpenAdManager: AppOpenAdManager? = null
    private var currentActivity: Activity? = null

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(this)
        initSdks()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        appOpenAdManager = AppOpenAdManager(false)
        appOpenAdManager?.loadAd(applicationContext)
        AnalyticsHelper.getInstance().initialize(applicationContext)
    }

    abstract fun initSdks()

    companion object {
        /** The screen now shown; the language screen sets 1. Nothing here reads it. */
        val currentScreen = AtomicInteger(0)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        try {
            // No ad is shown while an image is being picked in the scrapbook editor or while the
            // splash screen is in front.
            if(ScrapbookEditorFragment.pickingImage)
                return
            if(currentActivity is SplashActivity)
                return
            if (currentActivity != null)
                appOpenAdManager?.showAdIfAvailable(currentActivity!!)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // While the ad is showing, a newly started activity is not recorded, so the host tracked
        // before the ad stays current.
        if (appOpenAdManager?.isShowing() == true)
            return

        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    /**
     * Lets a screen wait for the app-open ad: the listener runs once the ad is closed or fails to
     * show, or at once when no ad is ready; for premium users, or while an ad is already showing,
     * it is not called.
     */
    fun showAdWithCallback(activity: Activity, onShowAdCompleteListener: OnShowAdCompleteListener) {
        appOpenAdManager?.showAdWithListener(activity, onShowAdCompleteListener)
    }

    private inner class AppOpenAdManager(private val enabled: Boolean = false) {

        private var appOpenAd: AppOpenAd? = null
        private var isLoadingAd = false
        private var isShowingAd = false
        private var loadTime: Long = 0

        /**
         * An ad counts as usable only for non-premium users and only for up to four hours after it
         * loaded; a stale ad makes loadAd fetch a new one.
         */
        private val isAdAvailable: Boolean
            get() = !PremiumUtils.isPremium(applicationContext) && appOpenAd != null && wasLoadedWithin(4)

        fun loadAd(context: Context) {
            if (PremiumUtils.isPremium(applicationContext)) return
            // Prevents parallel requests and prevents replacing a still-fresh ad.
            if (isLoadingAd || isAdAvailable) {
                return
            }

            isLoadingAd = true
            val request = AdRequest.Builder().build()
            AppOpenAd.load(
                context,
                getString(R.string.open_ad_app_id),
                request,
                1,
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        appOpenAd = ad
                        isLoadingAd = false
                        loadTime = Date().time
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        isLoadingAd = false
                    }
                })
        }

        fun showAdIfAvailable(activity: Activity) {
            showAdWithListener(activity, EmptyOnShowAdCompleteListener())
        }

        fun showAdWithListener(activity: Activity, listener: OnShowAdCompleteListener) {
            if (PremiumUtils.isPremium(applicationContext))
                return

            if (isShowingAd) {
                return
            }

            // With no usable ad, the caller is released at once and a load is started for the next
            // foreground event.
            if (!isAdAvailable) {
                listener.onAdComplete()
                loadAd(activity)
                return
            }

            // Dismissal and failure both clear the consumed ad, drop the showing flag, release the
            // listener and load a replacement; the interstitial manager is notified both when the
            // ad appears and when it is dismissed.
            appOpenAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    appOpenAd = null
                    setShowingAd(false)
                    listener.onAdComplete()
                    loadAd(activity)
                    InterstitialManager.getInstance()?.notifyAdShown()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    appOpenAd = null
                    setShowingAd(false)
                    listener.onAdComplete()
                    loadAd(activity)
                }

                override fun onAdShowedFullScreenContent() {
                    InterstitialManager.getInstance()?.notifyAdShown()
                }
            })
            // The flag is set before show, so foreground and activity-start events fired while the
            // ad opens are ignored.
            isShowingAd = true
            appOpenAd?.show(activity)
        }

        private fun wasLoadedWithin(hours: Long): Boolean {
            // Compares elapsed milliseconds with hours times 3,600,000; for four hours the limit
            // is 14,400,000 ms, so an ad loaded 14,400,001 ms ago is no longer available.
            return Date().time - loadTime < hours * 3600000
        }

        fun isShowing(): Boolean {
            return isShowingAd
        }

        fun setShowingAd(showingAd: Boolean) {
            isShowingAd = showingAd
        }
    }

    interface OnShowAdCompleteListener {
        fun onAdComplete()
    }

    private class EmptyOnShowAdCompleteListener : OnShowAdCompleteListener {
        override fun onAdComplete() {
        }
    }
}
