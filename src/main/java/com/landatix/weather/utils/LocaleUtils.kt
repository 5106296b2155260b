/*
 * Returns the language code of the locale in the app's current resource configuration, for example
 * "en".
 */
package com.landatix.weather.utils

import android.content.Context

object LocaleUtils {

    fun systemLang(context: Context): String {
        val config = context.resources.configuration
        val locale = config.locale
        return locale.language
    }

}
