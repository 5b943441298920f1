/*
 * Quiz content categories, each with a numeric index that getCategoryForType matches and a
 * lowercase string id.
 */
package com.zalbedex.enums

enum class ECategoryType(val index: Int, val stringId: String) {
    NON(0, ""),
    LOGO(1, "logo"),
    BRAND(2, "brand"),
    CELEBRITY(3, "celebrity"),
    CHARACTER(4, "character"),
    FLAG(5, "flag"),
    PLACE(6, "place"),
    GENERAL(7, "general"),
    ANIMAL(8, "animal"),
}
