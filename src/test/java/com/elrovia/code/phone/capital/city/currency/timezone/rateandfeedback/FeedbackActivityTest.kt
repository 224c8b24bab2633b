/*
 * Runs FeedbackActivity against a local FeedbackServer. setUp starts the server on a free port,
 * points FeedbackBaseApi.baseUrl at it, marks the active network as validated and builds the
 * activity; tearDown stops the server and restores the static values it changed. Tests fill the
 * form through the binding and submit with click. Validation failures show as field errors or a
 * toast without reaching the server, while a sent form is inspected on the server side as its
 * fields and uploaded files. Because sending completes off the main thread, idleUntil pumps the
 * main looper until the outcome shows.
 */
package com.elrovia.code.phone.capital.city.currency.timezone.rateandfeedback

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.view.View
import com.elrovia.code.phone.capital.city.currency.timezone.R
import com.elrovia.code.phone.capital.city.currency.timezone.rateandfeedback.activity.FeedbackActivity
import com.elrovia.code.phone.capital.city.currency.timezone.rateandfeedback.activity.FeedbackBaseApi
import databinding.ActivityFeedbackBinding
import feedbackserver.FeedbackServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayInputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    private val server = FeedbackServer()
    /**
     * Captured at construction so tearDown can put SDK_INT back after a test overrides it by
     * reflection; otherwise the override would carry into later tests.
     */
    private val sdkInt = Build.VERSION.SDK_INT
    private lateinit var activity: FeedbackActivity
    private lateinit var binding: ActivityFeedbackBinding

    @Before
    fun setUp() {
        // Port 0 lets the server pick a free port, which is read back through server.port to build
        // the base URL.
        server.start(0)
        FeedbackBaseApi.baseUrl = "http://127.0.0.1:${server.port}/"
        setNetwork(validated = true)
        activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        binding = activity.mBinding
    }

    @After
    fun tearDown() {
        server.stop()
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdkInt)
        // Cleared so no later test keeps the address of this stopped server.
        FeedbackBaseApi.baseUrl = null
    }

    @Test
    fun checksTheFieldsInOrder() {
        click(binding.btnSubmit)
        assertEquals(string(R.string.please_enter_your_problem), binding.edtDetails.error?.toString())
        // Only the first failing field is flagged: with details empty, the email field carries no
        // error yet.
        assertNull(binding.edtEmail.error)

        binding.edtDetails.setText("The time zone of Chile is wrong")
        click(binding.btnSubmit)
        assertEquals(string(R.string.please_enter_your_contact_detail), binding.edtEmail.error?.toString())

        binding.edtEmail.setText("someone at example")
        click(binding.btnSubmit)
        assertEquals(string(R.string.please_enter_valid_contact_detail), binding.edtEmail.error?.toString())

        // A phone number passes as contact detail, so the only check left is the network, which
        // must stop the send before any request is made.
        binding.edtEmail.setText("+1 555 123 4567")
        setNetwork(validated = false)
        click(binding.btnSubmit)
        assertEquals(string(R.string.check_internet_connection), ShadowToast.getTextOfLatestToast())
        assertTrue(server.submissions.isEmpty())
    }

    @Test
    fun sendsEveryFieldAndThePickedImageThenCloses() {
        // A device on Android 14: the form reports its version's name, not the newest one known
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 34)
        // The activity from setUp was built before the override, so a fresh one is launched for it
        // to see SDK 34.
        activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        binding = activity.mBinding
        val image = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 1, 2, 3)
        pickImage(image)
        // After one picked image the counter reads "1".
        assertEquals("1", binding.tvCurrentImage.text.toString())
        binding.edtDetails.setText("The time zone of Chile is wrong")
        binding.edtEmail.setText("user@example.com")

        click(binding.btnSubmit)
        // Sending completes on another thread, so the loop waits for both the closing and the
        // thanks toast.
        idleUntil { activity.isFinishing && ShadowToast.getTextOfLatestToast() != null }

        assertTrue(activity.isFinishing)
        assertEquals(string(R.string.thanks_for_feedback), ShadowToast.getTextOfLatestToast())
        val sent = server.submissions.single()
        assertEquals(activity.packageName, sent.fields["user_name"])
        assertEquals("The time zone of Chile is wrong", sent.fields["issue"])
        // Besides the typed text, the request carries the package name as user_name, type "1", the
        // Android version name and app version "1.3".
        assertEquals("1", sent.fields["type"])
        assertEquals("user@example.com", sent.fields["contact"])
        assertEquals("UPSIDE_DOWN_CAKE", sent.fields["android_version"])
        assertEquals("1.3", sent.fields["app_version"])
        assertEquals("files", sent.files.single().field)
        // The upload sits under the field name "files" and must match the picked bytes exactly,
        // proving the content URI's stream reaches the server unchanged.
        assertArrayEquals(image, sent.files.single().bytes)
    }

    @Test
    fun aRefusedFormKeepsTheScreenAndShowsTheError() {
        binding.edtDetails.setText("   ") // not empty for the screen, but blank: the server refuses it
        binding.edtEmail.setText("user@example.com")

        click(binding.btnSubmit)
        idleUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(string(R.string.error_string_for_toast_www), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // The request did reach the server once; the refusal comes back as the error toast while
        // the form stays open.
        assertEquals(1, server.submissions.size)
    }

    private fun pickImage(bytes: ByteArray) {
        // The permission is granted first so tapping add goes straight to the picker.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        click(binding.ivAdd)
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val uri = Uri.parse("content://media/external/images/media/7")
        // Registering a stream for the URI is what lets the activity read the picked image through
        // its content resolver.
        shadowOf(activity.contentResolver).registerInputStream(uri, ByteArrayInputStream(bytes))
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun setNetwork(validated: Boolean) {
        val manager = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Without NET_CAPABILITY_VALIDATED, the active network counts as offline for the form's
        // connectivity check.
        if (validated) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** Taps [view] once the screen's one-second double-tap guard has passed. */
    private fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        view.performClick()
        // Idling after the tap runs anything the click posted, such as a toast or a field error.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The call runs on IO and ends on the main thread: runs the main looper until [done], 10 s at most. */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // Sleeping gives the background request time to progress between looper passes. On
            // timeout the loop just returns, and the assertions that follow report the failure.
            Thread.sleep(20)
        }
    }

    private fun string(id: Int) = activity.getString(id)
}
