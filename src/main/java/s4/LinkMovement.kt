package s4

import android.text.method.LinkMovementMethod

/** The movement method of the terms text: taps on its links run their clickable spans. */
open class LinkMovement : LinkMovementMethod()
