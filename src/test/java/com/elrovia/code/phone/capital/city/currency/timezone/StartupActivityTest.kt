/*
 * Robolectric tests that start whatever activity the manifest marks as launcher. They advance the
 * paused main looper's clock and read the next activity the splash started. setUp resets purchase
 * state and reports the network offline, so each test begins offline with nothing owned unless it
 * sets these itself. The cases check the default route to PremiumActivity, the routes to
 * MainActivity, the launch counter, pausing the timer and the online path.
 */
package com.elrovia.code.phone.capital.city.currency.timezone

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elrovia.code.phone.capital.city.currency.timezone.activity.MainActivity
import com.elrovia.code.phone.capital.city.currency.timezone.activity.PremiumActivity
import com.example.app.ads.helper.purchase.ProductPurchaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import utils.PrefsHelper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartupActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Runs before every test, so a product owned in one test does not carry into the next.
        ProductPurchaseHelper.reset()
        setOnline(false)
    }

    /** Starts the manifest's launcher activity as a phone's launcher does. */
    @Suppress("UNCHECKED_CAST")
    private fun startFromLauncher(): ActivityController<Activity> {
        // Resolved from the manifest rather than named, so the test also checks the launcher
        // wiring. The !! fails if no launcher activity is declared.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        // setup() drives the activity through create, start, post-create, resume and visible
        // before returning.
        return Robolectric.buildActivity(type, launch).setup()
    }

    /** Lets the splash run its course and returns the screen it opens. */
    private fun nextScreen(splash: Activity, seconds: Long = 4): Intent? {
        // Advances the looper clock by the given seconds and runs every task that falls due.
        // nextStartedActivity then returns the oldest started intent, or null if none was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        return shadowOf(splash).nextStartedActivity
    }

    /**
     * Collects non-blank texts depth-first in child order. Any view that is not VISIBLE is skipped
     * together with its whole subtree.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun launcherEndsOnPremiumScreen() {
        val splash = startFromLauncher().get()
        assertTrue(splash is StartupActivity)
        assertTrue(app is AppApplication)
        val next = nextScreen(splash)!!
        assertEquals(PremiumActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("FromSplash", false))

        val premium = Robolectric.buildActivity(PremiumActivity::class.java, next).setup().get()
        // Prints the premium screen's visible texts to the test log; only the checks above assert
        // anything.
        println("Screen after the splash: PremiumActivity (FromSplash=${next.getBooleanExtra("FromSplash", false)})")
        texts(premium.window.decorView).forEach { println("  $it") }
    }

    @Test
    fun adRemovalOwnedOpensTheList() {
        // Owning this product id sends the splash to MainActivity instead of PremiumActivity.
        ProductPurchaseHelper.ownProduct("com.elrovia.code.phone.purchase.monthly")
        val next = nextScreen(startFromLauncher().get())!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun subscriptionFlowFromThreeOpensTheList() {
        // Written before launch so the splash reads 3 when it starts.
        PrefsHelper.putInt(3, app, "keyNewSubscriptionFlow")
        val next = nextScreen(startFromLauncher().get())!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun launchCounterGrowsEachLaunch() {
        startFromLauncher()
        // Each launch adds one to save_image_count: 1 after the first launch, 3 after two more.
        assertEquals(1, PrefsHelper.getInt(app, "save_image_count"))
        startFromLauncher()
        startFromLauncher()
        assertEquals(3, PrefsHelper.getInt(app, "save_image_count"))
    }

    @Test
    fun pauseStopsTheTimerAndResumeRestartsIt() {
        val controller = startFromLauncher()
        // Runs the tasks already due at the current time, so the work posted during setup happens
        // before the pause.
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause()
        // Four seconds pass while paused and no screen is started.
        assertNull(nextScreen(controller.get()))
        controller.resume()
        // After resume, another four seconds reach PremiumActivity.
        assertEquals(PremiumActivity::class.java.name, nextScreen(controller.get())!!.component!!.className)
    }

    @Test
    fun onlineSplashReachesTheTimerAndItsScreen() {
        setOnline(true)
        val splash = startFromLauncher().get()
        var next: Intent? = null
        // Polls for up to ten seconds of real time. Each round sleeps 50 ms and then advances the
        // looper clock by one second, until a screen is started. On timeout next stays null and
        // the !! below fails.
        val deadline = System.currentTimeMillis() + 10_000
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            next = nextScreen(splash, 1)
        }
        assertEquals(PremiumActivity::class.java.name, next!!.component!!.className)
    }
}
