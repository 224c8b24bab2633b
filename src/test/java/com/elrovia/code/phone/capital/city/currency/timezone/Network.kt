package com.elrovia.code.phone.capital.city.currency.timezone

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Makes the active network validated (online) or not, as the app's network checks see it. */
fun setOnline(online: Boolean) {
    val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    // Without VALIDATED the network counts as offline, even though it has capabilities.
    if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    // Applied to the current active network, the one the app's checks query.
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
}
