/*
 * Stand-in for the OpenWeatherMap-style weather API, which can't be had here: a small HTTP server
 * on 127.0.0.1 that answers the two calls WeatherService makes, current weather and daily
 * forecast by city id, in the API's JSON shape, built from the per-city weather its caller gives
 * it (weather.json beside this file, or a test's own data). Like the API, it answers 401 without
 * a key and 404 for an unknown city id.
 */
package cn.syteto.weatherapi

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

class WeatherApiServer(val cities: MutableMap<Int, CityWeather>) : AutoCloseable {

    /** A city's weather: temperatures in Kelvin, then one [Day] a forecast day from today on. */
    class CityWeather(
        val name: String, val description: String, val icon: String, val temp: Double,
        val humidity: Int, val pressure: Int, val windSpeed: Double, val windDeg: Int, val days: List<Day>
    )

    class Day(val min: Double, val max: Double, val description: String, val icon: String)

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** the base URL that WeatherService's setting takes */
    val url = "http://127.0.0.1:${server.address.port}/data/2.5"

    init {
        server.createContext("/data/2.5/weather") { answer(it) { city, _ -> current(city) } }
        server.createContext("/data/2.5/forecast/daily") { answer(it, ::daily) }
        server.start()
    }

    private fun answer(exchange: HttpExchange, body: (CityWeather, Map<String, String>) -> Any) {
        val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val city = query["id"]?.toIntOrNull()?.let { cities[it] }
        val (status, json) = when {
            query["appid"].isNullOrEmpty() -> 401 to mapOf("cod" to 401, "message" to "Invalid API key")
            city == null -> 404 to mapOf("cod" to "404", "message" to "city not found")
            else -> 200 to body(city, query)
        }
        val bytes = Gson().toJson(json).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun current(city: CityWeather) = mapOf(
        "weather" to listOf(mapOf("description" to city.description, "icon" to city.icon)),
        "main" to mapOf("temp" to city.temp, "humidity" to city.humidity, "pressure" to city.pressure),
        "wind" to mapOf("speed" to city.windSpeed, "deg" to city.windDeg),
        "dt" to System.currentTimeMillis() / 1000,
        "name" to city.name,
        "cod" to 200
    )

    private fun daily(city: CityWeather, query: Map<String, String>): Any {
        val today = System.currentTimeMillis() / 1000 / DAY * DAY + DAY / 2
        val days = city.days.take(query["cnt"]?.toIntOrNull() ?: city.days.size)
        return mapOf(
            "city" to mapOf("name" to city.name),
            "cod" to "200",
            "cnt" to days.size,
            "list" to days.mapIndexed { i, day ->
                mapOf(
                    "dt" to today + i * DAY,
                    "temp" to mapOf("min" to day.min, "max" to day.max),
                    "weather" to listOf(mapOf("description" to day.description, "icon" to day.icon))
                )
            }
        )
    }

    override fun close() = server.stop(0)

    companion object {
        private const val DAY = 86400L

        /** the weather of a data file shaped as {"<city id>": CityWeather} */
        fun read(file: File): MutableMap<Int, CityWeather> =
            Gson().fromJson(file.readText(), object : TypeToken<MutableMap<Int, CityWeather>>() {}.type)
    }
}
