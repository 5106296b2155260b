/*
 * Binds Forecast items into forecast_item rows. Each row shows a date label, the first weather
 * entry's description and icon, and the max and min temperatures converted through
 * WeatherUtils.k2c. Each row also gets a background shade chosen by its position. The first two
 * rows label the date with weekDate, and later rows use the day of the week.
 */
package com.landatix.weather.adapter

import android.content.Context
import android.view.ViewGroup

import cn.syteto.weatherlib.model.Forecast

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.github.pwittchen.weathericonview.WeatherIconView
import com.landatix.weather.R
import com.landatix.weather.utils.WeatherUtils

class ForecastAdapter : BaseQuickAdapter<Forecast, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Forecast?) {
        item?.let {
            // Positions 0 and 1 use weekDate; position 2 and beyond show only dayOfWeek.
            if (position < 2) {
                holder.setText(R.id.tvFDate, WeatherUtils.weekDate(it.dt))
            } else {
                holder.setText(R.id.tvFDate, WeatherUtils.dayOfWeek(it.dt))
            }

            // Only index 0 of the weather list is shown, and an empty list would throw here.
            holder.setText(R.id.tvFWeather, it.weather[0].description)
            // The escape is the degree sign, so a k2c result of 21 renders as "21°C".
            holder.setText(R.id.tvFTempMax, String.format("%s\u00B0C", WeatherUtils.k2c(it.temp.max)))
            holder.setText(R.id.tvFTempMin, String.format("%s\u00B0C", WeatherUtils.k2c(it.temp.min)))

            // WeatherUtils.icon maps the icon code to a string resource id, whose text is the icon
            // name the view takes.
            holder.getView<WeatherIconView>(R.id.ivFIcon).setIconResource(context.getString(WeatherUtils.icon(it.weather[0].icon)))

            // Only positions 0 to 5 get a shade, black1 through black6; rows at position 6 or
            // later get no background set here.
            when (position) {
                0 -> holder.setBackgroundColor(R.id.layoutFContainer, context.resources.getColor(R.color.black1))
                1 -> holder.setBackgroundColor(R.id.layoutFContainer, context.resources.getColor(R.color.black2))
                2 -> holder.setBackgroundColor(R.id.layoutFContainer, context.resources.getColor(R.color.black3))
                3 -> holder.setBackgroundColor(R.id.layoutFContainer, context.resources.getColor(R.color.black4))
                4 -> holder.setBackgroundColor(R.id.layoutFContainer, context.resources.getColor(R.color.black5))
                5 -> holder.setBackgroundColor(R.id.layoutFContainer, context.resources.getColor(R.color.black6))
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.forecast_item, parent)
    }
}
