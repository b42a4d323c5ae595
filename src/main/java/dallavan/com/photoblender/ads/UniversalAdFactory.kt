/*
 * Chooses which network serves a banner or an interstitial. AdMob and the shared interstitial
 * manager come first, and Unity ads are used when they fail. The nested listeners carry that
 * fallback: they replace a failed AdMob banner with a Unity banner in the same container, and they
 * mark the Unity interstitial as shown whenever the primary one appears.
 */
package dallavan.com.photoblender.ads

import android.app.Activity
import android.widget.FrameLayout
import dallavan.com.photoblender.ads.unity.BannerAdView as UnityBannerAdView
import dallavan.com.photoblender.ads.unity.UnityInterstitialAd
import com.dallavan.core.adv2.AdEvents
import com.dallavan.core.adv2.InterstitialManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class UniversalAdFactory {
    companion object {
        @JvmStatic
        fun showBannerAd(activity: Activity?, viewGroup: FrameLayout?, disable: Boolean = false) {
            activity?.also {
                BannerAdView(it, viewGroup, disable).loadAd(
                    adViewListener = FallbackBannerListener(
                        viewGroup,
                        it
                    )
                )
            }
        }

        @JvmStatic
        fun showInterstitialAd(activity: Activity?) {
            activity?.also {
                val lovinAd = InterstitialManager.getInstance()?.showAd(it, UnityFallbackCallback())
                // A null result, returned when no manager instance exists, counts as not shown and
                // also falls back to Unity.
                if (lovinAd != true) {
                    UnityInterstitialAd.getInstance().showAd(it, null)
                }
            }
        }

        class UnityFallbackCallback : AdEvents.Listener() {
            override fun onAdShown() {
                UnityInterstitialAd.getInstance().markShown()
            }
        }

        class FallbackBannerListener(
            private val viewGroup: FrameLayout?,
            private val activity: Activity
        ) : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                viewGroup?.apply {
                    UnityBannerAdView(this).load(activity)
                }
            }
        }
    }
}
