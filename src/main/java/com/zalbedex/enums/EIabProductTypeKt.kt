/*
 * Extensions on a product id string that find the matching EIabProduct by linear scan and return
 * one of its fields, or a neutral value when no id matches.
 */
@file:JvmName("EIabProductTypeKt")

package com.zalbedex.enums

fun String.getDefaultPriceForProduct(): Float {
    for (product in EIabProduct.values()) {
        if (product.id == this)
            return product.defaultPrice
    }
    // An unknown id such as "coins9" gets price 0f.
    return 0f
}

fun String.getRewardAmountForProduct(): Int {
    for (product in EIabProduct.values()) {
        if (product.id == this)
            return product.rewardAmount
    }
    return 0
}

fun String.isConsumable(): Boolean {
    for (product in EIabProduct.values()) {
        if (product.id == this)
            return product.isConsumable
    }
    // An unknown id is treated as non-consumable, the same answer as for "premium".
    return false
}
