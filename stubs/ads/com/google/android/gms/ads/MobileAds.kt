/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here
 * serves and an ad service is not rebuilt: only the members that BaseMainActivity calls. It
 * shows no ad; a requested banner reports itself loaded on the main thread, as the SDK does.
 */
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View

object MobileAds {
    fun initialize(context: Context, listener: OnInitializationCompleteListener) = listener.onInitializationComplete()

    fun setRequestConfiguration(configuration: RequestConfiguration) {}
}

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete()
}

class RequestConfiguration private constructor() {
    class Builder {
        fun setTestDeviceIds(ids: List<String>) = this

        fun build() = RequestConfiguration()
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdSize private constructor() {
    companion object {
        val BANNER = AdSize()
    }
}

open class AdListener {
    open fun onAdLoaded() {}
}

class AdView(context: Context) : View(context) {
    var adUnitId = ""
    var adListener = AdListener()

    fun setAdSize(size: AdSize) {}

    fun loadAd(request: AdRequest) {
        Handler(Looper.getMainLooper()).post { adListener.onAdLoaded() }
    }

    fun destroy() {}
}
