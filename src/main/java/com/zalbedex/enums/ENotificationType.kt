/*
 * Notification kinds by string value, with a nested enum giving the market and topics screens
 * codes 12 and 13.
 */
package com.zalbedex.enums

enum class ENotificationType(val value: String) {
    COINS("coins"),
    WEB("web"),
    SCREEN("screen");

    enum class ENotificationScreen(val value: Int){
        MARKET(12),
        TOPICS(13)
    }

}
