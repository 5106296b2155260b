/*
 * Reads a bundled asset by file name, parses it as JSON into a city list and returns the cities
 * sorted. It also copies a primitive int array into a boxed list. Both helpers are stateless, and
 * the context parameter is never read.
 */
package com.landatix.weather.utils

import android.content.Context
import cn.syteto.weatherlib.model.City
import com.blankj.utilcode.util.ResourceUtils
import com.google.gson.Gson
import com.landatix.weather.model.CityList
import java.io.IOException
import java.util.ArrayList
import java.util.Collections

object CityUtils {

    fun loadAllCities(context: Context, fileName: String): List<City> {
        var list: List<City> = emptyList()
        try {
            val json = ResourceUtils.readAssets2String(fileName)
            val gson = Gson()
            val out = gson.fromJson(json, CityList::class.java)
            val cityList = out.cities
            // A parsed document without a cities object keeps the empty default, so callers get an
            // empty list rather than null.
            if (cityList != null) {
                // Sorted in place; the parsed list itself is returned
                val citydata = cityList.citydata
                Collections.sort(citydata)
                list = citydata
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return list
    }

    fun intToInteger(oldArray: IntArray): List<Int> {
        val newList = ArrayList<Int>()
        // Elements are boxed one by one, in array order.
        for (i in oldArray) {
            newList.add(i)
        }
        return newList
    }

}
