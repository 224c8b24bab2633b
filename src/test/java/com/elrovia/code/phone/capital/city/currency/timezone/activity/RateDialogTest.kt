/*
 * Covers MainActivity's exit flow. backAfterLaunches stores a launch count in preferences, builds
 * the activity and presses back, and the tests check which dialog appears. At a count of 6 a
 * rating dialog with a SmileRating shows. A low smiley opens FeedbackActivity and a high one opens
 * the store page, and either outcome marks the rating as done. At 5, or after rating, back shows a
 * LoadingDialog instead. At 5 the activity finishes two seconds later. With the rate_exit_enabled
 * preference off, back finishes at once.
 */
package com.elrovia.code.phone.capital.city.currency.timezone.activity

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.widget.Button
import com.elrovia.code.phone.capital.city.currency.timezone.R
import com.elrovia.code.phone.capital.city.currency.timezone.rateandfeedback.activity.FeedbackActivity
import com.hsalf.smilerating.SmileRating
import dialogs.LoadingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import utils.AppUtils
import utils.PrefsHelper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RateDialogTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // rateDialogShowing is static, so it is cleared before each test to keep state from an
        // earlier test from deciding whether a dialog opens.
        AppUtils.rateDialogShowing = false
    }

    private fun backAfterLaunches(launches: Int): MainActivity {
        // The count is written under "save_image_count" before the activity is built, so any point
        // that reads it sees this value.
        PrefsHelper.putInt(launches, app, "save_image_count")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.onBackPressed()
        return activity
    }

    private fun shownRateDialog(): Dialog = ShadowDialog.getLatestDialog().also {
        assertTrue(it.isShowing)
        assertTrue(it.findViewById<SmileRating>(R.id.smile_rating) != null)
        assertTrue(AppUtils.rateDialogShowing)
    }

    private fun assertRatedAndClosed(dialog: Dialog) {
        assertFalse(dialog.isShowing)
        assertFalse(AppUtils.rateDialogShowing)
        // The default of true means this check passes only if the flow actually wrote false for
        // "rate_dialog_open".
        assertFalse(PrefsHelper.getBoolean(app, "rate_dialog_open", true))
    }

    @Test
    fun lowSmileyOpensFeedback() {
        val activity = backAfterLaunches(6)
        val dialog = shownRateDialog()
        dialog.findViewById<SmileRating>(R.id.smile_rating).getChildAt(SmileRating.BAD).performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertRatedAndClosed(dialog)
    }

    @Test
    fun highSmileyOpensStorePageAndIsNotOfferedAgain() {
        val activity = backAfterLaunches(6)
        val dialog = shownRateDialog()
        dialog.findViewById<SmileRating>(R.id.smile_rating).getChildAt(SmileRating.GREAT).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=${activity.packageName}", intent.dataString)
        assertRatedAndClosed(dialog)

        activity.onBackPressed()
        // After a rating, the same back press no longer offers the rating dialog and brings up the
        // loading dialog instead.
        assertTrue(ShadowDialog.getLatestDialog() is LoadingDialog)
    }

    @Test
    fun cancelClosesTheDialog() {
        backAfterLaunches(6)
        val dialog = shownRateDialog()
        dialog.findViewById<Button>(R.id.btn_cancel).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(AppUtils.rateDialogShowing)
    }

    @Test
    fun backWithTheFeatureOffLeavesTheScreen() {
        PrefsHelper.putBoolean(app, "rate_exit_enabled", false)
        val activity = backAfterLaunches(6)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun fewLaunchesWaitThenLeaveTheApp() {
        val activity = backAfterLaunches(5)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is LoadingDialog && dialog.isShowing)
        assertFalse(activity.isFinishing)
        // Two seconds of looper time let the delayed step run: it dismisses the loading dialog and
        // finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(dialog.isShowing)
        assertTrue(activity.isFinishing)
    }
}
