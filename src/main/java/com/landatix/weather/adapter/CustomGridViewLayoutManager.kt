/*
 * Extends GridLayoutManager with the given span count and adds no behavior of its own.
 */
package com.landatix.weather.adapter

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

class CustomGridViewLayoutManager(context: Context, spanCount: Int):
    GridLayoutManager(context, spanCount) {

}
