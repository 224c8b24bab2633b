/*
 * Turns a tap into a purchase. A selectedPeriod of "month" or "year" picks the product id passed
 * to ProductPurchaseHelper.launchPurchase; any other period makes the tap do nothing.
 */
package com.elrovia.code.phone.capital.city.currency.timezone.activity

import android.view.View
import com.example.app.ads.helper.purchase.ProductPurchaseHelper

/** The more-plans purchase button: buys the plan the screen's selectedPeriod names. */
class PurchaseClickListener(private val activity: MorePlanActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val productId = when (activity.selectedPeriod) {
            "month" -> "com.elrovia.code.phone.purchase.monthly"
            "year" -> "com.elrovia.code.phone.purchase.yearly"
            else -> return
        }
        ProductPurchaseHelper.launchPurchase(activity, productId, false)
    }
}
