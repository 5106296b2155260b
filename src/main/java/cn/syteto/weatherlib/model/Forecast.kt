package cn.syteto.weatherlib.model

/**
 * One day of the API's daily forecast; temperatures in Kelvin, [dt] in Unix seconds.
 */
class Forecast {
    var dt: Long = 0
    var temp = Temp()
    var weather: List<Weather> = emptyList()

    class Temp {
        var min: Double = 0.0
        var max: Double = 0.0
    }
}
