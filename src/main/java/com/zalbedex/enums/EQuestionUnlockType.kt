/*
 * The unlock kinds a question can carry: NON, VIDEO, COINS or IAP.
 */
package com.zalbedex.enums

enum class EQuestionUnlockType {
    NON,
    VIDEO,
    COINS,
    IAP,
}
