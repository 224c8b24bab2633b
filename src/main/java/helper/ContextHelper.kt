/*
 * A static MultiDex install on the given context, callable from Java.
 */
package helper

import android.content.Context
import androidx.multidex.MultiDex

object ContextHelper {
    @JvmStatic
    fun install(context: Context) = MultiDex.install(context)
}
