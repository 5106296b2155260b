/*
 * Drives the main screen's city drawer and the city list activity under Robolectric, against the
 * local weather server that AppTest starts, and checks saved cities, the current city's check
 * mark, deleting in edit mode, search, results passed back, the back key and the banner. AppTest
 * clears the preferences before each test, so each launch starts from the default saved cities.
 * openCityList stores the intent it captures in cityListIntent, and returnResult must then be
 * called with the same city list so that its result answers that request. settle is called
 * wherever the test reads something a view-model load sets, and animate wherever the drawer has to
 * finish sliding.
 */
package cn.syteto.tajikistanweather

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import cn.syteto.weatherlib.model.City
import com.blankj.utilcode.util.SPUtils
import com.google.android.gms.ads.AdView
import com.landatix.weather.BaseCityActivity
import com.landatix.weather.Constants
import com.landatix.weather.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class CitiesTest : AppTest() {

    /**
     * Names of the drawer adapter's items in adapter order; the tests compare this order, which is
     * the saved-cities order.
     */
    private fun savedCities(activity: MainActivity) = activity.cityAdapter.items.map { it.name }

    /**
     * True only for VISIBLE, so INVISIBLE and GONE both count as hidden; a row without that view
     * throws through !!.
     */
    private fun shown(row: View, id: Int) = row.findViewById<View>(id)!!.visibility == View.VISIBLE

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id)!!.text.toString()

    private fun openDrawer(activity: MainActivity) {
        // openDrawer only starts the slide, so animate has to run the frames before isDrawerOpen
        // reports true.
        activity.bd.drawerLayout.openDrawer(GravityCompat.START)
        animate(activity)
        assertTrue(activity.bd.drawerLayout.isDrawerOpen(GravityCompat.START))
    }

    /**
     * Set by openCityList and read by returnResult; calling returnResult first throws, because the
     * field is lateinit and still unset.
     */
    private lateinit var cityListIntent: Intent

    /** Taps the drawer's select-city button and opens the city list it starts. */
    private fun openCityList(activity: MainActivity): BaseCityActivity {
        activity.citySidebarB.btnSelectCity.performClick()
        // Takes the start request that the button click recorded, so the test sees exactly the
        // intent the main screen sent.
        cityListIntent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(BaseCityActivity::class.java.name, cityListIntent.component!!.className)
        // Robolectric does not launch started activities by itself, so the city list is built here
        // from the captured intent.
        return Robolectric.buildActivity(BaseCityActivity::class.java, cityListIntent).setup().get()
    }

    /** Hands the city list's result back to the main screen. */
    private fun returnResult(activity: MainActivity, cityList: BaseCityActivity) {
        // Hands the city list's own result code and data to the main activity as the answer to
        // cityListIntent; settle then waits for the loads that a new current city starts.
        shadowOf(activity).receiveResult(cityListIntent, shadowOf(cityList).resultCode, shadowOf(cityList).resultIntent)
        settle(activity)
    }

    @Test
    fun startShowsDefaultSavedCitiesInDrawer() {
        val activity = launch()
        openDrawer(activity)
        // With no saved list in the preferences, these three are the default cities, in this
        // order.
        assertEquals(listOf("Dushanbe", "Khujand", "Kulob"), savedCities(activity))
        val first = row(activity.citySidebarB.rvSavedCities, 0)
        assertEquals("Dushanbe", text(first, R.id.tvCityName))
        // The local-name line puts the Cyrillic name first and the Latin name in parentheses.
        assertEquals("Душанбе(Dushanbe)", text(first, R.id.tvCityLocName))
        assertTrue(shown(first, R.id.itvCheck))
        // The check mark sits flush against the row's end padding: its right edge equals the row
        // width minus paddingEnd.
        assertEquals(first.width - first.paddingEnd, first.findViewById<View>(R.id.itvCheck)!!.right)
        assertFalse(shown(row(activity.citySidebarB.rvSavedCities, 1), R.id.itvCheck))
    }

    @Test
    fun cityListOpensWithAllCities() {
        val cityList = openCityList(launch())
        // All six cities, sorted by name.
        assertEquals(listOf("Bokhtar", "Dushanbe", "Istaravshan", "Khorugh", "Khujand", "Kulob"),
            cityList.cityAdapter.items.map { it.name })
        assertEquals("Bokhtar", text(row(cityList.bd.rvCity, 0), R.id.tvCityName))
        // a city with neither local name nor a name in the language keeps no other city's on its row
        cityList.vm.searchCityList.value = listOf(City().apply { name = "Vahdat" })
        // Row 0 was first bound to Bokhtar; an empty text shows that rebinding it to a city with
        // only a name cleared Bokhtar's local name.
        assertEquals("", text(row(cityList.bd.rvCity, 0), R.id.tvCityLocName))
    }

    @Test
    fun tappingSavedCityClosesDrawerAndMakesItCurrent() {
        val activity = launch()
        // Lets the first loads for Dushanbe end before the tap starts loads for Khujand.
        settle(activity)
        openDrawer(activity)
        row(activity.citySidebarB.rvSavedCities, 1).performClick()
        animate(activity)
        settle(activity)
        assertFalse(activity.bd.drawerLayout.isDrawerOpen(GravityCompat.START))
        assertEquals("Khujand", activity.contentMainB.tvCity.text)
        // Khujand's id is stored as the current city, and the check mark moves from row 0 to row
        // 1.
        assertEquals(1221397, SPUtils.getInstance().getInt(Constants.K_CURRENT_CITY_ID))
        assertTrue(shown(row(activity.citySidebarB.rvSavedCities, 1), R.id.itvCheck))
        assertFalse(shown(row(activity.citySidebarB.rvSavedCities, 0), R.id.itvCheck))
    }

    @Test
    fun editModeDeletesCityForGood() {
        val activity = launch()
        openDrawer(activity)
        activity.citySidebarB.ivEdit.performClick()
        val list = activity.citySidebarB.rvSavedCities
        // In edit mode the current city's row has no delete button, while the other rows have one.
        assertFalse(shown(row(list, 0), R.id.itvDelete))
        assertTrue(shown(row(list, 1), R.id.itvDelete))
        // Deletes Kulob, the third row.
        row(list, 2).findViewById<View>(R.id.itvDelete)!!.performClick()
        assertEquals(listOf("Dushanbe", "Khujand"), savedCities(activity))
        activity.citySidebarB.ivEdit.performClick()
        assertFalse(shown(row(list, 1), R.id.itvDelete))
        // A fresh launch reads the saved list from the preferences, so this checks that the
        // deletion was stored and not only taken out of the adapter.
        assertEquals(listOf("Dushanbe", "Khujand"), savedCities(launch()))
    }

    @Test
    fun deletingCityJustTappedMakesFirstCityCurrent() {
        val activity = launch()
        settle(activity)
        openDrawer(activity)
        activity.citySidebarB.ivEdit.performClick()
        val list = activity.citySidebarB.rvSavedCities
        // the tapped row keeps its delete button until the list is reloaded a second later
        row(list, 1).performClick()
        row(list, 1).findViewById<View>(R.id.itvDelete)!!.performClick()
        settle(activity)
        // Khujand, the city tapped just before, is gone; the first remaining city, Dushanbe
        // (1221874), becomes current and gets the check mark.
        assertEquals(listOf("Dushanbe", "Kulob"), savedCities(activity))
        assertTrue(shown(row(list, 0), R.id.itvCheck))
        assertEquals(1221874, activity.vm.getCurrentCityId())
    }

    @Test
    fun cityAddedFromSearchedListBecomesFirstAndCurrent() {
        val activity = launch()
        settle(activity)
        val cityList = openCityList(activity)
        // The prefix kh matches Khorugh and Khujand; an empty query brings back all six cities.
        cityList.bd.searchView.setQuery("kh", false)
        assertEquals(listOf("Khorugh", "Khujand"), cityList.cityAdapter.items.map { it.name })
        cityList.bd.searchView.setQuery("", false)
        assertEquals(6, cityList.cityAdapter.itemCount)
        // A Cyrillic prefix finds Istaravshan, whose id 1221328 the result carries under
        // KEY_CITY_ID.
        cityList.bd.searchView.setQuery("Истар", false)
        row(cityList.bd.rvCity, 0).performClick()
        assertTrue(cityList.isFinishing)
        assertEquals(1221328, shadowOf(cityList).resultIntent.getIntExtra(Constants.KEY_CITY_ID, -1))
        returnResult(activity, cityList)
        // A newly added city goes to the front of the saved list and becomes current.
        assertEquals(listOf("Istaravshan", "Dushanbe", "Khujand", "Kulob"), savedCities(activity))
        assertTrue(activity.cityAdapter.items[0].isCurrent)
        assertEquals("Istaravshan", activity.contentMainB.tvCity.text)

        // a city already saved is only made current
        val again = openCityList(activity)
        again.bd.searchView.setQuery("Khujand", false)
        row(again.bd.rvCity, 0).performClick()
        returnResult(activity, again)
        // The order is unchanged, so Khujand was not moved to the front.
        assertEquals(listOf("Istaravshan", "Dushanbe", "Khujand", "Kulob"), savedCities(activity))
        assertEquals("Khujand", activity.contentMainB.tvCity.text)
    }

    @Test
    fun upButtonClosesCityListWithoutResult() {
        val cityList = openCityList(launch())
        // android.R.id.home is the action bar's up button; RESULT_CANCELED is Android's result
        // code when none was set.
        shadowOf(cityList).clickMenuItem(android.R.id.home)
        assertTrue(cityList.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cityList).resultCode)
    }

    @Test
    fun backClosesDrawerBeforeLeaving() {
        val activity = launch()
        openDrawer(activity)
        // The first back press only closes the open drawer; the second, with the drawer closed,
        // finishes the activity.
        activity.onBackPressed()
        animate(activity)
        assertFalse(activity.bd.drawerLayout.isDrawerOpen(GravityCompat.START))
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun loadedBannerIsPlacedInAdLayout() {
        val activity = launch()
        // The banner is the first child of adLayout, is the same object as activity.adView and
        // carries the unit id from the admob_banner_id string.
        val banner = activity.contentMainB.adLayout.getChildAt(0) as AdView
        assertSame(activity.adView, banner)
        assertEquals(activity.getString(R.string.admob_banner_id), banner.adUnitId)
    }
}
