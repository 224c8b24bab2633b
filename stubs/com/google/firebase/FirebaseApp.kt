// Stand-in for Firebase's app registry (the Firebase SDK can't be had here): initializeApp only
// remembers that the app was set up; no Firebase service exists behind it.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val context: Context) {
    companion object {
        private var instance: FirebaseApp? = null

        /**
         * Never null here, whereas Firebase returns null when resource options are missing.
         */
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp =
            instance ?: FirebaseApp(context.applicationContext ?: context).also { instance = it }
    }
}
