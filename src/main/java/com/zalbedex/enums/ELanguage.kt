/*
 * Supported languages, each with its locale code, flag image and the string array of letters used
 * for that language.
 */
package com.zalbedex.enums

import androidx.annotation.ArrayRes
import androidx.annotation.DrawableRes

import com.zalbedex.quizmania.R

/**
 * Letter arrays are shared: ES, FR, PL, PT, IT, DE, IN and FIL point at the English array, so only
 * AR, RU, KO and IW have arrays of their own.
 */
enum class ELanguage(val code:String,@DrawableRes val imageRes:Int, @ArrayRes val lettersArrayRes:Int) {
    EN("en",R.drawable.ic_f_english, R.array.english_letters_array),
    ES("es",R.drawable.ic_f_spanish, R.array.english_letters_array),
    FR("fr",R.drawable.ic_f_french, R.array.english_letters_array),
    PL("pl",R.drawable.ic_f_polish, R.array.english_letters_array),
    PT("pt",R.drawable.ic_f_portuguese, R.array.english_letters_array),
    IT("it",R.drawable.ic_f_italian, R.array.english_letters_array),
    DE("de",R.drawable.ic_f_german, R.array.english_letters_array),
    AR("ar",R.drawable.ic_f_arabic, R.array.arabic_letters_array),
    RU("ru",R.drawable.ic_f_russian, R.array.russian_letters_array),
    IN("in",R.drawable.ic_f_indonesian, R.array.english_letters_array),
    FIL("fil",R.drawable.ic_f_filipino, R.array.english_letters_array),
    KO("ko",R.drawable.ic_f_korean, R.array.korean_letters_array),
    IW("iw",R.drawable.ic_f_hebrew, R.array.hebrew_letters_array),

    ;

    /**
     * True only for the AR and IW entries, found by comparing their codes.
     */
    fun isRtlLanguage():Boolean{
        return code == AR.code||code == IW.code
    }
}
