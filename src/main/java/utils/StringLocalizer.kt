/*
 * Two static helpers resolve resources through the passed context, so the results follow that
 * context's configuration, such as its locale.
 */
package utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Strings and drawables in the context's current configuration. */
object StringLocalizer {
    @JvmStatic
    fun getLocalizedString(context: Context, resId: Int): String = context.resources.getString(resId)

    @JvmStatic
    fun getDrawableCompat(context: Context, resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)
}
