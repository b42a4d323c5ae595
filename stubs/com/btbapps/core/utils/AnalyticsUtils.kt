// Stand-in for com.btbapps.core.utils.AnalyticsUtils (an analytics helper of another maker's
// library, not served): events are dropped.
package com.btbapps.core.utils

object AnalyticsUtils {

    fun logEvent(eventName: String) {
    }
}
