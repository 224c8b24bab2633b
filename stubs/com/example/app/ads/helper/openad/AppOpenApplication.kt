// Stand-in for the ads helper library's application base (the library is not served, and no ad
// service exists here): a plain Application that tells its listener when an activity resumes,
// the moment the library would show an app-open ad.
package com.example.app.ads.helper.openad

import android.app.Activity
import android.app.Application
import android.os.Bundle

open class AppOpenApplication : Application() {

    interface AppOpenActivityListener {
        fun onAppOpenActivity(activity: Activity?)
    }

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                (this@AppOpenApplication as? AppOpenActivityListener)?.onAppOpenActivity(activity)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
