// Stand-in for Firebase Remote Config (no remote config server here): it keeps the settings it
// is given; fetchAndActivate completes at once with false, as a fetch that brought no new
// values, so every getter answers its default.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task

class FirebaseRemoteConfigSettings(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 43200L
        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}

class FirebaseRemoteConfig private constructor() {
    var settings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Task(true, null)
    }

    fun fetchAndActivate(): Task<Boolean> = Task(true, false)

    /** Nothing was ever fetched, so each key has the default value of a long. */
    fun getLong(key: String): Long = 0L

    companion object {
        private val instance = FirebaseRemoteConfig()

        /**
         * Needs no initialized Firebase app here, whereas Firebase throws when none exists.
         */
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
