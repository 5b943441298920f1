/*
 * Non-letter characters the keyboard treats specially, each flagged as a spacer or not, with
 * companion lookups by character string.
 */
package com.zalbedex.enums

enum class EKeyboardSpecialChar(val letter:String, val isSpacer:Boolean) {
    SPACE(" ", true),
    AMPERSAND("&", true),
    HYPHEN_MINUS("-", true),
    COLON(":", true),
    DOT(".", false),
    APOSTROPHE("\'", false),
    GRAVE_ACCENT("`", false),
    QUESTION_MARK("?", true),
    QUESTION_MARK_ES("", true),
    JAPANESE_MIDDLE_POINT("", true),
    QUOTE("\"", false),
    ;

    companion object{
        /**
         * Concatenates spacer letters in declaration order, so the result starts with space,
         * ampersand, hyphen and colon; dot, apostrophe, grave accent and quote are left out.
         */
        fun getSpacers():String{
            var spacers = ""
            EKeyboardSpecialChar.values().forEach {
                if (it.isSpacer) spacers+= it.letter
            }
            return spacers
        }

        /**
         * Needs both an exact string match and the spacer flag: "-" gives true, while "." gives
         * false even though it is a special char.
         */
        fun isSpacer(letter:String):Boolean{
            EKeyboardSpecialChar.values().forEach {
                if (letter == it.letter && it.isSpacer) return true
            }
            return false
        }

        /**
         * Ignores the spacer flag and compares whole strings, so "." is true but a two-character
         * string such as "a." is false.
         */
        fun isSpecialChar(letter:String):Boolean{
            EKeyboardSpecialChar.values().forEach {
                if (letter == it.letter) return true
            }
            return false
        }
    }
}
