/*
 * Names the five row kinds a settings list can hold.
 */
package com.zalbedex.enums

enum class ESettingsRowType {
    SOUNDS,
    RESET_GAME,
    STATISTICS,
    LANGUAGE,
    ABOUT
}
