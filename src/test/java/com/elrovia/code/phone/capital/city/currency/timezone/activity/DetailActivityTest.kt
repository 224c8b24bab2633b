/*
 * Drives DetailActivity under Robolectric. Each test builds the activity from an Intent that may
 * carry a DataModel under "selected_data" and runs it through setup(). It then reads views from
 * mBinding and pops the intents the activity started from its shadow. Tests that depend on the
 * network call setOnline before launching, because the ad placeholder's visibility is checked
 * right after setup and the header's right icon switches between a share chooser and
 * PremiumActivity. The last test applies the same network rule to MainActivity, where the header's
 * back icon does the switching.
 */
package com.elrovia.code.phone.capital.city.currency.timezone.activity

import android.content.Intent
import android.view.View
import com.elrovia.code.phone.capital.city.currency.timezone.model.DataModel
import com.elrovia.code.phone.capital.city.currency.timezone.setOnline
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DetailActivityTest {
    /**
     * Fixture row whose country code "91" is expected back with a plus sign, as "+91", both in the
     * code row and in the dial URI.
     */
    private val india = DataModel(100, "91", "India", "New Delhi", "Indian rupee (INR)", "UTC+05:30", "IN / IND")

    private fun launch(model: DataModel?): DetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailActivity::class.java)
        // A null model launches with no "selected_data" extra at all, which is how the
        // missing-country case is reached.
        if (model != null) intent.putExtra("selected_data", model)
        return Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun showsTheCountryAndDialsItsCode() {
        setOnline(false)
        val activity = launch(india)
        val b = activity.mBinding
        assertEquals("India", b.txtCountryName.text.toString())
        assertEquals("New Delhi", b.layoutCapital.txtValue.text.toString())
        assertEquals("IN / IND", b.layoutIso.txtValue.text.toString())
        assertEquals("UTC+05:30", b.layoutTime.txtValue.text.toString())
        assertEquals("+91", b.layoutCode.txtValue.text.toString())

        b.btnDialPad.performClick()
        // nextStartedActivity pops the latest started intent, so each check sees only what the
        // click just before it started.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel", dial.data!!.scheme)
        assertEquals("+91", dial.data!!.schemeSpecificPart)

        val back = b.lyScreenHeader.ivHeaderBack
        assertEquals(View.VISIBLE, back.visibility)
        assertNotNull(back.drawable)
        back.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutACountryTheScreenCloses() {
        assertTrue(launch(null).isFinishing)
        // A missing extra and a row with id -1 must both leave the activity finishing as soon as
        // setup returns.
        assertTrue(launch(DataModel(id = -1, countryName = "None")).isFinishing)
    }

    @Test
    fun offlineTheHeaderSharesTheStoreLink() {
        setOnline(false)
        val activity = launch(india)
        assertEquals(View.GONE, activity.mBinding.flNativeAdPlaceHolder.visibility)
        activity.mBinding.lyScreenHeader.ivHeaderRightIcon.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // Only the tail of the shared text is checked: it must end with the store URL built from
        // the running package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!
            .endsWith("https://play.google.com/store/apps/details?id=" + activity.packageName))
    }

    @Test
    fun onlineTheHeaderOpensPremium() {
        setOnline(true)
        val activity = launch(india)
        assertEquals(View.VISIBLE, activity.mBinding.flNativeAdPlaceHolder.visibility)
        activity.mBinding.lyScreenHeader.ivHeaderRightIcon.performClick()
        assertEquals(PremiumActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theListHeaderFollowsTheNetworkToo() {
        setOnline(true)
        val list = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        list.mBinding.lyScreenHeader.ivHeaderBack.performClick()
        assertEquals(PremiumActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
        // The same activity instance changes behaviour after the state flips, so the choice is
        // made when the icon is tapped, not when the activity is created.
        setOnline(false)
        list.mBinding.lyScreenHeader.ivHeaderBack.performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(list).nextStartedActivity.action)
    }
}
