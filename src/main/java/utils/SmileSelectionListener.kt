package utils

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.elrovia.code.phone.capital.city.currency.timezone.rateandfeedback.activity.FeedbackActivity
import com.hsalf.smilerating.SmileRating

/**
 * A smiley picked in the rate dialog: a good rating opens the app's store page, a low one the
 * feedback screen. Either way the dialog closes and is not offered again.
 */
class SmileSelectionListener(private val activity: Activity, private val dialog: Dialog) :
    SmileRating.OnSmileySelectionListener {

    override fun onSmileySelected(smiley: Int, reselected: Boolean) {
        // Every smiley below GOOD goes to feedback.
        if (smiley >= SmileRating.GOOD) {
            openStorePage()
        } else {
            activity.startActivity(Intent(activity, FeedbackActivity::class.java))
        }
        dialog.dismiss()
        // Written false on both paths, whichever smiley was picked.
        PrefsHelper.putBoolean(activity, "rate_dialog_open", false)
        // reselected is ignored, so picking the same smiley again acts just like the first pick.
        AppUtils.rateDialogShowing = false
    }

    private fun openStorePage() {
        val id = activity.packageName
        try {
            // The market: scheme needs a store app to handle it.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
        } catch (e: ActivityNotFoundException) {
            // No store app on the device: the store page in the browser.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id")))
        }
    }
}
