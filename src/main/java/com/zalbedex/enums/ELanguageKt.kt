/*
 * Finds an ELanguage by its code, and picks a letters array by checking a word's characters
 * against each language's array.
 */
@file:JvmName("ELanguageKt")

package com.zalbedex.enums

import android.content.Context

import config.AppConfig

/**
 * Returns the first exact code match; any other code, such as "EN" in upper case, falls back to
 * AppConfig.getDefaultLanguage().
 */
fun String.getLanguageForCode(): ELanguage {
    val code = this
    ELanguage.values().forEach {
        if (it.code == code) return it
    }
    return AppConfig.getDefaultLanguage()
}

/**
 * Tries languages in declaration order and returns the first array that contains any single
 * character of the word. EN comes first, so sharing even one character with its array wins over a
 * later language. A word matching no array gets EN's array, and every call loads each tried array
 * from resources again.
 */
fun String.getRandomLettersArrayResForLanguage(context: Context): Int {
    val word = this
    ELanguage.values().forEach { elanguage ->
        val languageLetters = context.resources.getStringArray(elanguage.lettersArrayRes)
        for (i in word.indices) {
            if (languageLetters.contains(word[i].toString())) return elanguage.lettersArrayRes
        }
    }
    return ELanguage.EN.lettersArrayRes
}

private const val ENGLISH_CODE = ""
private const val ARABIC_CODE = ""
private const val GERMAN_CODE = ""
private const val SPANISH_CODE = ""
private const val FRENCH_CODE = ""
private const val ITALIAN_CODE = ""
private const val PORTUGUESE_CODE = ""
private const val RUSSIAN_CODE = ""
private const val POLISH_CODE = ""
private const val INDONESIAN_CODE = ""
private const val FILIPINO_CODE = ""
private const val KOREAN_CODE = ""
private const val HEBREW_CODE = ""
