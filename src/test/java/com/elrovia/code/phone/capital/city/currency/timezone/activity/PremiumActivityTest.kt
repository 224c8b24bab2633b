/*
 * Tests PremiumActivity's single monthly offer. launch builds the screen with the "FromSplash"
 * extra, and ProductPurchaseHelper, reset before each test, decides which product and trial the
 * screen sees. The price and start labels depend on whether the offer has a trial. A missing
 * product hides the price and blocks the start button, and closing depends on where the screen was
 * opened from. The last test follows a purchase to SubThanksActivity, runs that activity from the
 * started intent, and passes its result back so the premium screen finishes.
 */
package com.elrovia.code.phone.capital.city.currency.timezone.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import com.elrovia.code.phone.capital.city.currency.timezone.R
import com.example.app.ads.helper.purchase.ProductPurchaseHelper
import network.NetworkChecker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PremiumActivityTest {
    private val monthly = "com.elrovia.code.phone.purchase.monthly"

    @Before
    fun resetBilling() = ProductPurchaseHelper.reset()

    private fun launch(fromSplash: Boolean = false): PremiumActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PremiumActivity::class.java)
            .putExtra("FromSplash", fromSplash)
        return Robolectric.buildActivity(PremiumActivity::class.java, intent).setup().get()
    }

    @Test
    fun showsTheOfferedMonthlyPriceAndTrial() {
        ProductPurchaseHelper.offerProduct(monthly, "$4.99", "3 days")
        val b = launch().mBinding
        // With a trial, the price line names the trial and the button offers a free trial.
        assertEquals("$4.99/month after FREE 3 days trial", b.txtMonthlyPrice.text.toString())
        assertEquals("Start Free Trial", b.txtStart.text.toString())
    }

    @Test
    fun withoutATrialTheButtonContinuesOnceBillingIsSetUp() {
        ProductPurchaseHelper.offerProduct(monthly, "$4.99")
        val activity = launch()
        val b = activity.mBinding
        // The label is cleared first so the assertion below proves that initBilling itself writes
        // it again, not that it kept the value from launch.
        b.txtStart.text = ""
        ProductPurchaseHelper.initBilling(activity, activity)
        // Without a trial, the same price is presented as cancelable and the button reads
        // Continue.
        assertEquals("$4.99/month, cancel anytime", b.txtMonthlyPrice.text.toString())
        assertEquals("Continue", b.txtStart.text.toString())
    }

    @Test
    fun withNoProductThePriceHidesAndStartSaysNotReady() {
        val b = launch().mBinding
        assertEquals(View.GONE, b.txtMonthlyPrice.visibility)
        b.conStartTrial.performClick()
        assertEquals(
            RuntimeEnvironment.getApplication().getString(R.string.billing_client_not_ready),
            ShadowToast.getTextOfLatestToast()
        )
        // Tapping start with no product must not record any purchase.
        assertNull(ProductPurchaseHelper.pendingPurchase)
    }

    @Test
    fun closeFromTheSplashOpensMainElseOnlyFinishes() {
        val fromSplash = launch(fromSplash = true)
        fromSplash.mBinding.ivSubClose.performClick()
        // The close handling runs only once the main looper is idled, so its effects are checked
        // after that.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(fromSplash).nextStartedActivity.component!!.className)
        assertTrue(fromSplash.isFinishing)

        val fromApp = launch()
        fromApp.mBinding.ivSubClose.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Opened from inside the app, closing only finishes and starts no next activity.
        assertNull(shadowOf(fromApp).nextStartedActivity)
        assertTrue(fromApp.isFinishing)
    }

    @Test
    fun aCompletedPurchaseThanksAndClosesThePremiumScreen() {
        ProductPurchaseHelper.offerProduct(monthly, "$4.99", "3 days")
        val activity = launch()
        activity.mBinding.conStartTrial.performClick()
        assertEquals(monthly, ProductPurchaseHelper.pendingPurchase)

        ProductPurchaseHelper.completePurchase()
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("COUNTRY_CODE_SUBS_TRIAL ") })
        // A completed purchase is also persisted: the subscription flag read back from preferences
        // must be true.
        assertTrue(NetworkChecker.SubscriptionPrefsReader(activity).isSubscribe)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SubThanksActivity::class.java.name, started.intent.component!!.className)
        // The thanks screen is started for a result with request code 121, and the premium screen
        // finishes only when that result returns.
        assertEquals(121, started.requestCode)
        assertFalse(activity.isFinishing)

        val thanks = Robolectric.buildActivity(SubThanksActivity::class.java, started.intent).setup().get()
        thanks.findViewById<Button>(R.id.btnThanksContinue)!!.performClick()
        assertTrue(thanks.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(thanks).resultCode)

        // The thanks screen's own result code is passed back, linking the two activities as the
        // real flow would.
        shadowOf(activity).receiveResult(started.intent, shadowOf(thanks).resultCode, null)
        assertTrue(activity.isFinishing)
    }
}
