// Stand-in for the ads helper library's settings (the library is not served): the ad units the
// app hands it, and whether loading starts once the ads SDK is initialised.
package adsconfig

import appopen.AppOpenAdUnit
import interstitial.InterstitialAdUnit
import nativead.NativeAdUnit
import rewarded.RewardedAdUnit
import rewarded.RewardedInterstitialAdUnit

object AdsFlags {
    val interstitialAdUnits = ArrayList<InterstitialAdUnit>()
    val appOpenAdUnits = ArrayList<AppOpenAdUnit>()
    val rewardedAdUnits = ArrayList<RewardedAdUnit>()
    val rewardedInterstitialAdUnits = ArrayList<RewardedInterstitialAdUnit>()
    val nativeAdUnits = ArrayList<NativeAdUnit>()
    val nativeAdIds = ArrayList<String>()
    val bannerAdIds = ArrayList<String>()
    var startLoadAdsAfterInitialize = false

    /** Set by the app's init listener once the ads SDK is ready. */
    var isInitialized = false
}

object ArrayHelper {
    @JvmStatic
    fun clearList(list: MutableList<*>) = list.clear()
}
