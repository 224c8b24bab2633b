package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class NetworkChecker(private val context: Context) {

    /** A validated network, the same test the screens make inline. */
    fun isOnline(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the capabilities are null, which reads as false. A connected
        // network that is not validated also counts as offline.
        return manager.getNetworkCapabilities(manager.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false
    }

    /** The ad-removal flags that the purchase helper writes. */
    class SubscriptionPrefsReader(val context: Context) {
        val prefName = "purchase_prefs"
        /**
         * Both flags read false until something writes them.
         */
        val isNeedtoShow: Boolean
            get() = context.getSharedPreferences(prefName, 0).getBoolean("isNeedToShow", false)
        val isSubscribe: Boolean
            get() = context.getSharedPreferences(prefName, 0).getBoolean("isSubscribe", false)
    }
}
