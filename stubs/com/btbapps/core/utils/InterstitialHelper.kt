// Stand-in for com.btbapps.core.utils.InterstitialHelper (another maker's ad library, not served):
// no interstitial loads, so nothing is shown and the screen goes on.
package com.btbapps.core.utils

import android.content.Context

object InterstitialHelper {

    fun showInterstitial(context: Context) {
    }
}
