/*
 * Turns weather data into display values: Kelvin temperatures become one-decimal Celsius strings,
 * condition codes become background drawables and weather-icon font strings, timestamps become
 * date text, and headings become compass points. Every time helper multiplies its input by 1000,
 * so callers pass epoch seconds. The functions are stateless.
 */
package com.landatix.weather.utils

import android.text.format.DateUtils
import com.blankj.utilcode.util.TimeUtils
import com.landatix.weather.R
import com.github.pwittchen.weathericonview.library.R.string.wi_cloudy
import com.github.pwittchen.weathericonview.library.R.string.wi_day_cloudy
import com.github.pwittchen.weathericonview.library.R.string.wi_day_sunny
import com.github.pwittchen.weathericonview.library.R.string.wi_fog
import com.github.pwittchen.weathericonview.library.R.string.wi_na
import com.github.pwittchen.weathericonview.library.R.string.wi_night_clear
import com.github.pwittchen.weathericonview.library.R.string.wi_night_cloudy
import com.github.pwittchen.weathericonview.library.R.string.wi_rain
import com.github.pwittchen.weathericonview.library.R.string.wi_snow
import com.github.pwittchen.weathericonview.library.R.string.wi_sprinkle
import com.github.pwittchen.weathericonview.library.R.string.wi_thunderstorm
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

object WeatherUtils {

    val RS_ADD_CITY_FINISH = 100

    /**
     * Kelvins to Celsius.
     */
    fun k2c(temp: Double): String  = DecimalFormat("0.0").format(temp - 273.15)

    /**
     * Day and night codes share one background. 01 maps to bg1, 02 to 04 map to bg4, 09 and 10 map
     * to bg2, and 11, 13 and 50 map to bg3. Null or unknown codes fall back to the mipmap bg.
     */
    fun background(icon: String?) = when (icon) {
        "01d" -> R.drawable.bg1
        "01n" -> R.drawable.bg1
        "02d" -> R.drawable.bg4
        "02n" -> R.drawable.bg4
        "03d" -> R.drawable.bg4
        "03n" -> R.drawable.bg4
        "04d" -> R.drawable.bg4
        "04n" -> R.drawable.bg4
        "09d" -> R.drawable.bg2
        "09n" -> R.drawable.bg2
        "10d" -> R.drawable.bg2
        "10n" -> R.drawable.bg2
        "11d" -> R.drawable.bg3
        "11n" -> R.drawable.bg3
        "13d" -> R.drawable.bg3
        "13n" -> R.drawable.bg3
        "50d" -> R.drawable.bg3
        "50n" -> R.drawable.bg3
        else -> R.mipmap.bg
    }

    /**
     * Codes 01 and 02 pick different day and night glyphs, and null or unknown codes give wi_na.
     */
    fun icon(icon: String?) = when (icon) {
        "01d" -> wi_day_sunny
        "01n" -> wi_night_clear
        "02d" -> wi_day_cloudy
        "02n" -> wi_night_cloudy
        "03d" -> wi_day_cloudy
        "03n" -> wi_night_cloudy
        "04d" -> wi_cloudy
        "04n" -> wi_cloudy
        "09d" -> wi_rain
        "09n" -> wi_rain
        "10d" -> wi_sprinkle
        "10n" -> wi_sprinkle
        "11d" -> wi_thunderstorm
        "11n" -> wi_thunderstorm
        "13d" -> wi_snow
        "13n" -> wi_snow
        "50d" -> wi_fog
        "50n" -> wi_fog
        else -> wi_na
    }

    /**
     * Formats month and day. Any formatting exception yields an empty string.
     */
    fun shortTime(dt: Long) = try {
        TimeUtils.millis2String(dt * 1000, "MM dd")
    } catch (e: Exception) {
        ""
    }

    fun nowDateFormat(dt: Long) = try {
        TimeUtils.millis2String(dt * 1000, "yyyy.MM.dd HH:mm")
    } catch (e: Exception) {
        ""
    }

    /**
     * A non-numeric string throws from toLong before the try in the Long overload is reached.
     */
    fun nowDateFormat(dt: String) = nowDateFormat(dt.toLong())


    fun weekDate(dt: Long): String {
        // The minimum resolution is one day, so a timestamp from today gives text such as "Today"
        // rather than a count of hours.
        return DateUtils.getRelativeTimeSpanString(
            dt * 1000,
            System.currentTimeMillis(),
            DateUtils.DAY_IN_MILLIS,
            DateUtils.FORMAT_ABBREV_RELATIVE
        ).toString()
    }

    fun weekDate(dt: String) = weekDate(dt.toLong())



    fun dayOfWeek(dt: Long): String {
        // Pattern "E" gives the abbreviated weekday name in the default locale.
        val format = SimpleDateFormat("E")
        val d = Date(dt * 1000)
        return format.format(d)
    }

    fun headingToString(x: Double): String {
        // The circle is split into eight 45-degree sectors. For 100, 100/45 = 2.22 rounds to 2,
        // giving E. For 350, 7.78 rounds to 8, which wraps to N. For -100, -2.22 rounds to -2 and
        // is shifted to 6, giving W.
        val directions = arrayOf("N", "NE", "E", "SE", "S", "SW", "W", "NW")
        // Shifted into 0..7 so negative headings stay in range
        return directions[((Math.round((x % 360) / 45) % 8 + 8) % 8).toInt()]
    }

}
