package cn.syteto.weatherlib.model

/**
 * A weather condition of the API: its text and icon code, such as 01d.
 */
class Weather {
    var description: String = ""
    var icon: String = ""
}
