// Stand-in for the ads helper library's interstitial ads (the library is not served, and no ad
// service exists here): no ad ever shows, so what follows an ad runs at once.
package ads

import android.app.Activity

enum class AdPlacements { PREMIUM_SCREEN }

object AdManager {
    var isAdShowing = false

    fun show(activity: Activity, placement: AdPlacements) {}

    /** Runs [afterAd] at once with (ad shown, ad failed) = (false, true). */
    fun showThen(activity: Activity, afterAd: (Boolean, Boolean) -> Unit) = afterAd(false, true)
}
