/*
 * Checks the main screen's current weather and forecast as loaded from the local weather server
 * that AppTest starts, and how the screen behaves on a restart from cache, a pull-to-refresh, an
 * unknown city and an empty saved list. Tests change server.cities between loads so that the next
 * request gets a different answer, then settle the activity so the view model's loads have ended
 * before any view is read. shown and forecastRow return texts in a fixed order that the assertions
 * compare against.
 */
package cn.syteto.tajikistanweather

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.syteto.weatherapi.WeatherApiServer.CityWeather
import com.blankj.utilcode.util.SPUtils
import com.landatix.weather.Constants
import com.landatix.weather.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

class WeatherTest : AppTest() {

    /**
     * Dushanbe's id, the default current city and the key of its entry in server.cities.
     */
    private val dushanbe = 1221874

    private fun shown(activity: MainActivity) = with(activity.contentMainB) {
        listOf(tvCity, tvWeather, tvTemp, tvHumidity, tvPressure, tvWindLabel, tvWind).map { it.text.toString() }
    }

    /**
     * Texts in order: date, description, maximum and minimum temperature.
     */
    private fun forecastRow(activity: MainActivity, position: Int) = row(activity.contentMainB.gvForecast, position).let { row ->
        listOf(R.id.tvFDate, R.id.tvFWeather, R.id.tvFTempMax, R.id.tvFTempMin).map { row.findViewById<TextView>(it)!!.text.toString() }
    }

    /** Drags the main screen down from its top with a finger, far enough for SwipeRefreshLayout to refresh. */
    private fun pullToRefresh(activity: MainActivity) {
        val layout = activity.contentMainB.swipeRefreshLayout
        // Every event carries down time 0 and the current uptime, with x fixed at the layout's
        // horizontal middle.
        fun touch(action: Int, y: Int) = layout.dispatchTouchEvent(
            MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, layout.width / 2f, y.toFloat(), 0))
        touch(MotionEvent.ACTION_DOWN, 0)
        // Moves in steps of 20 pixels down to half the layout's height, a drag long enough to
        // trigger a refresh.
        for (y in 1..layout.height / 2 step 20) touch(MotionEvent.ACTION_MOVE, y)
        touch(MotionEvent.ACTION_UP, layout.height / 2)
        // Robolectric ends the spinner's animation without View.onAnimationEnd, where the layout calls its listener
        val spinner = SwipeRefreshLayout::class.java.getDeclaredField("mCircleView").apply { isAccessible = true }.get(layout)
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
    }

    /** Whether all of the view is in the window, clear of the floating button. */
    private fun seen(activity: MainActivity, view: View): Boolean {
        // The floating button's rectangle in window coordinates; a view that overlaps it counts as
        // not seen.
        val fab = Rect().also { activity.appBarMain.fab.getGlobalVisibleRect(it) }
        val shown = Rect()
        // getGlobalVisibleRect returns false for a view fully off screen, and a clipped view's
        // visible rectangle is smaller than its size, so both cases fail.
        return view.getGlobalVisibleRect(shown) && shown.width() == view.width && shown.height() == view.height &&
            !Rect.intersects(shown, fab)
    }

    private fun warmer(city: CityWeather) = with(city) {
        // Same city, 5 K warmer, with a new description and icon, so 25.0°C becomes 30.0°C after a
        // refresh.
        CityWeather(name, "overcast clouds", "04n", temp + 5, humidity, pressure, windSpeed, windDeg, days)
    }

    @Test
    fun mainScreenShowsWeatherAndForecastOfCurrentCity() {
        val activity = launch()
        settle(activity)
        assertEquals(listOf("Dushanbe", "clear sky", "25.0°C", "35%", "1012 hpa", "Wind South", "3.10 m/s"), shown(activity))
        // The date is the server's current time, so only the fixed prefix of the text is checked.
        assertTrue(activity.contentMainB.tvDate.text.startsWith("Updated 20"))
        assertEquals(activity.getColor(R.color.black1), (activity.contentMainB.gvForecast.getChildAt(0).background as ColorDrawable).color)
        // Six rows, because WeatherService asks for DAYS = 6 days.
        assertEquals(6, activity.forecastAdapter.itemCount)
        // The server dates day i at midday UTC of today plus i days, so row 0 reads Today and row
        // 1 Tomorrow.
        assertEquals(listOf("Today", "clear sky", "28.0°C", "19.0°C"), forecastRow(activity, 0))
        assertEquals("Tomorrow", forecastRow(activity, 1)[0])
        assertEquals(listOf("broken clouds", "30.0°C", "21.0°C"), forecastRow(activity, 4).drop(1))
        assertFalse(activity.contentMainB.swipeRefreshLayout.isRefreshing)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun phoneShowsEveryValueThenWholeForecastByScrolling() {
        val activity = launch()
        settle(activity)
        val screen = activity.contentMainB
        // On a 411×891 dp screen every current-weather view must be fully inside the window and
        // clear of the floating button.
        assertTrue(with(screen) {
            listOf(tvCity, tvWeather, ivIcon, tvTemp, ivHumidity, tvHumidity, ivPressure, tvPressure, ivWind, tvWindLabel, tvWind, tvDate)
        }.all { seen(activity, it) })
        // Scrolls the refresh layout's child by a whole layout height to bring the forecast rows
        // into view.
        screen.swipeRefreshLayout.getChildAt(0).scrollBy(0, screen.swipeRefreshLayout.height)
        assertTrue((0 until 6).all { seen(activity, row(screen.gvForecast, it)) })
    }

    @Test
    fun secondStartShowsCachedWeatherWhileServerIsDown() {
        // The first start caches the current and daily JSON; once the server is closed, the second
        // start shows those values before settle runs.
        settle(launch())
        server.close()
        val again = launch()
        assertEquals("25.0°C", again.contentMainB.tvTemp.text)
        assertEquals(6, again.forecastAdapter.itemCount)
        // The failed reload keeps the cached values and stops the spinner.
        settle(again)
        assertEquals(listOf("Dushanbe", "clear sky", "25.0°C"), shown(again).take(3))
        assertFalse(again.contentMainB.swipeRefreshLayout.isRefreshing)
    }

    @Test
    fun pullToRefreshShowsNewWeather() {
        val activity = launch()
        settle(activity)
        // Replaces the server's entry, so the next request returns the warmer weather.
        server.cities[dushanbe] = warmer(server.cities[dushanbe]!!)
        pullToRefresh(activity)
        settle(activity)
        assertEquals(listOf("Dushanbe", "overcast clouds", "30.0°C"), shown(activity).take(3))
        assertFalse(activity.contentMainB.swipeRefreshLayout.isRefreshing)
    }

    @Test
    fun unknownCityLeavesScreenAndStopsSpinner() {
        val activity = launch()
        settle(activity)
        val before = shown(activity)
        // The server now answers 404, which WeatherService turns into null; the screen keeps its
        // earlier values and forecast.
        server.cities.remove(dushanbe)
        pullToRefresh(activity)
        settle(activity)
        assertEquals(before, shown(activity))
        assertEquals(6, activity.forecastAdapter.itemCount)
        assertFalse(activity.contentMainB.swipeRefreshLayout.isRefreshing)
    }

    @Test
    fun noSavedCityLoadsNothing() {
        // An empty saved list: the test expects no load, no drawer rows and an empty city name.
        SPUtils.getInstance().put(Constants.K_SAVE_CITIES, "[]")
        val activity = launch()
        assertEquals(false, activity.vm.isLoading.value)
        assertEquals(0, activity.cityAdapter.itemCount)
        assertEquals("", activity.contentMainB.tvCity.text.toString())
    }
}
