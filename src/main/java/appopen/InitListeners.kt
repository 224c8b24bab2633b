package appopen

import adsconfig.AdsFlags
import com.elrovia.code.phone.capital.city.currency.timezone.AppApplication
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/** The ads SDK's init listener of the main process: ads start loading once it is ready. */
open class PlainInitListener(
    val app: AppApplication,
    val testDeviceIds: Array<String>
) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        // The flag is copied rather than set to true, so with startLoadAdsAfterInitialize false,
        // finishing init still leaves ads unloaded. The status is not read, so any outcome counts
        // as complete.
        AdsFlags.isInitialized = AdsFlags.startLoadAdsAfterInitialize
    }
}

/** The same listener in a secondary process, which has its own WebView data directory. */
class SuffixInitListener(app: AppApplication, testDeviceIds: Array<String>) :
    PlainInitListener(app, testDeviceIds)

/** The same listener below Android P, where no process name is looked up. */
class FallbackInitListener(app: AppApplication, testDeviceIds: Array<String>) :
    PlainInitListener(app, testDeviceIds)
