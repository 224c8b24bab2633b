// Stand-in for Firebase Analytics (no analytics service here): a(params, name) logs the event
// to logcat under the tag "FirebaseAnalytics" instead of sending it.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    /** Logs the event [name] with its [params]. */
    fun a(params: Bundle, name: String) {
        val values = params.keySet().joinToString(",") { "$it=${params.get(it)}" }
        Log.i("FirebaseAnalytics", "$name {$values}")
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
