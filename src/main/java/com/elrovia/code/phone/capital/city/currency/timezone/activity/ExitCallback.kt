/*
 * Ignores both Boolean arguments and passes the given PremiumActivity to openMainOrFinish when
 * invoked.
 */
package com.elrovia.code.phone.capital.city.currency.timezone.activity

class ExitCallback(private val activity: PremiumActivity) : (Boolean, Boolean) -> Unit {
    override fun invoke(p1: Boolean, p2: Boolean) {
        PremiumActivity.Companion.openMainOrFinish(activity)
    }
}
