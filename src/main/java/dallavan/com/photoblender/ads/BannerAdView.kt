/*
 * Wraps one adaptive AdMob banner inside a caller's container and keeps the container hidden until
 * an ad actually loads. Unless disabled, the constructor creates the ad view and attaches it.
 * loadAd waits for the container's layout pass so the width is known, then sizes and requests the
 * ad. The nested listener toggles the container's visibility, forwards load failures to an
 * optional delegate and logs banner events.
 */
package dallavan.com.photoblender.ads

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import dallavan.com.photoblender.utils.AnalyticsHelper
import com.editor.photomaker.pip.camera.collagemaker.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerAdView(
    private val activity: Activity,
    private val viewGroup: FrameLayout?,
    private val isDisable: Boolean = false
) {
    private lateinit var adView: AdView
    private var adLoaded = false

    enum class BannerType {
        Anchored,
        Inline
    }

    /**
     * The container is hidden in every case, so a disabled banner leaves it gone and an enabled
     * one reveals it only from onAdLoaded.
     */
    init {
        if (!isDisable) {
            adView = AdView(activity.applicationContext).apply {
                val bannerLayoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                }
                layoutParams = bannerLayoutParams
            }
            viewGroup?.addView(adView)
        }
        viewGroup?.visibility = View.GONE
    }

    fun loadAd(
        type: BannerType = BannerType.Anchored,
        adViewListener: AdListener? = null
    ) {
        if (isDisable) {
            return
        }

        val adUnitId = activity.getString(R.string.admob_banner_ad)
        viewGroup?.viewTreeObserver?.addOnGlobalLayoutListener {
            // The global layout listener is never removed and fires on every layout pass, so this
            // flag limits the setup and the request to the first pass.
            if (!adLoaded) {
                adLoaded = true
                adView.apply {
                    this.adUnitId = adUnitId
                    adSize = when (type) {
                        BannerType.Anchored -> computeAdSize()
                        else -> AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(activity.applicationContext, 320)
                    }

                    // Start loading the ad in the background.
                    val adRequest = AdRequest.Builder().build()
                    adListener = BannerAdListener(this@BannerAdView, adViewListener)
                    this.loadAd(adRequest)
                }
            }
        }

    }

    private fun computeAdSize(): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        val display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.windowManager.currentWindowMetrics.bounds
        } else {
            DisplayMetrics().run {
                activity.windowManager.defaultDisplay.getMetrics(this)
                val height = heightPixels
                val width = widthPixels
                Rect(0, 0, width, height)
            }
        }

        // Prefers the container's laid-out width and converts pixels to dp for the SDK; for
        // example, 1080 px at density 2.625 gives 411 dp, with 411.4 truncated.
        var adWidthPixels = viewGroup?.width?.toFloat() ?: 0f

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0f) {
            adWidthPixels = display.width().toFloat()
        }

        val density = activity.applicationContext.resources.displayMetrics.density
        val adWidth = (adWidthPixels / density).toInt()

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity.applicationContext, adWidth)
    }

    /**
     * Only load failures reach the delegate; other events are handled here and not forwarded.
     */
    class BannerAdListener(
        private val bannerAdView: BannerAdView,
        private val delegate: AdListener?
    ) : AdListener() {
        override fun onAdClosed() {
        }

        /**
         * The container is hidden before the delegate runs, so the delegate always sees it gone.
         */
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            bannerAdView?.viewGroup?.visibility = View.GONE
            delegate?.onAdFailedToLoad(loadAdError)
            AnalyticsHelper.logBannerLoadFailed()
        }

        override fun onAdImpression() {
            AnalyticsHelper.logBannerImpression()
        }


        override fun onAdClicked() {
            AnalyticsHelper.logBannerClicked()

        }

        override fun onAdLoaded() {
            if (bannerAdView.isDisable) {
                return
            }
            bannerAdView.viewGroup?.visibility = View.VISIBLE
        }
    }
}
