/*
 * Shows the monthly subscription offer. initView fills the price and trial text from
 * ProductPurchaseHelper's cached product info, may show an ad, and wires the close, more-plans and
 * start-trial buttons. onBillingSetupFinished rebuilds the same text once billing is ready. Both
 * paths set trialAvailable, which onPurchaseSuccess reads to pick its event name. The FromSplash
 * extra splits the exits: from splash, closing posts a DelayedOpenTask through openMainOrFinish;
 * otherwise the activity just finishes. Request code 121 is shared by the more-plans and thanks
 * screens, and an OK result from either one closes this screen.
 */
package com.elrovia.code.phone.capital.city.currency.timezone.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.elrovia.code.phone.capital.city.currency.timezone.R
import com.example.app.ads.helper.purchase.ProductPurchaseHelper
import com.google.firebase.analytics.FirebaseAnalytics
import tasks.DelayedOpenTask
import base.ActivityCallbacks
import base.BaseActivity
import databinding.ActivityPremiumBinding
import utils.OnViewClickListener
import utils.PrefsHelper
import utils.StringLocalizer
import network.NetworkChecker
import insets.WindowInsetsListener
import ads.AdManager
import ads.AdPlacements

class PremiumActivity : BaseActivity<ActivityPremiumBinding>(), ProductPurchaseHelper.PurchaseListener {

    /**
     * True when the monthly product reports a free trial period other than "Not Found"; it is
     * written by initView and onBillingSetupFinished.
     */
    private var trialAvailable = false
    /**
     * Assigned in initView; onPurchaseSuccess dereferences it later.
     */
    private var analytics: FirebaseAnalytics? = null

    override fun createBinding(): ViewBinding {
        return ActivityPremiumBinding.inflate(layoutInflater)
    }

    override fun initView(){

         analytics = FirebaseAnalytics.getInstance(this)

         // An ad is shown on open only when neither isNeedtoShow nor isSubscribe is set and
         // isNetworkConnected passes; the close button repeats this same check.
         if (NetworkChecker.SubscriptionPrefsReader(this)
                .let { !it.isNeedtoShow && !it.isSubscribe } && isNetworkConnected()
        ) {

            AdManager.show(this, AdPlacements.PREMIUM_SCREEN)

        }

        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // The class name is used as the bundle key, the bundle value and the name passed
        // alongside.
        val bundle   = Bundle().apply { putString("PremiumActivity","PremiumActivity") }
        firebaseAnalytics.a( bundle, "PremiumActivity")


        // Only the value 1 makes the limited link visible when the screen is opened from splash.
        val isWhichFlowEnabled = PrefsHelper.getInt(this@PremiumActivity,"keyNewSubscriptionFlow")




        getBinding<ActivityPremiumBinding>().apply {

            // The insets listener is attached only on API 28 and later, and it receives the close
            // icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                 constraintMain.setOnApplyWindowInsetsListener(
                    WindowInsetsListener(
                        ivSubClose
                    )
                )
            }

            // Setting isSelected lets these text views scroll if their layout uses marquee
            // ellipsizing.
            tvAvailable.isSelected = true
            tvNoAds.isSelected = true
            tvSt.isSelected = true

            // From splash with flow 1, the TryLimitedDone flag is stored and the link is shown.
            // From splash with any other flow, the link is hidden. From anywhere else, the link
            // keeps its visibility and gets the more-plans label.
            if (intent.getBooleanExtra("FromSplash", false)) {

                if(isWhichFlowEnabled==1){
                    PrefsHelper.putBoolean(this@PremiumActivity, "TryLimitedDone", true)
                    tvLimited.visibility = View.VISIBLE
                }else{
                    tvLimited.visibility = View.GONE
                }

            } else {
                tvLimited.text = StringLocalizer.getLocalizedString(this@PremiumActivity, R.string.click_more_plan)
            }

            // Product info is null until billing has loaded it; in that case the price line is
            // hidden.
            val monthlyInfo = com.example.app.ads.helper.purchase.ProductPurchaseHelper.getProductInfo("com.elrovia.code.phone.purchase.monthly")
            monthlyInfo?.let { info ->
                if (info.freeTrialPeriod.equals("Not Found", true)) {
                    trialAvailable = false
                    txtMonthlyPrice.text = info.formattedPrice + "/month, cancel anytime"
                } else {
                    trialAvailable = true
                    txtMonthlyPrice.text =
                        info.formattedPrice + "/month after FREE " + info.freeTrialPeriod+ " trial"
                    txtStart.text= StringLocalizer.getLocalizedString(this@PremiumActivity, R.string.start_free_trial)
                }
            } ?: run {
                if (txtMonthlyPrice.visibility != View.GONE) {
                     txtMonthlyPrice.visibility = View.GONE
                }
            }


            // Both branches differ only in the callback class. When the ad conditions hold, an ad
            // is shown and the callback then calls openMainOrFinish. Otherwise openMainOrFinish
            // runs immediately.
            ivSubClose.setOnClickListener(object : OnViewClickListener() {
                override fun onViewClick(v: View) {
                    if (intent.getBooleanExtra("FromSplash", false)) {
                        if (isNetworkConnected() && NetworkChecker.SubscriptionPrefsReader(
                                this@PremiumActivity
                            ).let { !it.isNeedtoShow && !it.isSubscribe }
                        ) {
                            AdManager.showThen(
                                this@PremiumActivity,
                                SplashExitCallback(this@PremiumActivity)
                            )
                        } else {
                            openMainOrFinish(this@PremiumActivity)
                        }
                    } else {
                        if (isNetworkConnected() && NetworkChecker.SubscriptionPrefsReader(
                                this@PremiumActivity
                            ).let { !it.isNeedtoShow && !it.isSubscribe }
                        ) {
                            AdManager.showThen(
                                this@PremiumActivity,
                                ExitCallback(this@PremiumActivity)
                            )
                        } else {
                            openMainOrFinish(this@PremiumActivity)
                        }
                    }
                }
            })

            tvLimited.setOnClickListener(object : OnViewClickListener() {
                override fun onViewClick(v: View) {
                    // When the link shows the or_try_limited_version text, it acts as the close
                    // button. Otherwise it opens MorePlanActivity with request code 121, but only
                    // if the product info is cached.
                    if (getBinding<ActivityPremiumBinding>().tvLimited.text == getString(R.string.or_try_limited_version)) {
                        getBinding<ActivityPremiumBinding>().ivSubClose.performClick()
                    } else {
                        val productDetails = ProductPurchaseHelper.getProductInfo("com.elrovia.code.phone.purchase.monthly")
                        if (productDetails == null) {
                            Toast.makeText(this@PremiumActivity, "Billing client not ready", Toast.LENGTH_LONG).show()
                        } else {
                            startActivityForResult(Intent(this@PremiumActivity, MorePlanActivity::class.java), 121)
                        }
                    }
                }
            })

            conStartTrial.setOnClickListener(object : OnViewClickListener() {
                override fun onViewClick(v: View) {
                    // Without cached product info, a localized toast is shown instead of launching
                    // the purchase.
                    val productDetails = ProductPurchaseHelper.getProductInfo("com.elrovia.code.phone.purchase.monthly")
                    if (productDetails == null) {
                        Toast.makeText(this@PremiumActivity, StringLocalizer.getLocalizedString(this@PremiumActivity, R.string.billing_client_not_ready), Toast.LENGTH_LONG).show()
                    } else {
                        ProductPurchaseHelper.launchPurchase(this@PremiumActivity, "com.elrovia.code.phone.purchase.monthly", false)
                    }
                }
            })

         }

    }

    // Validated network on API 23+, otherwise a connected and available active network
    private fun isNetworkConnected(): Boolean {
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Null capabilities, meaning there is no active network, count as offline.
            manager.getNetworkCapabilities(manager.activeNetwork)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false
        } else {
            try {
                val activeNetworkInfo = manager.activeNetworkInfo
                activeNetworkInfo != null && activeNetworkInfo.isConnected && activeNetworkInfo.isAvailable
            } catch (e: Exception) {
                false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // The listener is registered again on every resume, and any exception is swallowed.
            ProductPurchaseHelper.registerListener(this, this)
        } catch (e: Exception) {
            e.message
        }

    }

    /**
     * Product errors and purchase dismissals leave the screen unchanged.
     */
    override fun onProductError(productId: String) {}

    override fun onPurchaseSuccess(purchase: com.android.billingclient.api.Purchase) {

        // For example, when trialAvailable is true, COUNTRY_CODE_SUBS_TRIAL is used as both the
        // bundle key and the value.
        val subSuccess = if(trialAvailable) "COUNTRY_CODE_SUBS_TRIAL" else "COUNTRY_CODE_SUBS_MONTH_SUCCESS"
        // analytics is set in initView, so this relies on that having run first.
        analytics!!.a(Bundle().apply { putString(subSuccess, subSuccess) }, subSuccess)
        // The thanks screen reuses request code 121, so an OK result from it closes this screen in
        // onActivityResult.
        startActivityForResult(Intent(this, SubThanksActivity::class.java), 121)
    }

    override fun onPurchaseDismissed() {}

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // A null product info makes the !! throw. The catch then hides the price line and falls
        // back to the continue label.
        com.example.app.ads.helper.purchase.ProductPurchaseHelper.runWhenReady(this) {
            try {

                getBinding<ActivityPremiumBinding>().apply {
                    // The product info is looked up three times rather than stored once, and each
                    // lookup is dereferenced with !!.
                    val formattedPrice = com.example.app.ads.helper.purchase.ProductPurchaseHelper.getProductInfo("com.elrovia.code.phone.purchase.monthly")!!.formattedPrice
                    val trialPeriod = com.example.app.ads.helper.purchase.ProductPurchaseHelper.getProductInfo("com.elrovia.code.phone.purchase.monthly")!!.freeTrialPeriod + " trial"
                    // Exact, case-sensitive match, unlike the check in initView.
                    if (com.example.app.ads.helper.purchase.ProductPurchaseHelper.getProductInfo("com.elrovia.code.phone.purchase.monthly")!!.freeTrialPeriod != "Not Found") {
                        trialAvailable=true
                        txtMonthlyPrice.text = formattedPrice + "/month after FREE " + trialPeriod
                        txtStart.text = getString(R.string.start_free_trial)
                    } else {
                        trialAvailable=false
                        txtMonthlyPrice.text = formattedPrice + "/month, cancel anytime"
                        // Unlike initView, the no-trial case here also resets the button label to
                        // continue_label.
                        txtStart.text = getString(R.string.continue_label)
                    }

                }

            } catch (ex: Exception) {
                ex.message
                 getBinding<ActivityPremiumBinding>().apply {
                    txtMonthlyPrice.visibility = View.GONE
                    txtStart.text = getString(R.string.continue_label)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a non-OK result, leaves the screen open.
        if (requestCode == 121 && resultCode == RESULT_OK) {
            if (intent.getBooleanExtra("FromSplash", false)) {
                // When opened from splash, MainActivity is started before this activity finishes.
                startActivity(Intent(this, MainActivity::class.java))
            }
            finish()
        }
    }

    override fun onBackPressed() {
        // Back runs the close button's handler, so it follows the same ad and exit rules.
        getBinding<ActivityPremiumBinding>().ivSubClose.performClick()
    }

    override fun getActivityContext(): ActivityCallbacks = this

    companion object {
        /**
         * Passed as the first argument of every DelayedOpenTask created here.
         */
        const val DEFAULT_FLAG = 0

        fun openMainOrFinish(activity: PremiumActivity) {
            if (activity.intent.getBooleanExtra("FromSplash", false)) {
                // The task is posted on the main looper with zero delay, so it runs after the
                // current callback returns rather than inside it.
                Handler(activity.mainLooper).postDelayed(
                    DelayedOpenTask(DEFAULT_FLAG, activity), 0)
            } else {
                // When not opened from splash, the activity simply finishes.
                activity.finish()
            }
        }
    }
}
