package com.zalbedex.enums

import androidx.annotation.ArrayRes
import androidx.annotation.DrawableRes

import com.zalbedex.quizmania.R

enum class ELanguage(val code:String,@DrawableRes val imageRes:Int, @ArrayRes val lettersArrayRes:Int) {
    EN("",R.drawable.ic_f_english, R.array.english_letters_array),
    ES("",R.drawable.ic_f_spanish, R.array.english_letters_array),
    FR("",R.drawable.ic_f_french, R.array.english_letters_array),
    PL("",R.drawable.ic_f_polish, R.array.english_letters_array),
    PT("",R.drawable.ic_f_portuguese, R.array.english_letters_array),
    IT("",R.drawable.ic_f_italian, R.array.english_letters_array),
    DE("",R.drawable.ic_f_german, R.array.english_letters_array),
    AR("",R.drawable.ic_f_arabic, R.array.arabic_letters_array),
    RU("",R.drawable.ic_f_russian, R.array.russian_letters_array),
    IN("",R.drawable.ic_f_indonesian, R.array.english_letters_array),
    FIL("",R.drawable.ic_f_filipino, R.array.english_letters_array),
    KO("",R.drawable.ic_f_korean, R.array.korean_letters_array),
    IW("",R.drawable.ic_f_hebrew, R.array.hebrew_letters_array),

    ;

    fun isRtlLanguage():Boolean{
        return code == ""||code == ""
    }
}
