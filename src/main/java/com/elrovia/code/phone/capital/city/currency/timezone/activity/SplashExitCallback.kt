/*
 * Ignores both flags; invoking it runs PremiumActivity.openMainOrFinish on the stored activity.
 */
package com.elrovia.code.phone.capital.city.currency.timezone.activity

class SplashExitCallback(private val activity: PremiumActivity) : (Boolean, Boolean) -> Unit {
    override fun invoke(p1: Boolean, p2: Boolean) {
        PremiumActivity.openMainOrFinish(activity)
    }
}
