/*
 * Holds string keys and one request code shared by other parts of the weather app.
 */
package com.landatix.weather

object Constants {
    const val K_SAVE_CITIES = "k_saved_cities"
    const val K_SAVE_WEATHER = "k_saved_weather"
    const val K_CITY_REQ_CODE = 100
    const val KEY_CITY_ID = "k_city_id"
    const val K_CURRENT_CITY_ID = "k_currency_city_id"

}
