// Stand-in for the ads helper library's app-open ads (the library is not served, and no ad
// service exists here): no ad ever loads, so a load reports failure at once and showing an ad
// goes straight to what follows it.
package appopen

import android.app.Activity

class AppOpenAdUnit(val id: String, val priority: Int)

object AdLoader {
    var isAdShowing = false

    fun isAdLoaded(): Boolean = false

    fun loadAd(activity: Activity, onLoaded: (Boolean) -> Unit) = onLoaded(false)

    fun showAd(activity: Activity, onClosed: () -> Unit) = onClosed()
}
