/*
 * Holds a nullable CitiesBean whose citydata list of City starts out empty.
 */
package com.landatix.weather.model

import cn.syteto.weatherlib.model.City

class CityList {
    var cities: CitiesBean? = null

    class CitiesBean {
        var citydata = emptyList<City>()
    }
}
