/*
 * Which way an animated counter moves; lucky wheel coin prizes use INCREASE.
 */
package com.zalbedex.enums

enum class ECountAnimAction {
    INCREASE,
    DECREASE,
}
