/*
 * Returns, each time it is invoked, the system language that LocaleUtils derives from the
 * application context.
 */
package com.landatix.weather

import android.app.Application

import com.landatix.weather.utils.LocaleUtils

internal class SystemLangLoader(private val application: Application) : Function0<String> {
    override fun invoke(): String {
        return LocaleUtils.systemLang(application.applicationContext)
    }
}
