/*
 * In-app products, each with a store id, icon, reward, default price, product type and a
 * consumable flag. The String extensions in EIabProductTypeKt look products up by id.
 */
package com.zalbedex.enums

import androidx.annotation.DrawableRes

import com.zalbedex.quizmania.R

/**
 * PREMIUM is the only entry with isConsumable false; all eight entries use type "inapp".
 */
enum class EIabProduct(
    val id: String,
    @DrawableRes val imgRes: Int,
    val rewardAmount: Int,
    val defaultPrice: Float,
    val type: String,
    val isConsumable: Boolean,
) {
    PREMIUM(
        "premium",
        R.drawable.ic_premium,
        3000,
        2.99f,
        "inapp",
        false
    ),

    /**
     * Coin packs give more coins per price as they grow: COINS_1 gives 600 for 0.99, COINS_5 gives
     * 100000 for 49.99.
     */
    COINS_1(
        "coins1",
        R.drawable.ic_coin,
        600,
        0.99f,
        "inapp",
        true
    ),
    COINS_2(
        "coins2",
        R.drawable.ic_lw_coins_03,
        3000,
        2.99f,
        "inapp",
        true
    ),
    COINS_3(
        "coins3",
        R.drawable.ic_lw_coins_04,
        10000,
        9.99f,
        "inapp",
        true
    ),
    COINS_4(
        "coins4",
        R.drawable.ic_lw_coins_05,
        25000,
        19.99f,
        "inapp",
        true
    ),
    COINS_5(
        "coins5",
        R.drawable.ic_lw_coins_06,
        100000,
        49.99f,
        "inapp",
        true
    ),

    /**
     * Both unlock products have imgRes 0 and rewardAmount 0, so getRewardAmountForProduct returns
     * 0 for them just as for an unknown id.
     */
    OPEN_LOCKED_LEVEL(
        "unlock_level",
        0,
        0,
        0.99f,
        "inapp",
        true
    ),
    OPEN_LOCKED_TOPIC(
        "unlock_topic",
        0,
        0,
        4.99f,
        "inapp",
        true
    ),
}
