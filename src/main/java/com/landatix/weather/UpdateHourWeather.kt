/*
 * Applies a fetched today-weather string: it clears the loading flag, parses the string and
 * publishes it with the city's display name, and caches only non-blank results. It always records
 * the update time, and it must run on the main thread because it uses setValue.
 */
package com.landatix.weather

import kotlinx.coroutines.CoroutineScope

/**
 * 当日天气数据加载完成后更新LiveData和缓存
 */
internal class UpdateHourWeather(
    private val vm: BaseMainVM,
    private val result: String?,
    private val cityId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        vm.isLoading.setValue(false)
        if (!result.isNullOrBlank()) {
            vm.stringToWeatherToday(result)?.let {
                it.displayName = vm.getDisplayNameFromCityId(cityId)
                vm.weatherToday.setValue(it)
                vm.weatherService.setNowCache(cityId, result)
            }
        }
        vm.weatherService.setLastUpdateTime(cityId)
    }
}
