package tasks

import android.content.Intent
import com.elrovia.code.phone.capital.city.currency.timezone.activity.MainActivity
import com.elrovia.code.phone.capital.city.currency.timezone.activity.PremiumActivity

/** Leaves the premium screen for MainActivity (the splash flow's next screen). */
class DelayedOpenTask(private val flag: Int, private val activity: PremiumActivity) : Runnable {
    override fun run() {
        activity.startActivity(Intent(activity, MainActivity::class.java))
        // finish() takes the premium screen off the back stack, so back from the list does not
        // return to it.
        activity.finish()
    }
}
