/*
 * Enumerates three kinds, coins, spins and premium, with no data attached.
 */
package com.zalbedex.enums

enum class TYPE {
    COINS,
    SPINS,
    PREMIUM
}
