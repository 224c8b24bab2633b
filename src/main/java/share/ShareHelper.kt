package share

import android.content.Context
import android.content.Intent

object ShareHelper {
    /** Opens the share sheet with the text. */
    @JvmStatic
    fun shareText(context: Context, text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // A null title leaves the chooser with its default heading.
        context.startActivity(Intent.createChooser(send, null))
    }
}
