/*
 * Sets up process-wide services once per app process: Firebase, OneSignal push logging, the shared
 * ad unit lists in AdsFlags, the lifetime and subscription purchase keys, and finally Google
 * Mobile Ads. onCreate does this in a fixed order. Each ad id list is read from string resources,
 * the shared AdsFlags lists are cleared and refilled, and the ad-showing flags are reset before
 * MobileAds.initialize is called. On Android P and later, the process name decides which init
 * listener is used and whether WebView gets a per-process data directory suffix.
 */
package com.elrovia.code.phone.capital.city.currency.timezone

import adsconfig.AdsFlags
import adsconfig.ArrayHelper
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.webkit.WebView
import appopen.AdLoader
import appopen.AppOpenAdUnit
import appopen.FallbackInitListener
import appopen.PlainInitListener
import appopen.SuffixInitListener
import com.example.app.ads.helper.openad.AppOpenApplication
import com.example.app.ads.helper.purchase.ProductPurchaseHelper
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.onesignal.OneSignal
import helper.ContextHelper
import ads.AdManager
import interstitial.InterstitialAdUnit
import utils.StringLocalizer
import nativead.NativeAdManager
import nativead.NativeAdUnit
import rewarded.RewardedAdUnit
import rewarded.RewardedInterstitialAdUnit

/**
 * Acts as the Application and as the app-open activity listener that AppOpenApplication expects;
 * onAppOpenActivity is left empty.
 */
class AppApplication : AppOpenApplication(), AppOpenApplication.AppOpenActivityListener {

    override fun onCreate() {
        super.onCreate()

        // Assigned before any other setup so later code can reach the application through the
        // companion; reading the lateinit field before onCreate throws
        // UninitializedPropertyAccessException.
        instance = this
        FirebaseApp.initializeApp(this)
        FirebaseAnalytics.getInstance(this)

        // Verbose OneSignal logging in logcat, no on-screen log alerts.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)

        // OneSignal Initialization
        OneSignal.initWithContext(applicationContext)
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID")

        baseContext.resources.getString(R.string.test_admob_app_id)

        // Only the interstitial, native, app-open, lifetime and subscription lists get filled
        // below. The rewarded, rewarded-interstitial and banner lists stay empty here, so their
        // loops add nothing and those AdsFlags lists end up empty.
        val interstitialIds = ArrayList<String>()
        val appOpenIds = ArrayList<String>()
        val rewardedIds = ArrayList<String>()
        val rewardedInterstitialIds = ArrayList<String>()
        val bannerIds = ArrayList<String>()
        val nativeIds = ArrayList<String>()
        val lifetimeKeys = ArrayList<String>()
        val subscriptionKeys = ArrayList<String>()

        StringLocalizer.getLocalizedString(this, R.string.adMob_app_id)

        // Each format gets exactly one id, read through StringLocalizer from its string resource.
        val interstitialIdArray = arrayOf(StringLocalizer.getLocalizedString(this, R.string.adMob_interstitial_ad_id))
        ArrayHelper.clearList(interstitialIds)
        interstitialIds.addAll(interstitialIdArray)

        val nativeIdArray = arrayOf(StringLocalizer.getLocalizedString(this, R.string.adMob_native_advanced_ad_id))
        ArrayHelper.clearList(nativeIds)
        nativeIds.addAll(nativeIdArray)

        val appOpenIdArray = arrayOf(StringLocalizer.getLocalizedString(this, R.string.adMob_open_ad_id))
        ArrayHelper.clearList(appOpenIds)
        appOpenIds.addAll(appOpenIdArray)

        val lifetimeKeyArray = arrayOf("com.countrycode.adsremove")
        ArrayHelper.clearList(lifetimeKeys)
        // Empty strings are filtered out so the purchase helper is never handed a blank product
        // key.
        lifetimeKeys.addAll(lifetimeKeyArray.filter { it.isNotEmpty() })

        val subscriptionKeyArray = arrayOf(
            "com.elrovia.code.phone.purchase.monthly",
            "com.elrovia.code.phone.purchase.yearly"
        )
        ArrayHelper.clearList(subscriptionKeys)
        subscriptionKeys.addAll(subscriptionKeyArray.filter { it.isNotEmpty() })

        // The shared AdsFlags lists are cleared before filling, so afterwards they hold only the
        // units built from the ids above, with no leftovers from an earlier fill in this process.
        ArrayHelper.clearList(AdsFlags.interstitialAdUnits)
        ArrayHelper.clearList(AdsFlags.appOpenAdUnits)
        ArrayHelper.clearList(AdsFlags.rewardedAdUnits)
        ArrayHelper.clearList(AdsFlags.rewardedInterstitialAdUnits)
        ArrayHelper.clearList(AdsFlags.nativeAdUnits)
        ArrayHelper.clearList(AdsFlags.nativeAdIds)
        ArrayHelper.clearList(AdsFlags.bannerAdIds)

        for (id in interstitialIds) {
            AdsFlags.interstitialAdUnits.add(InterstitialAdUnit(id, 13))
        }
        for (id in appOpenIds) {
            AdsFlags.appOpenAdUnits.add(AppOpenAdUnit(id, 13))
        }
        for (id in rewardedIds) {
            AdsFlags.rewardedAdUnits.add(RewardedAdUnit(id, 13))
        }
        for (id in rewardedInterstitialIds) {
            AdsFlags.rewardedInterstitialAdUnits.add(RewardedInterstitialAdUnit(id, 13))
        }
        // Native ids are kept twice, as plain strings in nativeAdIds and wrapped as NativeAdUnit
        // objects in nativeAdUnits.
        AdsFlags.nativeAdIds.addAll(nativeIds)
        for (id in nativeIds) {
            AdsFlags.nativeAdUnits.add(NativeAdUnit(id, 13))
        }
        AdsFlags.bannerAdIds.addAll(bannerIds)

        // The lists are spread into the vararg setters; with the keys above this passes one
        // lifetime key and two subscription keys.
        ProductPurchaseHelper.setLifetimeProductKeys(*lifetimeKeys.toTypedArray())
        ProductPurchaseHelper.setSubscriptionProductKeys(*subscriptionKeys.toTypedArray())

        // All three ad-showing flags start false, so a fresh process never treats an ad as already
        // on screen.
        AdManager.isAdShowing = false
        AdLoader.isAdShowing = false
        NativeAdManager.isAdShowing = false
        AdsFlags.startLoadAdsAfterInitialize = true

        // An empty test device list is passed to whichever init listener is chosen below.
        val testDeviceIds = arrayOf<String>()

        val initContext: Context
        val listener: OnInitializationCompleteListener
        // From Android P, the code finds this process's name by matching Process.myPid() against
        // the running app processes. If no entry matches, processName stays null and the plain
        // listener is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Secondary processes get their own WebView data directory.
            var processName: String? = null
            val appContext = applicationContext
            if (appContext != null) {
                val activityManager = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                for (info in activityManager.runningAppProcesses) {
                    if (info.pid == Process.myPid()) {
                        processName = info.processName
                        break
                    }
                }
            }
            // The main process is normally named after the package, so a differing name means a
            // secondary process, such as "pkg:remote". From Android P, WebView forbids sharing one
            // data directory between processes, and the suffix must be set before any WebView is
            // created in that process.
            if (processName != null && packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
                initContext = baseContext
                listener = SuffixInitListener(this, testDeviceIds)
            } else {
                initContext = baseContext
                listener = PlainInitListener(this, testDeviceIds)
            }
        } else {
            initContext = baseContext
            listener = FallbackInitListener(this, testDeviceIds)
        }
        // Every branch initializes with baseContext; only the completion listener class differs
        // between them.
        MobileAds.initialize(initContext, listener)
    }

    /**
     * Runs before onCreate, so whatever ContextHelper.install sets up is already in place when
     * onCreate starts.
     */
    override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(context)
        ContextHelper.install(this)
    }

    override fun onAppOpenActivity(activity: Activity?) {}

    companion object {
        /** The running application, set first thing in onCreate. */
        lateinit var instance: AppApplication
    }
}
