/*
 * Checks MainActivity's country list under Robolectric. setUp builds the activity and lets posted
 * work settle. search types a query into the toolbar's SearchView and settles again, and
 * shownNames reads the names from the rows the RecyclerView has laid out. The tests compare those
 * names and the adapter's count before and after filtering, and tap a row to inspect the DataModel
 * handed to DetailActivity.
 */
package com.elrovia.code.phone.capital.city.currency.timezone.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.elrovia.code.phone.capital.city.currency.timezone.R
import com.elrovia.code.phone.capital.city.currency.timezone.model.DataModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var activity: MainActivity
    private val rv get() = activity.mBinding.rvMainData

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
    }

    /**
     * Runs main-looper tasks due within the next 100 ms, so posted list and filter updates are
     * applied before any assertion reads the rows.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun search(query: String) {
        val item = activity.mBinding.lyScreenHeader.toolbar.menu.findItem(R.id.action_search)
        (item.actionView as SearchView).setQuery(query, false)
        settle()
    }

    /**
     * Reads only the attached child views, so it covers the rows on screen rather than every
     * adapter item, and the sort check below applies to that visible slice.
     */
    private fun shownNames() = (0 until rv.childCount).map {
        rv.getChildAt(it).findViewById<TextView>(R.id.tvCountryName).text.toString()
    }

    @Test
    fun listsEveryCountrySortedAndATapOpensItWithItsFlag() {
        assertTrue(rv.adapter!!.itemCount >= 240)
        val names = shownNames()
        assertTrue(names.size > 3)
        assertEquals("Afghanistan", names[0])
        assertEquals(names.sortedWith(String.CASE_INSENSITIVE_ORDER), names)

        for ((name, code, flag) in listOf(
            Triple("Japan", "81", "110_japan.png"),
            Triple("US Virgin Islands", "1340", "235_us_virgin_islands.png"),
            Triple("Zimbabwe", "263", "244_zimbabwe.png")
        )) {
            search(name)
            // Each full name must narrow the list to exactly that one row, so the first child is
            // the country tapped next.
            assertEquals(listOf(name), shownNames())
            rv.getChildAt(0).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(DetailActivity::class.java.name, intent.component!!.className)
            val row = intent.getParcelableExtra<DataModel>("selected_data")!!
            assertEquals(name, row.countryName)
            assertEquals(code, row.countryCode)
            assertEquals("file:///android_asset/imagesall/$flag", row.path)
        }
    }

    @Test
    fun searchNarrowsTheRowsAndClearingRestoresThem() {
        val all = rv.adapter!!.itemCount
        search("land")
        // A common substring must leave at least 2 rows and fewer than the full count.
        assertTrue(rv.adapter!!.itemCount in 2 until all)
        assertTrue(shownNames().all { it.contains("land", ignoreCase = true) })
        assertEquals(View.GONE, activity.mBinding.tvNoResultFound.visibility)

        search("qqq")
        assertEquals(0, rv.adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.mBinding.tvNoResultFound.visibility)

        search("")
        assertEquals(all, rv.adapter!!.itemCount)
        assertEquals(View.GONE, activity.mBinding.tvNoResultFound.visibility)
        assertEquals(View.VISIBLE, rv.visibility)
        assertEquals("Afghanistan", shownNames()[0])
    }
}
