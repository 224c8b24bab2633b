package utils

import android.os.SystemClock
import android.view.View

/** Passes a click to onViewClick, dropping a second tap that follows within 500 ms. */
abstract class OnViewClickListener : View.OnClickListener {
    /**
     * Kept per listener instance, so separate views do not throttle each other.
     */
    private var lastClickTime = 0L

    abstract fun onViewClick(v: View)

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // Zero means no click yet, so the first tap always passes. elapsedRealtime is unaffected
        // by changes to the wall clock.
        if (lastClickTime != 0L && now - lastClickTime < 500L) return
        lastClickTime = now
        onViewClick(v)
    }
}
