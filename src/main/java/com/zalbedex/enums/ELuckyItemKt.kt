/*
 * Builds the wheel's item list from ELuckyItem, giving each prize a localized label.
 */
@file:JvmName("ELuckyItemKt")

package com.zalbedex.enums

import localization.Localizer

import luckywheel.LuckyItem

/**
 * Produces one LuckyItem per ELuckyItem in declaration order. COINS_3 becomes localize("x_coins",
 * ["100"]), and PREMIUM uses the plain "premium" text. The when has no else branch, so adding a
 * TYPE value requires a new branch here.
 */
fun toLuckyItemList(): MutableList<LuckyItem> {
    val luckyItemList = mutableListOf<LuckyItem>()
    ELuckyItem.values().forEach {
        luckyItemList.add(
            LuckyItem(
                when (it.type) {
                    TYPE.COINS -> Localizer.localize("x_coins", args = listOf(it.amount.toString()))
                    TYPE.SPINS -> Localizer.localize("x_spins", args = listOf(it.amount.toString()))
                    TYPE.PREMIUM -> Localizer.localize("premium")
                },
                it.iconRes,
                it.backgroundColor,
                it.targetPercent
            )
        )
    }
    return luckyItemList
}
