/*
 * The four image kinds a question can carry.
 */
package com.zalbedex.enums

enum class EQuestionImageType {
    TYPE_NORMAL,
    TYPE_ZOOM,
    TYPE_TAP,
    TYPE_MASK,
}
