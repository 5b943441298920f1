package com.zalbedex.dataClasses

/** What one paid ad impression earned, as the ad helpers report it. */
data class ImpressionData(
    val networkName: String,
    val adSource: String,
    val adType: String,
    val adUnitName: String,
    val valueMicros: Long,
    val value: Double,
    val currencyCode: String,
    val precision: String,
)
