package cn.syteto.weatherlib.api

import com.blankj.utilcode.util.SPUtils
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Calls the OpenWeatherMap-style weather API and caches its answers per city in the preferences.
 * The API's base URL and key are the settings (system properties) [URL_SETTING] and [KEY_SETTING].
 */
class WeatherService {

    /** the current weather's JSON text, or null when the call fails */
    fun getCurrentWeatherById(cityId: Int, lang: String): String? = get("weather?id=$cityId&lang=$lang")

    /** the JSON text of the next [DAYS] days' forecast, or null when the call fails */
    fun getFDaysByCityId(cityId: Int, lang: String): String? =
        get("forecast/daily?id=$cityId&cnt=$DAYS&lang=$lang")

    fun getNowCache(cityId: Int): String = SPUtils.getInstance().getString(NOW_CACHE + cityId, "")

    fun setNowCache(cityId: Int, text: String) = SPUtils.getInstance().put(NOW_CACHE + cityId, text)

    fun getDailyCache(cityId: Int): String = SPUtils.getInstance().getString(DAILY_CACHE + cityId, "")

    fun setDailyCache(cityId: Int, text: String) = SPUtils.getInstance().put(DAILY_CACHE + cityId, text)

    fun setLastUpdateTime(cityId: Int) = SPUtils.getInstance().put(UPDATE_TIME + cityId, System.currentTimeMillis())

    private fun get(query: String): String? = try {
        val key = URLEncoder.encode(System.getProperty(KEY_SETTING, ""), "UTF-8")
        val url = URL(System.getProperty(URL_SETTING, DEFAULT_URL) + "/" + query + "&appid=" + key)
        val connection = url.openConnection() as HttpURLConnection
        connection.connectTimeout = TIMEOUT_MILLIS
        connection.readTimeout = TIMEOUT_MILLIS
        try {
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                connection.inputStream.bufferedReader().use { it.readText() }
            } else {
                null
            }
        } finally {
            connection.disconnect()
        }
    } catch (e: Exception) {
        null
    }

    companion object {
        const val URL_SETTING = "weather.api.url"
        const val KEY_SETTING = "weather.api.key"
        const val DEFAULT_URL = "https://api.openweathermap.org/data/2.5"
        const val DAYS = 6
        const val TIMEOUT_MILLIS = 5000
        private const val NOW_CACHE = "k_weather_now_"
        private const val DAILY_CACHE = "k_weather_daily_"
        private const val UPDATE_TIME = "k_weather_updated_"
    }
}
