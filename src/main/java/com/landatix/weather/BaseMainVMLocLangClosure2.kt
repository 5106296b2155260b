package com.landatix.weather

import android.app.Application

internal class BaseMainVMLocLangClosure2(private val application: Application) : Function0<String> {
    override fun invoke(): String {
        return application.applicationContext.getString(R.string.loc_name)
    }
}
