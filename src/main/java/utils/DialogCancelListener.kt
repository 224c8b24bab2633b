package utils

import android.app.Dialog
import android.view.View

/** The rate dialog's cancel button: closes the dialog; the rating stays on offer for a later back press. */
class DialogCancelListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        // Unlike a picked smiley, cancel leaves rate_dialog_open untouched.
        AppUtils.rateDialogShowing = false
    }
}
