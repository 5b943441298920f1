/*
 * Benefits listed for premium, each with a localization text id and an image.
 */
package com.zalbedex.enums

import androidx.annotation.DrawableRes

import com.zalbedex.quizmania.R

enum class EPremiumItem(
    val textId: String,
    @DrawableRes val imageRes:Int,
){
    /**
     * getPremiumTextForDialog builds the COINS text from EIabProduct.PREMIUM's reward instead of
     * from textId.
     */
    COINS("", R.drawable.ic_coins_premium),
    UNLIMITED_TAPS("premium_unlimited_taps", R.drawable.ic_tap),
    NO_WAITING_TIME("premium_no_waiting_time", R.drawable.ic_clock),
    NO_ADS("premium_no_ads", 0),
    UNLIMITED_STRIKES("premium_unlimited_wrong_touches", R.drawable.ic_x_red),
}
