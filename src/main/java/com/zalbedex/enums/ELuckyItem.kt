/*
 * Wheel prizes, each with a reward type, icon, background color, target percent and amount;
 * toLuckyItemList turns them into wheel items.
 */
package com.zalbedex.enums

import androidx.annotation.DrawableRes

import com.zalbedex.quizmania.R

/**
 * targetPercent values sum to 100 (20+20+35+20+0+5+0+0), and FREE_SPINS, COINS_6 and PREMIUM carry
 * 0.
 */
enum class ELuckyItem(val type: TYPE, @DrawableRes val iconRes: Int, val backgroundColor:Int,  val targetPercent: Int, val amount: Int) {
    COINS_1(TYPE.COINS, R.drawable.ic_coin, 0,20, 20),
    COINS_2(TYPE.COINS, R.drawable.ic_lw_coins_02,0, 20, 50),
    COINS_3(TYPE.COINS, R.drawable.ic_lw_coins_03,0, 35, 100),
    COINS_4(TYPE.COINS, R.drawable.ic_lw_coins_04,0, 20, 200),
    FREE_SPINS(TYPE.SPINS, R.drawable.ic_lw_free_spins,0, 0, 5),
    COINS_5(TYPE.COINS, R.drawable.ic_lw_coins_05,0, 5, 500),
    COINS_6(TYPE.COINS, R.drawable.ic_lw_coins_06,0, 0, 5000),
    PREMIUM(TYPE.PREMIUM, R.drawable.ic_lw_premium,0, 0, 0)

}
