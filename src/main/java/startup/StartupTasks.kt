package startup

import com.elrovia.code.phone.capital.city.currency.timezone.StartupActivity
import com.example.app.ads.helper.purchase.ProductPurchaseHelper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import utils.PrefsHelper

/** Posted when online: the remote config fetch, which then starts billing. */
class PreloadTask(private val activity: StartupActivity) : Runnable {
    override fun run() {
        activity.initRemoteConfig()
    }
}

/** Starts billing with the splash as listener; its setup result starts the splash timer. */
class StartupRunnable(val state: Int, private val activity: StartupActivity) : Runnable {
    override fun run() {
        // The splash serves as both the context and the billing listener.
        ProductPurchaseHelper.initBilling(activity, activity)
    }
}

/** Remote config settings: fetch at most once an hour. */
object ConfigSettingsInit : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        // 3600 s is one hour. Fetches inside that window are served from the cached values.
        builder.minimumFetchIntervalInSeconds = 3600L
    }
}

/** Stores the fetched subscription flow once new values were activated. */
class RemoteConfigCompleteListener(
    private val config: FirebaseRemoteConfig,
    private val activity: StartupActivity
) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        // The result is true only when activation changed values, so an unchanged config writes
        // nothing.
        if (task.isSuccessful && task.result) {
            // Stored as an Int. A remote value outside the Int range is truncated by toInt().
            PrefsHelper.putInt(config.getLong("keyNewSubscriptionFlow").toInt(), activity, "keyNewSubscriptionFlow")
        }
    }
}

/** The app-open ad's load result; the splash timer decides whether a loaded ad is shown. */
class AdCompleteCallback(private val activity: StartupActivity) : (Boolean) -> Unit {
    /**
     * Intentionally empty: the load result itself triggers nothing here.
     */
    override fun invoke(loaded: Boolean) {}
}

/** After the app-open ad: the main screen. */
class AdCloseCallback(private val activity: StartupActivity) : () -> Unit {
    override fun invoke() {
        activity.openMainActivity()
    }
}
