/*
 * String values naming the feature a notification comes from, the daily question or daily coins.
 */
package com.zalbedex.enums

enum class ENotificationSource(val value: String) {
    DAILY_QUESTION("daily_question"),
    DAILY_COINS("daily_coins"),
}
