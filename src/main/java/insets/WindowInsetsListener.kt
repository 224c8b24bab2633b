package insets

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets

/** Keeps [view] (the close button) clear of the status bar: its top margin is the top system inset. */
class WindowInsetsListener(private val view: View) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        // The cast needs the view's parent to give margin layout params.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        // The margin is replaced, not added to, so repeated inset dispatches do not make it grow.
        params.topMargin = insets.systemWindowInsetTop
        view.layoutParams = params
        return insets
    }
}
