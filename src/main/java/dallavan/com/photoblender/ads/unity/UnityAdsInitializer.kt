/*
 * Starts the Unity Ads SDK through one shared listener instance. When the SDK reports it is ready,
 * it begins loading the interstitial so that ad can be shown later. The banner and interstitial
 * classes read their placement ids from the constants here.
 */
package dallavan.com.photoblender.ads.unity

import android.content.Context
import android.util.Log
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds

class UnityAdsInitializer private constructor() : IUnityAdsInitializationListener {

    companion object {
        private const val GAME_ID = "YOUR_UNITY_GAME_ID"
        const val BANNER_PLACEMENT_ID = "Banner_Android"
        const val INTERSTITIAL_PLACEMENT_ID = "Interstitial_Android"
        private val TEST_MODE = false

        @JvmStatic
        fun getInstance(): UnityAdsInitializer {
            // Holder is a nested object, so the instance is created on the first getInstance call,
            // and JVM class initialization makes that creation happen once.
            return Holder.instance
        }
    }

    // Holds the lazily created single instance
    private object Holder {
        val instance = UnityAdsInitializer()
    }


    override fun onInitializationComplete() {
        Log.d("ttttt", "Unity onInitializationComplete")
        // Interstitial loading begins only after initialization succeeds. On failure nothing is
        // loaded.
        UnityInterstitialAd.getInstance().reload()
    }

    fun initialize(context: Context?) {
        // A null context skips initialization, so this callback never fires and no interstitial is
        // loaded.
        context?.let {
            UnityAds.initialize(it, GAME_ID, TEST_MODE, this)
        }
    }

    override fun onInitializationFailed(
        error: UnityAds.UnityAdsInitializationError?,
        message: String?
    ) {
        Log.d("ttttt", "Unity onInitializationFailed $message")
    }

}
