/*
 * Exercises MorePlanActivity's two-plan paywall against ProductPurchaseHelper. @Before resets it
 * and offers a monthly plan with a trial and a yearly plan without one, and each test then
 * launches the activity and reads or clicks its binding. The chosen plan is held in selectedPeriod
 * and shown through card border drawables and the button label. The button records the chosen
 * product id as pendingPurchase, and completePurchase drives the success path, which opens
 * SubThanksActivity for a result before the screen closes.
 */
package com.elrovia.code.phone.capital.city.currency.timezone.activity

import android.app.Activity
import android.view.View
import com.elrovia.code.phone.capital.city.currency.timezone.R
import com.example.app.ads.helper.purchase.ProductPurchaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MorePlanActivityTest {
    private val monthly = "com.elrovia.code.phone.purchase.monthly"
    private val yearly = "com.elrovia.code.phone.purchase.yearly"

    @Before
    fun offerBothPlans() {
        ProductPurchaseHelper.reset()
        ProductPurchaseHelper.offerProduct(monthly, "$4.99", "3 days")
        ProductPurchaseHelper.offerProduct(yearly, "$23.99")
    }

    private fun launch(): MorePlanActivity = Robolectric.buildActivity(MorePlanActivity::class.java).setup().get()

    /**
     * Returns the drawable resource id the view's background was created from, which is how
     * selected and unselected borders are told apart.
     */
    private fun border(view: View): Int = shadowOf(view.background).createdFromResId

    @Test
    fun showsTheYearlyPlanWithItsMonthlyPriceAndSavingSelected() {
        val b = launch().mBinding
        assertEquals("$4.99", b.tvMonthPrice.text.toString())
        assertEquals("3 days Free trial", b.conMonthTvDes.text.toString())
        assertEquals("$23.99", b.tvYearPrice.text.toString())
        // The expected figures follow from the offered prices. 23.99 / 12 ≈ 2.00 per month.
        // Against 12 × 4.99 = 59.88 a year, the saving is 1 − 23.99 / 59.88 ≈ 0.60, shown as 60%.
        assertEquals("($2.00/month)", b.conYearTvDes.text.toString())
        assertEquals("Save\n60%", b.tvYearDiscount.text.toString())
        assertEquals(R.drawable.border_yellow, border(b.cvYearBorder))
        assertEquals("Continue", b.btn3DayTrail.text.toString())
    }

    @Test
    fun tappingTheMonthlyPlanSwapsBordersAndButtonText() {
        val activity = launch()
        val b = activity.mBinding
        b.cvMonthBorder.performClick()
        assertEquals("month", activity.selectedPeriod)
        assertEquals(R.drawable.border_green, border(b.cvMonthBorder))
        assertEquals(R.drawable.border_white, border(b.cvYearBorder))
        assertEquals(View.GONE, b.tvYearDiscount.visibility)
        assertEquals("Start Your 3 days Trial", b.btn3DayTrail.text.toString())
    }

    @Test
    fun theButtonBuysTheSelectedPlan() {
        val activity = launch()
        val b = activity.mBinding
        b.btn3DayTrail.performClick()
        // With nothing tapped the yearly plan is the default, so the first purchase targets it.
        assertEquals(yearly, ProductPurchaseHelper.pendingPurchase)
        b.cvMonthBorder.performClick()
        b.btn3DayTrail.performClick()
        assertEquals(monthly, ProductPurchaseHelper.pendingPurchase)
    }

    @Test
    fun aCompletedPurchaseThanksThenReturnsOk() {
        val activity = launch()
        activity.mBinding.btn3DayTrail.performClick()
        ProductPurchaseHelper.completePurchase()
        // The analytics event is matched by prefix in the log, so whatever follows the event name
        // on that line is ignored.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("COUNTRY_CODE_SUBS_YEAR_SUCCESS ") })
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SubThanksActivity::class.java.name, started.intent.component!!.className)
        // The screen stays open until SubThanksActivity reports back.
        assertFalse(activity.isFinishing)

        // Feeding RESULT_OK back is what finishes the screen, and it passes RESULT_OK on to its
        // own caller.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun closeAndBackReturnCanceled() {
        val closed = launch()
        closed.mBinding.ivClose.performClick()
        assertTrue(closed.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).resultCode)

        val backed = launch()
        @Suppress("DEPRECATION")
        backed.onBackPressed()
        assertTrue(backed.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(backed).resultCode)
    }
}
