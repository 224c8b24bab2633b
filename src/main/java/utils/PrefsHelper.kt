package utils

import android.content.Context
import android.content.SharedPreferences

/** The app's own settings, in one SharedPreferences file. */
object PrefsHelper {
    /**
     * All keys here share app_prefs. The purchase flags are read from a separate file.
     */
    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    /** True only the first time it is asked, on the app's first launch. */
    @JvmStatic
    fun isFirstLaunch(context: Context): Boolean {
        // apply() writes to disk later but updates the in-memory value at once, so a second call
        // in the same process already returns false.
        val first = getBoolean(context, "is_first_launch", true)
        if (first) putBoolean(context, "is_first_launch", false)
        return first
    }

    @JvmStatic
    fun putInt(value: Int, context: Context, key: String) = prefs(context).edit().putInt(key, value).apply()

    @JvmStatic
    fun getInt(context: Context, key: String): Int = prefs(context).getInt(key, 0)

    @JvmStatic
    fun getBoolean(context: Context, key: String, default: Boolean): Boolean = prefs(context).getBoolean(key, default)

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) = prefs(context).edit().putBoolean(key, value).apply()

    /** The rate-and-exit feature on the country list; on unless the setting says otherwise. */
    @JvmStatic
    fun isEnabled(context: Context): Boolean = getBoolean(context, "rate_exit_enabled", true)
}
