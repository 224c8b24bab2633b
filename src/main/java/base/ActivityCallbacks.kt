package base

import android.app.Activity
import android.content.Intent

/** A screen of the app, as its own hooks hand it on; launch starts another screen from it. */
interface ActivityCallbacks {
    companion object {
        @JvmStatic
        fun launch(activity: Activity, intent: Intent) {
            // Starts the intent unchanged, with no flags and no result requested.
            activity.startActivity(intent)
        }
    }
}
