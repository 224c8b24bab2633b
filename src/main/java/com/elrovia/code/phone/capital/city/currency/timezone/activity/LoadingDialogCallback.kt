package com.elrovia.code.phone.capital.city.currency.timezone.activity

/** Runs after MainActivity's "please wait" dialog: leaves the app, closing every screen of it in the task. */
class LoadingDialogCallback(private val mainActivity: MainActivity) : Runnable {
    override fun run() {
        // This finishes activities only; the process itself is not ended.
        mainActivity.finishAffinity()
    }
}
