/*
 * Keeps one Unity interstitial loaded and shows it on demand, with a cooldown between shows. A
 * successful load stores the placement id and sets the ready flag. showAd consumes that flag and
 * hands a ShowCallback to the SDK. When the show ends, that callback clears the placement id and
 * starts the next load, and it starts the cooldowns only when the show completed. Callers always
 * get their Runnable run, either at once or when the show ends.
 */
package dallavan.com.photoblender.ads.unity

import android.app.Activity
import dallavan.com.photoblender.utils.AnalyticsHelper
import com.dallavan.core.adv2.InterstitialManager
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions
import java.util.concurrent.atomic.AtomicBoolean

open class UnityInterstitialAd private constructor() : IUnityAdsLoadListener {
    /**
     * Set only by a successful load with a non-null id, and cleared after each show ends. showAd
     * treats null as meaning no ad is available.
     */
    private var placementId: String? = null
    /**
     * Zero means no show has happened yet, so the first cooldown check always passes.
     */
    private var lastShownTime: Long = 0
    /**
     * compareAndSet on this flag lets only one showAd call use a given load.
     */
    private val ready = AtomicBoolean(false)

    companion object {
        private const val AD_COOLDOWN_MS: Long = 10_000

        @JvmStatic
        fun getInstance(): UnityInterstitialAd {
            return Holder.instance
        }
    }

    // Holds the lazily created single instance
    private object Holder {
        val instance = UnityInterstitialAd()
    }

    private fun loadAd() {
        // Clearing readiness first stops a show from using the previous ad while a new one is
        // loading.
        ready.set(false)
        UnityAds.load(UnityAdsInitializer.INTERSTITIAL_PLACEMENT_ID, this)
    }

    /**
     * Returns true only when a show was started. Every false path still calls callback.run() so the
     * caller can continue. On true, ShowCallback calls it once the show ends.
     */
    fun showAd(activity: Activity?, callback: Runnable? = null): Boolean {
        val now = System.currentTimeMillis()
        // Example: if the last show was at 50_000 and the next request comes at 56_000, the gap is
        // 6_000, which is less than 10_000, so the show is skipped.
        if (now - lastShownTime < AD_COOLDOWN_MS) {
            callback?.run()
            return false
        }

        if (activity == null) {
            callback?.run()
            return false
        }

        val pid = placementId
        // No loaded ad is known, so a load is started to serve a later call.
        if (pid == null) {
            callback?.run()
            loadAd()
            return false
        }

        // Swapping true to false uses up the loaded ad, so a second call before the next load
        // takes the else branch.
        if (ready.compareAndSet(true, false)) {
            val showAd = UnityAdsShowOptions()
            UnityAds.show(activity, pid, showAd, ShowCallback(callback, this))
            return true
        } else {
            callback?.run()
            return false
        }
    }

    fun reload() {
        loadAd()
    }

    fun markShown() {
        lastShownTime = System.currentTimeMillis()
    }

    override fun onUnityAdsAdLoaded(placementId: String?) {
        // ready is set even when the id is null. In that case showAd still finds no placement and
        // starts a new load.
        ready.set(true)
        placementId?.let {
            this.placementId = it
            AnalyticsHelper.logAdLoaded(it)
        }

    }

    override fun onUnityAdsFailedToLoad(
        placementId: String?,
        error: UnityAds.UnityAdsLoadError?,
        message: String?
    ) {
        // No retry happens here. The next load starts from showAd or reload.
        ready.set(false)
        AnalyticsHelper.logAdLoadFailed()
    }


    /**
     * Holds the caller's Runnable so it runs only after the show completes or fails.
     */
    class ShowCallback (
        private val callback: Runnable?,
        private val ad: UnityInterstitialAd
    ): IUnityAdsShowListener {
        override fun onUnityAdsShowComplete(
            placementId: String?,
            state: UnityAds.UnityAdsShowCompletionState?
        ) {
            // Only a completed show starts the cooldowns. After a failed show, the next call can
            // try again at once.
            ad.markShown()
            if (InterstitialManager.getInstance() != null) {
                InterstitialManager.getInstance().startCooldown(AD_COOLDOWN_MS)
            }
            callback?.run()
            // Clearing the id before reload makes showAd refuse to show until the new load reports
            // back.
            ad.placementId = null
            ad.reload()
        }

        override fun onUnityAdsShowFailure(
            placementId: String?,
            error: UnityAds.UnityAdsShowError?,
            message: String?
        ) {
            AnalyticsHelper.logAdShowFailed()
            callback?.run()
            ad.placementId = null
            ad.reload()
        }

        override fun onUnityAdsShowStart(placementId: String?) {
            AnalyticsHelper.logAdShowStarted()
        }

        override fun onUnityAdsShowClick(placementId: String?) {
            AnalyticsHelper.logAdClicked()
        }
    }
}
