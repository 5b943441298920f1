/*
 * Holds one topic's localized titles, unlock threshold, type and lock flag.
 */
package com.zalbedex.network.model.firebase

import com.zalbedex.enums.ELanguage

data class Topic(
    val id: Int = 0,
    val titleMap: Map<String, String> = emptyMap(),
    val folder: String = "",
    val minSolvedToUnlock: Int = 0,
    val type: Int = 1,
    val isLocked : Boolean = false
) {
    /**
     * Falls back to the ELanguage.EN title, then to an empty string, when langCode has no entry.
     */
    fun getTitle(langCode: String) = titleMap[langCode] ?: titleMap[ELanguage.EN.code] ?: ""
}
