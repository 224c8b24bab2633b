package dialogs

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.Window
import com.elrovia.code.phone.capital.city.currency.timezone.R

/** A small "please wait" dialog: about a second after it shows, it closes and runs [callback]. */
class LoadingDialog(val activity: Activity, private val callback: Runnable) : Dialog(activity) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_loading)
        // Not cancelable, so back cannot close the dialog before the callback runs.
        setCancelable(false)
    }

    override fun show() {
        super.show()
        // Posted on the main looper, so the callback runs on the UI thread. It runs even if the
        // dialog was closed earlier, and each show() posts one more run.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isShowing) dismiss()
            callback.run()
        }, 1000)
    }
}
