/*
 * Binds City items into city_item rows of a list. Each row shows the name and a local name with an
 * optional bracketed display name in the chosen language. It also shows a check mark on the
 * current city, and a delete icon in edit mode for cities that are not current. The lang and
 * isEditMode fields are read at bind time, so changing them shows only after rows are rebound.
 */
package com.landatix.weather.adapter

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup

import cn.syteto.weatherlib.model.City

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.landatix.weather.R

class CityAdapter : BaseQuickAdapter<City, QuickViewHolder>() {

    var lang: String = "en"

    var isEditMode = false

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: City?) {
        item?.let {
            holder.setText(R.id.tvCityName, it.name)
            // Example: with lang "en" and displayName holding "en" to "Paris", disName becomes
            // "(Paris)"; an empty lang or a missing key gives an empty string.
            val disName = if (!TextUtils.isEmpty(lang) && it.displayName.containsKey(lang)) {
                String.format("(%s)",  it.displayName[lang])
            } else {
                ""
            }
            // With an empty locname the text is just disName or empty; this branch leaves
            // visibility untouched, so a reused holder keeps its earlier visibility state.
            if (TextUtils.isEmpty(it.locname)) {
                if (!TextUtils.isEmpty(disName)) {
                    holder.setText(R.id.tvCityLocName, it.locname + disName)
                } else {
                    holder.setText(R.id.tvCityLocName, "")
                }
            } else {
                holder.setVisible(R.id.tvCityLocName, true)
                holder.setText(R.id.tvCityLocName, it.locname + disName)
            }

            if (it.isCurrent) {
                holder.setVisible(R.id.itvCheck, true)
            } else {
                holder.setGone(R.id.itvCheck, true)
            }

            // The current city never gets a delete icon, even in edit mode.
            if (isEditMode && !it.isCurrent) {
                holder.setVisible(R.id.itvDelete, true)
            } else {
                holder.setGone(R.id.itvDelete, true)
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.city_item, parent)
    }
}
