/*
 * Maps a numeric index back to its ECategoryType by linear scan, falling back to NON for any
 * unknown index such as 9 or -1.
 */
@file:JvmName("ECategoryTypeKt")

package com.zalbedex.enums

fun getCategoryForType(index: Int): ECategoryType {
    for (category in ECategoryType.values()) {
        if (category.index == index)
            return category
    }
    return ECategoryType.NON
}
