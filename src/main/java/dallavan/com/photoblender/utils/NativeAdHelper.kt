package dallavan.com.photoblender.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.NativeAdsBinding
import com.dallavan.core.AdHelper
import com.dallavan.core.AdManager

/**
 * Fills a screen's native ad area from the app's native ad cache.
 */
object NativeAdHelper {

    /**
     * With a cached ad, the ad view replaces the loading frame (adFrame) inside containerView;
     * without one, both are hidden as after a failed load. adUnitIdResId is the screen's own ad unit;
     * the cache does not keep its ads apart by unit, so it is not needed to pick one.
     */
    fun loadNativeAd(
        context: Context,
        adFrame: View,
        containerView: ViewGroup,
        setMedia: Boolean,
        adUnitIdResId: Int,
    ) {
        val nativeAd = AdManager.getInstance().getNativeAd(context)
        if (nativeAd == null) {
            adFrame.visibility = View.GONE
            containerView.visibility = View.GONE
            return
        }
        val adBinding = NativeAdsBinding.inflate(LayoutInflater.from(context))
        AdHelper.populateNativeAd(nativeAd, adBinding.root, setMedia)
        containerView.removeAllViews()
        containerView.addView(adBinding.root)
        containerView.visibility = View.VISIBLE
        adFrame.visibility = View.GONE
    }
}
