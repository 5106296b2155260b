package cn.syteto.tajikistanweather

import android.widget.TextView
import com.landatix.weather.R
import org.junit.Test

/**
 * The app's start against the weather API stand-in: prints what the main screen shows.
 * Run by the README's start command; `mvn test` leaves it out.
 */
class StartApp : AppTest() {

    @Test
    fun start() {
        val activity = launch()
        // Settle first so the printed values are loaded ones, not cached or empty.
        settle(activity)
        val screen = activity.contentMainB
        println(listOf(screen.tvCity, screen.tvWeather, screen.tvTemp, screen.tvHumidity, screen.tvPressure,
            screen.tvWindLabel, screen.tvWind, screen.tvDate).joinToString("\n") { it.text })
        // One line per forecast row: date, weather, highest and lowest temperature, two spaces
        // apart.
        for (position in 0 until activity.forecastAdapter.itemCount) {
            val row = row(screen.gvForecast, position)
            println(listOf(R.id.tvFDate, R.id.tvFWeather, R.id.tvFTempMax, R.id.tvFTempMin)
                .joinToString("  ") { row.findViewById<TextView>(it)!!.text })
        }
    }
}
