// Stand-in for com.btbapps.core.utils.ConsentUtils (the consent helper of another maker's library,
// not served): no consent form is needed here, so ads may be asked for (none ever loads).
package com.btbapps.core.utils

object ConsentUtils {

    fun canShowAds(): Boolean {
        return true
    }
}
