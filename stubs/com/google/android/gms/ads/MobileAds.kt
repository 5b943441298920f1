// Stand-in for the AdMob SDK's core types (MobileAds, AdRequest, AdValue, AdError, LoadAdError,
// ResponseInfo, OnPaidEventListener): no network, ads are served on this machine.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    /** Nothing to start: the stand-in serves every ad itself. */
    fun initialize(context: Context) {}
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

/** What one impression earned; precisionType 0 is "unknown". */
class AdValue(val precisionType: Int, val valueMicros: Long, val currencyCode: String)

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)

/** No mediation here, so no adapter class name. */
class ResponseInfo(val mediationAdapterClassName: String? = null)

fun interface OnPaidEventListener {
    fun onPaidEvent(adValue: AdValue)
}
