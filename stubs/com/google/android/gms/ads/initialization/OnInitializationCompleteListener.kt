// Stand-in for the Google Mobile Ads SDK's init types (no ad service here).
package com.google.android.gms.ads.initialization

/**
 * An empty class here, unlike the SDK's interface with getAdapterStatusMap.
 */
class InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
