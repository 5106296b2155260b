package cn.syteto.weatherlib.model

import com.google.gson.annotations.SerializedName

/**
 * The API's daily forecast of a city.
 */
class WeatherForecast {
    @SerializedName("list")
    var forecasts: List<Forecast> = emptyList()
}
