package cn.syteto.weatherlib.model

/**
 * The API's current weather of a city; temperatures in Kelvin, [dt] in Unix seconds.
 */
class WeatherToday {
    var name: String = ""
    /** set by the app from its city list */
    var displayName: String? = null
    var dt: Long = 0
    var weather: List<Weather> = emptyList()
    var main = Main()
    var wind = Wind()

    class Main {
        var temp: Double = 0.0
        var humidity: Double = 0.0
        var pressure: Int = 0
    }

    class Wind {
        var speed: Double = 0.0
        var deg: Double = 0.0
    }
}
