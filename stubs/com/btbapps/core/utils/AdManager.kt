// Stand-in for com.btbapps.core.utils.AdManager (an ad library of another maker, not served): it
// holds no ad, so showAd shows nothing and the screen goes on.
package com.btbapps.core.utils

import android.app.Activity

object AdManager {

    fun showAd(activity: Activity) {
    }
}
