/*
 * Holds the weather screen's state: the full city table loaded from an asset, the saved city ids
 * kept as JSON in SharedPreferences, and LiveData for today's weather, the forecast, the
 * saved-city list and a loading flag. Loading a city first records it as current and shows any
 * cached JSON at once. It then fetches fresh data on the IO dispatcher and applies it on the main
 * thread, refreshing the cache. Adding or deleting a city rewrites the saved id list and rebuilds
 * the saved list, in which the current city is flagged.
 */
package com.landatix.weather

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.syteto.weatherlib.api.WeatherService
import cn.syteto.weatherlib.model.City
import cn.syteto.weatherlib.model.WeatherForecast
import cn.syteto.weatherlib.model.WeatherToday
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.landatix.weather.utils.CityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

open class BaseMainVM(application: Application) : AndroidViewModel(application) {

    /**
     * When true, loadWeatherByCityId shows only cached data and makes no network requests.
     */
    val IS_DEBUG = false

    /**
     * Computed once, on first access, by SystemLangLoader; it is compared with locLang to choose a
     * city's display name.
     */
    val systemLang: String by lazy(SystemLangLoader(application))

    /**
     * 城市表
     */
    var allCities: List<City> = emptyList()

    /**
     * 实时天气信息
     */
    var weatherToday = MutableLiveData<WeatherToday>()

    /**
     * 未来天气信息
     */
    var weatherForecast = MutableLiveData<WeatherForecast>()

    /**
     * 已经保存的城市列表
     */
    var savedCities = MutableLiveData<List<City>>(emptyList())

    /**
     * In-memory copy of the saved ids; its order is the order of savedCities, and index 0 is the
     * fallback current city.
     */
    var savedCityIds: ArrayList<Int> = arrayListOf()

    /**
     * 加载中 显示进度条
     */
    var isLoading = MutableLiveData<Boolean>(false)

    /** 本地化语言 */
    val locLang: String by lazy(LocLangLoader(application))

    val INIT_DATA: Int = 1

    /**
     * 天气服务
     */
    val weatherService = WeatherService()

    /**
     * 当前城市的id
     */
    fun getCurrentCityId(): Int {
        //当前城市列表为空时候则直接返回-1
        if(savedCityIds.isEmpty()){
            return -1
        }
        // The stored id is used when present; a missing key or a stored -1, written when the
        // current city is deleted, falls back to the first saved id. Example: saved [5, 9] with a
        // stored -1 returns 5.
        var cityId = SPUtils.getInstance().getInt(Constants.K_CURRENT_CITY_ID, savedCityIds[0])
        if (cityId == -1) {
            cityId = savedCityIds[0]
        }
        return cityId
    }

    init {
        // allCities starts empty, so this runs for every instance; the city table must load before
        // onLoadSavedCities, which filters it.
        if (allCities.isEmpty()) {
            allCities = CityUtils.loadAllCities(application.applicationContext, "cities.json")
            savedCityIds = getCityIds().toMutableList() as ArrayList<Int>
            savedCities.value = onLoadSavedCities()
        }

    }

    fun onTakeView() {
        loadWeatherByCityId()

    }

    /**
     * 加载天气信息，包括一个城市的当前和未来天气信息
     * @param cityId 城市编号
     */
    fun loadWeatherByCityId(cityId: Int, forceRefresh: Boolean) {
        // Written before the delayed refresh below, so getCurrentCityId returns this id when each
        // City's current flag is recomputed.
        updateCurrentCityId(cityId)
        // Rebuilds the saved list one second later on the main looper, which moves the current
        // flag to this city.
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            savedCities.setValue(onLoadSavedCities())
        }, 1000)


        val weatherDayString: String = weatherService.getDailyCache(cityId)
        val weatherHourString: String = weatherService.getNowCache(cityId)


        // Cached JSON is shown immediately, so the screen is filled before the network answers; an
        // empty cache leaves the LiveData unchanged.
        if (!TextUtils.isEmpty(weatherHourString)) {
            val weatherToday = stringToWeatherToday(weatherHourString)
            if (weatherToday != null) {
                weatherToday.displayName = getDisplayNameFromCityId(cityId)
                this.weatherToday.setValue(weatherToday)
            }
        }

        if (!TextUtils.isEmpty(weatherDayString)) {
            val weatherForecast = stringToWeatherForecast(weatherDayString)
            this.weatherForecast.setValue(weatherForecast)
        }



        // -1 means there is no saved city; network fetches are also skipped when IS_DEBUG is true.
        if (cityId != -1 && !IS_DEBUG) {
            loadHourWeather(cityId)
            loadDailyWeather(cityId)
        }

    }

    /**
     * 根据城市id获取城市名.本地语言与系统语言相同时显示locname，否则显示系统语言的名称，没有则显示name
     * @param id 城市id
     */
    fun getDisplayNameFromCityId(id: Int): String {

        val city: City? = allCities.firstOrNull { it.id == id }
        return if (city != null) {
            // Example: when locLang equals systemLang the city's locname is shown; otherwise the
            // displayName entry keyed by systemLang, or name if there is none. An id missing from
            // the table yields an empty string.
            if (locLang == systemLang) {
                city.locname
            } else {
                if (city.displayName.containsKey(systemLang)) {
                    city.displayName.get(systemLang)!!
                } else {
                    city.name
                }
            }
        } else {
            ""
        }
    }

    /**
     * 字符串转WeatherForecast
     * @param content 字符串
     */
    fun stringToWeatherForecast(content: String) =
        if (content.isNotEmpty()) Gson().fromJson(content, WeatherForecast::class.java) else null


    /**
     * 字符串转WeatherToday
     * @param content 字符串
     */
    fun stringToWeatherToday(content: String) =
        if (content.isNotEmpty()) Gson().fromJson(content, WeatherToday::class.java) else null


    /**
     * 加载关注的城市列表
     */
    private fun onLoadSavedCities(): List<City> {
        if (savedCityIds != null) {
            return loadCityFromIds(savedCityIds, getCurrentCityId())
        }
        return listOf()
    }


    /**
     * 根据城市id,获取保存城市列表中的本地化名称
     */
    fun getLocNameFromSavedCity(id: Int):String{
        if(savedCities==null){
            return ""
        }
        // Linear search by id over the saved cities; returns an empty string when none matches.
        for(city in savedCities.value!!){
            if(city.id == id){
                return city.locname
            }
        }
        return ""
    }

    /**
     * 获取保存的城市id，没有保存时使用默认城市id
     */
    fun getCityIds(): List<Int> {
        val json = SPUtils.getInstance().getString(Constants.K_SAVE_CITIES, "")
        var ints: List<Int> = emptyList()

        if (TextUtils.isEmpty(json)) {
            // With nothing saved, the default ids come from resources and are not written back to
            // prefs.
            val cityIds = getApplication<Application>().resources.getIntArray(R.array.default_city_ids)
            ints = CityUtils.intToInteger(cityIds)
        } else {
            // TypeToken keeps the List<Int> element type that Gson needs to deserialize the array.
            val type = object : TypeToken<List<Int>>() {}.type
            ints = Gson().fromJson<List<Int>>(json, type)
        }
        return ints
    }


    /**
     * 根据城市id列表，获取城市列表
     * @param ids  城市id列表
     * @param defaultId  当前城市id
     */
    public fun loadCityFromIds(ids: List<Int>, defaultId: Int): List<City> {
        return if (ids.isEmpty() || allCities.isEmpty()) {
            emptyList()
        } else {
            allCities.filter { city -> ids.contains(city.id) }.let { cities ->
                val result: MutableList<City> = mutableListOf()
                for (loopCity in cities) {
                    // Sets the flag on the shared City objects of allCities, so on each rebuild
                    // every listed city is either marked current or cleared.
                    loopCity.current = loopCity.id == defaultId
                    result.add(loopCity)
                }
                // Sorts into the order of ids; ids absent from allCities are dropped. Example: ids
                // [9, 5] with the table ordered 5, 9 gives [9, 5], and 9 is flagged when defaultId
                // is 9.
                result.sortedBy { city -> ids.indexOf(city.id) }
            }
        }
    }

    fun findCity(id: Int): City? {
        // Searches only the saved cities, not the full table.
        for (city in savedCities.value!!) {
            if (id == city.id) return city
        }
        return null
    }

    /**
     * 根据cityId加载气象数据，包括需要缓存的当日数据和未来数据
     * @param cityId 城市Id
     */
    fun loadWeatherByCityId(cityId: Int) {
        loadWeatherByCityId(cityId, false)
    }

    /**
     * 加载未来天气数据
     * @param cityId 城市id
     */
    fun loadDailyWeather(cityId: Int) {
        // setValue requires the main thread, so this must be called from it.
        isLoading.setValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val dailyRecord = weatherService.getFDaysByCityId(cityId,systemLang)
                // LiveData and cache are updated back on the main thread; a blank response keeps
                // the cached forecast on screen.
                viewModelScope.launch(Dispatchers.Main) {
                    isLoading.value = false
                    if (!dailyRecord.isNullOrBlank()) {
                        this@BaseMainVM.weatherForecast.setValue(
                            stringToWeatherForecast(
                                dailyRecord
                            )
                        )
                        weatherService.setDailyCache(cityId, dailyRecord)
                    }
                }

            } catch (ex: TimeoutCancellationException) {
                ex.printStackTrace()
                isLoading.setValue(false)
            }
        }
    }


    /**
     * 加载当日天气数据，并且返回给LiveData
     * @param cityId 城市ID
     */
    fun loadHourWeather(cityId: Int) {
        isLoading.setValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Cancels the fetch after 5000 ms; the resulting TimeoutCancellationException is
                // caught below so that the loading flag is cleared.
                withTimeout(5000, FetchHourWeather(this@BaseMainVM, cityId))
            } catch (ex: TimeoutCancellationException) {
                ex.printStackTrace()
                // runs on the IO dispatcher, so the value must be posted
                isLoading.postValue(false)
            }
        }
    }


    fun updateCurrentCityId(cityId: Int) {
        SPUtils.getInstance().put(Constants.K_CURRENT_CITY_ID, cityId)
    }


    fun loadWeatherByCityId() {
        loadWeatherByCityId(getCurrentCityId(), false)
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun onDeleteCity(id: Int) {
        if (id != -1) {
            //从本地的关注的城市列表里面移除一个结果。
            try {
                // Starts from the list in prefs rather than savedCityIds, then writes the result
                // back to both.
                var cityIds = getCityIds().toMutableList() as ArrayList<Int>
                if (cityIds.contains(id)) {
                    cityIds.remove(id)
                    //保存移除一个城市后的结果。
                    saveCityToPrefs(cityIds)
                    // The comparison runs before savedCityIds is replaced; storing -1 makes
                    // getCurrentCityId fall back to the first remaining city.
                    if (id == getCurrentCityId()) updateCurrentCityId(-1)
                    savedCityIds = cityIds
                    savedCities.setValue(onLoadSavedCities())

                }
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }

        }
    }

    fun saveCityToPrefs(cityIds: List<Int>) {
        SPUtils.getInstance().put(Constants.K_SAVE_CITIES, Gson().toJson(cityIds))
    }

    fun addCity(id: Int) {
        if (id != -1) {
            try {
                if (!savedCityIds.contains(id)) {
                    // New cities go to the front, so they are listed first.
                    savedCityIds.add(0,id)
                    saveCityToPrefs(savedCityIds)
                    savedCities.setValue(onLoadSavedCities())
                }
                // Runs even if the city was already saved, which also makes it the current city.
                loadWeatherByCityId(id)

            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }
    }

}
