/*
 * Drives the launch screen. It bumps a launch counter, checks for a validated network, and then
 * either posts a preload task or starts Remote Config. Once billing setup finishes, it starts a
 * countdown that decides where the user goes next. startSplashTimer picks the countdown length
 * from the stored subscription flags and the network state, and when online and not premium it
 * also starts loading an ad through AdLoader. When the countdown ends, proceedAfterDelay sends
 * non-premium users to PremiumActivity while keyNewSubscriptionFlow is below 3, and otherwise
 * shows the loaded ad or opens MainActivity. The single countDownTimer field is shared by the
 * lifecycle methods and both companion helpers.
 */
package com.elrovia.code.phone.capital.city.currency.timezone

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.viewbinding.ViewBinding
import appopen.AdLoader
import base.ActivityCallbacks
import base.BaseActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.elrovia.code.phone.capital.city.currency.timezone.activity.MainActivity
import com.elrovia.code.phone.capital.city.currency.timezone.activity.PremiumActivity
import com.example.app.ads.helper.purchase.ProductPurchaseHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import databinding.ActivityStartupBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import utils.PrefsHelper
import startup.AdCloseCallback
import startup.AdCompleteCallback
import startup.ConfigSettingsInit
import startup.PreloadTask
import startup.RemoteConfigCompleteListener
import startup.StartupRunnable
import network.NetworkChecker

class StartupActivity : BaseActivity<ActivityStartupBinding>(), ProductPurchaseHelper.PurchaseListener {
    /**
     * Holds at most one live countdown, because every replacement in startSplashTimer cancels the
     * previous timer first. proceedAfterDelay sets it to null once it acts.
     */
    var countDownTimer: SplashCountDownTimer? = null

    override fun getActivityContext(): ActivityCallbacks = this

    /**
     * Cancelling here stops onFinish from navigating while the screen is hidden.
     */
    override fun onPause() {
        super.onPause()
        this.isPaused = true
        if (this.countDownTimer != null) {
            this.countDownTimer!!.cancel()
        }
    }

    override fun onResume() {
        super.onResume()

        // CountDownTimer.start() restarts from the full length rather than the remaining time. For
        // example, a 3000 ms timer paused after 2000 ms waits another 3000 ms after resume.
        if (this.isPaused) {
            this.isPaused = false
            if (this.countDownTimer != null) this.countDownTimer!!.start()
        }
    }

    /**
     * The fetch result is handled later by RemoteConfigCompleteListener. StartupRunnable is queued
     * on the UI thread right away and does not wait for the fetch to complete.
     */
    fun initRemoteConfig() {
        val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        // Create a configuration for the settings
        val configuration = remoteConfigSettings(ConfigSettingsInit)

        remoteConfig.setConfigSettingsAsync(configuration)
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(RemoteConfigCompleteListener(remoteConfig, this))

        runOnUiThread(StartupRunnable(0, this))
    }

    // Back press is ignored on the startup screen.
    override fun onBackPressed() {
    }



    // Countdown timer class to handle app navigation
    inner class SplashCountDownTimer(millisInFuture: Long) :
        CountDownTimer(millisInFuture, 1000L) {
        /**
         * Only onFinish matters; ticks every 1000 ms are ignored.
         */
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            proceedAfterDelay(this@StartupActivity)
        }
    }

    override fun initView() {
        this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        val isFirstLaunch = PrefsHelper.isFirstLaunch(this)
        if (isFirstLaunch) {
            // A first launch starts the counter at 1; every later launch adds 1 to the stored
            // value.
            PrefsHelper.putInt(1, this, "save_image_count")
        } else {
            PrefsHelper.putInt(
                PrefsHelper.getInt(this, "save_image_count") + 1,
                this,
                "save_image_count"
            )
        }

        val connectivityManager =
            this.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        var hasInternet = false

        // On Android M and later, the network counts only when it has NET_CAPABILITY_VALIDATED, so
        // a network that is connected but not verified counts as offline. Older versions use
        // isConnected and isAvailable, and any exception leaves the result false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = connectivityManager.activeNetwork
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(activeNetwork)
            hasInternet =
                networkCapabilities != null && networkCapabilities.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_VALIDATED
                )
        } else {
            try {
                val networkInfo = connectivityManager.activeNetworkInfo
                hasInternet =
                    networkInfo != null && networkInfo.isConnected && networkInfo.isAvailable
            } catch (e: Exception) {
            }
        }

        // When online, a coroutine switches to the IO dispatcher only to post PreloadTask, which
        // still runs on the main looper.
        if (hasInternet) {
            launch {
                withContext(Dispatchers.IO) {
                    Handler(Looper.getMainLooper()).post(PreloadTask(this@StartupActivity))
                }
            }
        }else {
            // No Internet → skip preloads completely
            initRemoteConfig()
        }
    }

    /**
     * The countdown starts whether or not billing setup succeeded, so a billing failure never
     * holds the user on this screen. On success, it starts only after the purchased products have
     * been fetched.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            CoroutineScope(Dispatchers.Main).launch {
                 ProductPurchaseHelper.fetchPurchasedProducts(this@StartupActivity) {
                    startSplashTimer(this@StartupActivity)
                }
            }
        } else {
            CoroutineScope(Dispatchers.Main).launch { startSplashTimer(this@StartupActivity) }
        }
    }

    override fun onProductError(productId: String) {
    }

    override fun onPurchaseSuccess(purchase: Purchase) {
    }

    override fun onPurchaseDismissed() {
    }


    /**
     * CLEAR_TOP together with SINGLE_TOP removes activities above an existing MainActivity and
     * delivers the intent to it instead of creating a new one. The extras bundle is empty.
     */
    fun openMainActivity() {

        val i = Intent(this, MainActivity::class.java)
        i.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Added to the flag above, so an existing main screen is brought up and reused.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val extras = Bundle()

        i.putExtras(extras)
        ActivityCallbacks.launch(this, i)
    }

    override fun createBinding(): ViewBinding {
        return ActivityStartupBinding.inflate(this.layoutInflater)
    }




    companion object {
        const val DEFAULT_STATE = 0

        /**
         * Called from the timer's onFinish.
         */
        @JvmStatic
        fun proceedAfterDelay(activity: StartupActivity) {
            if (activity.countDownTimer != null) {
                activity.countDownTimer!!.cancel()
            }

            PrefsHelper.getInt(activity, "keyNewSubscriptionFlow")
            // The timer is cleared so that later code sees no pending countdown.
            if (!activity.isPaused) {
                activity.countDownTimer = null
                val prefs = NetworkChecker.SubscriptionPrefsReader(activity)
                val isNeedToShow = prefs.context.getSharedPreferences(prefs.prefName, 0).getBoolean("isNeedToShow", false)
                val isSubscribe = prefs.context.getSharedPreferences(prefs.prefName, 0).getBoolean("isSubscribe", false)
                // Either flag being true counts as premium, meaning ad-free. The flags are read
                // from the preferences file named by SubscriptionPrefsReader in private mode (0).
                val isAnyAdsRemoveProVersion = isNeedToShow || isSubscribe

                // For example, a non-premium user with keyNewSubscriptionFlow 1 sees
                // PremiumActivity marked FromSplash, while with a value of 3 or more the code
                // falls through to the ad-or-main branch. Premium users always fall through.
                if (!isAnyAdsRemoveProVersion && PrefsHelper.getInt(activity, "keyNewSubscriptionFlow")<3) {
                    activity.startActivity(
                        Intent(activity, PremiumActivity::class.java).putExtra("FromSplash", true)
                )
                }else{
                    var isInternet = false
                    val connectivityManager =
                        activity.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val activeNetwork = connectivityManager.activeNetwork
                        val networkCapabilities =
                            connectivityManager.getNetworkCapabilities(activeNetwork)
                        isInternet =
                            networkCapabilities != null && networkCapabilities.hasCapability(
                                NetworkCapabilities.NET_CAPABILITY_VALIDATED
                            )
                    } else {
                        try {
                            val networkInfo = connectivityManager.activeNetworkInfo
                            isInternet =
                                networkInfo != null && networkInfo.isConnected && networkInfo.isAvailable
                        } catch (e: Exception) {
                        }
                    }

                    val prefs2 = NetworkChecker.SubscriptionPrefsReader(activity)
                    val isNeedToShow2 = prefs2.context.getSharedPreferences(prefs2.prefName, 0).getBoolean("isNeedToShow", false)
                    val isSubscribe2 = prefs2.context.getSharedPreferences(prefs2.prefName, 0).getBoolean("isSubscribe", false)
                    val isAnyAdsRemoveProVersion2 = isNeedToShow2 || isSubscribe2

                    // An ad is shown only when the network is validated, the user is not premium,
                    // and AdLoader already holds a loaded ad. Otherwise MainActivity opens
                    // directly, so a slow or failed ad load never blocks navigation.
                    if (isInternet && !isAnyAdsRemoveProVersion2 && AdLoader.isAdLoaded()) {
                        AdLoader.showAd(
                            activity,
                            AdCloseCallback(activity)
                        )
                    }else{
                        //open main activity
                        activity.openMainActivity()
                    }
                }

            }
        }

        /**
         * Also called from onBillingSetupFinished, which may run before or after the purchased
         * products are fetched.
         */
        @JvmStatic
        fun startSplashTimer(activity: StartupActivity) {
            // Premium users get the short timer; others wait longer while an ad loads.
            val prefs = NetworkChecker.SubscriptionPrefsReader(activity)
            val isNeedToShow = prefs.context.getSharedPreferences(prefs.prefName, 0).getBoolean("isNeedToShow", false)
            val isSubscribe = prefs.context.getSharedPreferences(prefs.prefName, 0).getBoolean("isSubscribe", false)
            val isAnyAdsRemoveProVersion = isNeedToShow || isSubscribe
            // The premium result is saved under is_ads_removed.
            PrefsHelper.putBoolean(activity, "is_ads_removed", isAnyAdsRemoveProVersion)

            val prefs2 = NetworkChecker.SubscriptionPrefsReader(activity)
            val isNeedToShow2 = prefs2.context.getSharedPreferences(prefs2.prefName, 0).getBoolean("isNeedToShow", false)
            val isSubscribe2 = prefs2.context.getSharedPreferences(prefs2.prefName, 0).getBoolean("isSubscribe", false)
            val isAnyAdsRemoveProVersion2 = isNeedToShow2 || isSubscribe2
            // Premium users get a 1000 ms countdown and no ad load.
            if (isAnyAdsRemoveProVersion2) {
                if (activity.countDownTimer != null) activity.countDownTimer!!.cancel()
                activity.countDownTimer = activity.SplashCountDownTimer(1000L).apply {
                    this.start()
                }
            } else {

                val connectivityManager =
                    activity.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                var isInternet = false

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val activeNetwork = connectivityManager.activeNetwork
                    val networkCapabilities =
                        connectivityManager.getNetworkCapabilities(activeNetwork)
                    isInternet =
                        networkCapabilities != null && networkCapabilities.hasCapability(
                            NetworkCapabilities.NET_CAPABILITY_VALIDATED
                        )
                } else {
                    try {
                        val networkInfo = connectivityManager.activeNetworkInfo
                        isInternet =
                            networkInfo != null && networkInfo.isConnected && networkInfo.isAvailable
                    } catch (e: Exception) {
                    }
                }

                // A non-premium user who is online gets 3000 ms, giving the AdLoader.loadAd
                // request started alongside it time to finish. proceedAfterDelay then checks
                // AdLoader.isAdLoaded() when the timer ends.
                if (isInternet) {
                    if (activity.countDownTimer != null) activity.countDownTimer!!.cancel()
                    activity.countDownTimer =
                        activity.SplashCountDownTimer(3000L)
                    if (activity.countDownTimer != null) activity.countDownTimer!!.start()
                    AdLoader.loadAd(activity, AdCompleteCallback(activity))
                } else {
                    // When offline, no ad is requested and the countdown is 1000 ms.
                    if (activity.countDownTimer != null) activity.countDownTimer!!.cancel()
                    activity.countDownTimer =
                        activity.SplashCountDownTimer(1000L)
                    if (activity.countDownTimer != null) activity.countDownTimer!!.start()
                }
            }
        }

    }

}
