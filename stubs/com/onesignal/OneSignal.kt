// Stand-in for the OneSignal push SDK (no push service here): it keeps the log levels, the
// context and the app id it is given.
package com.onesignal

import android.content.Context

object OneSignal {
    enum class LOG_LEVEL { NONE, VERBOSE }

    var logLevel = LOG_LEVEL.NONE
        private set
    var visualLogLevel = LOG_LEVEL.NONE
        private set
    var context: Context? = null
        private set
    var appId: String? = null
        private set

    @JvmStatic
    fun setLogLevel(logLevel: LOG_LEVEL, visualLogLevel: LOG_LEVEL) {
        this.logLevel = logLevel
        this.visualLogLevel = visualLogLevel
    }

    @JvmStatic
    fun initWithContext(context: Context) {
        this.context = context
    }

    @JvmStatic
    fun setAppId(appId: String) {
        this.appId = appId
    }
}
