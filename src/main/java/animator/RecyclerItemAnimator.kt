package animator

import androidx.recyclerview.widget.DefaultItemAnimator

/** The country list's item animator: rows fade in and out when the search changes the list. */
class RecyclerItemAnimator : DefaultItemAnimator() {
    init {
        // Changes redraw in place without a cross-fade. Adds and removes take 200 ms each.
        supportsChangeAnimations = false
        addDuration = 200
        removeDuration = 200
    }
}
