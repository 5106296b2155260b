/*
 * Fetches the current weather for one city through the view model's weather service, then launches
 * a main-thread coroutine in the view model's scope that hands the result to UpdateHourWeather.
 */
package com.landatix.weather

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class FetchHourWeather(
    private val vm: BaseMainVM,
    private val cityId: Int
) : suspend (CoroutineScope) -> Job {
    override suspend fun invoke(scope: CoroutineScope): Job {
        // Suspends until the service returns, passing the view model's system language with the
        // city id.
        val weather = vm.weatherService.getCurrentWeatherById(cityId, vm.systemLang)
        // Hand the fetched weather over on the main thread
        return vm.viewModelScope.launch(Dispatchers.Main, block = UpdateHourWeather(vm, weather, cityId))
    }
}
