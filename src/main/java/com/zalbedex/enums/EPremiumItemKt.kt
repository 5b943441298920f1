/*
 * Joins the localized premium benefits from AppConfig into one dialog line.
 */
@file:JvmName("EPremiumItemKt")

package com.zalbedex.enums

import config.AppConfig

import localization.Localizer

fun getPremiumTextForDialog(): String {
    var text = ""
    // COINS renders as the x_coins text with 3000, PREMIUM's reward; for items [COINS, NO_ADS] the
    // result is that text, then " + ", then the no-ads text.
    AppConfig.getPremiumItems().forEachIndexed { index, item ->
        text +=
            if (item == EPremiumItem.COINS)  Localizer.localize("x_coins", args = listOf(EIabProduct.PREMIUM.rewardAmount.toString()))
            else  Localizer.localize(item.textId)

        // separate the items with ' + ', except after the last one
        if (index != AppConfig.getPremiumItems().size - 1) {
            text += " + "
        }
    }
    return text
}
