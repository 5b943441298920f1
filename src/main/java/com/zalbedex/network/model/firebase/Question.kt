/*
 * Describes one quiz question with fallback defaults, and returns its answer text for a given
 * language.
 */
package com.zalbedex.network.model.firebase

import com.zalbedex.enums.ECategoryType
import com.zalbedex.enums.EKeyboardSpecialChar

/**
 * Numeric ids default to -1 and strings to empty, so any field can be left out when the object is
 * built.
 */
data class Question(
        val id: Int = -1,
        val levelNum: Int = -1,
        val topicId: Int = -1,
        val hasSolvedImage: Boolean = false,
        val factTxt: String = "",
        val answerTxtMap: Map<String, String> = emptyMap(),
        val imageType: Int = 1,
        val type: Int = ECategoryType.NON.index,
        val image: String = "",
        val zoomPoint: String = "",
        val unlockType: Int = 1,
        val unlockTypeData: String = "",
        val visiblePoint: String = "",
        val ftdPoints: List<String> = emptyList(),
        val copyRightsTxt: String = "",
        val copyRightsLink: String = "",
        val categoryTxt: String = "",
) {

    /**
     * Looks up the answer by language code, giving null for a code not in the map, and replaces
     * each grave-accent letter with the apostrophe letter.
     */
    fun getAnswerTxt(langCode: String): String? {
        return answerTxtMap[langCode]?.replace(EKeyboardSpecialChar.GRAVE_ACCENT.letter, EKeyboardSpecialChar.APOSTROPHE.letter)
    }
}
