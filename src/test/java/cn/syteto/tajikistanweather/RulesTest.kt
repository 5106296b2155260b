/*
 * Checks the app's rules without starting an activity: Kelvin-to-Celsius text, icon and background
 * chosen by the API's icon code, wind heading to compass point, date format, a city's display name
 * by language, city search and the fallback for the current city. Robolectric supplies the
 * resources and preferences, and the preferences are cleared before each test so that cities or
 * ids stored by one test cannot reach the next.
 */
package cn.syteto.tajikistanweather

import com.blankj.utilcode.util.SPUtils
import com.github.pwittchen.weathericonview.library.R.string.wi_day_sunny
import com.github.pwittchen.weathericonview.library.R.string.wi_na
import com.github.pwittchen.weathericonview.library.R.string.wi_night_clear
import com.github.pwittchen.weathericonview.library.R.string.wi_sprinkle
import com.landatix.weather.BaseCityVM
import com.landatix.weather.BaseMainVM
import com.landatix.weather.Constants
import com.landatix.weather.R
import com.landatix.weather.utils.WeatherUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDateTime
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class RulesTest {

    /**
     * A getter, so each use reads the application that Robolectric set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun clearPreferences() = SPUtils.getInstance().clear(true)

    @Test
    fun kelvinToCelsius() {
        // 273.55 K minus 273.15 is 0.4; the text always has one decimal, so 263.15 K gives -10.0
        // rather than -10.
        assertEquals("0.4", WeatherUtils.k2c(273.55))
        assertEquals("-10.0", WeatherUtils.k2c(263.15))
    }

    @Test
    fun iconAndBackgroundFollowIconCode() {
        // The day and night codes of one condition, 01d and 01n, give different icons; a null code
        // gives the not-available icon and the mipmap background.
        assertEquals(wi_day_sunny, WeatherUtils.icon("01d"))
        assertEquals(wi_night_clear, WeatherUtils.icon("01n"))
        assertEquals(wi_sprinkle, WeatherUtils.icon("10n"))
        assertEquals(wi_na, WeatherUtils.icon(null))
        assertEquals(R.drawable.bg1, WeatherUtils.background("01n"))
        assertEquals(R.drawable.bg2, WeatherUtils.background("09d"))
        assertEquals(R.drawable.bg3, WeatherUtils.background("50d"))
        assertEquals(R.drawable.bg4, WeatherUtils.background("03n"))
        assertEquals(R.mipmap.bg, WeatherUtils.background(null))
        // each id is the resource that the app ships under that name
        assertEquals("wi_na", app.resources.getResourceEntryName(wi_na))
        assertEquals("bg4", app.resources.getResourceEntryName(R.drawable.bg4))
    }

    @Test
    fun headingToCardinalDirection() {
        // 22 stays N and 23 is NE, so the boundary lies between them; 350 wraps to N, 810 reduces
        // to 90, which is E, and -30 counts as 330, which is NW.
        assertEquals(listOf("N", "NE", "N", "E", "NW"),
            listOf(22.0, 23.0, 350.0, 810.0, -30.0).map { WeatherUtils.headingToString(it) })
    }

    @Test
    fun updateTimeIsOnTwentyFourHourClock() {
        // The epoch seconds are made in the JVM's default zone, so 21:04 comes back only if
        // nowDateFormat formats in that zone; 21 rather than 9 checks the 24-hour clock.
        val dt = LocalDateTime.of(2026, 1, 2, 21, 4).atZone(ZoneId.systemDefault()).toEpochSecond()
        assertEquals("2026.01.02 21:04", WeatherUtils.nowDateFormat(dt))
    }

    @Test
    fun displayNameFollowsSystemLanguage() {
        val khujand = 1221397
        assertEquals("Khujand", BaseMainVM(app).getDisplayNameFromCityId(khujand))
        // Id 1 matches no city and gives an empty name.
        assertEquals("Khorugh", BaseMainVM(app).getDisplayNameFromCityId(1221692))
        assertEquals("", BaseMainVM(app).getDisplayNameFromCityId(1))
        // A new BaseMainVM is made after each qualifier change, so the name is looked up under the
        // language just set.
        RuntimeEnvironment.setQualifiers("ru")
        assertEquals("Худжанд", BaseMainVM(app).getDisplayNameFromCityId(khujand))
        RuntimeEnvironment.setQualifiers("tg")
        assertEquals("Хуҷанд", BaseMainVM(app).getDisplayNameFromCityId(khujand))
    }

    @Test
    fun citySearchIgnoresCaseAndMatchesOnlyStart() {
        val vm = BaseCityVM(app)
        // onLoad fills the city list that search filters; without it the search would have nothing
        // to match.
        vm.onLoad()
        vm.search("DUSH")
        assertEquals(listOf("Dushanbe"), vm.searchCityList.value!!.map { it.name })
        vm.search("anbe")
        assertEquals(emptyList<String>(), vm.searchCityList.value!!.map { it.name })
    }

    @Test
    fun currentCityFallsBackToFirstSavedCity() {
        // With nothing stored, Dushanbe (1221874) is the current city.
        assertEquals(1221874, BaseMainVM(app).getCurrentCityId())
        // -1 means no current city is stored, so the first saved id, 1221194, is used.
        SPUtils.getInstance().put(Constants.K_CURRENT_CITY_ID, -1)
        SPUtils.getInstance().put(Constants.K_SAVE_CITIES, "[1221194,1221874]")
        val vm = BaseMainVM(app)
        assertEquals(listOf(1221194, 1221874), vm.savedCityIds)
        assertEquals(1221194, vm.getCurrentCityId())
        // savedCityIds is the list the fallback reads; once it is empty, the result is -1.
        vm.savedCityIds.clear()
        assertEquals(-1, vm.getCurrentCityId())
    }
}
