/*
 * Keeps the full city list read from the "cities.json" asset and publishes either all of it or a
 * filtered subset through searchCityList. onLoad must run before search, or search filters an
 * empty list.
 */
package com.landatix.weather

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import cn.syteto.weatherlib.model.City
import com.landatix.weather.utils.CityUtils

class BaseCityVM(application: Application) : AndroidViewModel(application) {

    var searchCityList = MutableLiveData<List<City>>()

    var cityList = listOf<City>()

    fun onLoad() {
        cityList = CityUtils.loadAllCities(getApplication<Application>().applicationContext, "cities.json")
        searchCityList.value = cityList
    }

    fun search(newText: String?) {
        // A null or blank query restores the full list.
        if (newText.isNullOrBlank()) {
            searchCityList.value = cityList
        } else {
            val searchString = newText.lowercase()
            // Case-insensitive prefix match on either name or locname, so "ber" keeps "Berlin" but
            // not "Alberta".
            searchCityList.value = cityList.filter {
                it.name.lowercase().startsWith(searchString) ||
                        it.locname.lowercase().startsWith(searchString)
            }
        }
    }
}
