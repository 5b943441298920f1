/*
 * Game modes of the app, each identified by a lowercase string id.
 */
package com.zalbedex.enums

enum class EGameType(val id: String) {
    WHATISIT("whatisit"),
    TRIVIAQUIZ("triviaquiz"),
    LOGOMANIA("logomania"),
    QUIZMANIA("quizmania"),
    FIND_THE_DIFFERENCE("findthedifference"),
}
