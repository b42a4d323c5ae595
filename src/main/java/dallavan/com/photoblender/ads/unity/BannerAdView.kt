/*
 * Creates a Unity banner of a fixed size, adds it to a FrameLayout passed in by the caller and
 * then shows or hides that container depending on whether an ad loads. load() builds the banner,
 * starts its load and attaches it. The listener callbacks below then set the container's
 * visibility and log analytics events.
 */
package dallavan.com.photoblender.ads.unity

import android.app.Activity
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import dallavan.com.photoblender.utils.AnalyticsHelper
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize

/**
 * width and height default to 320 by 50. visible decides whether the container is shown once an ad
 * loads, so passing false keeps it GONE even when the load succeeds.
 */
class BannerAdView(
    private val adContainerView: FrameLayout,
    private val width: Int = 320,
    private val height: Int = 50,
    private val visible: Boolean = true
) : BannerView.IListener {

    private var bannerView: BannerView? = null

    fun load(activity: Activity?) {
        // A null activity does nothing: no banner is created and the container is left as it was.
        activity?.let { context ->
            val view = BannerView(context, UnityAdsInitializer.BANNER_PLACEMENT_ID, UnityBannerSize(width, height)).apply {
                listener = this@BannerAdView
            }
            bannerView = view
            // The load starts before the view is attached, and its result arrives only through the
            // listener set just above.
            view.load()

            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
            bannerView?.layoutParams = layoutParams
            // Each call adds another banner view to the container, so calling load twice leaves
            // two banners in it.
            adContainerView.addView(view)
        }
    }


    override fun onBannerLoaded(bannerAdView: BannerView?) {
        Log.d("tttt", "Unity onBannerLoaded")
        bannerView = bannerAdView
        bannerAdView?.apply {
            isEnabled = true
            // The container is made visible only here, after a successful load, and only when
            // visible is true.
            adContainerView.visibility = if (visible) View.VISIBLE else View.GONE
            AnalyticsHelper.logClickMirror()
        }

    }

    override fun onBannerClick(bannerAdView: BannerView?) {
        AnalyticsHelper.logClickBlender()
    }

    override fun onBannerFailedToLoad(bannerAdView: BannerView?, errorInfo: BannerErrorInfo?) {
        Log.d("tttt", "Unity onBannerFailedToLoad")
        // Hiding the whole container collapses the space that was kept for the banner when no ad
        // is available.
        adContainerView.visibility = View.GONE
        AnalyticsHelper.logClickCollage()
    }

    override fun onBannerLeftApplication(bannerView: BannerView?) {

    }

    override fun onBannerShown(bannerAdView: BannerView?) {
    }

}
