/*
 * Supplies, on each call, the app's loc_name string resource read through the application context.
 */
package com.landatix.weather

import android.app.Application

internal class LocLangLoader(private val application: Application) : Function0<String> {
    override fun invoke(): String {
        return application.applicationContext.getString(R.string.loc_name)
    }
}
