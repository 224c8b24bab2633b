package utils

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View

/** A link in the terms text: a tap opens [url]. */
class UrlClickableSpan(private val url: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Started from the widget's context. If no app handles the url, startActivity throws
        // ActivityNotFoundException.
        widget.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
